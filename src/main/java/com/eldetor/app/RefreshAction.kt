/*
 * Callable action that asks the held activity to check for updates.
 */
package com.eldetor.app

class RefreshAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        this.activity.checkForUpdates();
    }
}
