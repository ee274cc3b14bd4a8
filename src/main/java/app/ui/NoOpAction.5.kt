package app.ui

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
