/*
 * A no-argument Long supplier that returns 0L on every call.
 */
package app.ui

internal object CommentZeroLongDefault : () -> Long {
    override fun invoke(): Long = 0L

}
