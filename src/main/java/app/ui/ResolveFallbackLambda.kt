/*
 * Handler that picks one outcome in priority order: run the stored submit callback, else close
 * seasonOpen, else call fallback.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ResolveFallbackLambda(
    private val fallback: () -> Unit,
    private val submitCallback: MutableState<(() -> Unit)?>,
    private val seasonOpen: MutableState<Boolean>
) : () -> Unit {

    fun resolveOrFallback() {
        val submit = getSubmitCallback(submitCallback)
        if (submit != null) {
            submit()
        } else if (isSeasonOpen(seasonOpen)) {
            setWatched(seasonOpen, false)
        } else {
            fallback()
        }
    }

    override fun invoke() {
        resolveOrFallback()
    }
}

private fun getSubmitCallback(state: MutableState<(() -> Unit)?>): (() -> Unit)? = state.value
