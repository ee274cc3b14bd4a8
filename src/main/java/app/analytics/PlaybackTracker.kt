package app.analytics

import android.app.KeyguardManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import app.attest.SecureSessionClient
import app.attest.SessionManager
import app.media.ApiClient
import app.media.ContentScope
import app.media.RelayDiscovery
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

object PlaybackTracker {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Current playback metadata reported by the player.
    @Volatile
    private var state = Playback()

    private var stoppedAt: Long = 0L
    private var sessionJob: Job? = null
    @Volatile private var generation: Long = 0L
    @Volatile private var memberId: String? = null
    private var stopCallback: (() -> Unit)? = null
    @Volatile private var batchId: String = id()

    private fun getSessionKey(prefs: SharedPreferences): String {
        val revision = prefs.getString("session_revision", "") ?: ""
        val mid = prefs.getString("member_id", "") ?: ""
        return "$revision:$mid"
    }

    data class Playback(
        val drama: String = "",
        val episode: String = "",
        val play: String = "",
        val at: Long = 0L,
        val position: Long = 0L,
        val valid: Boolean = false,
        val edition: String = ContentScope.Companion.default.edition,
        val market: String = "",
        val locale: String = "",
    )

    @Volatile private var active = false

    // ── Public API ───────────────────────────────────────────────────────

    /**
     * Records the current playback metadata. Does not start telemetry;
     * see [start] for that.
     */
    fun record(
        drama: String,
        episode: String,
        qualifies: Boolean,
        positionMs: Long,
        countdownMs: Float,
        contentScope: ContentScope = ContentScope.Companion.default,
    ) =
        recordPlaybackDetails(
            drama = drama,
            episode = episode,
            valid = qualifies,
            positionMs = positionMs,
            threshold = countdownMs,
            edition = contentScope.edition,
            market = contentScope.market,
            locale = contentScope.locale,
        )

    /** Records playback with explicit edition, market and locale. */
    internal fun recordPlaybackDetails(
        drama: String,
        episode: String,
        valid: Boolean,
        positionMs: Long,
        threshold: Float,
        edition: String,
        market: String = "",
        locale: String = "",
    ) {
        state = updateState(
            old = state,
            atMs = SystemClock.elapsedRealtime(),
            drama = drama,
            episode = episode,
            valid = valid,
            positionMs = positionMs,
            threshold = threshold,
            edition = edition,
            market = market,
            locale = locale,
        )
    }

