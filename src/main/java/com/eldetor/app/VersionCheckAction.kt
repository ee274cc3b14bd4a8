/*
 * Callable action that runs the version source's summary call through launchAction with the scope
 * and the busy and visible states, the summary becoming the launched block's result.
 */
package com.eldetor.app

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import app.update.VersionSource

class VersionCheckAction(private val source: VersionSource, private val scope: CoroutineScope, private val busy: MutableState<Boolean>, private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        launchAction(this.scope, this.busy, this.visible) { source.versionSummary() };
    }
}
