package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.media.AnimeRepository

/**
 * Content wrapper for schedule screen.
 */
class ContentWrapper(private val repo: AnimeRepository, private val pager: PagerFactory, val content: SemanticsPropertyReceiver.() -> Unit) {
    /**
     * Only callable from composition; passes the stored repo, pager and semantics block on
     * unchanged.
     */
    @Composable
    operator fun invoke(): Unit = AnimeScheduleScreen(repo, pager, content)
}
