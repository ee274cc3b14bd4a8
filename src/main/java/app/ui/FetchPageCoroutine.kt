package app.ui

import app.media.AnimeFeedbackRecord
import app.media.AnimeRepository
import app.attest.BusinessException
import java.util.concurrent.CancellationException

private suspend fun fetchPage(
    repository: AnimeRepository,
    item: AnimeFeedbackRecord,
    landingManager: LandingStateManager?,
    onLoaded: (AnimeFeedbackRecord) -> Unit,
    onLoadingChange: (Boolean) -> Unit,
    onErrorChange: (UiRequestFailure?) -> Unit,
    onNotFound: (Boolean) -> Unit,
    onRecordChanged: (AnimeFeedbackRecord?) -> Unit,
    onMessagesChange: (List<AnimeFeedbackRecord>) -> Unit,
    online: Boolean
) {
    onLoadingChange(true)
    onErrorChange(null)
    onNotFound(false)
    try {
        val detailResponse = repository.markFeedbackRead(item.id, isRead = true)
        onRecordChanged(detailResponse.record)
        onMessagesChange(buildMessages(detailResponse.record, detailResponse.replies))
        landingManager?.scrollBy(detailResponse.unreadTotal)
        onLoaded(detailResponse.record)
    } catch (exception: CancellationException) {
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
        onLoadingChange(false)
    }
}
