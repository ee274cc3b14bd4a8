/*
 * Draws the status and attachment lines under the danmaku input. It can show a message line with a
 * refresh button, a recent-emoji line, a preview of the selected image URL with a remove button,
 * and a sticker countdown. Each part appears on its own condition, and the function mostly reads
 * state. It writes in only two places: the refresh button increments selectedStickerCount, and the
 * close button empties the TextFieldValue held in onRemoveImage.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings

@Composable
internal fun DanmakuSendRow(
    vip: Boolean,
    colors: ThemeColors,
    imageUnavailable: Boolean,
    selectedImage: String,
    onRemoveImage: MutableState<TextFieldValue>,
    removeEnabled: Boolean,
    stickerWaitSeconds: Int,
    messageInput: MutableState<String>,
    stickerSending: MutableState<Boolean>,
    stickerBatchFailed: MutableState<Boolean>,
    selectedStickerCount: MutableIntState,
    panelExpanded: MutableState<Boolean>,
    recentEmoji: MutableState<String>,
    picker: MutableState<PickerTab>,
) {
    // The whole row, including its button, is omitted while the message is empty.
    if (messageInput.value.isNotEmpty()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(messageInput.value, Modifier.weight(1f).padding(vertical = 6.dp), color = colors.s(), fontSize = 12.sp, maxLines = 2)
            // The button is hidden while a sticker send is running or after a batch failure, and
            // it stays disabled while the panel is expanded.
            if (!stickerSending.value && !stickerBatchFailed.value) {
                TextButton(onClick = {
                    selectedStickerCount.intValue = selectedStickerCount.intValue + 1
                }, enabled = !panelExpanded.value) {
                    Icon(Icons.Default.Refresh, null)
                }
            }
        }
    }
    // The emoji line is hidden only for a VIP on the Emoji tab; a non-VIP sees it on any tab.
    if (recentEmoji.value.isNotEmpty() && !(vip && picker.value == PickerTab.Emoji)) {
        Text(recentEmoji.value, color = colors.s(), modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp), fontSize = 12.sp)
    }
    // The preview needs both image availability and a value accepted by isUrl.
    if (!imageUnavailable && isUrl(selectedImage)) {
        ImagePreview(selectedImage, colors.w())
        // Writing an empty TextFieldValue clears the selection held by the caller.
        TextButton(onClick = { onRemoveImage.value = TextFieldValue("") }, enabled = removeEnabled) {
            Icon(Icons.Default.Close, null)
        }
    }
    // A wait of zero or less hides the countdown text.
    if (stickerWaitSeconds > 0) Text(Strings.text("play_sticker_wait", stickerWaitSeconds), color = colors.s(), fontSize = 12.sp)
}
