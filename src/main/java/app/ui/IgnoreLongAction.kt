/*
 * A (Long) -> Unit callback that discards its argument and does nothing.
 */
package app.ui

internal object IgnoreLongAction : (Long) -> Unit {
    override fun invoke(value: Long) {}
}
