package app.ui

private class SearchCallbackSetter(
    private val actionHolder: Array<(() -> Any?)?>,
) : (() -> Any?) -> Unit {
    override fun invoke(action: () -> Any?) {
        actionHolder[0] = action
    }
}
