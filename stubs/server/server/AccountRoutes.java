// Stand-in for the app's API server: the account endpoints. Accounts with salted
// PBKDF2 password hashes, registration, login returning member tokens, the profile, one device
// session per sign-in (listed and signed out remotely), e-mail codes (logged, since no mail can be
// sent) and PC QR-login sessions (issued, scanned, confirmed or cancelled). Not the real server's
// code; everything is computed from what the app sent.
package server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StandInServer.Call;
import server.StandInServer.Reply;

final class AccountRoutes {
    /** How long a member session, an e-mail code and a QR code live, in seconds. */
    static final long SESSION_SECONDS = 30L * 86400, CODE_SECONDS = 600, QR_SECONDS = 120;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StandInServer server;
    private final State state;
    private final byte[] qrKey = new byte[32];
    /** Session id -> {session_id, user, token, platform, device_name, login_method, created_at, last_active_at, expires_at}. */
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    /** Challenge -> {identifier, purpose, code, expires_at}. */
    private final Map<String, JSONObject> codes = new ConcurrentHashMap<>();
    /** QR id -> {qr_id, exp, status, user, token}. */
    private final Map<String, JSONObject> qrCodes = new ConcurrentHashMap<>();

    private AccountRoutes(StandInServer server) {
        this.server = server;
        this.state = server.state;
        RANDOM.nextBytes(qrKey);
    }

    static void register(StandInServer server) {
        AccountRoutes routes = new AccountRoutes(server);
        server.route("GET", "/api/v1/registration-policy", call -> Reply.ok(new JSONObject().put("mode", "both")
                .put("domains", new JSONArray().put("example.com")).put("email_ready", false).put("allow_non_numeric_qq", true)));
        server.route("GET", "/api/v1/avatars", call -> Reply.ok(routes.avatars()));
        server.route("POST", "/api/v1/account/register", routes::register);
        server.route("POST", "/api/v1/account/login", routes::login);
        server.route("POST", "/api/v1/account/code", routes::code);
        server.route("POST", "/api/v1/account/reset-password", routes::resetPassword);
        server.route("POST", "/api/v1/account/bind-email", routes::bindEmail);
        server.route("POST", "/api/v1/account/password", routes::changePassword);
        server.route("GET", "/api/v1/account", call -> routes.withAccount(call, account -> Reply.ok(profile(account))));
        server.route("PUT", "/api/v1/account", routes::updateProfile);
        server.route("POST", "/api/v1/account/logout", routes::logout);
        server.route("GET", "/api/v1/account/sessions", routes::listSessions);
        server.route("POST", "/api/v1/account/sessions/{id}/revoke", routes::revokeSession);
        server.route("POST", "/api/v1/auth/qr/create", routes::createQr);
        server.route("GET", "/api/v1/auth/qr/{id}", routes::pollQr);
        server.route("POST", "/api/v1/auth/qr/scan", routes::scanQr);
        server.route("POST", "/api/v1/auth/qr/confirm", routes::confirmQr);
    }

    // ---- accounts ------------------------------------------------------------------------

    private JSONObject avatars() throws Exception {
        JSONObject catalogue = state.catalogue.optJSONObject("avatars");
        if (catalogue != null) return catalogue;
        JSONArray items = new JSONArray();
        for (int id = 1; id <= 5; id++) items.put(new JSONObject().put("id", id).put("url", "/media/avatars/" + id + ".png"));
        return new JSONObject().put("default_url", "/media/avatars/default.png").put("items", items);
    }

    private Reply register(Call call) throws Exception {
        String identifier = call.body.optString("identifier").trim();
        String password = call.body.optString("password");
        boolean email = "email".equals(call.body.optString("mode"));
        Reply refused = checkPassword(password);
        if (refused != null) return refused;
        if (email ? !identifier.matches("[^@\\s]+@[^@\\s]+") : !identifier.matches("[A-Za-z0-9_]{3,20}")) {
            return Reply.error(400, "invalid_identifier", email ? "邮箱格式不正确" : "用户名需为 3-20 位字母、数字或下划线");
        }
        if (email && useCode(call.body, identifier, "register") == null) {
            return Reply.error(400, "invalid_code", "验证码错误或已过期");
        }
        synchronized (state.accounts) {
            if (find(identifier) != null) return Reply.error(409, "identifier_taken", "该账号已被注册");
            String user = hex(16);
            JSONObject account = new JSONObject().put("user_id", user).put("username", email ? "" : identifier)
                    .put("email", email ? identifier : "").put("nickname", call.body.optString("nickname"))
                    .put("avatar", call.body.optInt("avatar")).put("", "").put("created_at", now());
            setPassword(account, password);
            state.accounts.put(user, account);
            return Reply.ok(signIn(account, "register"));
        }
    }

