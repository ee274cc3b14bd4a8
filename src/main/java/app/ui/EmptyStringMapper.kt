/*
 * Maps any AnimeCard to an empty string, ignoring its contents.
 */
package app.ui

import app.media.AnimeCard

internal object EmptyStringMapper : Function1<AnimeCard, String> {
    override fun invoke(it: AnimeCard): String = ""
}
