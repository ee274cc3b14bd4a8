/*
 * A function object that accepts a ContentMarketChoices value and discards it with no effect.
 */
package app.ui

import app.media.ContentMarketChoices

object EventConsumer : (ContentMarketChoices) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    fun consume(it: ContentMarketChoices) = Unit

    override fun invoke(p1: ContentMarketChoices) {
        consume(p1)
    }
}
