/*
 * Loads a title's details, opens the progress store and decides which episode is selected and
 * whether it plays. Title data comes from the controller when a playback state was passed in, else
 * from the repository. The resume selection, draft intent, favorite state and comment count are
 * then applied. Without a playback state it also starts repository loads on scope. Failures other
 * than cancellation go to danmaku.setError.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.media.AnimeRepository
import app.media.AnimeTitle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LoadEpisodeCoroutine(
	private val seek: SeekController,
	private val danmaku: DanmakuController,
	private val playbackState: PlaybackState?,
	private val repo: AnimeRepository,
	private val id: String,
	private val dramaId: String,
	private val scope: CoroutineScope,
	private val reviewCount: MutableIntState,
	private val context: Context,
	private val progressState: MutableState<ProgressCache?>,
	private val resumeState: MutableState<AnimeResumeSelection?>,
	private val danmakuState: MutableState<PlaybackState?>,
	private val watchedFlag: MutableState<Boolean>,
	private val loadingFlag: MutableState<Boolean>,
	private val panelFlag: MutableState<Boolean>,
	private val readyFlag: MutableState<Boolean>,
) {
	internal suspend fun invokeTyped(receiverScope: CoroutineScope) {
		// Taken before any suspension and handed back to applySeekIfCurrent at the end, tying that
		// call to the seek state from when loading began.
		val gen = seek.pendingSeekPosition()
		danmaku.setError(null)
		try {
			val analysis: AnimeTitle
			if (playbackState != null) {
				// With a playback state but no loaded title, the load stops here and the error
				// stays cleared.
				val local = danmaku.getLoadedTitle() ?: return
				danmaku.setCommentCount(local.getCommentCount())
				analysis = local
			} else {
				// Detail fetching is allowed when reviewCount is positive or the seek controller
				// has a generation.
				val allowDetail = getReviewCount(reviewCount) > 0 || seek.hasGeneration()
				analysis = repo.fetchTitleDetails(id, allowDetail)
			}
			// The store opens on the IO dispatcher; ensureActive then stops the work if
			// receiverScope was cancelled meanwhile, before any state is written.
			val store = withContext(Dispatchers.IO) { ProgressStore.openOrNull(context) }
			receiverScope.ensureActive()
			setAnimeData(progressState, store)
			val entryList = analysis.getEpisodes()
			val snapshot = store?.getDramaSnapshot(dramaId)
			val meta = analysis.getProgress()
			val selection = Base64Encoder.buildResumeSelection(entryList, snapshot, meta)
			setPlaylist(resumeState, selection)

			// Keep the current selection while its episode is still playable; otherwise take the pending one,
			// then the saved progress, then the first playable episode.
			val pendingState = danmaku.getLastState()
			val autoPlayRequested = danmaku.isPendingResume()
			// Pending state is read, then consumed here, so it applies to this load only.
			danmaku.clearPending(null)
			danmaku.setLoadingFlag(false)

			val current = fetchDanmakuState(danmakuState)
			if (current != null) {
				val ep = analysis.getEpisodes()
				// An episode counts as playable only when it has at least one line; for example,
				// the current id with an empty line list clears the selection and the watched
				// flag.
				val keep = ep?.any { it.getId() == current.getId() && it.getLines().isNotEmpty() } == true
				if (!keep) {
					replaceDanmakuState(danmakuState, null)
					setWatched(watchedFlag, false)
				}
			} else if (pendingState != null) {
				val ep = analysis.getEpisodes()
				val resolved = ep?.firstOrNull { it.getId() == pendingState.getId() && it.getLines().isNotEmpty() }
				// The target can still be null, for example with no playable episodes and no
				// selection; watched is then left unset.
				val target = if (resolved != null) pendingState else (selection?.getPoint()
					?: ep?.firstOrNull { it.getLines().isNotEmpty() }?.let { PlaybackState(id = it.getId(), positionMillis = 0L, playing = true) })
				replaceDanmakuState(danmakuState, target)
				if (autoPlayRequested && fetchDanmakuState(danmakuState) != null) setWatched(watchedFlag, true)
			} else if (selection != null && selection.getAutoPlay()) {
				replaceDanmakuState(danmakuState, selection.getPoint())
			}

			danmaku.setTitle(analysis)
			val draft = danmaku.getDraft()
			// If a playable episode exists, a selection is made when none is set, then "comment"
			// raises loadingFlag and "danmaku" raises panelFlag; the draft is cleared either way.
			if (draft.isNotEmpty()) {
				val live = analysis.getEpisodes()?.firstOrNull { it.getLines().isNotEmpty() }
				if (live != null) {
					if (fetchDanmakuState(danmakuState) == null) {
						val chosen = selection?.getPoint()
							?: PlaybackState(id = live.getId(), positionMillis = 0L)
						replaceDanmakuState(danmakuState, chosen)
					}
					if (draft == "comment") applyLoadingFlag(loadingFlag, true)
					if (draft == "danmaku") applyShowPanel(panelFlag, true)
				}
				danmaku.setDraft("")
			}
			seek.applySeekIfCurrent(gen, analysis.isFavorite(), analysis.getFavoriteCount())
			danmaku.setCommentCount(analysis.getCommentCount())

			if (playbackState == null) {
				val active = fetchDanmakuState(danmakuState)
				val resumeTarget = active ?: selection?.getPoint()
				// Keeps the active or resumed episode when playable, else the first playable one;
				// the start position is kept only if the id did not change, so a fallback starts
				// at 0.
				val chosen = resumeTarget?.getId()
					?.takeIf { k -> analysis.getEpisodes()?.any { it.getId() == k && it.getLines().isNotEmpty() } == true }
					?: analysis.getEpisodes()?.firstOrNull { it.getLines().isNotEmpty() }?.getId()
				val start = resumeTarget?.takeIf { it.getId() == chosen }?.getPositionMillis() ?: 0L
				// Runs whatever readyFlag says, and its result is not awaited here.
				scope.launch {
					LoadCatchingCoroutine(repo, id).runCoroutine(this)
				}
				// The episode load with its start position runs only once readyFlag is set and an
				// id was found.
				if (isReady(readyFlag) && !chosen.isNullOrBlank()) {
					val resolved = chosen!!
					scope.launch {
						LoadWithParamsCoroutine(repo, id, resolved, start).runCoroutine(this)
					}
				}
			}
		} catch (err: CancellationException) {
			// Rethrown so cancellation is not reported as a load error.
			throw err
		} catch (err: Exception) {
			danmaku.setError(ErrorHandler2.describeError(err, true, false))
		}
	}
}
