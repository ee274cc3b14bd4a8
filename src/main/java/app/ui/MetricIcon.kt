@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The flame before a ranking row's metric. */
@Composable
@JvmName("MetricIcon")
fun MetricIcon(color: Color) {
    RankingFlame(color)
}
