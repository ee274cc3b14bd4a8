/*
 * Adds one lazy-list item holding a ProgressIndicator padded 16dp horizontally, whose visibility
 * comes from readFlag applied to errorState.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun LazyListScope.drawTitle(
    errorState: State<Boolean>
) {
    item {
        ProgressIndicator(
            isVisible = readFlag(errorState),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
