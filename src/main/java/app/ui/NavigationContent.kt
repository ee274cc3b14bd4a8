/*
 * Renders one of three screens in the space left in a column, choosing by the exact value of
 * screenName: "我的" shows LibraryScreen, "榜单" shows RankingScreen, and any other value shows
 * TaskScreen. The class holds repositories, the player, a coroutine scope, a callback and many
 * state holders, and it passes the same instances into the screens and into the callback objects
 * built here. A write made through one callback is therefore read by every other screen or
 * callback that was given that holder. renderNavigation is an extension on ColumnScope, so it can
 * only be called inside a Column.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.attest.SecureSessionClient
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PlaybackHistory

/**
 * Keeps every constructor argument as a read-only property and never changes the references. The
 * state holders are shared: the same holder can be passed to several callbacks in more than one
 * branch below.
 */
class NavigationContent(
    val screenName: String,
    val context: Context,
    val client: SecureSessionClient,
    val memberId: String,
    val contentRepository: ContentRepository,
    val playbackHistory: PlaybackHistory,
    val syncConfig: SyncConfig,
    val isLoggedIn: Boolean,
    val tabs: SaveableStateHolder,
    val taskState: TaskScreenState,
    val timeState: LongState,
    val autoPlayState: MutableState<Any?>,
    val state1: MutableState<Any?>,
    val state3: MutableState<Any?>,
    val state4: MutableState<Any?>,
    val player: DramaPlayer,
    val state5: MutableState<Any?>,
    val state6: MutableState<Any?>,
    val state7: MutableState<Any?>,
    val state8: MutableState<Any?>,
    val state9: MutableState<Any?>,
    val state10: MutableState<Any?>,
    val state11: MutableState<Any?>,
    val state12: MutableState<Any?>,
    val state13: MutableState<Any?>,
    val state14: MutableState<Any?>,
    val state15: MutableState<Any?>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val state16: MutableState<Any?>,
    val callback: (String) -> Unit,
    val state17: MutableState<Any?>,
    val panelState: PanelState,
    val playbackCursor: PlaybackCursor?,
    val selectedIndex: MutableIntState,
    val state18: MutableState<Any?>,
    val state19: MutableState<Any?>,
    val state20: MutableState<Any?>,
    val state21: MutableState<Any?>,
    val state22: MutableState<Any?>,
    val state23: MutableState<Any?>,
    val state24: MutableState<Any?>,
    val state25: MutableState<Any?>,
    val state26: MutableState<Any?>,
    val state27: MutableState<Any?>,
    val state28: MutableState<Any?>,
    val state29: MutableState<Any?>,
    val state30: MutableState<Any?>,
    val state31: MutableState<Any?>,
    val state32: MutableState<Any?>,
) {
    // Modifier.weight(1f) comes from ColumnScope, which is why this is an extension on it. The Box
    // takes the vertical space its siblings leave and aligns content to the top start.
    @Composable
    fun ColumnScope.renderNavigation() {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // The branches compare whole strings. A screenName that matches neither literal,
            // including an empty one, falls through to the TaskScreen branch.
            when {
                screenName == "我的" -> {
                    // Whenever the value from readTimeState(timeState) changes, this group is
                    // discarded and composed again. Everything remembered inside it, such as the
                    // repository and the writers below, is then created anew.
                    key(readTimeState(timeState)) {
                        // The repository is rebuilt only when context, client or memberId changes.
                        // memberId is only a remember key and is not a constructor argument, so a
                        // change of member alone still yields a fresh instance.
                        val animeRepository = remember(context, client, memberId) { AnimeRepository(context, client) }
                        // The remember blocks without keys build their writer once for each life
                        // of the keyed group, capturing the state holders of that moment.
                        LibraryScreen(
                            contentRepository = contentRepository,
                            playbackHistory = playbackHistory,
                            onAutoPlayChanged = remember { GuardedBooleanWriter(autoPlayState, state1) },
                            autoPlayNext = booleanDelegate0(state3),
                            dynamicTheme = flagReader0(state1),
                            onDynamicThemeChanged = remember { BooleanSetter(state3, state4) },
                            playerBottomPadding = if (readCommentState(state4) != null) {
                                // Only a non-null value from readCommentState(state4) produces a
                                // handler here; otherwise playerBottomPadding gets null. The
                                // handler is not remembered, so each recomposition builds a new
                                // one.
                                CreatePlayerExtrasHandler(
                                    player, state4, state3,
                                    state5, state6, state7, state8, state9,
                                    state10, state11, state12, state13, state14, state15
                                )
                            } else null,
                            syncConfig = syncConfig,
                            isLoggedIn = !isLoggedIn,
                            animeRepository = animeRepository,
                            onDownloadEntry = EntryDownloadCallback(
                                scope = scope,
                                state16 = state16,
                                homeContext = context,
                                repository = contentRepository,
                                playbackHistory = playbackHistory,
                                callback = callback,
                                player = player,
                                state12 = state12,
                                state13 = state13,
                                state7 = state7,
                                state14 = state14,
                                state17 = state17,
                                state5 = state5,
                                state6 = state6,
                            ),
                        )
                    }
                }

                // This branch is taken only when screenName equals "榜单" exactly.
                screenName == "榜单" -> {
                    val tabs0 = tabs
                    // The "ranking" key ties RankingScreen's saveable state to this holder. That
                    // state is kept when another branch is shown and restored when this branch
                    // returns.
                    tabs0.SaveableStateProvider("ranking") {
                        // The value read from state16 is passed to RankingScreen as bottomPadding.
                        val homeContext = readFlag(state16)
                        // Both callback objects are built again on every recomposition. Several
                        // named arguments get a holder with a different number, for example
                        // state13 = state14 and state9 = state10, so match them by position in
                        // this call, not by name.
                        RankingScreen(
                            repository = contentRepository,
                            bottomPadding = homeContext,
                            panelState = panelState,
                            isVisible = !isLoggedIn,
                            onTitleClick = ResetPlayerAction(
                                    player = player,
                                    player0 = playbackCursor,
                                    state13 = state14,
                                    readOnlyState = selectedIndex,
                                    state9 = state10,
                                    state15 = state15,
                                    state18 = state18,
                                    state19 = state19,
                                    state20 = state20,
                                    state21 = state21,
                                    state22 = state22,
                                    state23 = state23,
                                    state24 = state24,
                                    state25 = state25,
                                    state6 = state6,
                                    state26 = state26,
                                    state27 = state27,
                                    state5 = state5,
                                    state28 = state28,
                                ),
                            onDownloadRequested = DramaIdDownloadCallback(
                                    scope = scope,
                                    state16 = state16,
                                    context = context,
                                    repository = contentRepository,
                                    playbackHistory = playbackHistory,
                                    openVip = callback,
                                    player0 = player,
                                    state12 = state12,
                                    state13 = state13,
                                    state8 = state8,
                                    state14 = state14,
                                    state15 = state15,
                                    state26 = state26,
                                    state17 = state17,
                                    state5 = state5,
                                    state6 = state6,
                                ),
                        )
                    }
                }

                else -> {
                    // TaskScreen reports a click as an id and an intent string. An empty id stays
                    // on the current drama, and any other id opens that drama through
                    // openDramaDetail.
                    TaskScreen(
                        contentRepository = contentRepository,
                        playbackHistory = playbackHistory,
                        onDramaClick = handler@{ id, intent ->
                            if (id.length == 0) {
                                // No drama id: go back to the home section and target the current drama, if any.
                                showSection(
                                    player, playbackCursor,
                                    state14, selectedIndex, state10, state15,
                                    state18, state19, state20, state21, state22,
                                    state23, state24, state25, state6, state26,
                                    state27, state5, state28, "首页"
                                )
                                // The property is copied into a local so that the null check
                                // smart-casts cursor for the reads that follow. With no cursor,
                                // only the section switch above takes effect.
                                val cursor = playbackCursor
                                if (cursor != null) {
                                    // For the intents "comment" and "danmaku", the writes are
                                    // gated by contentRepository.isScopeAllowed(). Any other
                                    // intent, or a false result from that call, leaves state29,
                                    // state30 and state31 untouched.
                                    if (contentRepository.isScopeAllowed() && intent == "comment") {
                                        // The cursor's dramaId goes to state29 and its episode
                                        // goes to state30.
                                        writeCommentState(state29, cursor.dramaId)
                                        writeCommentCount(state30, cursor.episode)
                                    }
                                    // Because the intent cannot equal both strings, at most one of
                                    // the two write blocks runs for a click.
                                    if (contentRepository.isScopeAllowed() && intent == "danmaku") {
                                        // A negative position reading is clamped to zero, so a
                                        // reading of -5 becomes 0L in the triple.
                                        val time = player.exoPlayer.currentPosition.coerceAtLeast(0L)
                                        // state31 receives the drama id, episode and clamped
                                        // position as one Triple.
                                        writeDanmakuTrack(state31, Triple(cursor.dramaId, cursor.episode, time))
                                    }
                                }
                            } else {
                                // The id and intent are passed on as dramaId and tab together with
                                // the shared holders. The lambda given as onAutoPlayChanged below
                                // has no remember keys, so it is created once and kept across
                                // recompositions of this branch.
                                openDramaDetail(
                                    scope = scope,
                                    state16 = state16,
                                    repository = contentRepository,
                                    homeContext = context,
                                    playbackHistory = playbackHistory,
                                    openVip = callback,
                                    player0 = player,
                                    state12 = state12,
                                    state13 = state13,
                                    state9 = state9,
                                    state14 = state14,
                                    state17 = state17,
                                    state15 = state15,
                                    state5 = state5,
                                    state6 = state6,
                                    state29 = state29,
                                    state30 = state30,
                                    state31 = state31,
                                    state32 = state32,
                                    dramaId = id,
                                    tab = intent,
                                )
                            }
                        },
                        onAutoPlayChanged = remember { { enabled: Boolean -> writeAutoPlay(autoPlayState, enabled) } },
                        isVisible = !isLoggedIn,
                        state = taskState,
                    )
                }
            }
        }
    }
}
