/*
 * On each call, writes an empty list into the stamp state via writeStamp.
 */
package app.ui

import androidx.compose.runtime.MutableState

class DeadlineStamper(
    private val stamp: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        stampNow()
    }

    fun stampNow() {
        writeStamp(stamp, emptyList<Any?>())
    }
}