    private Reply login(Call call) throws Exception {
        JSONObject account = find(call.body.optString("identifier").trim());
        if (account == null || !matches(account, call.body.optString("password"))) {
            return Reply.error(401, "invalid_credentials", "账号或密码错误");
        }
        return Reply.ok(signIn(account, "password"));
    }

    /** Sends (here: logs) a six-digit code and answers the challenge that must come back with it. */
    private Reply code(Call call) throws Exception {
        String identifier = call.body.optString("identifier").trim();
        String purpose = call.body.optString("purpose");
        if (!identifier.contains("@")) return Reply.error(400, "invalid_identifier", "邮箱格式不正确");
        if (purpose.equals("bind")) {
            JSONObject account = state.account(call);
            if (account == null) return Reply.error(401, "unauthorized", "请先登录");
            if (!matches(account, call.body.optString("old_password"))) return Reply.error(401, "invalid_credentials", "密码错误");
        }
        String challenge = hex(16);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(challenge, new JSONObject().put("identifier", identifier).put("purpose", purpose).put("code", code)
                .put("expires_at", now() + CODE_SECONDS));
        System.out.println("[stand-in]   code for " + identifier + " (" + purpose + "): " + code);
        return Reply.ok(new JSONObject().put("challenge", challenge).put("cooldown_seconds", 60));
    }

    private Reply resetPassword(Call call) throws Exception {
        String identifier = call.body.optString("identifier").trim();
        Reply refused = checkPassword(call.body.optString("password"));
        if (refused != null) return refused;
        JSONObject account = find(identifier);
        if (account == null || useCode(call.body, identifier, "reset") == null) {
            return Reply.error(400, "invalid_code", "验证码错误或已过期");
        }
        setPassword(account, call.body.optString("password"));
        // A reset password signs every device of the account out.
        for (JSONObject session : sessionsOf(account.getString("user_id"))) end(session);
        return Reply.ok(new JSONObject().put("ok", true));
    }

    private Reply bindEmail(Call call) throws Exception {
        return withAccount(call, account -> {
            String identifier = call.body.optString("identifier").trim();
            if (!matches(account, call.body.optString("old_password"))) return Reply.error(401, "invalid_credentials", "密码错误");
            if (useCode(call.body, identifier, "bind") == null) return Reply.error(400, "invalid_code", "验证码错误或已过期");
            JSONObject other = find(identifier);
            if (other != null && other != account) return Reply.error(409, "identifier_taken", "该邮箱已被绑定");
            account.put("email", identifier);
            return Reply.ok(profile(account));
        });
    }

    private Reply changePassword(Call call) throws Exception {
        return withAccount(call, account -> {
            if (!matches(account, call.body.optString("old_password"))) return Reply.error(401, "invalid_credentials", "原密码错误");
            Reply refused = checkPassword(call.body.optString("password"));
            if (refused != null) return refused;
            setPassword(account, call.body.optString("password"));
            // The other devices sign in again; this one gets a fresh session.
            for (JSONObject session : sessionsOf(account.getString("user_id"))) end(session);
            return Reply.ok(signIn(account, "password"));
        });
    }

    private Reply updateProfile(Call call) throws Exception {
        return withAccount(call, account -> {
            if (call.body.has("nickname")) {
                String nickname = call.body.optString("nickname").trim();
                if (nickname.codePointCount(0, nickname.length()) > 20) return Reply.error(400, "invalid_nickname", "昵称过长");
                account.put("nickname", nickname);
            }
            if (call.body.has("avatar")) account.put("avatar", call.body.optInt("avatar"));
            if (call.body.has("")) account.put("", call.body.optString(""));
            return Reply.ok(profile(account));
        });
    }

    private Reply logout(Call call) throws Exception {
        JSONObject session = sessionOf(call.token);
        if (session != null) end(session);
        return Reply.ok(new JSONObject().put("ok", true));
    }

    // ---- device sessions -----------------------------------------------------------------

