package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The states of a feedback thread, as animeFeedbackStatus reads the server's status. */
enum class FeedbackStatus { PENDING, IN_PROGRESS, FOLLOW_UP, RESOLVED, DISMISSED, UNKNOWN }

/** The count of unread replies, as a small red pill; 99+ above 99. */
@Composable
fun UnreadBadge(count: Int) {
    Text(
        if (count > 99) "99+" else count.toString(),
        Modifier.clip(RoundedCornerShape(9.dp)).background(Color(0xFFDC2626)).padding(horizontal = 6.dp, vertical = 1.dp),
        color = Color.White,
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
    )
}

/** The window's width in dp, and whether it is a phone-sized (compact) one. */
class WindowMetrics(val widthDp: Float) {
    val isCompact: Boolean get() = widthDp < 600f
}

/** The current window's metrics, from the configuration. */
object LocalWindowMetrics {
    val current: WindowMetrics
        @Composable get() = WindowMetrics(LocalConfiguration.current.screenWidthDp.toFloat())
}

/**
 * The help and feedback sub-screens of the 我的 menu: the form ("feedback") and the records with
 * their threads ("feedback_records"). A sent feedback opens the records in the form's place; a
 * guest is sent to the login route.
 */
@Composable
internal fun AnimeFeedbackRoute(client: app.attest.SecureSessionClient, route: androidx.compose.runtime.MutableState<List<String>>, key: String, onBack: () -> Unit) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val repo = androidx.compose.runtime.remember(context, client) { app.media.AnimeRepository(context, client) }
    val signedIn = repo.memberId().isNotEmpty()
    val onLogin = { route.value = route.value + "login" }
    if (key == "feedback") {
        AnimeHelpFeedbackScreen(repo, signedIn, onLogin, onBack, { route.value = route.value.dropLast(1) + "feedback_records" })
    } else {
        AnimeFeedbackRecordsScreen(repo, signedIn, onLogin, onBack)
    }
}
