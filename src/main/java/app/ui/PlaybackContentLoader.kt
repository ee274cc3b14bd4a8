/*
 * Builds the player page from a title, an episode and many state holders, and loads the data of a
 * following episode. renderContent derives the display strings and an episode key, wraps the
 * states in small action objects and hands them all to AnimeCastPage.showPage. loadEpisodeData is
 * reached through loadEpisode. It fetches the episode JSON on the IO dispatcher, parses variant
 * choices, starts a cast session with the chosen source and prepares the player at a start
 * position. It then records the line it used in the shared map and reports the selection. Both
 * paths share the map of line ids keyed by episode id.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LongState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import upnp.CastDeviceManager
import upnp.CastMediaInfo
import upnp.VariantChoices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Player page content of the anime playback screen and the episode loading helper behind it.
 */
class PlaybackContentLoader {
    /**
     * No state is written here. Display values are read, and every state and callback is passed on
     * inside action objects, with EpisodeMenuActions built inline as the last showPage argument.
     */
    @Composable
    fun renderContent(
        title: AnimeTitle,
        showInfo: ShowInfo,
        episode: AnimeEpisode,
        episodeTag: String?,
        visibleState: MutableState<Boolean>,
        nextEpisode: AnimeEpisode?,
        bufferingState: MutableState<Boolean>,
        player: DramaPlayer,
        castState: State<Boolean>,
        repo: AnimeRepository,
        positionState: MutableState<Long>,
        durationState: MutableState<Long?>,
        progressState: LongState,
        onPrepare: (String, Long) -> Unit,
        volumeState: MutableState<Float>,
        speedState: MutableState<Float>,
        settings: PlaybackSettings,
        scope: SnapshotStateMap<String, String>,
        autoPlay: Boolean,
        onSelectEpisode: (String) -> Unit,
        playNextState: MutableState<Boolean>,
        onEpisodeChange: (AnimeEpisode) -> Unit,
        modeState: MutableState<Boolean>,
        labelState: MutableState<Boolean>,
        menuState: MutableState<Boolean>,
        dialogState: MutableState<Boolean>,
        tabState: MutableState<Boolean>,
        indexState: MutableIntState,
        visibleFlag: MutableState<Boolean>,
        rankState: MutableIntState,
    ) {
        // Build subtitle from the title and the episode label
        val subtitle = "${title.detail.name} · ${showInfo.label}"

        // These are the same two parts that make up subtitle, passed separately so that the page
        // can show them apart.
        val showTitle = title.detail.name
        val episodeTitle = showInfo.label
        // Fall back to the thumbnail when no cover is set
        val posterUrl = title.detail.coverUrl.ifBlank { title.detail.thumbnailUrl }

        val episodeTag2 = episodeTag

        // Reading the buffering flag's value here means this composable recomposes whenever the
        // flag changes; showPage receives it as isControllerActive.
        val isControllerActive = bufferingState.value

        // Build episode key
        val episodeKey = "${episode.id}:${episodeTag2 ?: ""}"

        // Build callbacks/lambdas at the beginning
        val callbackStateUpdater = PlaybackCallback(player, episode, subtitle, castState, repo, episodeTag)
        val episodeDataCoroutine = EpisodeDataCoroutine(player, episode, positionState, durationState, progressState)
        // The toggle is keyed on visibleState, so it is rebuilt when a different state object
        // arrives. DurationSetter and PlayNextSetter are remembered without keys and keep the
        // first state they received. The other action objects are created anew on each
        // recomposition.
        val episodeToggle = remember(visibleState) { VisibleStateToggle(visibleState) }
        val positionSync = PositionSync(player, positionState)
        val durationSetter = remember { DurationSetter(durationState) }
        val onEpisodeProgressUpdate = ProgressUpdateAction(player, episode, onPrepare, durationState, positionState, progressState, volumeState, visibleState, speedState)
        val castSessionCheck = CastSessionCheck(settings, nextEpisode, speedState, visibleState)

        // NextEpisodeAction needs a following episode; when there is none, showPage receives null
        // for it.
        val nextEpisodeAction = if (nextEpisode != null) {
            NextEpisodeAction(nextEpisode, scope, episode, autoPlay, title, repo,
                onPrepare, onSelectEpisode, player,
                positionState, durationState, progressState)
        } else {
            null
        }

        val playNextSetter = remember { PlayNextSetter(playNextState) }

        // Build the drama overlay content
        AnimeCastPage.showPage(
            showTitle,
            episodeTitle,
            posterUrl,
            isControllerActive,
            episodeKey,
            callbackStateUpdater,
            episodeDataCoroutine,
            episodeToggle,
            positionSync,
            durationSetter,
            onEpisodeProgressUpdate,
            castSessionCheck,
            nextEpisodeAction,
            playNextSetter,
            EpisodeMenuActions(onEpisodeChange, player, episode, repo, scope,
                modeState, speedState, labelState, menuState, dialogState,
                volumeState, positionState, durationState, progressState,
                tabState, indexState, visibleFlag, rankState)
        )
    }

