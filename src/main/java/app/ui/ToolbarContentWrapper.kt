/*
 * Renders AccountScreen with stored arguments. It maps isLoading to showBack and onRetry to
 * onSignedIn, alongside the repository, history, header and footer flags and back callback. The
 * values are fixed at construction, so new arguments need a new instance.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.media.ContentRepository
import app.media.PlaybackHistory

class ToolbarContentWrapper(
    private val repository: ContentRepository,
    private val history: PlaybackHistory,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val onBack: () -> Unit,
    private val isLoading: Boolean,
    private val onRetry: () -> Unit
) {
    @Composable
    fun renderContent() {
        AccountScreen(
            api = repository,
            library = history,
            showBack = isLoading,
            showHeader = showHeader,
            onSignedIn = onRetry,
            showFooter = showFooter,
            onBack = onBack
        )
    }
}
