package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.ContentMarketChoices

private class AcceptMarketsReference(
    private val stateA: MutableState<Any?>,
    private val stateB: MutableLongState,
    private val stateC: MutableIntState
) : (ContentMarketChoices) -> Unit {
    override fun invoke(marketChoices: ContentMarketChoices) {
        // Hands the chosen markets, together with the three captured states, to acceptMarkets.
        acceptMarkets(stateA, stateB, stateC, marketChoices)
    }
}

/** Keeps the reloaded [choices], when they came and a chosen market tab that still exists. */
internal fun acceptMarkets(choicesState: MutableState<Any?>, updatedAt: MutableLongState, index: MutableIntState, choices: ContentMarketChoices) {
    choicesState.value = choices
    updatedAt.longValue = System.currentTimeMillis()
    if (index.intValue >= choices.items.size) index.intValue = 0
}

/** The sync loop's sink: the reloaded choices go through [AcceptMarketsReference]. */
@Suppress("UNCHECKED_CAST")
internal fun applyMarketChoices(choicesState: MutableState<ContentMarketChoices?>, index: MutableIntState, updatedAt: MutableLongState, choices: ContentMarketChoices) =
    AcceptMarketsReference(choicesState as MutableState<Any?>, updatedAt, index)(choices)
