/*
 * Closes the genre picker, then reports the chosen genre together with the title card's id and
 * title to onGenreClick.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeTitle

private class SelectGenreAction(
    private val onGenreClick: (String, String, String) -> Unit,
    private val title: AnimeTitle,
    private val state: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(genre: String) {
        state.value = false
        onGenreClick(title.card.id, title.card.title, genre)
    }
}
