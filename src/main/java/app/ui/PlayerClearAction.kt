/*
 * Clears both shared callback slots, dropping any registered video and episode actions.
 */
package app.ui

private class PlayerClearAction(
    private val videoInfoSource: Array<(() -> Any?)?>,
    private val episodeInfoSource: Array<(() -> Any?)?>,
) : () -> Unit {
    override fun invoke() {
        videoInfoSource[0] = null
        episodeInfoSource[0] = null
    }
}
