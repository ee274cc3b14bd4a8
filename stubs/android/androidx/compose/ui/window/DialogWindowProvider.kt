// Stand-in for androidx.compose.ui.window.DialogWindowProvider (Android-only): the Android dialog
// layout that owns a platform Window. Compose for Desktop draws dialogs inside the scene, so no view
// parent implements it here.
package androidx.compose.ui.window

import android.view.Window

interface DialogWindowProvider {
    val window: Window
}
