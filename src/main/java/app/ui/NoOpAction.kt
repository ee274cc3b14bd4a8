package app.ui

object NoOpAction {
    /**
     * Does nothing when called.
     */
    fun noop() {}
}
