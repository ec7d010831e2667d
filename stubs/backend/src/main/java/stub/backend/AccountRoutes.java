package stub.backend;

import com.google.gson.JsonObject;

import java.util.Base64;

import stub.backend.BackendServer.Refusal;

/**
 * Account endpoints: SMS codes, register, login, logout, cancel, profile, password, gesture
 * pattern, mobile change.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;

        // SMS types: 0001 register, 0002 login, 0003 reset password, 0004 reset gesture, 0005 change
        // mobile (sent to the old number)
        server.route("GET", "/api/v1/message/checkCode/{mobile}/{smsType}", c -> {
            String mobile = c.need("mobile");
            String type = c.need("smsType");
            if (!mobile.matches("1\\d{10}")) {
                throw new Refusal("0001", "手机号格式错误");
            }
            boolean known = store.users.containsKey(mobile);
            if (known && type.equals("0001")) {
                throw new Refusal("0001", "该手机号已注册");
            }
            if (!known && (type.equals("0003") || type.equals("0004") || type.equals("0005"))) {
                throw new Refusal("0001", "该手机号未注册");
            }
            store.sendSms(mobile, type);
            return null;
        });
        server.route("POST", "/api/v1/member/register", c -> {
            String mobile = c.need("mobileNo");
            store.useSms(mobile, "0001", c.need("checkCode"));
            if (store.users.containsKey(mobile)) {
                throw new Refusal("0001", "该手机号已注册");
            }
            JsonObject user = store.newUser(mobile, c.need("password"));
            return Store.view(user, store.issueToken(user));
        });
        server.route("POST", "/api/v1/auth/login", c -> {
            JsonObject user = store.existingUser(c.need("mobileNo"));
            if (!"1".equals(Store.str(user, "passwordFlag")) || !Store.str(user, "password").equals(c.need("password"))) {
                throw new Refusal("0001", "账号或密码错误");
            }
            return Store.view(user, store.issueToken(user));
        });
        server.route("POST", "/api/v1/auth/smsLogin", c -> {
            String mobile = c.need("mobileNo");
            store.useSms(mobile, "0002", c.need("checkCode"));
            JsonObject user = store.users.containsKey(mobile) ? store.users.get(mobile) : store.newUser(mobile, "");
            return Store.view(user, store.issueToken(user));
        });
        server.route("GET", "/api/v1/member/logout", c -> {
            c.user();
            store.tokens.remove(c.header("token"));
            return null;
        });
        server.route("GET", "/api/v1/member/cancel", c -> {
            JsonObject user = c.user();
            store.dropTokens(user);
            store.users.remove(Store.str(user, "mobileNo"));
            store.btCards.remove(Store.str(user, "memberCode"));
            return null;
        });
        server.route("GET", "/api/v1/member/info", c -> Store.view(c.user(), null));
        server.route("POST", "/api/v1/member/uploadPic", c -> {
            c.user();
            String data = c.need("base64Str");
            byte[] image = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
            String name = store.nextId("pic") + ".jpg";
            store.uploads.put(name, image);
            return Store.obj("picUrl", store.baseUrl + "/files/" + name);
        });
        server.route("POST", "/api/v1/member/updatePic", c -> {
            c.user().addProperty("picUrl", c.need("picUrl"));
            return Store.obj("picUrl", c.str("picUrl"));
        });
        server.route("POST", "/api/v1/member/updateNickName", c -> {
            c.user().addProperty("nickName", c.need("nickName"));
            return null;
        });
        server.route("POST", "/api/v1/member/changePwd", c -> {
            JsonObject user = c.user();
            if (!Store.str(user, "password").equals(c.need("oldPassword"))) {
                throw new Refusal("0001", "原密码错误");
            }
            return newPassword(store, user, c.need("newPassword"));
        });
        server.route("POST", "/api/v1/member/setPwd", c -> newPassword(store, c.user(), c.need("password")));
        server.route("POST", "/api/v1/member/resetPwd", c -> {
            JsonObject user = store.existingUser(c.need("mobileNo"));
            store.useSms(c.str("mobileNo"), "0003", c.need("checkCode"));
            return newPassword(store, user, c.need("newPassword"));
        });
        server.route("POST", "/api/v1/member/updateMobileNo", c -> {
            JsonObject user = c.user();
            String newMobile = c.need("newMobileNo");
            if (!Store.str(user, "mobileNo").equals(c.need("oldMobileNo"))) {
                throw new Refusal("0001", "原手机号不符");
            }
            if (store.users.containsKey(newMobile)) {
                throw new Refusal("0001", "该手机号已注册");
            }
            store.useSms(c.str("oldMobileNo"), "0005", c.need("checkCode"));
            store.dropTokens(user);
            store.users.remove(c.str("oldMobileNo"));
            user.addProperty("mobileNo", newMobile);
            store.users.put(newMobile, user);
            return Store.obj("mobileNo", newMobile, "token", store.issueToken(user));
        });
        server.route("POST", "/api/v1/member/setPattern", c -> setPattern(c.user(), c.need("pattern")));
        server.route("POST", "/api/v1/member/changePattern", c -> {
            JsonObject user = c.user();
            if (!Store.str(user, "pattern").equals(c.need("pattern"))) {
                throw new Refusal("0001", "原手势密码错误");
            }
            return setPattern(user, c.need("newPattern"));
        });
        server.route("POST", "/api/v1/member/resetPattern", c -> {
            JsonObject user = store.existingUser(c.need("mobileNo"));
            store.useSms(c.str("mobileNo"), "0004", c.need("checkCode"));
            return setPattern(user, c.need("newPattern"));
        });
        server.route("POST", "/api/v1/member/setPatternFlag", c -> {
            String flag = c.need("patternFlag");
            if (!flag.matches("[01]")) {
                throw new Refusal("0001", "参数错误");
            }
            c.user().addProperty("patternFlag", flag);
            return null;
        });
    }

    /** A new password ends the user's other sessions: a fresh token comes back. */
    private static JsonObject newPassword(Store store, JsonObject user, String password) {
        user.addProperty("password", password);
        user.addProperty("passwordFlag", "1");
        store.dropTokens(user);
        return Store.obj("token", store.issueToken(user));
    }

    private static JsonObject setPattern(JsonObject user, String pattern) {
        user.addProperty("pattern", pattern);
        user.addProperty("patternFlag", "1");
        return Store.obj("mobileNo", user.get("mobileNo"), "pattern", pattern);
    }
}
