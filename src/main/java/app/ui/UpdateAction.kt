package app.ui

import H.r0_2

class UpdateAction(
    private val update: (String, String, String) -> Unit,
    private val secondArg: String,
    private val thirdArg: String,
    private val title: r0_2<String>,
) : () -> Unit {
    /**
     * The title is read on each invocation, so its latest value is passed first.
     */
    override fun invoke() {
        update(readTitle(title), secondArg, thirdArg)
    }
}
