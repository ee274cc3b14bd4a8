/*
 * Zero-argument callback that starts a sync in the given scope while a downloading flag is raised.
 * resolveSyncState receives the list state, the repositories and the shared states, and it does
 * the loading. Failures other than cancellation go to reportLoadError together with the session
 * and error states. The flag is lowered again in every outcome.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.Strings
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PersonalItem
import app.media.PlaybackHistory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchSyncTask(
    private val scope: CoroutineScope,
    private val downloading: MutableState<Boolean>,
    private val state: ListState,
    private val repository: AnimeRepository?,
    private val contentRepo: ContentRepository,
    private val kindState: MutableState<String>,
    private val tabState: MutableState<String>,
    private val progressState: MutableIntState,
    private val hasMoreState: MutableState<Boolean>,
    private val labelMap: MutableMap<String, Any?>,
    private val history: PlaybackHistory,
    private val tagsState: MutableState<Set<String>>,
    private val resultState: MutableState<List<PersonalItem>>,
    private val regionState: MutableState<String>,
    private val summaryState: State<Any?>,
    private val sessionState: State<Boolean?>,
    private val errorState: MutableState<String>,
) : () -> Unit {
    fun launchSync() {
        // Raised before the coroutine starts, so it is already true when launchSync returns.
        downloading.value = true
        scope.launch {
            try {
                resolveSyncState(
                    state, repository, contentRepo, kindState, tabState, progressState, hasMoreState,
                    labelMap, history, tagsState, resultState, regionState, summaryState,
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope still propagates instead of being reported
                // as a load error.
                throw e
            } catch (e: Exception) {
                reportLoadError(sessionState, errorState, e, Strings.text(""))
            } finally {
                // Runs on success, on a reported failure and on cancellation alike, so the flag
                // does not stay true after the coroutine ends.
                downloading.value = false
            }
        }
    }

    override fun invoke() {
        launchSync()
    }
}
