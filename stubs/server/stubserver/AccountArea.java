/*
 * Account commands are served from the shared JSON object that server.store() returns, and the
 * user rows in it are changed in place, so a later request sees every earlier change. register
 * must run before any command arrives, because the handlers reach the store, findUser, upload and
 * url through the server field it sets. Each handler reads its fields with str and answers with
 * ok() or fail(). obj and arr add a missing store entry on first use. takeCode removes a matching
 * code, so each sent code passes only once. newUser numbers a new row one above the largest uid
 * stored, or 1001 when no uid is above 1000.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.paged;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The account requests of the backend stand-in; its rows come from seed-account.json.
 * <p>
 * Users are the rows of seed.json "users" (passwords as MD5 hex, as the app sends them);
 * registration adds rows there. A code "sent" by sendSms is kept in "account_sms_codes" per
 * phone and only that code is accepted; checkSms marks the phone in "account_sms_verified" for
 * findUserPassword. Pay passwords are the user's "paypassword" (MD5 hex).
 */
final class AccountArea implements StubServer.Area {
    private final Random random = new Random();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("sendSms", this::sendSms);
        server.cmd("checkSms", this::checkSms);
        server.cmd("userLogin", this::userLogin);
        server.cmd("thirdLogin", this::thirdLogin);
        server.cmd("userRegister", this::userRegister);
        server.cmd("findUserPassword", this::findUserPassword);
        server.cmd("checkPayPassword", this::checkPayPassword);
        server.cmd("editUserPayPassword", this::editUserPayPassword);
        server.cmd("editUserNickname", this::editUserNickname);
        server.cmd("editUserIcon", this::editUserIcon);
        server.cmd("addAdvise", this::addAdvise);
        server.cmd("getUserService", this::getUserService);
        server.cmd("getMessageList", this::getMessageList);
        server.cmd("deleteMessageById", this::deleteMessageById);
    }

    /** {phone, quhao} -> a new six-digit code kept for that phone. */
    private JsonObject sendSms(JsonObject req) {
        String phone = str(req, "phone");
        if (!phone.matches("\\d{6,15}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        obj("account_sms_codes").addProperty(phone, code);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "验证码已发送");
        return reply;
    }

    /** {phone, quhao, code} -> ok when it is the code sent to that registered phone. */
    private JsonObject checkSms(JsonObject req) {
        String phone = str(req, "phone");
        if (userByPhone(phone) == null) {
            return fail("该手机号未注册");
        }
        JsonObject error = takeCode(phone, str(req, "code"));
        if (error != null) {
            return error;
        }
        obj("account_sms_verified").addProperty(phone, true);
        return ok();
    }

    /**
     * type "1": param (phone or uid) and password; type "2": phone and the code sent to it; no
     * type: the one-tap login with the SIM's own number in param.
     */
    private JsonObject userLogin(JsonObject req) {
        String type = str(req, "type");
        JsonObject user;
        if ("1".equals(type)) {
            String param = str(req, "param");
            user = userByPhone(param);
            if (user == null) {
                user = server.findUser(param);
            }
            if (user == null) {
                return fail("账号不存在");
            }
            if (!str(user, "password").equalsIgnoreCase(str(req, "password"))) {
                return fail("密码错误");
            }
        } else if ("2".equals(type)) {
            String phone = str(req, "phone");
            user = userByPhone(phone);
            if (user == null) {
                return fail("该手机号未注册");
            }
            JsonObject error = takeCode(phone, str(req, "code"));
            if (error != null) {
                return error;
            }
        } else {
            user = userByPhone(str(req, "param"));
            if (user == null) {
                return fail("该手机号未注册");
            }
        }
        user.addProperty("token", str(req, "token"));
        return loginReply(user);
    }

    /** {thirdUid, nickName, icon, openid, token} -> that user, or a new one with isfirst "1". */
    private JsonObject thirdLogin(JsonObject req) {
        String thirdUid = str(req, "thirdUid");
        if (thirdUid.isEmpty()) {
            return fail("授权失败");
        }
        JsonObject user = null;
        for (JsonElement e : users()) {
            if (thirdUid.equals(str(e.getAsJsonObject(), "thirdUid"))) {
                user = e.getAsJsonObject();
            }
        }
        if (user == null) {
            user = newUser("");
            user.addProperty("thirdUid", thirdUid);
            user.addProperty("openid", str(req, "openid"));
            user.addProperty("nickname", str(req, "nickName"));
            if (!str(req, "icon").isEmpty()) {
                user.addProperty("icon", str(req, "icon"));
            }
            users().add(user);
        }
        user.addProperty("token", str(req, "token"));
        JsonObject reply = loginReply(user);
        reply.addProperty("isfirst", str(user, "phone").isEmpty() ? "1" : "0");
        return reply;
    }

    /**
     * {phone, quhao, code, password, paypassword, userCode, uid, token}: the code sent to the
     * phone; a phone not yet registered; an invitation code of an existing user when given. A uid
     * (from thirdLogin) gets the phone and passwords; otherwise a new user is added.
     */
    private JsonObject userRegister(JsonObject req) {
        String phone = str(req, "phone");
        if (userByPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        String password = str(req, "password");
        String payPassword = str(req, "paypassword");
        if (password.isEmpty() || payPassword.isEmpty()) {
            return fail("密码不能为空");
        }
        JsonObject inviter = null;
        String userCode = str(req, "userCode");
        if (!userCode.isEmpty()) {
            for (JsonElement e : users()) {
                if (userCode.equals(str(e.getAsJsonObject(), "pron"))) {
                    inviter = e.getAsJsonObject();
                }
            }
            if (inviter == null) {
                return fail("邀请码不存在");
            }
        }
        JsonObject user = null;
        String uid = str(req, "uid");
        if (!uid.isEmpty()) {
            user = server.findUser(uid);
            if (user == null || !str(user, "phone").isEmpty()) {
                return fail("用户不存在");
            }
        }
        JsonObject error = takeCode(phone, str(req, "code"));
        if (error != null) {
            return error;
        }
        if (user == null) {
            user = newUser(phone);
            users().add(user);
        }
        user.addProperty("phone", phone);
        user.addProperty("password", password.toLowerCase(Locale.ROOT));
        user.addProperty("paypassword", payPassword.toLowerCase(Locale.ROOT));
        user.addProperty("token", str(req, "token"));
        if (inviter != null) {
            user.addProperty("inviter", str(inviter, "uid"));
            inviter.addProperty("inviterNums", String.valueOf(Integer.parseInt(str(inviter, "inviterNums")) + 1));
        }
        JsonObject reply = ok();
        reply.addProperty("resultNote", "注册成功");
        reply.addProperty("uid", str(user, "uid"));
        return reply;
    }

    /** {phone, password1, password2}: the phone must have passed checkSms just before. */
    private JsonObject findUserPassword(JsonObject req) {
        String phone = str(req, "phone");
        JsonObject user = userByPhone(phone);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!obj("account_sms_verified").has(phone)) {
            return fail("请先验证手机号");
        }
        String password = str(req, "password1");
        if (password.isEmpty() || !password.equals(str(req, "password2"))) {
            return fail("两次密码不一致");
        }
        obj("account_sms_verified").remove(phone);
        user.addProperty("password", password.toLowerCase(Locale.ROOT));
        JsonObject reply = ok();
        reply.addProperty("resultNote", "密码修改成功");
        return reply;
    }

    /** {uid, paypassword} -> ok when it is the user's pay password. */
    private JsonObject checkPayPassword(JsonObject req) {
        JsonObject user = server.findUser(str(req, "uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (!str(user, "paypassword").equalsIgnoreCase(str(req, "paypassword"))) {
            return fail("支付密码错误");
        }
        return ok();
    }

    /** {uid, oldpayPassword, newpayPassword1, newpayPassword2} -> the new pay password is kept. */
    private JsonObject editUserPayPassword(JsonObject req) {
        JsonObject user = server.findUser(str(req, "uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (!str(user, "paypassword").equalsIgnoreCase(str(req, "oldpayPassword"))) {
            return fail("原支付密码错误");
        }
        String password = str(req, "newpayPassword1");
        if (!password.equals(str(req, "newpayPassword2"))) {
            return fail("两次密码不一致");
        }
        user.addProperty("paypassword", password.toLowerCase(Locale.ROOT));
        JsonObject reply = ok();
        reply.addProperty("resultNote", "支付密码修改成功");
        return reply;
    }

    /** {uid, nickname} -> the nickname later replies carry. */
    private JsonObject editUserNickname(JsonObject req) {
        JsonObject user = server.findUser(str(req, "uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        String nickname = str(req, "nickname").trim();
        if (nickname.isEmpty()) {
            return fail("昵称不能为空");
        }
        user.addProperty("nickname", nickname);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "修改成功");
        reply.addProperty("nickname", nickname);
        return reply;
    }

    /** {uid, icon as Base64} -> the image is kept under a new address, which becomes the icon. */
    private JsonObject editUserIcon(JsonObject req) {
        JsonObject user = server.findUser(str(req, "uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        String image = str(req, "icon");
        try {
            if (image.isEmpty() || java.util.Base64.getMimeDecoder().decode(image).length == 0) {
                return fail("图片为空");
            }
        } catch (IllegalArgumentException e) {
            return fail("图片格式不正确");
        }
        String icon = server.upload("icon-" + str(user, "uid") + ".jpg", java.util.Base64.getMimeDecoder().decode(image));
        user.addProperty("icon", icon);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "修改成功");
        reply.addProperty("icon", icon);
        return reply;
    }

    /** {userid, message, type} -> the advice is kept in "account_advises". */
    private JsonObject addAdvise(JsonObject req) {
        JsonObject user = server.findUser(str(req, "userid"));
        if (user == null) {
            return fail("用户不存在");
        }
        String message = str(req, "message").trim();
        if (message.isEmpty()) {
            return fail("内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userid", str(user, "uid"));
        row.addProperty("message", message);
        row.addProperty("type", str(req, "type"));
        row.addProperty("createtime", now());
        arr("account_advises").add(row);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "提交成功");
        return reply;
    }

    /** {uid, type} -> phone and email of the customer service of that app type. */
    private JsonObject getUserService(JsonObject req) {
        JsonObject service = obj("account_service");
        String type = str(req, "type");
        if (!service.has(type)) {
            return fail("暂无客服信息");
        }
        JsonObject row = service.getAsJsonObject(type);
        JsonObject reply = ok();
        reply.addProperty("phone", str(row, "phone"));
        reply.addProperty("email", str(row, "email"));
        return reply;
    }

    /** {uid, nowPage, pageCount, type} -> a page of the user's messages, newest first as stored. */
    private JsonObject getMessageList(JsonObject req) {
        String uid = str(req, "uid");
        if (server.findUser(uid) == null) {
            return fail("用户不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr("account_messages")) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) {
                rows.add(e);
            }
        }
        return paged(rows, req);
    }

    /** {uid, messageid, type} -> that message of the user is removed. */
    private JsonObject deleteMessageById(JsonObject req) {
        String uid = str(req, "uid");
        JsonArray messages = arr("account_messages");
        for (int i = 0; i < messages.size(); i++) {
            JsonObject row = messages.get(i).getAsJsonObject();
            if (uid.equals(str(row, "uid")) && str(req, "messageid").equals(str(row, "id"))) {
                messages.remove(i);
                JsonObject reply = ok();
                reply.addProperty("resultNote", "删除成功");
                return reply;
            }
        }
        return fail("消息不存在");
    }

    // ---- helpers ----

    /** Null when the code is the one sent to the phone (which is then used up), else the failure. */
    private JsonObject takeCode(String phone, String code) {
        JsonObject codes = obj("account_sms_codes");
        if (code.isEmpty() || !codes.has(phone) || !code.equals(str(codes, phone))) {
            return fail("验证码错误");
        }
        codes.remove(phone);
        return null;
    }

    private JsonObject loginReply(JsonObject user) {
        JsonObject reply = ok();
        reply.addProperty("resultNote", "登录成功");
        reply.addProperty("uid", str(user, "uid"));
        reply.addProperty("phone", str(user, "phone"));
        reply.addProperty("pron", str(user, "pron"));
        reply.addProperty("nickname", str(user, "nickname"));
        reply.addProperty("icon", str(user, "icon"));
        return reply;
    }

    private JsonObject newUser(String phone) {
        int max = 1000;
        for (JsonElement e : users()) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "uid")));
        }
        String uid = String.valueOf(max + 1);
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("phone", phone);
        user.addProperty("password", "");
        user.addProperty("paypassword", "");
        user.addProperty("nickname", phone.isEmpty() ? "用户" + uid : "用户" + phone.substring(phone.length() - 4));
        // The seeded users' avatar, until the user uploads one.
        user.addProperty("icon", server.url() + "img/avatar.png");
        user.addProperty("balance", "0.00");
        user.addProperty("mdbalance", "0.00");
        user.addProperty("virtualMoney", "0.0");
        user.addProperty("point", "0");
        user.addProperty("convert", "0");
        user.addProperty("rate", "1");
        user.addProperty("discount", "1");
        user.addProperty("verify", "");
        user.addProperty("shareShopId", "");
        user.addProperty("vip", "0");
        user.addProperty("sign", 0);
        user.addProperty("pron", "INV" + uid);
        user.addProperty("isFirstOrder", "1");
        user.addProperty("adNums", "0");
        user.addProperty("inviterNums", "0");
        return user;
    }

    private JsonObject userByPhone(String phone) {
        if (phone.isEmpty()) {
            return null;
        }
        for (JsonElement e : users()) {
            if (phone.equals(str(e.getAsJsonObject(), "phone"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray users() {
        return server.store().getAsJsonArray("users");
    }

    private JsonObject obj(String key) {
        JsonObject store = server.store();
        if (!store.has(key)) {
            store.add(key, new JsonObject());
        }
        return store.getAsJsonObject(key);
    }

    private JsonArray arr(String key) {
        JsonObject store = server.store();
        if (!store.has(key)) {
            store.add(key, new JsonArray());
        }
        return store.getAsJsonArray(key);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
