/*
 * Ignores the millisecond frame time it receives, letting a caller await a frame without using the
 * timestamp.
 */
package app.ui

class NoOpLongConsumerA {
    fun consumeLong(valueMillis: Long) = Unit
}
