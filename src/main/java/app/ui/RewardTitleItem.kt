package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private fun LazyListScope.drawTitle(
    errorState: State<String?>
) {
    item {
        ProgressIndicator(
            isVisible = readFlagAlt(errorState),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
