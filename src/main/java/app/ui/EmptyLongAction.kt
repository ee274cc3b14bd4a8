/*
 * Frame callback that ignores the frame time and does nothing.
 */
package app.ui

object EmptyLongAction : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
    }
}
