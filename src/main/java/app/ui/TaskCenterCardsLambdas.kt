package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.account.Strings

/** Composable lambdas of the task-centre cards that capture nothing. */
object TaskCenterCardsLambdas {
    /** The label of the reward card's claim button, which expands the card to its details. */
    val claimButtonContent: @Composable RowScope.() -> Unit = { Text(Strings.text("copy_ea96728e2f6e")) }
}
