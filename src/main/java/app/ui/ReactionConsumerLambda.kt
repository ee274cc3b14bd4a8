/*
 * Callback that passes the comment count of each received reaction to the danmaku controller
 * through updateCommentCount.
 */
package app.ui

import app.media.AnimeEpisodeReaction

class ReactionConsumerLambda(
    private val controller: DanmakuController
) : (AnimeEpisodeReaction) -> Unit {

    fun consumeReaction(reaction: AnimeEpisodeReaction) {
        controller.updateCommentCount(reaction.commentCount)
    }

    override fun invoke(p1: AnimeEpisodeReaction) {
        consumeReaction(p1)
    }
}
