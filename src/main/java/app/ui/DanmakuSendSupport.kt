package app.ui

import android.os.SystemClock
import android.view.WindowManager
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.account.Strings
import app.attest.BusinessException
import app.attest.ForbiddenException
import app.attest.RiskRestrictedException
import kotlinx.coroutines.delay

// The danmaku send sheet's rules and pieces (DanmakuSendSheet).

internal enum class DanmakuSendMode { Keyboard }

/** Which danmaku may be sent: at most [MAX_LENGTH] code points and no control characters. */
internal object DanmakuRules {
    const val MAX_LENGTH = 100

    fun isValid(text: String): Boolean =
        text.codePointCount(0, text.length) <= MAX_LENGTH && text.none { Character.isISOControl(it) }

    /** Each danmaku with words in it starts the member's cooldown. */
    fun countsTowardCooldown(text: String): Boolean = text.isNotBlank()
}

/** The end of each member's send cooldown, on the boot clock. */
internal object DanmakuCooldown {
    private val until = HashMap<String, Long>()

    fun start(userId: String, seconds: Int) {
        until[userId] = SystemClock.elapsedRealtime() + seconds * 1000L
    }

    fun remainingSeconds(userId: String): Int =
        (((until[userId] ?: 0L) - SystemClock.elapsedRealtime() + 999) / 1000).coerceAtLeast(0L).toInt()
}

/** Whole seconds left of [userId]'s cooldown, counting down once a second. */
@Composable
internal fun rememberCooldownRemaining(userId: String): Int {
    var remaining by remember(userId) { mutableIntStateOf(DanmakuCooldown.remainingSeconds(userId)) }
    LaunchedEffect(userId) {
        while (true) {
            remaining = DanmakuCooldown.remainingSeconds(userId)
            delay(250)
        }
    }
    return remaining
}

/** [insertion] put in at the cursor, cut so the text keeps at most [maxLength] code points. */
internal fun insertWithinLimit(value: TextFieldValue, insertion: String, maxLength: Int): TextFieldValue {
    val text = value.text
    val start = value.selection.min
    val end = value.selection.max
    val kept = text.codePointCount(0, start) + text.codePointCount(end, text.length)
    val room = (maxLength - kept).coerceIn(0, insertion.codePointCount(0, insertion.length))
    val cut = insertion.substring(0, insertion.offsetByCodePoints(0, room))
    return TextFieldValue(text.substring(0, start) + cut + text.substring(end), TextRange(start + cut.length))
}

internal fun exceedsLimit(text: String, insertion: String): Boolean =
    (text + insertion).let { it.codePointCount(0, it.length) } > DanmakuRules.MAX_LENGTH

/** The landscape player lays the sheet over itself; portrait takes a bottom sheet. */
internal fun usesOverlayHost(enabled: Boolean): Boolean = enabled

internal fun adjustResizeSoftInputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

internal fun sheetMaxHeightDp(screenHeightDp: Int, compact: Boolean): Int =
    (screenHeightDp * if (compact) 0.9f else 0.6f).toInt()

internal fun reasonText(reason: String?): String = Strings.text("") + reason.orEmpty()

/** A block on the account (a risk restriction or a ban) as the sheet's dialog shows it. */
internal fun errorNoticeOf(error: BusinessException): UiRequestFailure = UiRequestFailure(
    Strings.text("security_failed"), error.errorMessage.orEmpty(), "", ErrorKind.RESTRICTED,
    (error as? RiskRestrictedException)?.restrictionUntil ?: (error as? ForbiddenException)?.expiresAt,
    (error as? RiskRestrictedException)?.manualBlocked ?: (error as? ForbiddenException)?.permanent ?: false,
)

@Composable
internal fun ErrorNoticeDialog(notice: UiRequestFailure, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(Strings.text("")) } },
        title = { Text(notice.title) },
        text = { Text(notice.detail) },
    )
}

/** The app's bottom sheet; a tap above it or back dismisses it only when [dismissible]. */
@Composable
internal fun DanmakuBottomSheet(
    dismissible: Boolean,
    onDismiss: () -> Unit,
    title: String,
    scrimAlpha: Float,
    content: @Composable (close: () -> Unit, showCloseButton: Boolean, dragging: Boolean) -> Unit,
) {
    AppBottomSheet({ if (dismissible) onDismiss() }, title, 0.dp, false, content)
}
