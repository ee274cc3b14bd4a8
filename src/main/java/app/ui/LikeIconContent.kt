package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.account.Strings
import app.ui.CommentActions.isDisabledFlag

/**
 * Holds everything the heart needs, so drawHeartIcon can choose the icon, tint and description
 * from the liked state and these flags alone.
 */
internal class LikeIconContent(
    private val showIcon: Boolean,
    private val colors: ThemeColors,
    private val liked: Boolean,
    private val likeColors: LikeColors?,
    private val dimWhenDisabled: Boolean,
    private val pendingIds: MutableState<Boolean>
) {
    @Composable
    fun drawHeartIcon() {
        // When the icon is hidden, an empty Text is emitted instead and playerIcon is never
        // reached.
        if (!showIcon) {
            Text("", color = colors.secondaryText, modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = Strings.text("") })
            return
        }

        val icon = if (liked) "heart" else "heart-outline"
        // An unliked heart always uses secondaryText. A liked heart with likeColors uses accent
        // only when dimWhenDisabled is true and isDisabledFlag(pendingIds) is false, and primary
        // otherwise. A liked heart without likeColors falls back to a fixed color. For example,
        // liked with dimWhenDisabled false gives primary.
        val tint = if (liked) {
            if (likeColors != null) {
                if (dimWhenDisabled && !isDisabledFlag(pendingIds)) likeColors.accent else likeColors.primary
            } else {
                Color(0xFFFF8617)
            }
        } else {
            colors.secondaryText
        }
        val description = if (liked) Strings.text("") else Strings.text("")
        playerIcon(icon, tint = tint, contentDescription = description)
    }
}
