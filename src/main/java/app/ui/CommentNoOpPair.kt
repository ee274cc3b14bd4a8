/*
 * A two-Boolean callback that ignores both arguments and does nothing.
 */
package app.ui

internal object CommentNoOpPair : (Boolean, Boolean) -> Unit {
    fun noOp(first: Boolean, second: Boolean) {
    }

    override fun invoke(first: Boolean, second: Boolean) {
        noOp(first, second)
    }

}
