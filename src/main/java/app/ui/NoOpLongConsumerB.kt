/*
 * Accepts a frame time in milliseconds and discards it, returning Unit, for waits that need no
 * timestamp.
 */
package app.ui

class NoOpLongConsumerB {
    fun consumeLong(valueMillis: Long) = Unit
}
