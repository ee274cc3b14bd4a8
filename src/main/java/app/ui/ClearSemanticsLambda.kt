/*
 * Singleton semantics block that adds no properties to its receiver.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
