/*
 * Maps an AnimeCard to its first genre, or to an empty string when it has none.
 */
package app.ui

import app.media.AnimeCard

internal object FirstGenreMapper : Function1<AnimeCard, String> {
    override fun invoke(it: AnimeCard): String = it.genres.firstOrNull()?.toString().orEmpty()
}
