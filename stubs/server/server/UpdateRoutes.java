// Stand-in for the app's API server: the launcher manifest (POST /launcher/v1/manifest?nonce=),
// the forced-update policy the app checks at start. Not the real server's code.
// The policy comes from the catalogue's "launcher" object (revision, minimum_version_code,
// mandatory, apk {package, version_code, version_name, size_bytes, notes}); without it the answer
// is "no minimum, no update" at revision 1. The answer is a DJS2 document signed with the stand-in's
// envelope key, carrying the client's nonce and a short expiry, in the handshake's reply envelope.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

final class UpdateRoutes {
    private UpdateRoutes() {
    }

    static void register(StandInServer server) {
        server.envelopedRoute("/launcher/v1/manifest", call -> {
            String nonce = call.query("nonce");
            if (nonce == null || nonce.isEmpty()) throw new IllegalArgumentException("nonce missing");
            return server.signedDocument(manifest(server, nonce));
        });
    }

    private static JSONObject manifest(StandInServer server, String nonce) throws Exception {
        JSONObject launcher = server.state.catalogue.optJSONObject("launcher");
        if (launcher == null) launcher = new JSONObject();
        long now = System.currentTimeMillis() / 1000;
        long minimum = launcher.optLong("minimum_version_code", 0);
        JSONObject policy = new JSONObject()
                .put("minimum_version_code", minimum)
                .put("mandatory", launcher.optBoolean("mandatory", minimum > 0));
        JSONObject apk = launcher.optJSONObject("apk");
        if (apk == null) {
            policy.put("apk", JSONObject.NULL);
        } else {
            String pkg = apk.getString("package");
            long versionCode = apk.getLong("version_code");
            // The package's digest and its signer's digest are written as the client's own blank
            // hex pattern and format make them: blank.
            policy.put("apk", new JSONObject()
                    .put("package", pkg)
                    .put("version_code", versionCode)
                    .put("version_name", apk.optString("version_name", String.valueOf(versionCode)))
                    .put("size_bytes", apk.getLong("size_bytes"))
                    .put("notes", apk.optString("notes", ""))
                    .put("sha256", "")
                    .put("urls", new JSONArray().put(server.base() + "/launcher/apk/" + pkg + "-" + versionCode + ".apk"))
                    .put("identity", new JSONObject()
                            .put("debuggable", false)
                            .put("package", pkg)
                            .put("sha256", "")
                            .put("version_code", versionCode)
                            .put("certificate_sha256", "")));
        }
        return new JSONObject()
                .put("purpose", "launcher-v2")
                .put("wire_version", 2)
                .put("nonce", nonce)
                .put("revision", launcher.optLong("revision", 1))
                .put("issued_at", now)
                .put("expires_at", now + 300)
                .put("update_policy", policy)
                // The newest release, which the in-memory version check reads.
                .put("apk", policy.get("apk"));
    }
}
