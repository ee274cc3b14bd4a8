/*
 * Maps each feedback record to its id string and does nothing else.
 */
package app.ui

import app.media.AnimeFeedbackRecord

private object ItemIdSelector : (AnimeFeedbackRecord) -> String {
    override fun invoke(it: AnimeFeedbackRecord): String = it.id
}
