@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Callable names for ProgressIndicator (AppControls.kt), whose JVM name Java can't write
// (ProgressIndicator-Y0xEhic). Each bridge keeps the parameter list its Java callers pass; the
// Compose compiler adds the Composer and the $changed/$default masks.

/** The spinner shown while [isVisible] (MembershipSheetContent, ItemToggle). */
@Composable
@JvmName("ProgressIndicator_Y0xEhic")
fun progressIndicatorBridge(isVisible: Boolean, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    ProgressIndicator(isVisible = isVisible, modifier = modifier, color = color)

/** The spinner inside a button while it retries, at icon size when [small] (AppRequestNotice). */
@Composable
@JvmName("ProgressIndicator_Y0xEhic")
fun progressIndicatorBridge(modifier: Modifier = Modifier, small: Boolean = false, color: Color = Color.Unspecified, showBackdrop: Boolean = false) =
    ProgressIndicator(modifier = modifier, color = color, showBackdrop = showBackdrop, small = small)
