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