    private Reply listSessions(Call call) throws Exception {
        return withAccount(call, account -> {
            JSONArray items = new JSONArray();
            JSONObject current = sessionOf(call.token);
            if (current != null) current.put("last_active_at", now());
            for (JSONObject session : sessionsOf(account.getString("user_id"))) {
                JSONObject row = new JSONObject(session, new String[]{"session_id", "platform", "device_name", "login_method",
                        "created_at", "last_active_at", "expires_at"});
                items.put(row.put("current", session == current));
            }
            return Reply.ok(new JSONObject().put("items", items));
        });
    }

    private Reply revokeSession(Call call) throws Exception {
        return withAccount(call, account -> {
            String id = call.params.get("id");
            JSONObject session = sessions.get(id);
            if (session == null || !session.getString("user").equals(account.getString("user_id"))) {
                return Reply.error(404, "session_not_found", "设备会话不存在");
            }
            if (session.getString("token").equals(call.token)) return Reply.error(400, "current_session", "不能下线当前设备");
            end(session);
            return Reply.ok(new JSONObject().put("revoked", true).put("session_id", id));
        });
    }

    // ---- QR login for the PC client ------------------------------------------------------

    /** What the PC client asks for: a QR id with its expiry, signed by the server. */
    private Reply createQr(Call call) throws Exception {
        String id = hex(32);
        long exp = now() + QR_SECONDS;
        String sig = sign(id + "." + exp);
        qrCodes.put(id, new JSONObject().put("qr_id", id).put("exp", exp).put("status", "pending")
                .put("device_name", call.body.optString("device_name", "Windows 电脑端")));
        return Reply.ok(new JSONObject().put("qr_id", id).put("exp", exp).put("sig", sig)
                .put("payload", "xingkong://qr-login?v=1&id=" + id + "&exp=" + exp + "&sig=" + sig));
    }

    /** The PC client's poll: the status, and once confirmed, its member token. */
    private Reply pollQr(Call call) throws Exception {
        JSONObject qr = qrCodes.get(call.params.get("id"));
        if (qr == null) return Reply.error(404, "qr_not_found", "二维码不存在");
        JSONObject answer = new JSONObject().put("qr_id", qr.getString("qr_id")).put("status", status(qr));
        if ("confirmed".equals(qr.optString("status"))) answer.put("token", qr.optString("token"));
        return Reply.ok(answer);
    }

    private Reply scanQr(Call call) throws Exception {
        return withAccount(call, account -> {
            JSONObject qr = qrCodes.get(call.body.optString("qr_id"));
            if (qr == null || qr.getLong("exp") != call.body.optLong("exp")
                    || !sign(qr.getString("qr_id") + "." + qr.getLong("exp")).equals(call.body.optString("sig"))) {
                return Reply.error(400, "qr_invalid", "登录二维码无效，请在电脑端刷新后重试");
            }
            String status = status(qr);
            if (status.equals("expired")) return Reply.error(410, "qr_expired", "二维码已过期，请在电脑端刷新二维码后重新扫描");
            if (!status.equals("pending")) return Reply.error(409, "qr_used", "该二维码已被使用");
            qr.put("status", "scanned").put("user", account.getString("user_id"));
            return Reply.ok(new JSONObject().put("qr_id", qr.getString("qr_id")).put("status", "scanned")
                    .put("pc_device_name", qr.optString("device_name")).put("pc_ip_masked", "127.0.*.*")
                    .put("pc_location", "").put("expires_at", qr.getLong("exp")));
        });
    }

    private Reply confirmQr(Call call) throws Exception {
        return withAccount(call, account -> {
            JSONObject qr = qrCodes.get(call.body.optString("qr_id"));
            if (qr == null || !account.getString("user_id").equals(qr.optString("user"))) {
                return Reply.error(404, "qr_not_found", "二维码不存在");
            }
            String status = status(qr);
            if (status.equals("expired")) return Reply.error(410, "qr_expired", "二维码已过期，请在电脑端刷新二维码后重新扫描");
            if (!status.equals("scanned")) return Reply.error(409, "qr_used", "该二维码已被使用");
            if ("cancel".equals(call.body.optString("action"))) {
                qr.put("status", "canceled");
            } else {
                JSONObject login = signIn(account, "qr", "windows", qr.optString("device_name"));
                qr.put("status", "confirmed").put("token", login.getString("token"));
            }
            return Reply.ok(new JSONObject().put("qr_id", qr.getString("qr_id")).put("status", qr.getString("status")));
        });
    }

