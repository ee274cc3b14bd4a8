/*
 * Returns an episode's id as its string key.
 */
package app.ui

import app.media.Episode

private object SelectedKeySelector : (Episode) -> String {
    private fun selectKey(episode: Episode) = episode.id

    override fun invoke(episode: Episode): String = selectKey(episode)
}
