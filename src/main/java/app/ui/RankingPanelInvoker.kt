package app.ui

import androidx.compose.runtime.Composable
import app.media.ContentRepository
import org.json.JSONObject

private class RankingPanelInvoker(
    private val repository: ContentRepository,
    private val enabled: Boolean,
    private val state: RankingState,
    private val showSheet: Boolean,
    private val onDismiss: () -> Unit,
    private val onItemSelected: (JSONObject) -> Unit
) {
    @Composable
    fun renderContent() {
        RankingScreen(
            repository = repository,
            enabled = enabled,
            state = state,
            showSheet = showSheet,
            onDismiss = onDismiss,
            onItemSelected = onItemSelected
        )
    }
}
