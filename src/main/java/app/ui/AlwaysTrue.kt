/*
 * A predicate that ignores all state and returns true on every call.
 */
package app.ui

object AlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean = true
}
