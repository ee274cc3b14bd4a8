package app.ui

// Default content type: every item gets the same null type.
object NoKeyFunction : Function1<Any?, Nothing?> {
    /**
     * The argument is ignored, so tag contents never change the type.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
