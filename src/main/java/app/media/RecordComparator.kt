/*
 * Orders Episode values by ascending number, using the number's natural compareTo.
 */
package app.media

import java.util.Comparator

internal class RecordComparator : Comparator<Episode> {
    override fun compare(a: Episode, b: Episode): Int = a.number.compareTo(b.number)
}
