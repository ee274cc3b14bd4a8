package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.account.Strings

/** Composable lambdas of the drama details page that capture nothing. */
object ShowDetailsSingletons {
    /** The label of the retry button shown when a list part failed to load. */
    val buttonContent: @Composable RowScope.() -> Unit = { Text(Strings.text("retry")) }
}
