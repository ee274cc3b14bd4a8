/*
 * Forwards its six stored values to AnimeIntroPanel in constructor order. Unlike
 * SendDanmakuAction, it passes true as the final argument.
 */
package app.ui

import app.media.AnimeRepository
import app.media.AnimeTitle

private class SendDanmakuAltAction(
    private val text: String,
    private val onClick: () -> Unit,
    private val anime: AnimeTitle,
    private val session: SeekController,
    private val repository: AnimeRepository,
    private val label: String,
) {
    operator fun invoke() {
        AnimeIntroPanel(text, onClick, anime, session, repository, label, true)
    }
}
