/*
 * Shows comment content either in a modal sheet or in a panel that slides in from the right edge
 * of the screen, with an optional bottom editor layered over it. In panel mode the host finds the
 * Activity window, switches its soft input mode while the panel is in composition, and animates
 * one Animatable between off-screen (1) and in place (0). Every way of closing goes through the
 * local close function, which runs the slide-out and only then calls onDismiss. When editorOpen is
 * true the panel body shrinks to a title bar, and the content is rendered again inside the editor
 * box at the bottom.
 */
package app.ui

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import kotlinx.coroutines.launch

@Composable
fun CommentPanelHost(
    useSheet: Boolean,
    editorOpen: Boolean,
    title: String,
    showPanel: Boolean,
    onEditorDismiss: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable (() -> Unit) -> Unit,
) {
    if (!useSheet) {
        // Only the close callback is passed on; the sheet's other two lambda arguments are
        // ignored.
        ModalSheet(show = showPanel, onDismiss = onDismiss) { close, _, _ ->
            content(close)
        }
        return
    }

    val context = LocalContext.current
    val window = remember(context) {
        var ctx = context
        // Unwraps ContextWrapper layers until an Activity is reached; if none is found the window
        // is null and every soft input call below is skipped.
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        (ctx as? Activity)?.window
    }
    DisposableEffect(window) {
        // Reads the current mode before overwriting it so onDispose can restore it; nothing is
        // restored when the window or its attributes are null.
        val previousSoftInputMode = window?.attributes?.softInputMode
        window?.setSoftInputMode(panelSoftInputMode())
        onDispose {
            previousSoftInputMode?.let { window?.setSoftInputMode(it) }
        }
    }
    // Runs after each successful composition, so the panel's mode is applied again if it was
    // changed while the panel is shown.
    SideEffect {
        window?.setSoftInputMode(panelSoftInputMode())
    }
    val scope = rememberCoroutineScope()
    val scale = remember { Animatable(1f) }
    var expanded by remember { mutableStateOf(false) }
    // Both are read inside close and its coroutine, so they see the latest showPanel and onDismiss
    // even after recompositions.
    val showState = rememberUpdatedState(showPanel)
    val dismissState = rememberUpdatedState(onDismiss)
    // Remembered once, so the CompositionLocal below always provides the same instance.
    val editorConfig = remember { CommentEditorConfig(false, onChange = { _, _ -> }) }

    // Slide the panel in from its off-screen position.
    LaunchedEffect(Unit) { scale.animateTo(0f, tween(180)) }

    // Slides the panel out once, then reports the dismissal.
    fun close() {
        // Makes close run only once: repeated taps during the slide-out, or a close after
        // showPanel went false, do nothing.
        if (!showState.value || expanded) return
        expanded = true
        scope.launch {
            scale.animateTo(1f, tween(180))
            dismissState.value()
        }
    }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        // For example, a maxWidth of 800dp gives 336dp, and 1200dp is clamped to 420dp; at 500dp
        // the 320dp floor is overridden by the 52% cap, giving 260dp.
        val panelWidth = computePanelWidth(maxWidth)
        // Tapping outside the panel closes it.
        Box(Modifier.fillMaxSize().appClickable(ripple = false) { close() })
        // The no-op clickable consumes taps on the panel so they do not reach the full-size box
        // behind it, which would close the panel.
        Box(
            Modifier
                .align(Alignment.CenterEnd)
                .width(panelWidth)
                .fillMaxHeight()
                .graphicsLayer {
                    // A value of 1 shifts the panel right by its own width, fully off screen, and
                    // 0 leaves it in place; at 0.5 a 336dp panel is shifted by 168dp.
                    translationX = scale.value * size.width
                }
                .clip(RoundedCornerShape(topStart = 24.dp, bottomStart = 24.dp))
                .background(Color(0xFF1E1E1E))
                .appClickable(ripple = false) {}
                .windowInsetsPadding(
                    WindowInsets.systemBars.only(
                        WindowInsetsSides.Top + WindowInsetsSides.Bottom + WindowInsetsSides.End
                    )
                )
                .then(if (editorOpen) Modifier else Modifier.imePadding())
                .semantics { contentDescription = Strings.text("copy_6849b8254d20") }
        ) {
            // While the editor is open, the panel shows only a header and skips imePadding,
            // because the editor box below handles the keyboard itself.
            if (!editorOpen) {
                content(::close)
            } else {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppIcon("close", Modifier.size(24.dp), Color.White)
                    Text(
                        title,
                        Modifier.weight(1f),
                        color = Color.White,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                    // Matches the icon's 24dp so the weighted title is centred across the row.
                    Spacer(Modifier.size(24.dp))
                }
            }
        }
        // Drawn after the panel, so the scrim and editor cover it; a tap on the scrim reports
        // onEditorDismiss only while the panel is still shown.
        if (editorOpen) {
            // Dimmed scrim over the panel while the editor is shown.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.55f))
                    .appClickable(ripple = false) {
                        if (showState.value) onEditorDismiss()
                    }
            )
            // imePadding lifts the bottom-aligned editor above the keyboard.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .imePadding()
            ) {
                // Pads the sides for cutouts and navigation bars, and pads the bottom for
                // navigation bars minus the IME inset, so this bottom padding is not added on top
                // of the imePadding above when the keyboard is open.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .background(Color.White)
                        .appClickable(ripple = false) {}
                        .windowInsetsPadding(
                            WindowInsets.displayCutout.union(WindowInsets.navigationBars)
                                .only(WindowInsetsSides.Horizontal)
                                .union(
                                    WindowInsets.navigationBars.exclude(WindowInsets.ime)
                                        .only(WindowInsetsSides.Bottom)
                                )
                        )
                ) {
                    // The editor subtree receives the remembered config, whose onChange ignores
                    // its arguments.
                    CompositionLocalProvider(LocalCommentEditorConfig provides editorConfig) {
                        EditorContainer {
                            // The same close function is passed here, so content shown inside the
                            // editor can still slide the panel out and dismiss it.
                            content(::close)
                        }
                    }
                }
            }
        }
    }
}

// 42% of the available width within 320..420 dp, but never more than 52% of it.
private fun computePanelWidth(maxWidth: Dp): Dp =
    (maxWidth * 0.42f).coerceIn(320.dp, 420.dp).coerceAtMost(maxWidth * 0.52f)
