/*
 * Accepts any episode reaction and discards it without any side effect.
 */
package app.ui

import app.media.AnimeEpisodeReaction

private object NoOpConsumer: (AnimeEpisodeReaction) -> Unit {
    override fun invoke(reaction: AnimeEpisodeReaction) {}
}
