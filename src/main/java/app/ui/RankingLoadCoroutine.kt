/*
 * Loads the scene catalog once and publishes three Compose states the UI reads: a busy flag, the
 * scene list and a failure. The busy flag is set before the request and cleared in finally,
 * whatever the outcome. An empty result produces a failure with a retry label. An exception is
 * turned into a failure by ErrorHandler2.describeError, which is told whether content was already
 * loaded.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.Strings
import app.media.ApiMappers
import app.media.ContentRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.json.JSONObject

internal class RankingLoadCoroutine(
    private val repository: ContentRepository,
    private val sceneList: MutableState<List<JSONObject>>,
    private val selectedIndex: MutableIntState,
    private val visible: MutableState<Boolean>,
    private val status: MutableState<UiRequestFailure?>,
    private val loaded: State<Boolean>
) {
    suspend fun invokeAsync(scope: CoroutineScope) {
        // The busy flag is raised only when there is nothing to show yet or a tab above zero is
        // selected. For example, with scenes present and index 0 it stays false, and the old list
        // stays visible during the refresh.
        visible.value = getSceneList(sceneList).isEmpty() || getSelectedIndex(selectedIndex) > 0
        try {
            val isBeta = getSelectedIndex(selectedIndex) > 0
            val json = repository.fetchCatalog(isBeta)
            val arr = json.optJSONArray("scenes")
            val scenes = ApiMappers.toJsonObjectList(arr)
            // Stops before any state is written if the scope was cancelled while the request ran,
            // so a late result cannot overwrite newer state.
            scope.ensureActive()
            sceneList.value = scenes
            // Reads back the list just stored: an empty list becomes a failure, and a non-empty
            // one clears any earlier failure.
            status.value = if (getSceneList(sceneList).isEmpty()) {
                UiRequestFailure(Strings.text(""), Strings.text(""), Strings.text("retry"), ErrorKind.GENERAL, null, false)
            } else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val info = ErrorHandler2.describeError(e, isLoadedState(loaded), false)
            setStatus(status, info)
        } finally {
            visible.value = false
        }
    }
}

private fun getSceneList(state: MutableState<List<JSONObject>>): List<JSONObject> = state.value

private fun getSelectedIndex(state: MutableIntState): Int = state.intValue

private fun isLoadedState(state: State<Boolean>): Boolean = state.value

private fun setStatus(state: MutableState<UiRequestFailure?>, value: UiRequestFailure?) { state.value = value }
