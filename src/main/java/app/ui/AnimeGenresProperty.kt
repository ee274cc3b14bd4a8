/*
 * Exposes AnimeCard genres as a typed property, cast to a string list.
 */
package app.ui

import app.media.AnimeCard
import kotlin.reflect.KProperty1

@Suppress("UNCHECKED_CAST")
internal val AnimeGenresProperty: KProperty1<AnimeCard, List<String>> = AnimeCard::genres as KProperty1<AnimeCard, List<String>>
