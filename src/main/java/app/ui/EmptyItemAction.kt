/*
 * Provides a shared no-op callback that ignores any record passed to it.
 */
package app.ui

import app.media.AnimeFeedbackRecord

object EmptyItemAction : (AnimeFeedbackRecord) -> Unit {
    override fun invoke(record: AnimeFeedbackRecord) = Unit
}
