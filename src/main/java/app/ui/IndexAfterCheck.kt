/*
 * True only when the argument exceeds targetIndex, for example 5 > 4.
 */
package app.ui

internal class IndexAfterCheck(private val targetIndex: Int) : suspend (Int) -> Boolean {
    override suspend fun invoke(index: Int): Boolean = index > targetIndex
}