    /** Start the telemetry session if not already running. */
    @Synchronized
    fun start(context: Context) {
        active = true
        if (sessionJob?.isActive == true) return

        // Resuming within 30 s of a stop keeps the existing batch id and
        // playback state. Otherwise start fresh.
        val now = SystemClock.elapsedRealtime()
        // stoppedAt of 0 means no stop has happened yet. Stopping at 100_000 and starting at
        // 125_000 (25 s) keeps batchId and state; 131_000 (31 s) resets both.
        if (stoppedAt == 0L || now - stoppedAt > 30_000L) {
            batchId = id()
            state = Playback()
        }

        val app = context.applicationContext
        val apiClient = ApiClient()
        val relayDiscovery = RelayDiscovery(app, apiClient)
        val installSource = SessionInfo.installSource(app)
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val secureClient = SecureSessionClient(relayDiscovery, apiClient)
        val prefs = app.getSharedPreferences("user-session", Context.MODE_PRIVATE)
        // Loops and reauth checks compare against their captured generation, so this bump
        // invalidates every earlier session.
        generation++
        val currentGeneration = generation
        val acc = IntervalAccumulator()

        var currentBatchId = batchId
        var guestToken = ""
        var lastKey = ""
        var lastSampleAt = 0L
        // The lambda captures currentBatchId, guestToken and lastKey by reference, so it sees
        // their latest values. It sends only if the session key is unchanged since the loop last
        // checked. It launches on scope so stop() never blocks on the network.
        stopCallback = {
            acc.setRecording(hasInternetCapability(connectivityManager))
            val payload = buildPayload(acc, installSource, currentBatchId)
            val token = guestToken
            if (lastKey == getSessionKey(prefs) && payload.getJSONArray("intervals").length() > 0) {
                scope.launch {
                    try { secureClient.sendWithReauth("POST", "/api/v1/analytics/sample", payload, token) } catch (_: Exception) {}
                }
            }
        }

        sessionJob = scope.launch {
            val pm = app.getSystemService(android.content.Context.POWER_SERVICE) as PowerManager
            val km = app.getSystemService(android.content.Context.KEYGUARD_SERVICE) as KeyguardManager
            var lastNow = SystemClock.elapsedRealtime()
            var lastHeartbeat = 0L
            var prevInteractive = false

            // stop() bumps generation, so a loop left over from an earlier start() exits on its
            // next tick even if its cancellation has not landed yet.
            while (isActive && active && generation == currentGeneration) {
                var now = SystemClock.elapsedRealtime()
                val interactive = pm.isInteractive && !km.isKeyguardLocked && hasInternetCapability(connectivityManager)

                // ── Session revision change (logout / switch member) ──
                val sessionKey = getSessionKey(prefs)
                // getSessionKey always contains ":", so lastKey is empty only before the first
                // pass. That first pass just adopts the key without sending.
                if (sessionKey != lastKey) {
                    if (lastKey.isNotEmpty() && interactive) {
                        // Submit pending intervals only while interactive
                        acc.setRecording(true)
                        val payload = buildPayload(acc, installSource, currentBatchId)
                        if (payload.getJSONArray("intervals").length() > 0) {
                            try {
                                secureClient.sendWithReauth(
                                    "POST", "/api/v1/analytics/sample", payload, guestToken,
                                ) { active && generation == currentGeneration && hasInternetCapability(connectivityManager) }
                            } catch (e: CancellationException) {
                                // Rethrown so that cancel() from stop() ends the loop instead of
                                // being swallowed.
                                throw e
                            } catch (_: Exception) {}
                        }
                    }
                    // Drop any interval that crossed the logout; do not publish it
                    acc.flush()
                    val newMemberId = prefs.getString("member_id", "") ?: ""
                    // memberId is null only before the first session of the process. The first
                    // member seen keeps the current batchId.
                    if (memberId != null && memberId != newMemberId) {
                        batchId = id()
                    }
                    memberId = newMemberId
                    currentBatchId = batchId
                    lastKey = sessionKey
                    lastSampleAt = 0L
                    lastHeartbeat = 0L
                    prevInteractive = false
                }

                // Only credit real uninterrupted interactive ticks.
                if (interactive && prevInteractive) {
                    addInterval(acc, lastNow, now, state)
                }

                // Heartbeat at most once per 60 s
                if (interactive && now >= lastHeartbeat) {
                    // lastHeartbeat is reset to 0 on any non-interactive tick or session change,
                    // so the next interactive tick heartbeats at once.
                    lastHeartbeat = now + 60_000L
                    val ticketValidStillValid = {
                        active &&
                        generation == currentGeneration &&
                        pm.isInteractive &&
                        !km.isKeyguardLocked &&
                        lastKey == getSessionKey(prefs)
                    }
                    try {
                        // With no member id the token stays empty and no guest token is requested.
                        guestToken = if (prefs.getString("member_id", "").isNullOrEmpty()) "" else SessionManager(app, secureClient).guestToken
                        // Rechecked after the token fetch, which may have taken a while; the
                        // screen or session can change in between.
                        if (!ticketValidStillValid()) {
                            acc.setRecording(false)
                        } else {
                            secureClient.sendWithReauth(
                                "POST", "/api/v1/analytics/heartbeat",
                                JSONObject().put("scope", "production").put("install_source", installSource),
                                guestToken, beforeSend = ticketValidStillValid,
                            )
                            acc.setRecording(true)
                            // Flush at most once per 4 min.
                            if (lastSampleAt == 0L || now - lastSampleAt >= 240_000L) {
                                val payload = buildPayload(acc, installSource, currentBatchId)
                                lastSampleAt = now
                                secureClient.sendWithReauth("POST", "/api/v1/analytics/sample", payload, guestToken, beforeSend = ticketValidStillValid)
                            }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (_: Exception) {
                        acc.setRecording(false)
                    }
                    // Refreshed after the network calls so lastNow moves past them; time spent
                    // blocked there is not credited on the next tick.
                    now = SystemClock.elapsedRealtime()
                }

                if (!interactive) {
                    acc.setRecording(false)
                    prevInteractive = false
                    lastHeartbeat = 0L
                } else {
                    prevInteractive = true
                }
                lastNow = now
                // The 500 ms tick keeps each interval short enough for addInterval's 1.5 s
                // freshness window.
                delay(500)
            }
        }
    }

    /** Stop the telemetry session. */
    @Synchronized
    fun stop() {
        // Inactivate and cancel before invoking the callback, so the loop cannot send the same
        // intervals concurrently.
        active = false
        generation++
        stoppedAt = SystemClock.elapsedRealtime()
        sessionJob?.cancel()
        sessionJob = null

        stopCallback?.invoke()

        // A resumed session credits nothing until the player records again.
        state = state.copy(valid = false)
        stopCallback = null
    }

    private fun hasInternetCapability(cm: ConnectivityManager): Boolean {
        val net = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(net) ?: return false
        // Requires a validated network, not merely an INTERNET capability.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    // ── Builders ─────────────────────────────────────────────────────────

    fun buildIntervals(runs: List<IntervalAccumulator.IntervalEntry>, nowMs: Long): JSONArray {
        val array = JSONArray()
        for (entry in runs) {
            val payload = JSONObject()
                .put("ago_ms", nowMs - entry.endMs)
                .put("duration_ms", entry.endMs - entry.startMs)
                .put("drama_id", entry.drama)
                .put("play_id", entry.play)
            // Only entries tied to a drama carry edition, market and locale.
            if (entry.drama.isNotEmpty()) payload
                .put("edition", entry.edition)
                .put("market", entry.market)
                .put("locale", entry.locale)
            array.put(payload)
        }
        return array
    }

    private fun id(): String = UUID.randomUUID().toString().replace("-", "")

    /**
     * Pure state transition for playback metadata. [newId] supplies a fresh
     * play id when the playback stream is not continued.
     */
    fun updateState(
        old: Playback,
        atMs: Long,
        drama: String,
        episode: String,
        valid: Boolean,
        positionMs: Long,
        threshold: Float,
        edition: String,
        market: String = "",
        locale: String = "",
        newId: () -> String = ::id,
    ): Playback {
        // A blank edition falls back to the trusted scope's edition.
        val content = edition.ifBlank { ContentScope.Companion.default.edition }
        // Missing drama or episode yields an invalid state with no play id, so its ticks are
        // credited without content.
        if (drama.isEmpty() || episode.isEmpty()) {
            return Playback(
                at = atMs,
                position = positionMs,
                valid = false,
                edition = content,
                market = market,
                locale = locale,
            )
        }
        val same = old.drama == drama && old.episode == episode && old.edition == content &&
            old.market == market && old.locale == locale
        val countsAsContinuation = IntervalAccumulator.shouldCount(same, atMs - old.at, positionMs - old.position, threshold)
        val qualifies = valid && countsAsContinuation
        // The play id survives only while drama, episode, edition, market and locale all match and
        // a play id already exists.
        val id = if (same && old.play.isNotEmpty()) old.play else newId()
        return Playback(drama, episode, id, atMs, positionMs, qualifies, content, market, locale)
    }

    fun addInterval(accumulator: IntervalAccumulator, startMs: Long, endMs: Long, state: Playback) {
        // state.at must be 0..1500 ms before endMs. With at = 10_000, endMs 11_200 credits the
        // drama, but 11_600 records a blank entry.
        val current = state.valid && state.drama.isNotEmpty() && state.play.isNotEmpty() && endMs - state.at in 0..1_500
        accumulator.record(
            startMs,
            endMs,
            if (current) state.drama else "",
            if (current) state.play else "",
            if (current) state.edition else ContentScope.Companion.default.edition,
            if (current) state.market else "",
            if (current) state.locale else "",
        )
    }

    private fun buildPayload(
        acc: IntervalAccumulator,
        installSource: String,
        batchId: String,
    ): JSONObject {
        // One timestamp serves both the drain and ago_ms, so the ages match the drained runs.
        val nowMs = SystemClock.elapsedRealtime()
        val intervals = buildIntervals(acc.drainRuns(nowMs), nowMs)

        return JSONObject()
            .put("scope", "production")
            .put("install_source", installSource)
            .put("batch_id", id())
            .put("session_id", batchId)
            .put(
                "device",
                JSONObject()
                    .put("version_code", 391)
                    .put("version_name", "1.2.9")
                    .put("android", Build.VERSION.RELEASE.ifBlank { "unknown" }.take(32))
                    .put("brand", Build.BRAND.ifBlank { "unknown" }.take(64))
                    .put("model", Build.MODEL.ifBlank { "unknown" }.take(128)),
            )
            .put("intervals", intervals)
    }
}
