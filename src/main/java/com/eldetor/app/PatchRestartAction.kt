/*
 * Callable action that clears the version source, has the activity's patch controller refresh its
 * state, and only then sets a localized message.
 */
package com.eldetor.app

import androidx.compose.runtime.MutableState
import app.account.Strings
import app.update.VersionSource

class PatchRestartAction(private val source: VersionSource, private val activity: MainActivity, private val message: MutableState<String>) : () -> Unit {
    override fun invoke() {
        this.source.clear();
        val controller = this.activity.patchController;
        controller.refreshState();

        setMessage(this.message, Strings.text("copy_0049ad807932"));
    }
}
