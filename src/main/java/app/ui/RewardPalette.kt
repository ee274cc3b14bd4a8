@file:JvmName("RewardPaletteKt")
@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colours of coin rewards: the coin gold and the reward buttons. */
class RewardPalette(
    @get:JvmName("getGold") val gold: Color,
    @get:JvmName("getButtonContainer") val buttonContainer: Color,
    @get:JvmName("getButtonContent") val buttonContent: Color,
)

val LocalRewardPalette: ProvidableCompositionLocal<RewardPalette> =
    staticCompositionLocalOf { RewardPalette(Color(0xFFF5B53F), Color(0xFFF5B53F), Color(0xFF3A2300)) }
