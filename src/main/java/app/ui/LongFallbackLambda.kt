/*
 * Returns the rating callback's Number result as a Long when a callback exists, otherwise the
 * fallback value.
 */
package app.ui

import androidx.compose.runtime.MutableState

class LongFallbackLambda(
    private val fallback: Long,
    private val ratingState: MutableState<Boolean>
) : () -> Long {

    override fun invoke(): Long {
        val callback = getRatingCallback(ratingState)
        return callback?.let { (it() as Number).toLong() } ?: fallback
    }
}
