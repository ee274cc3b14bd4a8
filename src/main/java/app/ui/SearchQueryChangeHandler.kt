/*
 * Layout callback that stores the element's bounds relative to the root, as a Rect, into the
 * session state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

class SearchQueryChangeHandler(private val session: MutableState<Any?>) : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        session.value = p1.boundsInRoot()
    }
}
