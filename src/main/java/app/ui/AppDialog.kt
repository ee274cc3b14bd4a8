@file:JvmName("AppDialogKt")

package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** True in the dialog's confirm slot, false in its dismiss slot; AppDialogButton draws accordingly. */
val enabledLocal: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { true }

/**
 * The app's dialog, drawn through its layers (DialogProviders: the palette's colour scheme →
 * DialogSurface → ContentWrapper → DialogContentLayout: scrim and card → DialogBodyColumn): an
 * optional title, a body ([text] and [content]) and the buttons. DialogWindowEffect makes the
 * window full size; the scrim of a dialog that [dismissOnClickOutside] closes it. A body that
 * scrolls itself ([scrollable] false) draws its own card in the layers' slot for one. [overlay] is
 * drawn over the card; [onBack] takes the back key while the dialog shows.
 */
@Composable
fun AppDialog(
    onDismissRequest: () -> Unit,
    confirmButton: (@Composable () -> Unit)? = null,
    dismissButton: (@Composable () -> Unit)? = null,
    title: String? = null,
    text: String? = null,
    dismissOnClickOutside: Boolean = true,
    scrollable: Boolean = true,
    overlay: (@Composable () -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    val palette = LocalRowColors.current
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside, usePlatformDefaultWidth = false),
    ) {
        if (onBack != null) BackHandler(onBack = onBack)
        val view = LocalView.current
        DisposableEffect(view) { DialogWindowEffect(view).createEffect(this) }
        val titleSlot: (@Composable () -> Unit)? = title?.let { { Text(it) } }
        val textSlot: @Composable () -> Unit = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (text != null) Text(text)
                content?.invoke(this)
            }
        }
        // A body that scrolls itself (scrollable = false) can't lie in DialogBodyColumn's scrolling
        // column: it draws the whole card, in the layers' slot for a card of the caller's own.
        val ownCard: (@Composable () -> Unit)? = if (scrollable) null else {
            {
                Column(
                    Modifier.padding(28.dp, 16.dp).widthIn(max = 380.dp).fillMaxWidth()
                        .background(palette.surface, RoundedCornerShape(22.dp))
                        // Like the layers' card, a tap on it is its own, not the scrim's.
                        .pointerInput(Unit) { detectTapGestures { } }.padding(22.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    if (title != null) Text(title, color = palette.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (text != null) Text(text, color = palette.textPrimary)
                        content?.invoke(this)
                    }
                    if (confirmButton != null || dismissButton != null) {
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)) {
                            if (dismissButton != null) CompositionLocalProvider(enabledLocal provides false) { dismissButton() }
                            if (confirmButton != null) CompositionLocalProvider(enabledLocal provides true) { confirmButton() }
                        }
                    }
                }
            }
        }
        Box {
            DialogProviders(
                palette, dismissOnClickOutside, 0.32f, onDismissRequest, ownCard as Function2<Composer, Int, Unit>?, LocalConfiguration.current, false,
                titleSlot as Function2<Composer, Int, Unit>?, textSlot as Function2<Composer, Int, Unit>,
                dismissButton as Function2<Composer, Int, Unit>?, (confirmButton ?: {}) as Function2<Composer, Int, Unit>,
            ).renderProviders(currentComposer, 0)
            overlay?.invoke()
        }
    }
}

/** A dialog button: accent in the confirm slot, plain in the dismiss slot. */
@Composable
fun AppDialogButton(
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    val palette = LocalRowColors.current
    val primary = enabledLocal.current
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            contentColor = if (primary) palette.accent else palette.textSecondary,
            disabledContentColor = palette.mutedText,
        ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        content = content,
    )
}

/** A dialog button with a plain label. */
@Composable
fun AppDialogButton(onClick: () -> Unit, text: String) {
    AppDialogButton(onClick = onClick) { Text(text) }
}
