/*
 * A function object that does nothing and returns Unit.
 */
package app.ui

private object EmptyAction : Function0<Unit> {
    override fun invoke() {
        noOp()
    }

    private fun noOp() = Unit
}
