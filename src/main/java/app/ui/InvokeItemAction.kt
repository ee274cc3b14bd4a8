/*
 * Binds one episode to an action so it can be passed as a no-argument callback.
 */
package app.ui

import app.media2.RemoteEpisode

private class InvokeItemAction(
    private val action: (RemoteEpisode) -> Unit,
    private val episode: RemoteEpisode,
) {
    val run: () -> Unit = run@{
        action(episode)
    }
}
