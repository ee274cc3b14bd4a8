@file:JvmName("AppDialogKt")

package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** True in the dialog's confirm slot, false in its dismiss slot; AppDialogButton draws accordingly. */
val enabledLocal: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { true }

/**
 * The app's dialog: a card in the current palette with an optional title, a body ([text] or
 * [content]) and a row of buttons. [overlay] is drawn over the card; [onBack] takes the back key
 * while the dialog shows.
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
        properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside),
    ) {
        if (onBack != null) BackHandler(onBack = onBack)
        Box {
            Column(
                Modifier
                    .widthIn(max = 360.dp)
                    .fillMaxWidth()
                    .background(palette.surface, RoundedCornerShape(16.dp))
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                if (title != null) {
                    Text(title, color = palette.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
                val body = if (scrollable) Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()) else Modifier
                Column(body, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (text != null) Text(text, color = palette.textSecondary, fontSize = 15.sp, lineHeight = 22.sp)
                    content?.invoke(this)
                }
                if (confirmButton != null || dismissButton != null) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)) {
                        if (dismissButton != null) CompositionLocalProvider(enabledLocal provides false) { dismissButton() }
                        if (confirmButton != null) CompositionLocalProvider(enabledLocal provides true) { confirmButton() }
                    }
                }
            }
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
