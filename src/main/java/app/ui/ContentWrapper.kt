package app.ui

import androidx.compose.runtime.Composable
import app.media.AnimeRepository

/**
 * Content wrapper for schedule screen.
 */
class ContentWrapper(private val repo: AnimeRepository, private val pager: CacheNamespace, val content: (String) -> Unit) {
    /**
     * Only callable from composition; passes the stored repo, cache and open-detail callback on
     * unchanged.
     */
    @Composable
    operator fun invoke(): Unit = AnimeScheduleScreen(repo, pager, content)
}
