package app.attest

import app.media.ApiClient
import app.media.EndpointResolution
import app.media.PinningManager
import app.media.RelayDiscovery
import app.media.RelayPolicy
import app.media.ServiceRequestException
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * The app's API client. It negotiates a device session with a relay (/client/challenge, then
 * /client/negotiate with the device's proof, both in handshake envelopes), then sends every API
 * call as a DJW2 frame to {origin}/client/request and opens the framed reply.
 *
 * Session keys: the client picks a 32-byte master key and wraps it to the envelope key with
 * RSA-OAEP (label "eldetor-session-v1"); the device signature binds the wrapped key to the
 * challenge. Frame keys are HMAC-SHA256(master, "eldetor-session-v1/request" | ".../response").
 * A request is AES-GCM over packRequest(method, path, token, body) with its frame header as AAD;
 * the reply frame echoes session and sequence and is sealed with its own header plus the request
 * header as AAD, so a reply only opens for the request it answers.
 *
 * The negotiated session id is kept by DeviceAttestor's credential cache (23 hours); a 401 on
 * the frame endpoint means the server no longer knows the session, which is dropped and
 * negotiated again once.
 */
class SecureSessionClient(
    private val relays: RelayDiscovery,
    private val jobTracker: ApiClient,
) {
    private class Session(
        val id: String,
        val key: ByteArray,
        val origin: String,
        val policyRevision: Long,
        val privateRevision: Long,
    ) {
        val sequence = AtomicLong(0)
    }

    @Volatile
    private var retryHandler: ((String, String, () -> Unit) -> Unit)? = null

    /** The origin of the session in use, or null before the first negotiation. */
    val activeEndpoint: String?
        get() = currentSession?.origin

    private val currentSession: Session?
        get() = DeviceAttestor.runOperation({ true }) { snapshot -> sessions[snapshot.token] }

    /** Called with (token, path, verify) when an authenticated call comes back 401. */
    fun setRetryHandler(handler: (String, String, () -> Unit) -> Unit) {
        retryHandler = handler
    }

    /** Negotiates a session ahead of the first call; failures wait for that call. */
    fun warmUp() {
        try {
            awaitReady { true }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }

    /** Makes sure a session exists, negotiating one if there is none. */
    fun awaitReady(active: () -> Boolean) {
        session(active)
    }

    /** Drops the current session and negotiates a new one. */
    fun refreshSession(active: () -> Boolean) {
        DeviceAttestor.runOperation(active) { snapshot ->
            DeviceAttestor.isSent(snapshot)
            sessions.remove(snapshot.token)
        }
        session(active)
    }

    /** The origin calls go to: the session's, or the first endpoint the relays offer. */
    fun currentOrigin(): String = activeEndpoint ?: relays.getSnapshot().endpoints.first() as String

    /** An absolute https URL for a media path; absolute https URLs and "" pass unchanged. */
    fun mediaURL(path: String): String = when {
        path.isEmpty() || path.startsWith("https://") -> path
        path.startsWith("/") -> currentOrigin() + path
        else -> ""
    }

    /**
     * One API call. Region-scoped paths carry the cached region proof and answer a verification
     * challenge once (RelayHandshake.requestWithRegion).
     */
    fun request(
        method: String,
        path: String,
        body: JSONObject? = null,
        credentials: String = "",
        isActive: (() -> Boolean)? = null,
    ): JSONObject {
        val active = isActive ?: { true }
        return RelayHandshake.requestWithRegion(
            path,
            RegionProofManager.INSTANCE.loadProof(REGION_OWNER),
            { target -> sendWithReauth(method, target, body, credentials, isActive) },
            { rejected, challenge, endpoint ->
                RegionProofManager.INSTANCE.resolveProof(REGION_OWNER, rejected, challenge, endpoint, active)
            },
        )
    }

    /**
     * One authenticated call. A 401 for a non-blank token goes to the retry handler, whose verify
     * step re-checks the account with the same token; the 401 is then rethrown for the caller.
     */
    fun sendWithReauth(
        method: String,
        path: String,
        body: JSONObject?,
        token: String,
        beforeSend: (() -> Boolean)? = null,
    ): JSONObject {
        val active = beforeSend ?: { true }
        if (!active()) throw CancellationException()
        try {
            return exchange(method, path, body, token, active)
        } catch (e: BusinessException) {
            val handler = retryHandler
            if (e.resultCode == 401 && token.isNotBlank() && handler != null) {
                handler(token, path) { exchange("GET", "/api/v1/account", null, token, active) }
            }
            throw e
        }
    }

    /** Checks a token against the library; a 401 comes back as BusinessException. */
    fun fetchLibrary(token: String) {
        exchange("GET", "/api/v1/library", null, token) { true }
    }

    private fun exchange(
        method: String,
        path: String,
        body: JSONObject?,
        token: String,
        active: () -> Boolean,
    ): JSONObject {
        val payload = body?.toString()?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
        var renegotiated = false
        while (true) {
            val (snapshot, session) = session(active)
            try {
                return send(session, method, path, token, payload, active)
            } catch (e: ServiceRequestException) {
                // The relay no longer knows this session: drop it and negotiate once more.
                if (e.statusCode != 401 || renegotiated) throw e
                DeviceAttestor.isSent(snapshot)
                sessions.remove(session.id)
                renegotiated = true
            }
        }
    }

    private fun session(active: () -> Boolean): Pair<CredentialCache.CredentialSnapshot, Session> =
        DeviceAttestor.runOperation(active) { snapshot ->
            val known = sessions[snapshot.token]
            if (snapshot.token.isNotEmpty() && known != null) {
                snapshot to known
            } else {
                if (snapshot.token.isNotEmpty()) DeviceAttestor.isSent(snapshot)
                sessions.remove(snapshot.token)
                val fresh = negotiate(active)
                DeviceAttestor.createRequest(fresh.id)!! to fresh
            }
        }!!

    private fun negotiate(active: () -> Boolean): Session {
        val id = RelayHandshake.negotiate(
            { relays.getSnapshot() },
            active,
            { origin, plan -> handshake(origin, plan, active) },
            { origin -> relays.blockEndpoint(origin) },
            { origin, _, _ -> relays.updateEndpoint(origin) },
            {},
            EndpointEvictor.INSTANCE,
        ) as String
        return sessions.getValue(id)
    }

    /** Challenge, proof and negotiate against one origin; returns the new session id. */
    private fun handshake(origin: String, plan: EndpointResolution, active: () -> Boolean): String {
        val challengeBody = JSONObject()
            .put("device_public_key", Base64Encoder.encodeBase64(DeviceAttestor.getPublicKeyBytes()))
        val challenge = JSONObject(
            String(post(origin + "/client/challenge", challengeBody, plan, active), Charsets.UTF_8)
        )
        val master = ByteArray(32).also(random::nextBytes)
        val proof = DeviceAttestor.signChallenge(challenge, Base64Encoder.encodeBase64(wrap(master)))
        RelayHandshake.addPrivateCaCap(challenge, proof, RelayPolicy.INSTANCE.isReady())
        val reply = try {
            JSONObject(String(post(origin + "/client/negotiate", proof, plan, active), Charsets.UTF_8))
        } catch (e: ServiceRequestException) {
            // The relay refused this device's proof; another relay would refuse it too.
            if (e.statusCode == 401 || e.statusCode == 403) throw HandshakeAbortException(e)
            throw e
        }
        RelayHandshake.hasPrivateRelays(reply)
        val id = reply.getString("session")
        require(id.isNotEmpty() && id.toByteArray(Charsets.UTF_8).size <= 96)
        sessions[id] = Session(id, master, origin, plan.policyRevision, plan.privateRevision)
        return id
    }

    private fun post(url: String, body: JSONObject, plan: EndpointResolution, active: () -> Boolean): ByteArray =
        pinned(plan.policyRevision, plan.privateRevision) {
            jobTracker.requestBytes(url, body.toString().toByteArray(Charsets.UTF_8), true, active)
        }

    private fun <T> pinned(policyRevision: Long, privateRevision: Long, call: () -> T): T {
        if (policyRevision <= 0 && privateRevision <= 0) return call()
        @Suppress("UNCHECKED_CAST")
        return PinningManager.INSTANCE.runWithOverrides(policyRevision, privateRevision, call) as T
    }

    private fun send(
        session: Session,
        method: String,
        path: String,
        token: String,
        payload: ByteArray,
        active: () -> Boolean,
    ): JSONObject {
        val codec = ContentPreference.INSTANCE
        val packed = codec.packRequest(method, path, token, payload)
        val sequence = session.sequence.incrementAndGet()
        val nonce = ByteArray(12).also(random::nextBytes)
        val header = ContentPreference.Frame(
            session.id, sequence, System.currentTimeMillis() / 1000, nonce, 0, ByteArray(0), ByteArray(0), 0,
        )
        val requestAad = codec.encodeFrame(FRAME_VERSION, header)
        val sealed = seal(session.key, "request", Cipher.ENCRYPT_MODE, nonce, requestAad, packed)
        val frame = header.copy(
            header.session, header.seq, header.timestamp, nonce, 0, sealed, ByteArray(0), 0,
        )
        val raw = pinned(session.policyRevision, session.privateRevision) {
            jobTracker.requestBytes(
                session.origin + "/client/request", codec.encodeEnvelope(FRAME_VERSION, frame), false, active,
            )
        }
        val reply = codec.decodeFrame(raw, FRAME_VERSION)
        // The reply must answer this request, in this session, and be recent.
        require(
            reply.session == session.id && reply.seq == sequence &&
                Math.abs(reply.timestamp - System.currentTimeMillis() / 1000) <= MAX_SKEW_SECONDS
        )
        val replyAad = codec.encodeFrame(FRAME_VERSION, reply) + requestAad
        val plain = seal(session.key, "response", Cipher.DECRYPT_MODE, reply.nonce, replyAad, reply.ciphertext)
        val decoded = codec.decodeReply(plain)
        val status = decoded.first
        val text = String(decoded.second, Charsets.UTF_8)
        if (status in 200..299) return if (text.isBlank()) JSONObject() else JSONObject(text)
        throw failure(status, text)
    }

    /** Turns an error reply into the exception callers match on. */
    private fun failure(status: Int, text: String): Exception {
        AdmissionResponseParser.parseAdmission(status, text)?.let {
            // The server asks for a member login: the watching screen shows its risk login prompt.
            if (it is DefaultSettings) Shared.instance.settings.activate()
            return it
        }
        val json = runCatching { JSONObject(text) }.getOrNull()
        if (json != null && json.optString("code") == "region_verification_required" &&
            json.optString("challenge").isNotBlank()
        ) {
            return ChallengeRejectedException(json.getString("challenge"), json.optString("endpoint"))
        }
        return RelayHandshake.parseThrottleInfo(status, text)
    }

    private fun seal(master: ByteArray, purpose: String, mode: Int, nonce: ByteArray, aad: ByteArray, input: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(master, "HmacSHA256"))
        val key = mac.doFinal("$SESSION_LABEL/$purpose".toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
        cipher.updateAAD(aad)
        return cipher.doFinal(input)
    }

    private fun wrap(master: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            EnvelopeVerifier.INSTANCE.publicKey,
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified(SESSION_LABEL.toByteArray(Charsets.UTF_8))),
        )
        return cipher.doFinal(master)
    }

    companion object {
        private const val SESSION_LABEL = "eldetor-session-v1"
        private const val FRAME_VERSION = 2
        private const val MAX_SKEW_SECONDS = 300L
        private const val REGION_OWNER = "app"
        private val random = SecureRandom()

        /** Sessions by id, shared by every client in the process like the id cache itself. */
        private val sessions = ConcurrentHashMap<String, Session>()
    }
}
