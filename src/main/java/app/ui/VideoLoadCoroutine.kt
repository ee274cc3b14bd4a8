/*
 * Builds a content preference carrying the stored edition and fills in a missing content locale
 * for the international edition. It then saves that preference as a draft, loads the document and
 * writes the text state. Cancellation is rethrown; any other exception sets the busy state to
 * refreshing instead. Whatever the outcome, the flag state is set back to false.
 */
package app.ui

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import app.media.ContentPreference
import app.media.ContentPreferenceStore
import app.prefs.PreferenceStore
import app.prefs.PreferenceValue
import app.progress.ProgressReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class VideoLoadCoroutine(
    private val preference: ContentPreference,
    private val prefStore: PreferenceStore,
    private val text: String,
    private val snapshot: MutableState<DocumentSnapshot?>,
    private val draft: MutableState<ContentPreference>,
    private val contentPrefStore: ContentPreferenceStore,
    private val exitHandler: ContentModeExitHandler,
    private val drawerState: DrawerState,
    private val progress: ProgressReporter,
    private val documentState: MutableState<DocumentSnapshot?>,
    private val reporterState: MutableState<ProgressReporter?>,
    private val textState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            // If prefStore is not a PreferenceValue, the cast throws ClassCastException, which the
            // generic catch turns into refreshing.
            val edition = (prefStore as PreferenceValue).value()
            var pref =
                preference.copy(
                    edition = edition,
                )
            // Для международной редакции без языка контента берём язык рынка по умолчанию.
            if (edition == "international" && pref.contentLocale.isEmpty()) {
                // A null snapshot, no item whose code matches the market, or a null default
                // language all leave m null.
                val m =
                    readSnapshot(snapshot)
                        ?.items
                        ?.firstOrNull { it.code == pref.market }
                        ?.defaultContentLanguage
                // A null m becomes an empty string, so in that case contentLocale stays empty.
                pref =
                    pref.copy(
                        contentLocale = m.orEmpty(),
                    )
            }
            saveDraft(draft, contentPrefStore, exitHandler, pref)
            loadDocument(drawerState, progress, documentState, draft, reporterState, pref)
            writeText(textState, text)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates rather than being handled as a
            // load failure.
            throw e
        } catch (_: Exception) {
            setRefreshing(busyState, true)
        } finally {
            writeFlag(flagState, false)
        }
    }
}
