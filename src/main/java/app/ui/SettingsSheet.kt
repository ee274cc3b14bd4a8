/*
 * Reads the cache size once for each ImageCache instance and shows it formatted. Clearing goes to
 * SyncCacheAction, which is handed the holders for the size, the result text and the busy flag.
 * The dark-mode row toggles the palette through ToggleBlock and marks the current state with a
 * check.
 */
package app.ui

import android.text.format.Formatter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.ImageCache
import com.eldetor.app.ToggleBlock
import kotlinx.coroutines.launch

/**
 * The settings page: the appearance's dark-mode switch, and the caches (covers, avatars, video)
 * with their size, cleared on a tap.
 */
@Composable
fun SettingsSheet(onBack: () -> Unit) {
    val context = LocalContext.current
    val palette = LocalRowColors.current
    val scope = rememberCoroutineScope()
    val imageCache = remember(context) { ImageCache.obtain(context) }
    // Zero until LabelLoader finishes, so the row first shows a size of zero bytes.
    val cacheBytes = remember { mutableLongStateOf(0L) }
    val result = remember { mutableStateOf<String?>(null) }
    val clearing = remember { mutableStateOf(false) }
    // Keyed on the cache, so the size is read again only when the context yields a different
    // instance.
    LaunchedEffect(imageCache) { cacheBytes.longValue = LabelLoader(imageCache, context)() }
    RootPage(Strings.text("route_settings"), onBack = onBack) {
        Column(Modifier.padding(horizontal = 24.dp)) {
            Text(
                Strings.text("dark_mode") + if (palette.enabled) " ✓" else "",
                Modifier.fillMaxWidth().appClickable(role = Role.Switch, onClick = ToggleBlock(palette, !palette.enabled)).padding(vertical = 16.dp),
                color = palette.textPrimary,
                fontSize = 16.sp,
            )
            Row(
                Modifier.fillMaxWidth().appClickable(enabled = !clearing.value, role = Role.Button) {
                    clearing.value = true
                    scope.launch { SyncCacheAction(imageCache, context, cacheBytes, result, clearing)(this) }
                }.padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(Strings.text("clear_cache"), Modifier.weight(1f), color = palette.textPrimary, fontSize = 16.sp)
                // formatShortFileSize turns the byte count into a short, localized size.
                Text(Formatter.formatShortFileSize(context, cacheBytes.longValue), color = palette.textSecondary, fontSize = 14.sp)
            }
            // The outcome text appears only after the action sets result.
            result.value?.let { Text(it, color = palette.textSecondary, fontSize = 13.sp) }
        }
    }
}
