/*
 * Keeps the page header's back icon as one shared composable instance.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.account.Strings

/** BrowsePageHeader's shared composable pieces: the back button's icon. */
object BrowsePresentationSingletons {
    /**
     * The icon's content description is the localised "back" text.
     */
    private val backIcon: @Composable () -> Unit = { AppIcon("back", contentDescription = Strings.text("back")) }

    /**
     * Wrapped once under a fixed key, not tracked, so every caller reuses this one instance.
     */
    val backButtonContent: ComposableLambda = composableLambdaInstance(1212737891, false, backIcon)
}