    private static String status(JSONObject qr) throws Exception {
        String status = qr.optString("status");
        boolean open = status.equals("pending") || status.equals("scanned");
        return open && qr.getLong("exp") <= now() ? "expired" : status;
    }

    // ---- helpers -------------------------------------------------------------------------

    private interface AccountHandler {
        Reply handle(JSONObject account) throws Exception;
    }

    /** Runs the handler for the call's member account; a guest or a call without a token is refused. */
    private Reply withAccount(Call call, AccountHandler handler) throws Exception {
        JSONObject account = state.account(call);
        if (account == null) return Reply.error(401, "login_required", "请先登录");
        synchronized (account) {
            return handler.handle(account);
        }
    }

    private JSONObject signIn(JSONObject account, String method) throws Exception {
        return signIn(account, method, "android", "");
    }

    /** Opens a device session for the account: its member token and the login answer. */
    private JSONObject signIn(JSONObject account, String method, String platform, String deviceName) throws Exception {
        String user = account.getString("user_id");
        String token = server.issueToken(user);
        long now = now();
        String id = "s" + hex(12);
        sessions.put(id, new JSONObject().put("session_id", id).put("user", user).put("token", token).put("platform", platform)
                .put("device_name", deviceName).put("login_method", method).put("created_at", now)
                .put("last_active_at", now).put("expires_at", now + SESSION_SECONDS));
        return new JSONObject().put("token", token).put("user_id", user).put("member", profile(account));
    }

    private void end(JSONObject session) {
        sessions.remove(session.optString("session_id"));
        server.revokeToken(session.optString("token"));
        state.tokenUser.remove(session.optString("token"));
    }

    private JSONObject sessionOf(String token) {
        for (JSONObject session : sessions.values()) {
            if (session.optString("token").equals(token)) return session;
        }
        return null;
    }

    private List<JSONObject> sessionsOf(String user) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject session : sessions.values()) {
            if (session.optString("user").equals(user) && session.optLong("expires_at") > now()) found.add(session);
        }
        found.sort((a, b) -> Long.compare(a.optLong("created_at"), b.optLong("created_at")));
        return found;
    }

    /** The account whose user name or e-mail is the identifier (e-mail case-insensitively). */
    private JSONObject find(String identifier) {
        if (identifier.isEmpty()) return null;
        for (JSONObject account : state.accounts.values()) {
            if (identifier.equals(account.optString("username")) || identifier.equalsIgnoreCase(account.optString("email"))) {
                return account;
            }
        }
        return null;
    }

    /** The account fields the app reads; the password hash stays on the server. */
    private static JSONObject profile(JSONObject account) throws Exception {
        return new JSONObject(account, new String[]{"user_id", "username", "email", "nickname", "avatar", "", "created_at"});
    }

    private static Reply checkPassword(String password) {
        int length = password.codePointCount(0, password.length());
        if (length < 6 || length > 40 || !password.chars().allMatch(ch -> ch >= '!' && ch < 0x7f)) {
            return Reply.error(400, "invalid_password", "密码需为 6-40 位可见字符");
        }
        return null;
    }

    /** Takes the code that was sent for this identifier and purpose, once; null when it does not hold. */
    private JSONObject useCode(JSONObject body, String identifier, String purpose) {
        JSONObject sent = codes.get(body.optString("challenge"));
        if (sent == null || !sent.optString("identifier").equalsIgnoreCase(identifier) || !sent.optString("purpose").equals(purpose)
                || !sent.optString("code").equals(body.optString("code")) || sent.optLong("expires_at") <= now()) {
            return null;
        }
        codes.remove(body.optString("challenge"));
        return sent;
    }

    private static void setPassword(JSONObject account, String password) throws Exception {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        account.put("salt", Base64.getEncoder().encodeToString(salt)).put("hash", hash(password, salt));
    }

    private static boolean matches(JSONObject account, String password) throws Exception {
        String expected = account.optString("hash");
        String actual = hash(password, Base64.getDecoder().decode(account.optString("salt")));
        return java.security.MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), actual.getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String password, byte[] salt) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 60_000, 256);
        return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
    }

    private String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(qrKey, "HmacSHA256"));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(int count) {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
