/*
 * Drives a review form whose state is kept in Compose state holders, so UI readers recompose when
 * it changes. loadReview or restoreReview fill the review from reader; selectStars then picks a
 * rating; submitReview validates it, applies a cooldown and sends it through submitter. A
 * RESTRICTED failure sets error, and from then on loading, submitting, selecting and refreshing
 * all return early. The isSaved flag stops later loads from overwriting the chosen stars with the
 * server's my_stars.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import app.account.Strings
import app.attest.BusinessException
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CancellationException

class ReviewSubmitter(
    private val reader: suspend () -> JSONObject,
    private val submitter: suspend (JSONObject) -> JSONObject,
    private val clock: () -> Long,
) {
    /**
     * Defaults the clock to ElapsedClock, so cooldowns are measured in milliseconds since boot and
     * are unaffected by wall-clock changes.
     */
    constructor(
        reader: suspend () -> JSONObject,
        submitter: suspend (JSONObject) -> JSONObject,
    ) : this(reader, submitter, ElapsedClock)
    private val reviewState: MutableState<JSONObject?> = mutableStateOf(null)
    private val starsState: MutableDoubleState = mutableDoubleStateOf(0.0)
    private val isSaved: MutableState<Boolean> = mutableStateOf(false)
    /**
     * This is a plain field, not state. It holds the last attempted request so that a retry with
     * the same stars and body resends the same request_id.
     */
    private var pendingReview: JSONObject? = null
    private val isLoaded: MutableState<Boolean> = mutableStateOf(false)
    private val error: MutableState<UiRequestFailure?> = mutableStateOf(null)
    private val isLoading: MutableState<Boolean> = mutableStateOf(false)
    private val statusMessage: MutableState<String> = mutableStateOf("")
    private val isSubmitting: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Holds a clock time in milliseconds; the initial 0 means no cooldown.
     */
    private var cooldownUntil: Long = 0L

    fun isSaved(): Boolean = isSaved.value

    fun isLoaded(): Boolean = isLoaded.value

    fun isLoading(): Boolean = isLoading.value

    fun getStatusMessage(): String = statusMessage.value

    fun isSubmitting(): Boolean = isSubmitting.value

    fun getError(): UiRequestFailure? = error.value

    fun getStars(): Double = starsState.doubleValue

    fun getReview(): JSONObject? = reviewState.value

    /**
     * Precedence is: error title first, then a message for a missing review, then one for
     * login_required, then the remaining time.
     */
    fun buildStatusMessage(): String {
        val error = getError()
        if (error != null) return error.getTitle()
        val review = getReview() ?: return Strings.text("")
        if (review.optBoolean("login_required")) {
            return Strings.text("")
        }
        // remaining_seconds wins when present; otherwise the fallback is 301 minus
        // watched_seconds, floored at 0. For example, 120 watched gives 181, and 400 watched gives
        // 0.
        val optLong = review.optLong(
            "remaining_seconds",
            (301 - review.optLong("watched_seconds")).coerceAtLeast(0L)
        )
        return TimeFormatter.format(optLong)
    }

    suspend fun loadReview() {
        if (getError() != null) return
        setLoading(true)
        setLoaded(false)
        try {
            setReview(reader())
            // Stars come from the server only if the user's choice has not been marked saved.
            if (!isSaved()) syncStars()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, instead of being treated as a load
            // failure.
            throw e
        } catch (e: BusinessException) {
            if (e.resultCode == 401) {
                // A synthetic non-eligible review makes buildStatusMessage show the login message
                // and makes selectStars ignore input.
                setReview(JSONObject().put("login_required", true).put("eligible", false))
                setLoaded(false)
            } else {
                val j = ErrorHandler2.describeError(e, true, false)
                // Only RESTRICTED blocks the form; other failures just mark the load finished and
                // leave the review as it was.
                if (j.getKind() == ErrorKind.RESTRICTED) setError(j) else setLoaded(true)
            }
        } catch (e: Exception) {
            val j = ErrorHandler2.describeError(e, true, false)
            if (j.getKind() == ErrorKind.RESTRICTED) setError(j) else setLoaded(true)
        } finally {
            setLoading(false)
        }
    }

    suspend fun submitReview(text: String) {
        if (getError() != null) return
        if (!isSubmitting()) {
            val stars = getStars()
            // Any rating outside 0.5 to 5.0 returns silently, including the unset 0.0.
            if (0.5 <= stars && stars <= 5.0) {
                val now = clock()
                if (now < cooldownUntil) {
                    // Remaining cooldown rounded up to whole seconds.
                    setStatusMessage(
                        Strings.text(
                            "",
                            (cooldownUntil - now + 999) / 1000
                        )
                    )
                    return
                }
                val normalized = text.trim()
                // Counts code points, so a surrogate pair counts once. The text is trimmed before
                // the 500 limit is checked.
                if (normalized.codePointCount(0, normalized.length) > 500) {
                    setStatusMessage(Strings.text(""))
                    return
                }
                // Reuse the pending request (and its request id) when nothing changed since the last attempt.
                val current = this.pendingReview
                // A new request with a fresh 32-character id is built only when stars or body
                // differ from the pending one. revision comes from the current review, or 0.
                val pendingReview =
                    if (current == null || current.optDouble("stars") != getStars() || current.optString(
                            "body"
                        ) != normalized
                    ) {
                        val review = getReview()
                        JSONObject()
                            .put("stars", getStars())
                            .put("body", normalized)
                            .put("revision", review?.optLong("revision") ?: 0L)
                            .put(
                                "request_id",
                                UUID.randomUUID().toString().replace(
                                    "-",
                                    ""
                                )
                            )
                    } else {
                        current
                    }
                val pendingReview2 = pendingReview
                this.pendingReview = pendingReview2
                setSubmitting(true)
                setStatusMessage("")
                // The 12.5-second cooldown starts before the call, so failed attempts also start
                // it.
                cooldownUntil = now + 12500L
                try {
                    setReview(submitter(pendingReview2))
                    setSaved(false)
                    // On success the pending request is dropped, so the next submit gets a new
                    // request_id, and the stars are resynced from the returned my_stars.
                    this.pendingReview = null
                    syncStars()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: BusinessException) {
                    val error =
                        ErrorHandler2.describeError(e, true, true)
                    if (error.getKind() == ErrorKind.RESTRICTED) {
                        setError(error)
                    } else {
                        if (e.resultCode == 429) {
                            // The server-given wait is taken as seconds, at least 1, and added to
                            // a fresh clock reading: 30 gives clock() + 30000.
                            cooldownUntil =
                                clock() + e.getTimestamp().coerceAtLeast(1L) * 1000
                        }
                        setStatusMessage(
                            when (e.resultCode) {
                                400 -> Strings.text("")
                                403 -> Strings.text("")
                                409 -> Strings.text("")
                                429 -> Strings.text("")
                                else -> Strings.text("")
                            }
                        )
                    }
                } catch (e: Exception) {
                    // Unexpected failures keep pendingReview, so a retry reuses its request_id.
                    setStatusMessage(Strings.text(""))
                } finally {
                    setSubmitting(false)
                }
            }
        }
    }

    /**
     * This does no range check; submitReview rejects out-of-range values later.
     */
    fun selectStars(stars: Double) {
        if (getError() == null) {
            val review = getReview()
            if (review != null && review.optBoolean("eligible")) {
                if (!isSubmitting()) {
                    setStars(stars)
                }
            }
        }
    }

    /**
     * Discards the saved flag and any pending request, then restores the server's stars. It is
     * ignored while a submit is running.
     */
    fun reset() {
        if (!isSubmitting()) {
            setSaved(false)
            pendingReview = null
            setStatusMessage("")
            syncStars()
        }
    }

    /**
     * For an eligible review, this marks the rating saved so later loads keep it. resetRating
     * clears it to 0.0, which submitReview rejects until a new rating is chosen.
     */
    fun refresh(resetRating: Boolean = false) {
        if (getError() != null) return
        val review = getReview()
        if (review != null && review.optBoolean("eligible")) {
            if (resetRating) setStars(0.0)
            setSaved(true)
            setStatusMessage("")
            pendingReview = null
        } else {
            setStatusMessage(buildStatusMessage())
        }
    }

    fun syncStars() {
        // Falls back to 0.0 when there is no review or no my_stars.
        setStars(getReview()?.optDouble("my_stars", 0.0) ?: 0.0)
    }

    fun restoreReview(review: JSONObject?) {
        // Only fills an empty form; it never replaces a loaded review, and it does nothing after
        // an error or during a submit.
        if (review != null && getReview() == null && getError() == null && !isSubmitting()) {
            setReview(review)
            if (!isSaved()) syncStars()
        }
    }

    object ElapsedClock : () -> Long {
        override fun invoke(): Long = SystemClock.elapsedRealtime()
    }

    /**
     * These setters write Compose state, so any composable reading the matching getter recomposes.
     */
    fun setSaved(value: Boolean) {
        isSaved.value = value
    }

    fun setLoaded(value: Boolean) {
        isLoaded.value = value
    }

    fun setLoading(value: Boolean) {
        isLoading.value = value
    }

    fun setStatusMessage(str: String) {
        statusMessage.value = str
    }

    fun setSubmitting(value: Boolean) {
        isSubmitting.value = value
    }

    fun setError(failure: UiRequestFailure?) {
        error.value = failure
    }

    fun setStars(stars: Double) {
        starsState.doubleValue = stars
    }

    fun setReview(review: JSONObject?) {
        reviewState.value = review
    }
}
