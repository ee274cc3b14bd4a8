/*
 * A Boolean callback object that hands each value it receives on to onResult.
 */
package app.ui

object BooleanSink : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onResult(value)
    }

    fun onResult(value: Boolean) {
    }
}