    /**
     * loadEpisode is the public entry point and passes its arguments unchanged to loadEpisodeData.
     */
    companion object {
        /**
         * Load episode data from repository and prepare player.
         * Returns the variant choices if successful, null otherwise.
         */
        suspend fun loadEpisode(
            nextEpisode: AnimeEpisode?,
            scope: SnapshotStateMap<String, String>,
            episode: AnimeEpisode,
            autoPlay: Boolean,
            title: AnimeTitle,
            repo: AnimeRepository,
            onPrepare: (String, Long) -> Unit,
            onSelect: (String) -> Unit,
            player: DramaPlayer,
            visibleState: MutableState<Long>,
            flagState: MutableState<Long?>,
            progressState: LongState,
            castManager: CastDeviceManager,
            castMedia: CastMediaInfo?,
        ): VariantChoices? = loadEpisodeData(nextEpisode, scope, episode, autoPlay, title, repo, onPrepare, onSelect, player, visibleState, flagState, progressState, castManager, castMedia)

        /**
         * Returns null when nextEpisode is null or the response cannot be parsed. In both cases no
         * cast session starts, onPrepare and onSelect are not called and no state is written.
         */
        suspend fun loadEpisodeData(
            nextEpisode: AnimeEpisode?,
            scope: SnapshotStateMap<String, String>,
            episode: AnimeEpisode,
            autoPlay: Boolean,
            title: AnimeTitle,
            repo: AnimeRepository,
            onPrepare: (String, Long) -> Unit,
            onSelect: (String) -> Unit,
            player: DramaPlayer,
            visibleState: MutableState<Long>,
            flagState: MutableState<Long?>,
            progressState: LongState,
            castManager: CastDeviceManager,
            castMedia: CastMediaInfo?,
        ): VariantChoices? = when {
            nextEpisode == null -> null
            else -> {
                // Prefer the line stored for the episode, else its first line
                val lineString = scope[episode.id] ?: episode.lines.firstOrNull()?.id

                // resolveLine receives the line id stored for the current episode, else the id of
                // that episode's first line, or null when neither exists.
                val line = resolveLine(lineString, nextEpisode)

                // Fetch episode data on IO thread
                val responseJson = withContext(Dispatchers.IO) {
                    // The callback receives the coroutineContext of the IO block. The function
                    // resumes on the caller's context once the fetch returns.
                    repo.fetchEpisodeJson(nextEpisode.id, line, callback = EpisodeFetchCallback(coroutineContext))
                }

                // Parse variant choices
                val titleSuffix = describeEpisode(nextEpisode, autoPlay).label
                // The display title joins the show name and the label from describeEpisode; a name
                // Foo with the label Ep 2 gives "Foo · Ep 2". A null parse result returns null
                // before the cast session or the player are touched.
                val result = VariantChoices.Factory.parse(
                    responseJson,
                    "${title.detail.name} · $titleSuffix"
                ) ?: return null

                // Select cast media based on current cast state
                val jsonObject = if (castMedia == null) {
                    // Without cast media, the parser's selected variant is used.
                    result.selected
                } else {
                    // With cast media, a matching variant is preferred and the selected variant is
                    // the fallback.
                    result.find(castMedia) ?: result.selected
                }

                val url = jsonObject.source

                // Start cast session
                castManager.startCastSession(url)

                // Get episode key
                val key = nextEpisode.id

                // Determine start position
                val startPosition = startPositionFor(player, nextEpisode, visibleState, flagState, progressState)

                // Prepare player with start position
                onPrepare(key, startPosition)

                // Remember the line used for the loaded episode
                if (line != null) {
                    // putIfAbsent keeps a line already stored under the next episode's id, so an
                    // earlier choice is not overwritten.
                    scope.putIfAbsent(nextEpisode.id, line)
                }

                // flagState is reset only after it has been passed to startPositionFor, so that
                // call still sees the old value.
                flagState.value = 0L

                // Select episode
                onSelect(nextEpisode.id)

                // Return variant choices
                VariantChoices(result.options, jsonObject)
            }
        }
    }
}
