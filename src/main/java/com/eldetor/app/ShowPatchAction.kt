/*
 * Clears the stored download URL, then has the activity check for updates.
 */
package com.eldetor.app

import app.update.DownloadUrlHolder

class ShowPatchAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        DownloadUrlHolder.INSTANCE.clearUrl();
        this.activity.checkForUpdates();
    }
}
