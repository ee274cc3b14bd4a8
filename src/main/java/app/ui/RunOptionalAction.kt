/*
 * Runs first, then second only when it is non-null; a null second is skipped.
 */
package app.ui

/**
 * Runs action with optional secondary.
 */
internal class RunOptionalAction(
    private val first: () -> Unit,
    private val second: (() -> Unit)?
) : () -> Unit {
    fun runOptional() { first(); second?.invoke() }
    override fun invoke() = runOptional()
}
