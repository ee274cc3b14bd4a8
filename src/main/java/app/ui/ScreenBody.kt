/*
 * Renders a settings panel for DanmakuPreferences in Jetpack Compose, switching between two views
 * on the shared `expanded` state: a main view of sliders and switches, and a word list view. A
 * header row with a back control, a title and a trailing action sits above a scrolling body. The
 * back control and the blocked-words row both flip `expanded`, so the one panel shows either view.
 * Preference edits go through action objects built from `onClear` and the current `draft`; this
 * class reads `draft` but never assigns to it.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.ui.DanmakuPreferences
import app.ui.ThemeColors
import kotlin.math.roundToInt

/**
 * Holds no Compose state of its own: `expanded`, `username` and `password` are MutableState
 * objects owned by the caller, so writes here recompose whoever reads them. `likes` may be null,
 * in which case the add button falls back to fixed colors.
 */
internal class ScreenBody(
    private val colors: ThemeColors,
    private val draft: DanmakuPreferences,
    private val expanded: MutableState<Boolean>,
    private val onClear: (DanmakuPreferences) -> Unit,
    private val likes: AnimeColors?,
    private val username: MutableState<Boolean>,
    private val password: MutableState<Boolean>,
) {
    /**
     * Several branches read `expanded.value`, so any change to it recomposes the header and the
     * body together and keeps them on the same view.
     */
    @Composable
    fun renderContent(close: () -> Unit, answer: Boolean, animating: Boolean) {
        // Back leaves the word list first, then closes the panel
        val which: () -> Unit = remember(close) {
            {
                // The lambda reads `expanded.value` when clicked, not when remembered, so keying
                // `remember` on `close` alone is enough; a new `close` rebuilds it.
                if (expanded.value) {
                    expanded.value = false
                } else {
                    close()
                }
            }
        }
        Column(Modifier.fillMaxWidth().background(colors.background)) {
            Row(
                Modifier.fillMaxWidth().heightIn(min = 56.dp).padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 44dp box around the 24dp icon gives the back control a larger touch area than
                // the icon itself.
                Box(Modifier.size(44.dp).appClickable(onClickLabel = Strings.text(""), onClick = which), contentAlignment = Alignment.Center) {
                    AppIcon("", Modifier.size(24.dp), colors.textPrimary)
                }
                Text(if (expanded.value) Strings.text("") else Strings.text(""), Modifier.weight(1f), color = colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                // The trailing header slot depends on the view: a blocking switch in the word
                // list, a text action in the main view.
                if (expanded.value) {
                    SettingSwitch(draft.blocking, Strings.text(""), CompactToggleAction(onClear, draft))
                } else {
                    Text(Strings.text(""), Modifier.appClickable(onClickLabel = Strings.text(""), onClick = CopyStateAction(onClear, draft)).padding(8.dp), color = colors.textPrimary, fontSize = 15.sp, maxLines = 1)
                }
            }
            // weight(1f) lets the body take the height left under the header, and its own scroll
            // state keeps the header fixed while the body scrolls.
            Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                if (expanded.value) {
                    // The fixed 400dp height gives the weighted children a bounded height to share
                    // inside the outer scroll, so the inner list scrolls on its own while the add
                    // button stays below it.
                    Column(Modifier.fillMaxWidth().height(400.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        // With no words the message box takes the weighted space; otherwise the
                        // count line and the list take it.
                        if (draft.words.isEmpty()) {
                            Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) { Text(Strings.text(""), color = colors.textSecondary, fontSize = 16.sp, textAlign = TextAlign.Center, lineHeight = 24.sp) }
                        } else {
                            Text(Strings.text("", draft.words.size), Modifier.fillMaxWidth().padding(vertical = 12.dp), color = colors.textSecondary, fontSize = 14.sp)
                            Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).background(colors.card, RoundedCornerShape(16.dp)).padding(horizontal = 18.dp)) {
                                for (word in draft.words) Row(Modifier.fillMaxWidth().heightIn(min = 52.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Text(word, Modifier.weight(1f), color = colors.textPrimary)
                                    // Each row gets its own action built with its word, and the
                                    // accessibility label is formatted with that word too.
                                    Text(Strings.text(""), Modifier.appClickable(onClickLabel = Strings.text("", word), onClick = AddWordAction(onClear, draft, word)).padding(12.dp), color = colors.textSecondary, fontSize = 14.sp)
                                }
                            }
                            Spacer(Modifier.height(16.dp))
                        }
                        // At most 30 words may be blocked while blocking is on
                        val canAdd = !draft.blocking || draft.words.size < 30
                        Button(
                            onClick = WordActionHandler(draft, onClear, username),
                            modifier = Modifier.widthIn(max = 240.dp).fillMaxWidth().heightIn(min = 50.dp),
                            enabled = canAdd,
                            shape = RoundedCornerShape(14.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = likes?.accent ?: Color(0xFFFF8000),
                                contentColor = likes?.onAccent ?: Color.White,
                            ),
                        ) {
                            // The label comes from BlockWordButton, invoked with the Button's
                            // RowScope as its receiver.
                            BlockWordButton(draft).invoke(this)
                        }
                        Spacer(Modifier.height(24.dp))
                    }
                } else {
                    Column(Modifier.fillMaxWidth().background(colors.card, RoundedCornerShape(16.dp)).padding(horizontal = 20.dp, vertical = 14.dp)) {
                        // The label shows opacity as a rounded percent, e.g. 0.35 becomes 35, over
                        // a range that starts at 0.1 rather than zero.
                        SettingSlider(Strings.text(""), Strings.text("", (draft.opacity * 100).roundToInt()), draft.opacity, 0.1f..1f, onValueChange = AlphaChangeAction(onClear, draft))
                        SettingSlider(
                            Strings.text(""),
                            listOf(Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""))[draft.size],
                            draft.size.toFloat(),
                            0f..4f,
                            3,
                            PaddingChangeAction(onClear, draft),
                        )
                        // Speed goes into the label as the raw number rather than being picked
                        // from a list.
                        SettingSlider(Strings.text(""), Strings.text("", draft.speed), draft.speed.toFloat(), 0f..4f, 3, SizeChangeAction(onClear, draft))
                        SettingSlider(
                            Strings.text(""),
                            listOf(Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""))[draft.rows - 1],
                            draft.rows.toFloat(),
                            1f..5f,
                            3,
                            SpacingChangeAction(onClear, draft),
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    Column(Modifier.fillMaxWidth().background(colors.card, RoundedCornerShape(16.dp)).padding(horizontal = 20.dp, vertical = 4.dp)) {
                        Row(Modifier.fillMaxWidth().heightIn(min = 52.dp).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(Strings.text(""), Modifier.weight(1f), color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                            // Remembered without keys, so the same lambda is reused across
                            // recompositions; it only raises `password`, and nothing in this class
                            // sets it back to false.
                            val showHelp: () -> Unit = remember { { password.value = true } }
                            Box(Modifier.padding(start = 4.dp).size(32.dp).appClickable(onClickLabel = Strings.text(""), onClick = showHelp), contentAlignment = Alignment.CenterStart) {
                                AppIcon("", Modifier.size(17.dp), colors.textSecondary, Strings.text(""))
                            }
                            SettingSwitch(draft.avoidVideo, Strings.text(""), BoldToggleAction(onClear, draft))
                        }
                        // Opening the word list only sets `expanded`; the back control in the
                        // header is what clears it again.
                        val openWords: () -> Unit = remember { { expanded.value = true } }
                        Row(Modifier.fillMaxWidth().heightIn(min = 52.dp).padding(vertical = 8.dp).appClickable(onClickLabel = Strings.text(""), onClick = openWords), verticalAlignment = Alignment.CenterVertically) {
                            Text(Strings.text(""), Modifier.weight(1f), color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                            // With blocking on, the label is formatted with the count and the
                            // limit, e.g. 12 and 30; with it off, a fixed text replaces the count.
                            Text(if (draft.blocking) Strings.text("", draft.words.size, 30) else Strings.text(""), color = colors.textSecondary, fontSize = 15.sp)
                            AppIcon("", Modifier.padding(start = 8.dp).size(15.dp), colors.textSecondary)
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    // The 56dp minimum includes the 10dp vertical padding, because that padding
                    // comes after heightIn in the modifier chain.
                    Row(Modifier.fillMaxWidth().background(colors.card, RoundedCornerShape(16.dp)).padding(horizontal = 20.dp).heightIn(min = 56.dp).padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(Strings.text(""), Modifier.weight(1f), color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        SettingSwitch(draft.showInCleanMode, Strings.text(""), ShadowToggleAction(onClear, draft))
                    }
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
