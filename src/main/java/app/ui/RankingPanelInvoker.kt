/*
 * Bundles the repository, display flags, shared RankingMemory and callbacks, and passes them
 * unchanged to RankingScreen when rendered. enabled selects the full-page form and showSheet the
 * visibility. Dismissal goes to onDismiss, and the chosen item goes to onItemSelected.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.media.ContentRepository
import org.json.JSONObject

internal class RankingPanelInvoker(
    private val repository: ContentRepository,
    private val enabled: Boolean,
    private val state: RankingMemory,
    private val showSheet: Boolean,
    private val onDismiss: () -> Unit,
    private val onItemSelected: (JSONObject) -> Unit
) {
    @Composable
    fun renderContent() {
        RankingScreen(
            api = repository,
            isFullPage = enabled,
            memory = state,
            isVisible = showSheet,
            onBack = onDismiss,
            onPlay = onItemSelected
        )
    }
}
