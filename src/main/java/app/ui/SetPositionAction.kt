/*
 * Seeks the wrapped player to the position each call receives.
 */
package app.ui

internal class SetPositionAction(
    private val player: DramaPlayer,
) : (Long) -> Unit {
    override fun invoke(position: Long) {
        player.player.seekTo(position)
    }
}
