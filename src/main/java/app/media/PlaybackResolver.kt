/*
 * Checks a node's delegation JSON, builds a signed and encrypted request for the node's
 * /playback/resolve endpoint, sends it and checks the decrypted reply. buildSignedRequest checks
 * every delegation field and the embedded grant, signs a binding string with this instance's EC
 * key and wraps the JSON body in an EncryptedRequest for the delegation's RSA transport key.
 * resolvePlayback and reportFailure post that payload and decrypt the answer with the same request
 * object, and they check the caller's active callback around each blocking step. Validation
 * failures become PlaybackVerificationException, while CancellationException passes through
 * unchanged. resolveWithFallback decides which failures of a direct attempt may run the fallback.
 */
package app.media

import app.attest.EncryptedRequest
import app.attest.EnvelopeKind
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.InterruptedIOException
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.time.OffsetDateTime
import java.util.Base64
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * By default each instance makes a fresh P-256 key pair, so a proof from signBinding only verifies
 * against that same instance's encodedPublicKey. Requests go through the given OkHttpClient, which
 * defaults to the shared DEFAULT_CLIENT.
 */
class PlaybackResolver @JvmOverloads constructor(
    private val keyPair: KeyPair = KeyPairGenerator.getInstance("EC").apply {
        initialize(ECGenParameterSpec("secp256r1"))
    }.generateKeyPair(),
    private val http: OkHttpClient = DEFAULT_CLIENT,
) {
    // X.509 DER encoding of the EC public key, in standard Base64 with padding.
    val encodedPublicKey: String = Base64.getEncoder().encodeToString(keyPair.public.encoded)

    // With no failure part, the signed binding is only "grant.signature".
    fun buildInitialRequest(delegation: JSONObject): EncryptedRequest = buildSignedRequest(delegation, null)

    // Any rejected argument, and any failure inside buildSignedRequest, leaves here as
    // PlaybackVerificationException.
    fun buildFailureRequest(
        delegation: JSONObject,
        episode: String,
        generation: String,
        reason: String,
    ): EncryptedRequest {
        try {
            // None of these character sets contains '.', and the reason is one of two fixed words.
            // So joining the values with dots in the binding below cannot shift a field boundary.
            require(
                episode.matches("[A-Za-z0-9_-]{1,100}".toRegex()) &&
                    generation.matches("[a-f0-9]{32}".toRegex()) &&
                    reason in setOf("empty_response", "empty_model")
            )
            return buildSignedRequest(delegation, ClientUpstreamFailure(episode, generation, reason))
        } catch (e: CancellationException) { throw e } catch (_: Exception) {
            throw PlaybackVerificationException()
        }
    }

    private fun buildSignedRequest(
        delegation: JSONObject,
        failure: ClientUpstreamFailure?,
    ): EncryptedRequest {
        try {
            // The String type check comes first, so a non-string value fails the require and does
            // not get compared.
            require(delegation["transport_profile"] is String &&
                delegation["transport_profile"] == EnvelopeKind.PLAYBACK.transportProfile)
            // The casts throw ClassCastException on missing or non-string values, and the catch
            // below turns that into a verification failure.
            val node = delegation["node"] as String
            val epoch = delegation["epoch"] as String
            val transportKeyId = delegation["transport_key_id"] as String
            // node must be 32 lowercase hex characters. epoch and transport_key_id must each be
            // 64, the length of a hex SHA-256 digest.
            require(node.matches("[a-f0-9]{32}".toRegex()) &&
                epoch.matches("[a-f0-9]{64}".toRegex()) &&
                transportKeyId.matches("[a-f0-9]{64}".toRegex()))
            val encodedMedia = delegation["transport_public_key"] as String
            // Bound the encoded key to 2 KiB before it is Base64/DER decoded.
            require(encodedMedia.length in 1..2048)
            val mediaBytes = Base64.getDecoder().decode(encodedMedia)
            // Re-encoding must give back the exact input string, so other Base64 spellings of the
            // same bytes are rejected.
            require(Base64.getEncoder().encodeToString(mediaBytes) == encodedMedia)
            val mediaKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(mediaBytes)) as RSAPublicKey
            // The key must be 2048- or 3072-bit RSA with exponent 65537. Re-encoding the parsed
            // key must also give identical DER bytes, which rejects trailing or non-canonical
            // data.
            require(mediaKey.modulus.bitLength() in setOf(2048, 3072) &&
                mediaKey.publicExponent == BigInteger.valueOf(65537) &&
                mediaKey.encoded.contentEquals(mediaBytes))
            // transport_key_id must be the lowercase hex SHA-256 of the DER key. The mask stops
            // sign extension, so byte -1 becomes "ff" and not "ffffffff".
            require(MessageDigest.getInstance("SHA-256").digest(mediaBytes)
                .joinToString("") { "%02x".format(it.toInt() and 0xff) } == transportKeyId)
            val grant = delegation["grant"] as String
            val signature = delegation["signature"] as String
            val keyId = delegation["key_id"] as String
            // Lengths are capped before the grant is decoded or anything is signed.
            require(grant.length in 1..32_768 && signature.length in 1..256 && keyId.length in 1..128)
            val payload = JSONObject(String(Base64.getUrlDecoder().decode(grant), Charsets.UTF_8))
            // The grant's own node, epoch and key id must match the outer delegation, so a grant
            // cannot be paired with a different transport key.
            require(payload["version"] == 2 &&
                payload["node"] == node && payload["epoch"] == epoch &&
                payload["transport_key_id"] == transportKeyId)
            // For example, with grant G and signature S a failure report signs
            // "G.S.client_upstream_failure.ep1.<generation>.empty_model". This ties the reported
            // fields to the grant.
            val binding = "$grant.$signature" + if (failure == null) "" else
                ".client_upstream_failure.${failure.episode}.${failure.generation}.${failure.reason}"
            val body = JSONObject()
                .put("grant", grant).put("signature", signature).put("key_id", keyId)
                .put("proof", signBinding(binding))
            // The body carries the action fields only when they were also signed into the binding.
            if (failure != null) {
                body.put("action", "client_upstream_failure")
                    .put("episode_id", failure.episode)
                    .put("identity_generation", failure.generation)
                    .put("reason", failure.reason)
            }
            // Method, path, node, key id and epoch are joined by newlines and handed to
            // EncryptedRequest with the body.
            val requestHash = "POST\n/playback/resolve\n$node\n$transportKeyId\n$epoch"
            val request = EncryptedRequest(
                mediaKey, requestHash, body.toString().toByteArray(Charsets.UTF_8),
                EnvelopeKind.PLAYBACK,
            )
            // The encrypted payload may be at most 34,816 bytes, which is the 32,768-byte grant
            // cap plus 2048.
            require(request.encryptedPayload.size <= 34_816)
            return request
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            throw PlaybackVerificationException()
        }
    }

    // Returns true only when the node answers 202 with an ack of accepted and queued. Every other
    // outcome throws.
    fun reportFailure(
        delegation: JSONObject,
        episode: String,
        generation: String,
        reason: String,
        active: () -> Boolean,
    ): Boolean {
        if (!active()) throw CancellationException()
        val target = try {
            // The URL must be HTTPS with no user info, query or fragment and the exact resolve
            // path, so the report can only reach that endpoint on the named host.
            val url = delegation.getString("url").toHttpUrl()
            require(
                url.isHttps &&
                    url.encodedUsername.isEmpty() &&
                    url.encodedPassword.isEmpty() &&
                    url.encodedPath == "/playback/resolve" &&
                    url.query == null &&
                    url.fragment == null
            )
            url
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            throw PlaybackVerificationException()
        }
        // The request is built only after the URL passes its checks.
        val request = buildFailureRequest(delegation, episode, generation, reason)
        // newBuilder keeps the base client's shared resources. Every timeout is set to 1 second,
        // with no retries or redirects.
        val client = http.newBuilder()
            .connectTimeout(1, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.SECONDS)
            .writeTimeout(1, TimeUnit.SECONDS)
            .callTimeout(1, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
        return CancelScope.INSTANCE.runWhileActive(active) {
            val call = PinningManager.buildPinnedClient(client, target.toString(), "playback_resolve")
                .newCall(Request.Builder()
                    .url(target)
                    .post(request.encryptedPayload.toRequestBody("application/octet-stream".toMediaType()))
                    .build())
            // The watcher is given call::cancel and may be null, so every use below is null-safe.
            val watcher = CancelScope.INSTANCE.startWatch(call::cancel)
            try {
                if (!active()) throw CancellationException()
                call.execute().use { response ->
                    if (!active()) throw CancellationException()
                    try {
                        // The header must match exactly, so a value with parameters such as a
                        // charset is rejected.
                        require(response.header("Content-Type") == "application/octet-stream")
                    } catch (e: CancellationException) { throw e } catch (_: Exception) {
                        throw PlaybackVerificationException()
                    }
                    val bytes = try {
                        val body = response.body ?: throw PlaybackVerificationException()
                        body.byteStream().use { stream ->
                            val out = ByteArrayOutputStream()
                            val buffer = ByteArray(4096)
                            while (true) {
                                val count = stream.read(buffer)
                                if (count < 0) break
                                // The cap is checked before each write, so the buffer never
                                // exceeds 4132 bytes, 36 above the 4096-byte limit on the
                                // decrypted ack.
                                require(out.size() + count <= 4132)
                                out.write(buffer, 0, count)
                            }
                            out.toByteArray()
                        }
                    } catch (e: CancellationException) { throw e } catch (_: Exception) {
                        throw PlaybackVerificationException()
                    }
                    if (!active()) throw CancellationException()
                    try {
                        // Decryption runs before the status check, so a non-202 reply still has to
                        // decrypt, and then it fails the require.
                        val decrypted = request.decryptResponse(response.code, bytes)
                        require(response.code == 202 && decrypted.size <= 4096)
                        val ack = JSONObject(String(decrypted, Charsets.UTF_8))
                        // accepted must be the JSON boolean true; the string "true" fails.
                        require(ack.opt("accepted") == true && ack.opt("state") == "queued")
                    } catch (e: CancellationException) { throw e } catch (_: Exception) {
                        throw PlaybackVerificationException()
                    }
                    true
                }
            } catch (e: Exception) {
                watcher?.throwIfFailed()
                if (!active()) throw CancellationException()
                throw e
            } finally {
                // The watcher is closed on every path, success included.
                watcher?.close()
            }
        } as Boolean
    }

    // Signs the UTF-8 bytes with SHA256withECDSA and returns the DER signature in URL-safe Base64
    // without padding. ECDSA is randomized, so two calls on the same binding give different
    // strings.
    fun signBinding(binding: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val signer = Signature.getInstance("SHA256withECDSA").apply {
            initSign(keyPair.private)
            update(binding.toByteArray(Charsets.UTF_8))
        }
        return encoder.encodeToString(signer.sign())
    }

    // Uses the injected client's timeouts unchanged and relies on the polling task below to cancel
    // the call once active turns false. Only IOExceptions from connecting or reading, other than
    // EOFException, escape unwrapped; resolveWithFallback depends on this for its timeout check.
    fun resolvePlayback(delegation: JSONObject, active: () -> Boolean): JSONObject {
        if (!active()) throw CancellationException()
        val target = try {
            val url = delegation.getString("url").toHttpUrl()
            require(
                url.isHttps &&
                    url.encodedUsername.isEmpty() &&
                    url.encodedPassword.isEmpty() &&
                    url.encodedPath == "/playback/resolve" &&
                    url.query == null &&
                    url.fragment == null
            )
            url
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            throw PlaybackVerificationException()
        }
        val request = buildInitialRequest(delegation)
        val call = PinningManager.buildPinnedClient(http, target.toString(), "playback_resolve")
            .newCall(
            Request.Builder()
                .url(target)
                .post(
                    request.encryptedPayload.toRequestBody("application/octet-stream".toMediaType())
                )
                .build()
        )
        // The flag is cleared in finally, so a poll tick still queued after return cannot cancel
        // anything.
        val cancelWatch = AtomicBoolean(true)
        // The first check runs at once and then every 50 ms on the executor thread, so active must
        // be safe to call from another thread.
        val cancelFuture = POLL_EXECUTOR.scheduleAtFixedRate(
            { cancelIfInactive(cancelWatch, active, call) }, 0, 50, TimeUnit.MILLISECONDS,
        )
        return try {
            call.execute().use { response ->
            if (!active()) throw CancellationException()
            val body =
                try {
                    require(response.header("Content-Type") == "application/octet-stream")
                    response.body ?: throw PlaybackVerificationException()
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                    throw PlaybackVerificationException()
                }
            val bytes =
                body.byteStream().use { stream ->
                    val out = ByteArrayOutputStream()
                    // The size check runs before each write, so the collected body never exceeds
                    // EnvelopeKind.PLAYBACK.maxBytes.
                    val buffer = ByteArray(8192)
                    while (true) {
                        val count =
                            try {
                                stream.read(buffer)
                            } catch (_: EOFException) {
                                throw PlaybackVerificationException()
                            }
                        if (count < 0) break
                        if (out.size() + count > EnvelopeKind.PLAYBACK.maxBytes) {
                            throw PlaybackVerificationException()
                        }
                        out.write(buffer, 0, count)
                    }
                    out.toByteArray()
                }
            val json =
                try {
                    // Error responses are decrypted too and must fit in 1 MiB (1,048,576 bytes)
                    // before the status code is mapped.
                    val decrypted = request.decryptResponse(response.code, bytes)
                    require(decrypted.size <= 1_048_576)
                    JSONObject(String(decrypted, Charsets.UTF_8)).also {
                        // A client_upstream result must carry a client_request object. Any other
                        // result must have no client_request and a non-blank url. expires_at needs
                        // an ISO-8601 offset and must be later than the device clock.
                        if (response.isSuccessful) {
                            val mediaTransport = it.opt("media_transport")
                            if (mediaTransport == "client_upstream") {
                                require(it.opt("client_request") is JSONObject)
                            } else {
                                require(!it.has("client_request"))
                                require(!(it.getString("url").isBlank()))
                            }
                            require(
                                OffsetDateTime.parse(it.getString("expires_at")).toInstant().toEpochMilli() >
                                    System.currentTimeMillis()
                            )
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                    throw PlaybackVerificationException()
                }
            if (!active()) throw CancellationException()
            // Only three status-and-code pairs get their own exception. A
            // NodeUpstreamUnavailableException also lets resolveWithFallback run its fallback.
            if (!response.isSuccessful) {
                if (response.code == 502 &&
                    json.opt("code") == "playback_upstream_unavailable"
                ) {
                    throw NodeUpstreamUnavailableException()
                }
                if (response.code == 409 && json.opt("code") == "playback_policy_changed") {
                    throw PlayStrategyUpdatedException()
                }
                if (response.code == 502 && json.opt("code") == "playback_identity_unavailable") {
                    throw NodePlaybackIdentityPendingException()
                }
                throw PlaybackVerificationException()
            }
                json
            }
        } finally {
            cancelWatch.set(false)
            // Cancelling without interrupting also removes the task from the executor's queue,
            // because removeOnCancelPolicy is set.
            cancelFuture.cancel(false)
        }
    }

    // Values are only built inside buildFailureRequest, after its format checks.
    private data class ClientUpstreamFailure(
        val episode: String,
        val generation: String,
        val reason: String,
    )

    companion object {
        /**
         * No retries and no redirects, so a request is sent once, to the URL that was checked.
         */
        val DEFAULT_CLIENT =
            OkHttpClient.Builder()
                .connectTimeout(4, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .followRedirects(false)
                .followSslRedirects(false)
                .build()

        /**
         * One daemon thread serves the cancel polling of every resolver and does not keep the JVM
         * alive.
         */
        private val POLL_EXECUTOR = ScheduledThreadPoolExecutor(1) { runnable ->
            Thread(runnable, "playback-resolver-cancel").apply {
                isDaemon = true
            }
        }.apply { removeOnCancelPolicy = true }

        /**
         * Cancels only while the owning resolvePlayback call is still running and its caller
         * reports inactive.
         */
        private fun cancelIfInactive(active: AtomicBoolean, callIsActive: () -> Boolean, call: Call) {
            if (active.get() && !callIsActive()) call.cancel()
        }

        /**
         * Checks only that the grant agrees with the delegation's node, epoch and
         * transport_key_id. It returns false when refresh_source is absent, and a non-boolean
         * value fails the cast and becomes a verification error.
         */
        fun readRefreshSource(delegation: JSONObject): Boolean {
            try {
                val grant = delegation.getString("grant")
                require(grant.length in 1..32_768)
                val payload = JSONObject(String(Base64.getUrlDecoder().decode(grant), Charsets.UTF_8))
                require(payload["version"] == 2 &&
                    payload["node"] == delegation.getString("node") &&
                    payload["epoch"] == delegation.getString("epoch") &&
                    payload["transport_key_id"] == delegation.getString("transport_key_id"))
                if (!payload.has("refresh_source")) return false
                return payload["refresh_source"] as Boolean
            } catch (e: CancellationException) { throw e } catch (_: Exception) {
                throw PlaybackVerificationException()
            }
        }

        /**
         * The order of checks matters. Cancellation and verification failures never reach the
         * fallback, while an upstream-unavailable answer always does.
         */
        fun resolveWithFallback(
            active: () -> Boolean,
            direct: () -> Any,
            fallback: () -> Any,
        ): Any {
            if (!active()) throw CancellationException()
            try {
                return direct()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // PinningManager.rethrowIfPinningError gets the exception before any fallback
                // decision is made.
                PinningManager.rethrowIfPinningError(e)
                // Checks e and up to seven causes. For example, an IOException wrapping a
                // PlaybackVerificationException one level down is still rethrown.
                if (generateSequence(e as Throwable) { it.cause }.take(MAX_CAUSE_DEPTH).any {
                    it is PlaybackVerificationException
                }) throw e
                if (!active()) throw CancellationException()
                if (e is NodeUpstreamUnavailableException) return fallback()
                // Needs the exact class InterruptedIOException, so subclasses such as
                // SocketTimeoutException do not count, plus the message "timeout" and a thread
                // that is not interrupted.
                val timedOut = e::class.java == InterruptedIOException::class.java &&
                    e.message == "timeout" && !Thread.currentThread().isInterrupted
                // ServiceRequestException is always rethrown. Other errors fall back only when
                // RetryPolicy calls them retryable or they are the timeout above.
                if (e is ServiceRequestException ||
                    (!RetryPolicy.isRetryableError(e) && !timedOut)
                ) throw e
                    return fallback()
            }
        }

        /**
         * The limit also bounds the walk when a cause chain loops back on itself.
         */
        private const val MAX_CAUSE_DEPTH = 8
    }
}
