/*
 * Calls the first action, then the optional second one when it is present.
 */
package app.ui

private class RunBothAction(
    private val first: () -> Unit,
    private val second: (() -> Unit)?,
): () -> Unit {
    override fun invoke() {
        this.first()
        this.second?.invoke()
    }
}
