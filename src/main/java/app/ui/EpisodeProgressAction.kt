/*
 * Records a playback position for one episode in the installed progress cache, then rebuilds the
 * resume selection from that cached entry.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeTitle

private class EpisodeProgressAction(
	private val episodeId: String,
	private val progressState: MutableState<ProgressCache?>,
	private val title: AnimeTitle,
	private val resumeState: MutableState<AnimeResumeSelection?>,
) : Function2<String, Long, Unit> {
	override fun invoke(episode: String, position: Long) {
		val pointer = PlaybackCursor(episodeId, id = episode)
		val installed = getAnimeData(progressState)
		val recorded = installed?.getEntry(pointer)
		// Writes only when the position changed, and skips a zero position for an episode with no
		// record, so opening at 0 creates nothing; the stored duration is kept.
		if (installed != null && (recorded == null || recorded.getPosition() != position) && (position > 0L || recorded != null))
			installed.save(pointer, position, recorded?.getDuration() ?: 0L, false, true)
		val combined = installed?.getEntry(pointer)
		if (combined != null)
			setPlaylist(resumeState, Base64Encoder.buildResumeSelection(title.getEpisodes(), episode to combined, null))
	}
}
