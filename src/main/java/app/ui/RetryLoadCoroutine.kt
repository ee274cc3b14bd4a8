/*
 * Reloads home sections under a shared flag. The first run, and any run while offline, only sets
 * the flag. Later runs reload the sections and clear the error on success.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeHome
import app.media.AnimeRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException

internal class RetryLoadCoroutine(
    private val flags: Ref.BooleanRef,
    private val repository: AnimeRepository,
    private val filtersState: MutableState<AnimeHome?>,
    private val errorState: MutableState<UiRequestFailure?>
) {
    suspend fun runAsync() {
        // Every path leaves the flag true, so a skipped or failed run lets the next call attempt a
        // reload. A failure leaves the existing error in place.
        if (!flags.element || repository.isOffline()) {
            flags.element = true
            return
        }
        try {
            filtersState.storeCategoryData(repository.loadHomeSections(forceRefresh = false))
            errorState.saveSelection(null)
        } catch (error: CancellationException) {
            throw error
        } catch (ignored: Exception) {
            flags.element = true
            return
        }
        flags.element = true
    }
}
