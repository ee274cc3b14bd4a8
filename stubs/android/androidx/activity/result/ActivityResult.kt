// Stand-in for androidx.activity.result (Google's androidx.activity is not served here): a launcher
// that starts an activity for a result through the hosting ComponentActivity, and the contracts the
// app uses. The result comes back through Activity.onActivityResult / onRequestPermissionsResult,
// as the system picker or permission dialog would send it.
package androidx.activity.result

import androidx.activity.result.contract.ActivityResultContract

abstract class ActivityResultLauncher<I> {
    abstract val contract: ActivityResultContract<I, *>

    abstract fun launch(input: I)

    abstract fun unregister()
}

/** The pending requests of one activity, by request code. */
class ActivityResults(private val activity: android.app.Activity) {
    private val pending = HashMap<Int, (Int, android.content.Intent?) -> Unit>()
    private var next = 0x1000

    fun register(intent: android.content.Intent, callback: (Int, android.content.Intent?) -> Unit): Int {
        val code = next++
        pending[code] = callback
        val permissions = intent.getStringArrayExtra(androidx.activity.result.contract.ActivityResultContracts.RequestPermission.EXTRA_PERMISSIONS)
        if (intent.action == androidx.activity.result.contract.ActivityResultContracts.RequestPermission.ACTION_REQUEST_PERMISSIONS && permissions != null) {
            activity.requestPermissions(permissions, code)
        } else {
            activity.startActivityForResult(intent, code)
        }
        return code
    }

    fun unregister(code: Int) {
        pending.remove(code)
    }

    /** True when [code] was one of this registry's requests. */
    fun dispatch(code: Int, resultCode: Int, data: android.content.Intent?): Boolean {
        val callback = pending.remove(code) ?: return false
        callback(resultCode, data)
        return true
    }

    fun dispatchPermissions(code: Int, grants: IntArray): Boolean = dispatch(code, android.app.Activity.RESULT_OK,
        android.content.Intent().putExtra(androidx.activity.result.contract.ActivityResultContracts.RequestPermission.EXTRA_PERMISSION_GRANT_RESULTS, grants))
}
