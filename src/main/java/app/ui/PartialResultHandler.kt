package app.ui

import androidx.compose.runtime.MutableState

private class PartialResultHandler(
    private val list: MutableState<List<CastDevice>>
) : (List<CastDevice>) -> Unit {
    /**
     * Each partial list replaces the whole state; it isn't appended.
     */
    override fun invoke(partial: List<CastDevice>) {
        AnimeCastPage.setListState(list, partial)
    }
}
