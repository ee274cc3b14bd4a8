/*
 * Collects one line of text and, on confirm, passes its trimmed form to onAdd. Both buttons then
 * close the page through onDismiss.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The page over the danmaku settings that WordActionHandler opens once blocking is on: one word to
 * block, handed to [onAdd] (AddWordCallback), then the page closes through [onDismiss].
 */
@Composable
fun ColorPickerContent(onAdd: (String) -> Unit, onDismiss: () -> Unit) {
    val colors = LocalThemeColors.current
    // The typed text survives recomposition but starts empty each time the page enters
    // composition.
    val word = remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().background(colors.background).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // singleLine keeps the field to one line, so no line break can be typed.
        OutlinedTextField(word.value, { word.value = it }, Modifier.fillMaxWidth(), singleLine = true)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AppDialogButton(onDismiss, DialogButtonContents.dismissLabel())
            AppDialogButton({
                // Blank input skips onAdd but still closes the page: "  " adds nothing, while "
                // word " adds "word".
                if (word.value.isNotBlank()) onAdd(word.value.trim())
                onDismiss()
            }, DialogButtonContents.confirmLabel())
        }
    }
}
