/*
 * Publishes each partial list of discovered renderers into a shared list state, replacing the
 * previous list.
 */
package app.ui

import androidx.compose.runtime.MutableState
import upnp.RendererDevice

internal class PartialResultHandler(
    private val list: MutableState<List<RendererDevice>>
) : (List<RendererDevice>) -> Unit {
    override fun invoke(partial: List<RendererDevice>) {
        AnimeCastPage.setListState(list, partial)
    }
}
