package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.account.Strings

/** Composable lambdas of the sleep-timer sheet that capture nothing. */
object SleepTimerSheetSingletons {
    /** The label of the custom-minutes field. */
    val fieldLabel: @Composable () -> Unit = { Text(Strings.text("")) }

    /** The label of the button that confirms the custom minutes. */
    val buttonContent: @Composable RowScope.() -> Unit = { Text(Strings.text("")) }
}
