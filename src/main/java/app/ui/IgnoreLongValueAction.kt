/*
 * A shared (Long) -> Unit that accepts a value and ignores it.
 */
package app.ui

internal object IgnoreLongValueAction : (Long) -> Unit {
    override fun invoke(value: Long) {}
}
