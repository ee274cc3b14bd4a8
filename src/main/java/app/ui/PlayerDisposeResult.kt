/*
 * Effect cleanup that stops and releases the player when its DisposableEffect is disposed.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

internal class PlayerDisposeResult(private val player: DramaPlayer) : DisposableEffectResult {
    override fun dispose() {
        player.stopAndRelease()
    }
}
