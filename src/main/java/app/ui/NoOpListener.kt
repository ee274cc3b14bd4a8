/*
 * Accepts a source alias and position and does nothing with either.
 */
package app.ui

object NoOpListener : (String, Long) -> Unit {
    override fun invoke(sourceAlias: String, position: Long) {}
}
