/*
 * Grid item content that draws an empty spacer of fixed height and ignores the item scope. It has
 * no width modifier, so it takes only vertical space.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

private class SpacerItem(private val height: Dp) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    private fun drawSpacer(item: LazyGridItemScope) {
        Spacer(Modifier.height(height))
    }

    @Composable
    override fun invoke(item: LazyGridItemScope) = drawSpacer(item)
}
