package app.ui

object EmptyResultConsumer : (PlayerPlaybackError) -> Unit {
    override fun invoke(error: PlayerPlaybackError) = Unit
}
