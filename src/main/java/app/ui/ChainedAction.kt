/*
 * Runs the first action, then the second one only when it is not null.
 */
package app.ui

private class ChainedAction(
    private val first: () -> Unit,
    private val second: (() -> Unit)?,
): () -> Unit {
    override fun invoke() {
        this.first()
        this.second?.invoke()
    }
}
