/*
 * Keeps six values so that a call with no arguments can hand them to AnimeIntroPanel in
 * constructor order, with false as the final argument.
 */
package app.ui

import app.media.AnimeRepository
import app.media.AnimeTitle

private class SendDanmakuAction(
    private val text: String,
    private val onClick: () -> Unit,
    private val anime: AnimeTitle,
    private val session: SeekController,
    private val repository: AnimeRepository,
    private val label: String,
) {
    operator fun invoke() {
        AnimeIntroPanel(text, onClick, anime, session, repository, label, false)
    }
}
