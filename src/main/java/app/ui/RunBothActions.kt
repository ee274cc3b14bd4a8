package app.ui

/**
 * Runs two actions in sequence.
 */
internal class RunBothActions(
    private val first: () -> Unit,
    private val second: () -> Unit
) : () -> Unit {
    /**
     * second runs only after first returns; an exception from first skips it.
     */
    fun runBoth() { first(); second() }
    override fun invoke() = runBoth()
}
