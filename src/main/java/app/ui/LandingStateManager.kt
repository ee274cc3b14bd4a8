package app.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The landing state of this session: the unread total, re-read by [refresh] (every 60 s from
 * RetryWithDelay, and after a code is redeemed). [load] reads the total for a key.
 */
class LandingStateManager(private val load: suspend (String) -> Int) {
    var unreadTotal by mutableIntStateOf(0)
        private set

    /** The member's unread feedback replies, as the last feedback answer counted them. */
    var feedbackUnread by mutableIntStateOf(0)
        private set

    /** Takes the unread total of the first records page. */
    fun dismissBy(count: Int) {
        feedbackUnread = count
    }

    /** Takes the unread total after a further page or a thread was read. */
    fun scrollBy(count: Int) {
        feedbackUnread = count
    }

    suspend fun refresh(key: String = "") {
        unreadTotal = load(key)
    }
}

/** The session's landing state; null where no host provides one. */
val LocalAnnouncementState: ProvidableCompositionLocal<LandingStateManager?> = staticCompositionLocalOf { null }
