/*
 * Turns a call to initializeView into a function that takes a callback. The captured scope,
 * states, handlers, texts, store and drawer states are forwarded in a fixed order, followed by the
 * literal "mainland" and the callback given to invoke. Because invoke only forwards, any change to
 * initializeView's parameter list must be matched by the argument order here.
 */
package app.ui

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.account.AppTexts
import app.media.ContentMarketChoices
import app.media.ContentPreferenceStore

/**
 * The field order follows initializeView's parameters from scope through stateK, so a new field
 * belongs at the matching position in both places.
 */
private class LoadMainlandMarketsReference(
    private val scope: CoroutineScope,
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val onChange: (ContentMarketChoices) -> Unit,
    private val progress: DrawerState,
    private val stateE: MutableState<Any?>,
    private val timestamp: MutableLongState,
    private val counter: MutableIntState,
    private val stateF: MutableState<Any?>,
    private val stateG: MutableState<Any?>,
    private val stateH: MutableState<Any?>,
    private val texts: AppTexts,
    private val stateI: MutableState<Any?>,
    private val stateJ: MutableState<Any?>,
    private val store: ContentPreferenceStore,
    private val modeExit: ContentModeExitHandler,
    private val drawerState: DrawerState,
    private val stateK: MutableState<Any?>
) : (() -> Unit) -> Unit {
    /**
     * The action is passed along without being called here; whether and when it runs depends on
     * initializeView.
     */
    override fun invoke(action: () -> Unit) {
        initializeView(
            scope,
            stateA,
            stateB,
            stateC,
            stateD,
            onChange,
            progress,
            stateE,
            timestamp,
            counter,
            stateF,
            stateG,
            stateH,
            texts,
            stateI,
            stateJ,
            store,
            modeExit,
            drawerState,
            stateK,
            "mainland",
            action
        )
    }
}
