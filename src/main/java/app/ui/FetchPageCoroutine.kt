/*
 * Opens one feedback record by marking it read, and reports results through callbacks rather than
 * a return value. Success pushes out the record, its messages and the unread total. A failure
 * becomes either a not-found flag or a described error.
 */
package app.ui

import app.media.AnimeFeedbackRecord
import app.media.AnimeFeedbackMessage
import app.media.AnimeRepository
import app.media.markFeedbackRead
import app.attest.BusinessException
import java.util.concurrent.CancellationException

internal suspend fun fetchPage(
    repository: AnimeRepository,
    item: AnimeFeedbackRecord,
    landingManager: LandingStateManager?,
    onLoaded: (AnimeFeedbackRecord) -> Unit,
    onLoadingChange: (Boolean) -> Unit,
    onErrorChange: (UiRequestFailure?) -> Unit,
    onNotFound: (Boolean) -> Unit,
    onRecordChanged: (AnimeFeedbackRecord?) -> Unit,
    onMessagesChange: (List<AnimeFeedbackMessage>) -> Unit,
    online: Boolean
) {
    // Earlier error and not-found flags are cleared, so a retry starts from a clean state.
    onLoadingChange(true)
    onErrorChange(null)
    onNotFound(false)
    try {
        val detailResponse = repository.markFeedbackRead(item.id, isRead = true)
        onRecordChanged(detailResponse.item)
        onMessagesChange(withLegacyMessages(detailResponse.item, detailResponse.messages))
        landingManager?.scrollBy(detailResponse.unreadTotal)
        onLoaded(detailResponse.item)
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of showing an error.
        throw exception
    } catch (exception: BusinessException) {
        // A missing record is shown as "not found" rather than as an error
        if (exception.resultCode == 404) {
            onNotFound(true)
        } else {
            onErrorChange(ErrorHandler2.describeError(exception, online, false))
        }
    } catch (exception: Exception) {
        onErrorChange(ErrorHandler2.describeError(exception, online, false))
    } finally {
        // This runs on every exit, including cancellation, so loading never stays on.
        onLoadingChange(false)
    }
}
