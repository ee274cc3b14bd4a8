@file:JvmName("ContentWrapperKt")

package app.ui

import androidx.compose.runtime.Composable

/** The wrapper DialogSurface draws the dialog's layout in (written from that call): the content as it is. */
@Composable
@JvmName("ContentWrapper")
fun dialogContentWrapper(content: @Composable () -> Unit) {
    content()
}
