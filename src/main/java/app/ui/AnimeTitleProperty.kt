/*
 * Exposes the title of an AnimeCard as a reusable typed property reference.
 */
package app.ui

import app.media.AnimeCard
import kotlin.reflect.KProperty1

internal val AnimeTitleProperty: KProperty1<AnimeCard, String> = AnimeCard::title
