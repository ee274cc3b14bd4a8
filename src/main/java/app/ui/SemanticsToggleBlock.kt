package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Passes the captured flag unchanged to every receiver this is applied to.
 */
class SemanticsToggleBlock(private val value: Boolean) : Function1<SemanticsPropertyReceiver, Unit> {
    fun applySemantics(semantics: SemanticsPropertyReceiver) {
        u0.t_2.Y(semantics, value)
    }

    override fun invoke(p1: SemanticsPropertyReceiver) = applySemantics(p1)
}
