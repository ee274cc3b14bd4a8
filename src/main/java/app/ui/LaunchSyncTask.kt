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
    private val config: SyncConfig,
    private val pageState: MutableState<Int>,
    private val repository: AnimeRepository,
    private val cursorState: MutableState<String>,
    private val tagsState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val sessionState: State<Boolean>,
    private val progressState: MutableIntState,
    private val contentRepo: ContentRepository,
    private val labelMap: MutableMap<String, String>,
    private val selectedState: MutableState<Set<String>>,
    private val history: PlaybackHistory,
    private val sortState: MutableState<String>,
    private val filterState: MutableState<String>,
    private val searchState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<List<PersonalItem>>,
) : () -> Unit {
    fun launchSync() {
        downloading.value = true
        scope.launch {
            try {
                resolveSyncState(
                    config, pageState, repository, cursorState, tagsState,
                    errorState, sessionState, progressState, contentRepo,
                    labelMap, selectedState, history, sortState, filterState, searchState,
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                reportLoadError(
                    sessionState, pageState, loadingState, resultState,
                    errorState, e, Strings.text(""),
                )
            } finally {
                downloading.value = false
            }
        }
    }

    override fun invoke() {
        launchSync()
    }
}
