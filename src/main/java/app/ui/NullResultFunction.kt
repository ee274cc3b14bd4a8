package app.ui

// Function1 that ignores its argument and always yields null.
internal object NullResultFunction : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
