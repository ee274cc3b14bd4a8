/*
 * Performs authenticated account calls over a RequestSender: confirming and scanning QR logins,
 * listing sessions and revoking one. Each public suspend method switches to the injected
 * dispatcher, validates its arguments, gets a non-blank token from requireToken, sends one request
 * and passes the JSON reply to the matching companion parser. The parsers are stateless and check
 * the reply shape, throwing IllegalArgumentException from require when a required field is
 * missing. Calls share only the injected transport and token provider, so they need no particular
 * order.
 */
package app.media

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SessionClient(
    private val transport: RequestSender,
    private val tokenProvider: () -> String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun confirmQr(qrId: String, action: UpdateScope): QrConfirmResult = withContext(dispatcher) {
        // Arguments are checked before the token lookup, so a bad id throws
        // IllegalArgumentException even when no token is available.
        require(QrLoginParser.INSTANCE.isValidQrId(qrId)) { "invalid qr_id" }
        val token = requireToken()
        val body = JSONObject()
            .put("qr_id", qrId)
            .put("action", action.apiValue)
        val data = transport.post("POST", "/api/v1/auth/qr/confirm", body, token)
        parseConfirm(data)
    }

    suspend fun listSessions(): List<AccountSessionItem> = withContext(dispatcher) {
        val token = requireToken()
        // No body is sent; the verb string is passed to transport.post together with the path.
        val data = transport.post("GET", "/api/v1/account/sessions", null, token)
        parseSessions(data)
    }

    suspend fun revokeSession(sessionId: String): RevokeSessionResult = withContext(dispatcher) {
        require(QrLoginParser.INSTANCE.isValidSessionId(sessionId)) { "invalid session_id" }
        val token = requireToken()
        // The session id checked by isValidSessionId above is placed directly into the path, and
        // an empty JSONObject is sent as the body.
        val data = transport.post(
            "POST",
            "/api/v1/account/sessions/$sessionId/revoke",
            JSONObject(),
            token
        )
        parseRevoke(data)
    }

    suspend fun scanQr(payload: QrLoginPayload): QrScanResult = withContext(dispatcher) {
        require(QrLoginParser.INSTANCE.isValidQrId(payload.qrId)) { "invalid qr_id" }
        // exp must be positive and sig non-blank before both are forwarded unchanged in the body.
        require(payload.expiresAt > 0L) { "invalid exp" }
        require(!payload.signature.isBlank()) { "invalid sig" }
        val token = requireToken()
        val body = JSONObject()
            .put("qr_id", payload.qrId)
            .put("exp", payload.expiresAt)
            .put("sig", payload.signature)
        val data = transport.post("POST", "/api/v1/auth/qr/scan", body, token)
        parseQrInfo(data)
    }

    private fun requireToken(): String {
        // Trimming makes a whitespace-only token count as absent, so LoginRequiredException is
        // thrown before any request is made.
        val token = tokenProvider().trim()
        if (token.isEmpty()) {
            throw LoginRequiredException()
        }
        return token
    }

    companion object {
        fun parseConfirm(json: JSONObject): QrConfirmResult {
            val qrId = json.optString("qr_id").trim()
            val status = json.optString("status").trim()
            require(qrId.length > 0) { "missing qr_id" }
            // Only these two statuses are accepted; any other value, including an empty one,
            // throws.
            require(status == "confirmed" || status == "canceled") {
                "unexpected confirm status: $status"
            }
            return QrConfirmResult(qrId = qrId, status = status)
        }

        fun parseRevoke(json: JSONObject): RevokeSessionResult {
            // A missing or non-boolean revoked field defaults to false, but a missing session_id
            // still throws.
            val revoked = json.optBoolean("revoked", false)
            val sessionId = json.optString("session_id").trim()
            require(sessionId.length > 0) { "missing session_id" }
            return RevokeSessionResult(revoked, sessionId)
        }

        fun parseQrInfo(json: JSONObject): QrScanResult {
            val qrId = json.optString("qr_id").trim()
            val status = json.optString("status").trim()
            require(qrId.length > 0) { "missing qr_id" }
            require(status.length > 0) { "missing status" }
            return QrScanResult(
                qrId,
                status,
                json.optString("pc_device_name").trim().ifEmpty { "Windows 电脑端" },
                json.optString("pc_ip_masked").trim(),
                json.optString("pc_location").trim(),
                json.optLong("expires_at", 0L).coerceAtLeast(0L)
            )
        }

        fun parseSessions(json: JSONObject): List<AccountSessionItem> {
            // A reply without an items array yields an empty list instead of an error.
            val array = json.optJSONArray("items") ?: return emptyList()
            return buildList(array.length()) {
                for (idx in 0 until array.length()) {
                    // Non-object entries and rows with a blank session_id are skipped silently, so
                    // the list can be shorter than the array; for example, three entries with one
                    // blank id give two items.
                    val row = array.optJSONObject(idx) ?: continue
                    val sessionId = row.optString("session_id").trim()
                    if (sessionId.isEmpty()) continue
                    add(
                        AccountSessionItem(
                            sessionId,
                            row.optString("platform").trim(),
                            row.optString("device_name").trim(),
                            row.optString("login_method").trim(),
                            row.optBoolean("current", false),
                            row.optLong("created_at", 0L).coerceAtLeast(0L),
                            row.optLong("last_active_at", 0L).coerceAtLeast(0L),
                            row.optLong("expires_at", 0L).coerceAtLeast(0L)
                        )
                    )
                }
            }
        }
    }
}
