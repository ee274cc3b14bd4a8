/*
 * Keeps the API token for a member or guest in SharedPreferences, next to the member id, the
 * profile and a session revision UUID. The token is encrypted with an AES-GCM key from the Android
 * Keystore. saveLogin and clearSession give the revision a new value. Each instance snapshots
 * member_id and session_revision when it is built, and the token, profile, login and guest-token
 * paths check that snapshot first, so an instance that outlives a login or logout throws instead
 * of acting for another identity. The client reports 401s to handleUnauthorized, which decides
 * whether the guest session or the member session ends.
 */
package app.attest

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.media.PersonalPreview
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import org.json.JSONObject

internal class SessionManager(
    context: Context,
    private val client: SecureSessionClient
) {
    /**
     * These are shared by all instances, so separate SessionManager objects serialize on one
     * monitor and share one guest-token cache.
     */
    companion object {
        private val LOCK = Any()
        private val fetcher = TokenCache()
    }

    private val prefs = context.getSharedPreferences("user-session", Context.MODE_PRIVATE)
    private val logoutCallback: () -> Unit = {
        PersonalPreview.loadFromPrefs(context.applicationContext)
    }
    /**
     * Taken at construction and never refreshed; ensureSameIdentity compares prefs against this
     * value and sessionRevision.
     */
    private val memberId: String = prefs.getString("member_id", "") ?: ""
    private val sessionRevision: String = prefs.getString("session_revision", "") ?: ""

    init {
        client.setRetryHandler(::handleUnauthorized)
    }

    val token: String
        get() = synchronized(LOCK) {
            ensureSameIdentity()
            // Gives an empty string when no member was stored at construction, even if a guest
            // token is stored.
            if (memberId.isEmpty()) "" else decryptToken() ?: ""
        }

    fun saveProfile(profile: JSONObject) {
        synchronized(LOCK) {
            ensureSameIdentity()
            check(
                prefs.edit().putString("member_profile", profile.toString()).commit()
            )
        }
    }

    fun clearSession(expired: Boolean = false) {
        // Puts back the guest payload that saveLogin stashed. This method takes no lock itself;
        // its callers in this class hold LOCK.
        val guestToken = prefs.getString("saved_guest", null)
        // The new revision makes every existing instance stale, this one included.
        val editor = prefs.edit()
            .putString("session_revision", UUID.randomUUID().toString())
            .remove("member_id").remove("member_profile").remove("saved_guest")
        if (guestToken != null) editor.putString("encrypted", guestToken) else editor.remove("encrypted")
        if (expired) editor.putString("logout_reason", "session_expired") else editor.remove("logout_reason")
        check(editor.commit())
        logoutCallback()
    }

    fun verifySession() {
        synchronized(LOCK) {
            val identity = prefs.getString("member_id", "") ?: ""
            val revision = prefs.getString("session_revision", "") ?: ""
            // Clears only when prefs still show the identity and revision this instance saw. For
            // example, a snapshot of 42/r1 against prefs of 42/r2 means the session already
            // changed, so nothing happens.
            if (identity == memberId && revision == sessionRevision) clearSession()
        }
    }

    /**
     * LOCK is held only around each state check and never during network calls, so every clear
     * rechecks matchesMember inside the lock.
     */
    internal fun handleUnauthorized(token: String, path: String, verify: () -> Unit) {
        // A still-current guest token goes to runIfAuthorized, which probes with fetchLibrary.
        if (synchronized(LOCK) { isSessionValid(token) }) {
            runIfAuthorized(token) { client.fetchLibrary(token) }
            return
        }
        if (!synchronized(LOCK) { matchesMember(token) }) return
        // A 401 from the account endpoint ends the member session without a probe.
        if (path == "/api/v1/account") {
            synchronized(LOCK) {
                if (matchesMember(token)) clearSession(expired = true)
            }
            return
        }
        // Elsewhere the member session only counts as expired when the check itself gets a 401
        try {
            verify()
        } catch (e: CancellationException) {
            throw e
        } catch (e: BusinessException) {
            if (e.resultCode == 401) {
                synchronized(LOCK) {
                    if (matchesMember(token)) clearSession(expired = true)
                }
            }
        } catch (e: Exception) {
        }
    }

    // A 401 for the guest token drops it and starts a new local guest
    fun runIfAuthorized(token: String, verify: () -> Unit) {
        // Acts only for the current guest token; member tokens and stale tokens return without
        // running verify.
        if (!synchronized(LOCK) { isSessionValid(token) }) return
        try {
            verify()
        } catch (e: CancellationException) {
            throw e
        } catch (e: BusinessException) {
            if (e.resultCode == 401) {
                synchronized(LOCK) {
                    // Checked again because verify ran without the lock. session_revision is not
                    // changed here, so existing instances stay usable.
                    if (isSessionValid(token)) {
                        check(
                            prefs.edit()
                                .remove("encrypted").remove("saved_guest")
                                .putString("local_guest_id", UUID.randomUUID().toString()).commit()
                        )
                        logoutCallback()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun saveLogin(response: JSONObject, guest: Boolean) {
        synchronized(LOCK) {
            ensureSameIdentity()
            // Encrypt mode with no IV given lets the keystore pick a random IV, which is stored as
            // Base64 beside the ciphertext.
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
            val encrypted = JSONObject()
                .put("value", Base64Encoder.encodeBase64(cipher.doFinal(response.getString("token").toByteArray())))
                .put("iv", Base64Encoder.encodeBase64(cipher.iv))
            val editor = prefs.edit()
            // A guest-to-member login stashes the guest payload for clearSession; when a member is
            // already stored, the earlier stash is kept.
            if (prefs.getString("member_id", "").isNullOrEmpty() && !guest) {
                editor.putString("saved_guest", prefs.getString("encrypted", null))
            }
            if (guest) {
                editor.remove("saved_guest")
                editor.putString("local_guest_id", UUID.randomUUID().toString())
            }
            // After commit this instance is stale too, so later token reads need a new
            // SessionManager. A missing token, user_id or member key throws before anything is
            // committed.
            editor.remove("logout_reason")
                .putString("session_revision", UUID.randomUUID().toString())
                .putString("encrypted", encrypted.toString())
                .putString("member_id", response.getString("user_id"))
                .putString("member_profile", response.getJSONObject("member").toString())
            check(editor.commit())
            logoutCallback()
        }
    }

    /**
     * Passes three lambdas to the shared TokenCache with LOCK: read the stored token, request a
     * new one from /api/v1/guest, and store a received token.
     */
    val guestToken: String
        get() = fetcher.getOrCreate(
            LOCK,
            {
                ensureSameIdentity()
                decryptToken()
            },
            {
                client.request("POST", "/api/v1/guest", JSONObject())
                    .getString("token")
            },
            {
                ensureSameIdentity()
                // If a token was stored in the meantime, that token is returned and the fetched
                // one is dropped.
                decryptToken() ?: run {
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
                    val encrypted = JSONObject()
                        .put("value", Base64Encoder.encodeBase64(cipher.doFinal(it.toByteArray())))
                        .put("iv", Base64Encoder.encodeBase64(cipher.iv))
                    check(prefs.edit().putString("encrypted", encrypted.toString()).commit())
                    it
                }
            },
        )

    private fun getOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        if (!keyStore.containsAlias("eldetor-user-token")) {
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            val spec = KeyGenParameterSpec.Builder(
                "eldetor-user-token",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .setKeySize(256).build()
            generator.init(spec)
            generator.generateKey()
        }
        return keyStore.getKey("eldetor-user-token", null) as SecretKey
    }

    private fun decryptToken(): String? {
        val payload = prefs.getString("encrypted", null) ?: return null
        val encrypted = JSONObject(payload)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // Uses a 128-bit GCM tag and the stored IV; doFinal throws if the payload or the key no
        // longer match.
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(), GCMParameterSpec(128, Base64Encoder.decodeBase64(encrypted.getString("iv"))))
        return String(cipher.doFinal(Base64Encoder.decodeBase64(encrypted.getString("value"))))
    }

    /**
     * Throws IllegalStateException when either pref differs from the snapshot, for example after
     * saveLogin or clearSession has run.
     */
    fun ensureSameIdentity() {
        if ((prefs.getString("member_id", "") ?: "") != memberId ||
            (prefs.getString("session_revision", "") ?: "") != sessionRevision) {
            throw IllegalStateException("身份已切换，请重新进入")
        }
    }

    /**
     * Guest test: true only for a non-blank token, no stored member, an unchanged revision, and a
     * stored token that decrypts to the same value.
     */
    private fun isSessionValid(token: String?): Boolean {
        if (token.isNullOrBlank()) return false
        return prefs.getString("member_id", "").isNullOrEmpty() &&
                (prefs.getString("session_revision", "") ?: "") == sessionRevision &&
                decryptToken() == token
    }

    private fun matchesMember(token: String?): Boolean {
        if (token.isNullOrBlank()) return false
        // Unlike isSessionValid, this ignores the revision, so a member token still matches from a
        // stale instance.
        return !prefs.getString("member_id", "").isNullOrEmpty() && decryptToken() == token
    }
}
