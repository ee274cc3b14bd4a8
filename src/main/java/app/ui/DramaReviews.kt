/*
 * Composes a drama's rating and review list from two remembered objects keyed on the repository
 * and drama id. Both LaunchedEffects and the DisposableEffect are keyed on the submitter, so
 * changing either key rebuilds both objects and restarts the effects.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.ContentRepository
import kotlinx.coroutines.launch

/**
 * A drama's rating on its details: DramaRatingCard over a ReviewSubmitter that reads and saves the
 * member's stars (sent once they settle), then the reviews, newest first (PagedLoader), with the
 * next page on request.
 */
@Composable
fun DramaReviews(api: ContentRepository, dramaId: String, onNotice: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    // Keying on api and dramaId gives each drama its own submitter and loader, and the lambdas
    // capture the dramaId they were created with.
    val submitter = remember(api, dramaId) { ReviewSubmitter({ api.fetchRating(dramaId) }, { api.submitRating(dramaId, it) }) }
    val reviews = remember(api, dramaId) { PagedLoader(dramaId, api) }
    DisposableEffect(submitter, effect = DisposeEffectLambda(submitter))
    LaunchedEffect(submitter) {
        submitter.loadReview()
        LoadFavoriteToggleCoroutine(api, reviews).runInScope(this)
    }
    // Settled stars mark the rating to be saved; once saved, the reviews are read again.
    LaunchedEffect(submitter) {
        // snapshotFlow emits only when isSaved() changes value, so each save is handled once, and
        // false values are skipped below.
        snapshotFlow { submitter.isSaved() }.collect { saved ->
            if (!saved) return@collect
            LoadIfActiveCoroutine(api, submitter).runInScope(this)
            // The reviews are refreshed only if isSaved() has turned false by the time the call
            // above returns.
            if (!submitter.isSaved()) reviews.refresh(true)
        }
    }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        DramaRatingCard(submitter, Color.White, onNotice)
        if (submitter.getStatusMessage().isNotEmpty()) Text(submitter.getStatusMessage(), color = Color.White, fontSize = 12.sp)
        for (review in reviews.items) {
            // Stars are doubled before formatting, so 3.5 stars gives 7. A missing value makes
            // optDouble return NaN, which toInt turns into 0.
            Text(review.optString("nickname") + " · " + Strings.text("play_my_rating", (review.optDouble("stars") * 2).toInt()),
                color = Color.White.copy(alpha = 0.8f), fontSize = 12.sp)
            if (review.optString("body").isNotEmpty()) Text(review.optString("body"), color = Color.White, fontSize = 14.sp)
        }
        when {
            // A failed load shows retry instead of "expand". With no failure and an empty cursor,
            // neither button appears.
            reviews.loadFailed -> AppTextButton(onClick = { scope.launch { reviews.reload() } }) { Text(Strings.text("common_retry"), color = Color.White) }
            reviews.nextCursor.isNotEmpty() -> AppTextButton(onClick = { scope.launch { reviews.loadNextPage() } }) {
                Text(Strings.text("expand"), color = Color.White)
            }
        }
    }
}
