/*
 * Wraps animeStatus as a function object that maps an AnimeCard to its status text.
 */
package app.ui

import app.media.AnimeCard

internal object AnimeStatusRef : Function1<AnimeCard, String> {
    override fun invoke(item: AnimeCard): String = animeStatus(item)
}
