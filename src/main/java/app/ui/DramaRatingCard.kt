/*
 * Shows a drama's rating card from a ReviewSubmitter, which supplies the review data, the error,
 * loading flags and the chosen stars. An error replaces the body with a notice. Otherwise a
 * progress indicator is drawn, followed by one of three things: a load button, the rating summary
 * with selectable stars, or a fallback line. Star taps go back to the submitter through
 * selectStars, and the follow-up callback either reports an ineligible status through onNotice or
 * calls refresh.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import java.util.Locale

@Composable
fun DramaRatingCard(state: ReviewSubmitter, bgColor: Color = Color.White, onNotice: (String) -> Unit) {
    // The scope is tied to the composition, so a loadReview started by the button is cancelled if
    // the card leaves composition.
    val scope = rememberCoroutineScope()
    val review = state.getReview()
    Column(Modifier.fillMaxWidth().background(bgColor.copy(alpha = 0.09f), RoundedCornerShape(12.dp)).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        state.getError()
            ?.let { err -> AppRequestNotice.showNotice(err, false, false, {}, currentComposer, 0, 0) }
            ?: run {
                ProgressIndicator(state.isLoading())
                if (state.isLoaded()) {
                    TextButton(onClick = {
                        scope.launch { state.loadReview() }
                    }) {
                        Text(app.account.Strings.text("copy_1b32e1aee0fc"), color = bgColor)
                    }
                } else if (review != null) {
                    val c = review.getLong("count")
                    // With a positive count, the average is shown to one decimal in Locale.ROOT,
                    // so 3.46 becomes "3.5" with a dot on every device locale. A count of zero or
                    // below picks the other string.
                    Text(if (c > 0) app.account.Strings.text("play_site_rating", String.format(Locale.ROOT, "%.1f", review.getDouble("average")), c) else app.account.Strings.text("copy_e04d7414445f"), color = bgColor, fontSize = 14.sp)
                    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            if (!review.optBoolean("eligible")) {
                                state.buildStatusMessage()
                            } else if (review.optDouble("my_stars") > 0) {
                                // my_stars is doubled and truncated, so 3.5 gives 7 and 4.25 gives
                                // 8.
                                app.account.Strings.text("play_my_rating", (review.optDouble("my_stars") * 2).toInt())
                            } else {
                                app.account.Strings.text("copy_e1887a373d70")
                            },
                            color = bgColor,
                            fontSize = 12.sp
                        )
                        val stars = state.getStars()
                        val starFill = bgColor.copy(alpha = 0.22f)
                        val starEmpty = bgColor.copy(alpha = 0.9f)
                        // Ineligible reviews still draw the stars, but their follow-up callback
                        // only reports the status message and does not call refresh.
                        app.ui.ratingStars(stars, Modifier, true, starFill, starEmpty, { state.selectStars(it) }) {
                            if (!review.optBoolean("eligible")) {
                                onNotice(state.buildStatusMessage())
                            } else {
                                state.refresh()
                            }
                        }
                    }
                } else {
                    Text(app.account.Strings.text("copy_a974ffe5f371"), color = bgColor)
                }
            }
    }
}
