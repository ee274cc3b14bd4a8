/*
 * Wraps a Boolean MutableState as a (Boolean) -> Unit callback that hands each value to
 * setSubscribed.
 */
package app.ui

import androidx.compose.runtime.MutableState

class BooleanSetterLambda(
    private val subscribed: MutableState<Boolean>
) : (Boolean) -> Unit {

    fun setFlag(value: Boolean) {
        setSubscribed(subscribed, value)
    }

    override fun invoke(p1: Boolean) {
        setFlag(p1)
    }
}
