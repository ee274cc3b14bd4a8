// Stand-in for androidx.activity.compose.rememberLauncherForActivityResult (not served here): the
// launcher starts the contract's intent for a result from the hosting ComponentActivity (a
// permission request goes to Activity.requestPermissions) and hands the parsed result to onResult.
package androidx.activity.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ActivityResultLauncher<I> {
    val context = LocalContext.current
    val currentOnResult by rememberUpdatedState(onResult)
    // A new contract object at each composition is the same request: the latest one is used.
    val currentContract by rememberUpdatedState(contract)
    val activity = remember(context) { context.componentActivity() }
    val launcher = remember(activity) {
        object : ActivityResultLauncher<I>() {
            override val contract: ActivityResultContract<I, *> get() = currentContract
            private var code = -1

            override fun launch(input: I) {
                val used = currentContract
                code = activity.results.register(used.createIntent(activity, input)) { resultCode, data ->
                    currentOnResult(used.parseResult(resultCode, data))
                }
            }

            override fun unregister() {
                activity.results.unregister(code)
            }
        }
    }
    DisposableEffect(launcher) { onDispose { launcher.unregister() } }
    return launcher
}

private fun Context.componentActivity(): ComponentActivity {
    var current: Context = this
    while (current !is ComponentActivity) current = (current as ContextWrapper).baseContext
    return current
}
