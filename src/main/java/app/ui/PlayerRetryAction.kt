/*
 * Singleton action that resets the settings of the shared instance.
 */
package app.ui

import app.attest.Shared

private object PlayerRetryAction : () -> Unit {
    override fun invoke() {
        Shared.instance.settings.reset()
    }
}
