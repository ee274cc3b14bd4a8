/*
 * Wraps the update controller's update check as a suspending lambda object; the passed scope goes
 * unused.
 */
package app.ui

import app.update.UpdateController
import kotlinx.coroutines.CoroutineScope

class CoroutineTask(
    private val update: UpdateController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        /** Runs the update controller's suspending call. */
        update.checkForUpdates()
    }
}
