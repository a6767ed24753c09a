package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/**
 * The wallet requests of the backend stand-in; its rows come from seed-wallet.json.
 * <p>
 * Balances are the user row's "balance" (money) and "mdbalance" (mdmoney). Bank cards are rows of
 * "wallet_cards" (uid, cardId, bankname, banknumber, name, address, mobile); the bill is
 * "wallet_bills", one row per movement that happened (type 2 withdrawal, 3 transfer); top-up
 * orders wait in "wallet_recharges" until paid, which only the payment service could report.
 */
final class WalletArea implements StubServer.Area {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("getUserBankList", this::getUserBankList);
        server.cmd("addUserBank", this::addUserBank);
        server.cmd("editUserBank", this::editUserBank);
        server.cmd("deleteCard", this::deleteCard);
        server.cmd("getUserTixianList", this::getUserTixianList);
        server.cmd("addUserMoney", this::addUserMoney);
        server.cmd("addUserAccountMoney", this::addUserAccountMoney);
        server.cmd("getUserInfoByParam", this::getUserInfoByParam);
        server.cmd("addUserTransferMoney", this::addUserTransferMoney);
        server.cmd("bound", this::bound);
    }

    private JsonArray rows(String key) {
        return server.store().getAsJsonArray(key);
    }

    // ---- bank cards ----

    /** {uid, nowPage, pageCount} -> the user's cards, paged. */
    private JsonObject getUserBankList(JsonObject req) {
        if (server.findUser(str(req, "uid")) == null) {
            return fail("用户不存在");
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : rows("wallet_cards")) {
            if (str(req, "uid").equals(str(e.getAsJsonObject(), "uid"))) {
                mine.add(e);
            }
        }
        return StubServer.paged(mine, req);
    }

    /** {uid, bankname, banknumber, name, address, mobile} -> a new card of the user. */
    private JsonObject addUserBank(JsonObject req) {
        if (server.findUser(str(req, "uid")) == null) {
            return fail("用户不存在");
        }
        String missing = missingCardField(req);
        if (missing != null) {
            return fail(missing);
        }
        int next = 1;
        for (JsonElement e : rows("wallet_cards")) {
            next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "cardId")) + 1);
        }
        JsonObject card = new JsonObject();
        card.addProperty("uid", str(req, "uid"));
        card.addProperty("cardId", String.valueOf(next));
        copyCardFields(req, card);
        rows("wallet_cards").add(card);
        return note("添加成功");
    }

    /** {uid, cardid, bankname, banknumber, name, address, mobile} -> that card of the user changed. */
    private JsonObject editUserBank(JsonObject req) {
        JsonObject card = findCard(str(req, "uid"), str(req, "cardid"));
        if (card == null) {
            return fail("银行卡不存在");
        }
        String missing = missingCardField(req);
        if (missing != null) {
            return fail(missing);
        }
        copyCardFields(req, card);
        return note("修改成功");
    }

    /** {uid, cardid} -> that card of the user removed. */
    private JsonObject deleteCard(JsonObject req) {
        JsonObject card = findCard(str(req, "uid"), str(req, "cardid"));
        if (card == null) {
            return fail("银行卡不存在");
        }
        rows("wallet_cards").remove(card);
        return note("删除成功");
    }

    private JsonObject findCard(String uid, String cardId) {
        for (JsonElement e : rows("wallet_cards")) {
            JsonObject card = e.getAsJsonObject();
            if (!uid.isEmpty() && uid.equals(str(card, "uid")) && cardId.equals(str(card, "cardId"))) {
                return card;
            }
        }
        return null;
    }

    private static String missingCardField(JsonObject req) {
        String[][] fields = {{"bankname", "请选择开户银行"}, {"banknumber", "请输入银行卡号"},
                {"name", "请输入持卡人姓名"}, {"address", "请输入开户行地址"}, {"mobile", "请输入手机号"}};
        for (String[] field : fields) {
            if (str(req, field[0]).trim().isEmpty()) {
                return field[1];
            }
        }
        return null;
    }

    private static void copyCardFields(JsonObject req, JsonObject card) {
        for (String key : new String[]{"bankname", "banknumber", "name", "address", "mobile"}) {
            card.addProperty(key, str(req, key));
        }
    }

    // ---- bill ----

    /** {uid, nowPage, pageCount} -> the user's movements, newest first, paged. */
    private JsonObject getUserTixianList(JsonObject req) {
        if (server.findUser(str(req, "uid")) == null) {
            return fail("用户不存在");
        }
        JsonArray bills = rows("wallet_bills");
        JsonArray mine = new JsonArray();
        for (int i = bills.size() - 1; i >= 0; i--) {
            if (str(req, "uid").equals(str(bills.get(i).getAsJsonObject(), "uid"))) {
                mine.add(bills.get(i));
            }
        }
        return StubServer.paged(mine, req);
    }

    private void addBill(String uid, String type, String accountStatus, String transferNumber,
                         BigDecimal money, BigDecimal mdmoney, JsonObject req) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", String.valueOf(rows("wallet_bills").size() + 1));
        bill.addProperty("uid", uid);
        bill.addProperty("type", type);
        bill.addProperty("accountStatus", accountStatus);
        bill.addProperty("transferNumber", transferNumber);
        bill.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        bill.addProperty("money", plain(money));
        bill.addProperty("mdmoney", plain(mdmoney));
        bill.addProperty("accountType", str(req, "accountType"));
        bill.addProperty("accountMessage", str(req, "accountMessage"));
        bill.addProperty("cardid", str(req, "cardid"));
        rows("wallet_bills").add(bill);
    }

    // ---- top-up ----

    /** {uid, money, mdmoney} -> an unpaid top-up order: orderNum, money. No balance moves. */
    private JsonObject addUserMoney(JsonObject req) {
        if (server.findUser(str(req, "uid")) == null) {
            return fail("用户不存在");
        }
        BigDecimal money = amount(req, "money");
        BigDecimal mdmoney = amount(req, "mdmoney");
        if (money == null || mdmoney == null) {
            return fail("请输入正确的充值金额");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNum", "CZ" + str(req, "uid") + (rows("wallet_recharges").size() + 1));
        order.addProperty("uid", str(req, "uid"));
        order.addProperty("money", plain(money));
        order.addProperty("mdmoney", plain(mdmoney));
        order.addProperty("status", "0");
        rows("wallet_recharges").add(order);
        JsonObject reply = ok();
        reply.addProperty("orderNum", str(order, "orderNum"));
        reply.addProperty("money", str(order, "money"));
        return reply;
    }

    // ---- withdrawal and transfer ----

    /**
     * {uid, money, mdmoney, accountMessage, accountType (1 bank card, 2 WeChat), cardid} -> the
     * amounts leave the balances and a withdrawal under review enters the bill.
     */
    private JsonObject addUserAccountMoney(JsonObject req) {
        JsonObject user = server.findUser(str(req, "uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        BigDecimal money = amount(req, "money");
        BigDecimal mdmoney = amount(req, "mdmoney");
        if (money == null || mdmoney == null) {
            return fail("提现金额必须大于0");
        }
        if ("1".equals(str(req, "accountType")) && findCard(str(req, "uid"), str(req, "cardid")) == null) {
            return fail("请选择银行卡");
        }
        JsonObject refused = checkPayer(user, money, mdmoney, req);
        if (refused != null) {
            return refused;
        }
        move(user, money.negate(), mdmoney.negate());
        addBill(str(user, "uid"), "2", "0", "", money.negate(), mdmoney.negate(), req);
        return note("提现申请已提交");
    }

    /** {param} -> the user whose phone or uid it is (no password). */
    private JsonObject getUserInfoByParam(JsonObject req) {
        JsonObject user = findByParam(str(req, "param"));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject reply = ok();
        for (String key : new String[]{"uid", "nickname", "icon", "phone"}) {
            reply.addProperty(key, str(user, key));
        }
        return reply;
    }

    /**
     * {uid, money, mdmoney, param} -> the amounts go from the user's balances to those of the user
     * named by param; both bills get the transfer, each naming the other side's phone.
     */
    private JsonObject addUserTransferMoney(JsonObject req) {
        JsonObject payer = server.findUser(str(req, "uid"));
        if (payer == null) {
            return fail("用户不存在");
        }
        JsonObject payee = findByParam(str(req, "param"));
        if (payee == null) {
            return fail("对方账号不存在");
        }
        if (payee == payer) {
            return fail("不能转账给自己");
        }
        BigDecimal money = amount(req, "money");
        BigDecimal mdmoney = amount(req, "mdmoney");
        if (money == null || mdmoney == null) {
            return fail("请输入正确的转账金额");
        }
        JsonObject refused = checkPayer(payer, money, mdmoney, req);
        if (refused != null) {
            return refused;
        }
        move(payer, money.negate(), mdmoney.negate());
        move(payee, money, mdmoney);
        addBill(str(payer, "uid"), "3", "", str(payee, "phone"), money.negate(), mdmoney.negate(), req);
        addBill(str(payee, "uid"), "3", "", str(payer, "phone"), money, mdmoney, req);
        return note("转账成功");
    }

    /** A refusal when the balances don't cover the amounts or a pay password sent is wrong. */
    private JsonObject checkPayer(JsonObject user, BigDecimal money, BigDecimal mdmoney, JsonObject req) {
        if (req.has("paypassword")) {
            if (!str(req, "paypassword").equalsIgnoreCase(str(user, "paypassword"))) {
                return fail("支付密码错误");
            }
        }
        if (balance(user, "balance").compareTo(money) < 0 || balance(user, "mdbalance").compareTo(mdmoney) < 0) {
            return fail("余额不足");
        }
        return null;
    }

    private static void move(JsonObject user, BigDecimal money, BigDecimal mdmoney) {
        user.addProperty("balance", plain(balance(user, "balance").add(money)));
        user.addProperty("mdbalance", plain(balance(user, "mdbalance").add(mdmoney)));
    }

    private JsonObject findByParam(String param) {
        if (param.isEmpty()) {
            return null;
        }
        for (JsonElement e : rows("users")) {
            JsonObject user = e.getAsJsonObject();
            if (param.equals(str(user, "phone")) || param.equals(str(user, "uid"))) {
                return user;
            }
        }
        return null;
    }

    // ---- WeChat ----

    /** {uid, openid} -> the WeChat account bound to the user (read back by getUserInfo). */
    private JsonObject bound(JsonObject req) {
        JsonObject user = server.findUser(str(req, "uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (str(req, "openid").isEmpty()) {
            return fail("授权失败");
        }
        user.addProperty("openid", str(req, "openid"));
        return note("绑定成功");
    }

    // ---- helpers ----

    /** A positive amount of the request, or null when absent, unreadable or not above 0. */
    private static BigDecimal amount(JsonObject req, String key) {
        try {
            BigDecimal value = new BigDecimal(str(req, key).trim());
            return value.signum() > 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal balance(JsonObject user, String key) {
        String value = str(user, key);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String plain(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject note(String note) {
        JsonObject reply = ok();
        reply.addProperty("resultNote", note);
        return reply;
    }
}
