package stubserver;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The mall's system requests of the backend stand-in (settings and help pages): the newest app
 * version ("mallsystem_version"), the frequently asked questions ("mallsystem_faqs", paged) and
 * the change of the login password on the user row (MD5 hex, as the app sends it); its rows come
 * from seed-mallsystem.json.
 */
final class MallSystemArea implements StubServer.Area {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("updateVersion", this::updateVersion);
        server.cmd("faqList", this::faqList);
        server.cmd("editUserPassword", this::editUserPassword);
    }

    /** {} -> number (the newest version code) and url (its download). */
    private JsonObject updateVersion(JsonObject req) {
        JsonObject version = server.store().getAsJsonObject("mallsystem_version");
        JsonObject reply = StubServer.ok();
        reply.addProperty("number", StubServer.str(version, "number"));
        reply.addProperty("url", StubServer.str(version, "url"));
        return reply;
    }

    /** {page} -> the questions (title, url), in stored order. */
    private JsonObject faqList(JsonObject req) {
        return StubServer.mallPaged(server.store().getAsJsonArray("mallsystem_faqs"), req);
    }

    /**
     * {uid, oldPassword, newPassword1, newPassword2} (MD5 hex): the old password must be the
     * user's and both new ones the same; the new one is kept.
     */
    private JsonObject editUserPassword(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        if (!StubServer.str(user, "password").equalsIgnoreCase(StubServer.str(req, "oldPassword"))) {
            return StubServer.fail("原密码错误");
        }
        String password = StubServer.str(req, "newPassword1");
        if (password.isEmpty() || !password.equals(StubServer.str(req, "newPassword2"))) {
            return StubServer.fail("两次输入的新密码不一致");
        }
        user.addProperty("password", password.toLowerCase(Locale.ROOT));
        JsonObject reply = StubServer.ok();
        reply.addProperty("resultNote", "修改成功");
        return reply;
    }
}
