/*
 * Supplier returning the stored position, or 0 when the state holds null.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class PositionLongSupplier(
    private val positionState: MutableState<Long?>
) : () -> Long {
    override fun invoke(): Long = positionState.value ?: 0L
}
