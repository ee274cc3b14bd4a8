/*
 * Builds the body of a panel for composing and sending danmaku: an input row with emoji, style and
 * send controls, a block of DanmakuOptions, and one of three tab panels under that row. Nearly all
 * state is hoisted, so the function reads the caller's MutableState holders and writes tab
 * switches, text edits, style picks and send progress back into them, which drives recomposition.
 * Two effects tie the tab and error state to focus and the soft keyboard. The text field, emoji
 * grid, quick phrases and backspace buttons all edit the same textFieldState. The send button and
 * the IME Send action both call sendDanmaku with identical arguments.
 */
package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Backspace
import androidx.compose.material.icons.outlined.EmojiEmotions
import androidx.compose.material.icons.outlined.Keyboard
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.DanmakuDraft
import app.media.DanmakuSender
import kotlinx.coroutines.CoroutineScope

/**
 * Apart from effects and scroll states it keeps no state of its own: every value shown comes from
 * parameters, and every change is written back into the caller's holders, which must therefore
 * outlive recomposition. inputText is passed separately from textFieldState. The counters,
 * placeholder, special-entry check and send call read inputText, so those parts show stale text
 * unless it matches textFieldState.value.text.
 */
@Composable
fun PickerContent(
    isCompact: Boolean,
    tabState: MutableState<PickerTab>,
    errorState: MutableState<UiRequestFailure?>,
    focusRequester: FocusRequester,
    iconSize: Float,
    isSelectable: Boolean,
    themeColors: ThemeColors,
    inputText: String,
    textFieldState: MutableState<TextFieldValue>,
    inputEnabled: Boolean,
    selectedMode: Int,
    modeState: MutableState<Int>,
    positionState: MutableState<Int>,
    opacityState: MutableState<Float>,
    durationState: MutableIntState,
    isSendingState: MutableState<Boolean>,
    emojiQueryState: MutableState<String>,
    accentColors: AccentColors?,
    canSend: Boolean,
    cooldownState: MutableState<String>,
    sender: DanmakuSender,
    onSent: () -> Unit,
    targetId: String,
    targetName: String,
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    sendResultState: MutableState<String?>,
    lastSentAt: MutableLongState,
    draftState: MutableState<DanmakuDraft?>,
    selectedColorState: MutableState<String>,
    selectedSizeState: MutableIntState,
    sendPosition: String,
    sendCountState: MutableIntState,
    currentTimeState: State<Long>,
    maxLengthState: MutableIntState,
    capabilitiesState: MutableState<DanmakuCapabilities>,
    recentEmojiState: MutableState<List<String>>,
    colorOptionsState: MutableState<List<String>>,
    sizeOptionsState: MutableState<List<Int>>,
) {
    // These ambient values are read during composition because the onDispose block below runs
    // outside composition and cannot read CompositionLocals itself.
    val context = LocalContext.current
    val view = LocalView.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Drop focus and the soft keyboard when the panel leaves composition
    DisposableEffect(view) {
        // Runs when this call leaves composition, and also when view changes, because view is the
        // effect key. It clears focus, then hides the keyboard twice: once through the Compose
        // keyboard controller and once through the platform input method service.
        onDispose {
            focusManager.clearFocus()
            keyboardController?.hide()
            // The as? cast gives null instead of throwing if the service is not an
            // InputMethodManager, and the ?. then skips the hide call. Flag 0 passes no extra hide
            // options.
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // The keyboard is only shown for the keyboard tab while no error is displayed
    LaunchedEffect(tabState.value, errorState.value) {
        // Keyed on both tab and error, so the effect restarts when either changes. Switching from
        // Keyboard to Emoji reruns it and takes the else branch. An error appearing while the
        // Keyboard tab is open also hides the keyboard, even though the tab has not changed.
        if (tabState.value == PickerTab.Keyboard && errorState.value == null) {
            focusRequester.requestFocus()
            keyboardController?.show()
        } else {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
    }

    // Vertical padding shrinks in compact mode: 6dp at top and bottom instead of 12dp at the top
    // and 8dp at the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (isCompact) 6.dp else 12.dp, bottom = if (isCompact) 6.dp else 8.dp)
    ) {
        val error = errorState.value
        // A non-null error replaces the whole panel with the notice in the else branch, and the
        // launched effect above keeps the keyboard hidden while that error is set.
        if (error == null) {
            // The options are built once as a lambda, so the same DanmakuOptions call can be
            // placed above the input row in compact layouts or below it in wide ones. It shares
            // textFieldState, modeState, tabState and other holders with this panel, so changes
            // made there appear here on recomposition.
            val optionsContent: @Composable () -> Unit = {
                DanmakuOptions(
                    isSelectable,
                    themeColors,
                    isCompact,
                    inputText,
                    textFieldState,
                    inputEnabled,
                    selectedMode,
                    modeState,
                    positionState,
                    opacityState,
                    durationState,
                    isSendingState,
                    emojiQueryState,
                    tabState
                )
            }

            // Compact layouts show the options above the input row
            if (isCompact) {
                // weight(1f, fill = false) lets the options take at most the height left after the
                // input row and the tab panel are measured, without stretching when they are
                // shorter. The vertical scroll keeps any overflow reachable.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState())
                ) {
                    optionsContent()
                }
            }

            // The input row has three children: the emoji toggle, a rounded input box, and the
            // send button. The input box holds the text field or the special-entry preview, plus
            // the style toggle. spacedBy(6.dp) puts 6dp between the three children.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (isCompact) 10.dp else 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // From Keyboard or Style a tap opens Emoji, and from Emoji it returns to Keyboard.
                // The launched effect then turns a return to Keyboard into focus plus the soft
                // keyboard.
                IconButton(
                    onClick = {
                        tabState.value =
                            if (tabState.value == PickerTab.Emoji) PickerTab.Keyboard else PickerTab.Emoji
                    },
                    modifier = Modifier.size(if (isCompact) 38.dp else 40.dp)
                ) {
                    // While the emoji panel is open, the button shows a keyboard icon tinted with
                    // the accent colour, or the theme primary when accentColors is null. Otherwise
                    // it shows the emoji icon in the secondary text colour.
                    val emojiOpen = tabState.value == PickerTab.Emoji
                    Icon(
                        imageVector = if (emojiOpen) Icons.Outlined.Keyboard else Icons.Outlined.EmojiEmotions,
                        contentDescription = null,
                        modifier = Modifier.size(if (isCompact) 20.dp else 22.dp),
                        tint = if (emojiOpen) {
                            accentColors?.accent ?: MaterialTheme.colorScheme.primary
                        } else {
                            themeColors.secondaryText
                        }
                    )
                }

                // weight(1f) gives this box all the width left after the two fixed-size siblings.
                // heightIn only sets a minimum, so a two-line text field can make the box taller.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = if (isCompact) 42.dp else 46.dp)
                        .background(themeColors.inputBackground, RoundedCornerShape(8.dp))
                        .padding(start = 14.dp, end = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only compact layouts replace the text field with a preview. In wide layouts
                    // a special entry stays in the text field, which the readOnly rule below then
                    // locks.
                    if (isCompact && SpecialInputs.isSpecial(inputText)) {
                        // isSpecial is checked on the raw inputText, while the icon and label
                        // lookups below receive the trimmed text.
                        val trimmed = inputText.trim()
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .padding(vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // The icon is optional: when iconRes returns null only the label is
                            // shown. The label's weight(1f) pushes the clear action to the end of
                            // the row either way.
                            val iconRes = SpecialInputs.iconRes(trimmed)
                            if (iconRes != null) {
                                Image(
                                    painter = painterResource(iconRes),
                                    contentDescription = SpecialInputs.label(trimmed),
                                    modifier = Modifier.size(30.dp)
                                )
                            }
                            Text(
                                text = SpecialInputs.label(trimmed),
                                modifier = Modifier.weight(1f),
                                color = themeColors.primaryText,
                                fontSize = 14.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Text(
                                text = Strings.text(""),
                                modifier = Modifier
                                    .appClickable(enabled = inputEnabled, role = Role.Button) {
                                        // Clearing writes a new TextFieldValue with empty text and
                                        // the cursor at 0, so the next recomposition evaluates
                                        // isSpecial on empty input. The click is wired with
                                        // enabled = inputEnabled.
                                        textFieldState.value = TextFieldValue("")
                                    }
                                    .padding(horizontal = 6.dp, vertical = 4.dp),
                                color = accentColors?.accent ?: themeColors.secondaryText,
                                fontSize = 12.sp,
                                maxLines = 1
                            )
                        }
                    } else {
                        // Input is locked during a cooldown, while sending, or for a special entry
                        val readOnly = !(cooldownState.value.isEmpty() &&
                                !isSendingState.value &&
                                !SpecialInputs.isSpecial(inputText))
                        // readOnly follows the rule above. With an empty cooldownState, no send in
                        // progress and ordinary text, all three inner terms are true and the field
                        // is editable. Any single failing term, such as isSendingState being true,
                        // makes it read-only. The IME Send action passes the same arguments as the
                        // send button, so canSend reaches sendDanmaku on both paths.
                        BasicTextField(
                            value = textFieldState.value,
                            onValueChange = { textFieldState.value = it },
                            modifier = Modifier
                                .weight(1f)
                                .padding(vertical = if (isCompact) 8.dp else 10.dp)
                                .focusRequester(focusRequester)
                                .onFocusChanged { focusState ->
                                    if (focusState.isFocused) {
                                        // Gaining focus, for example by tapping the field while
                                        // the Emoji or Style panel is open, switches back to the
                                        // Keyboard tab. The launched effect then requests focus
                                        // and shows the keyboard.
                                        tabState.value = PickerTab.Keyboard
                                    }
                                }
                                .semantics { },
                            readOnly = readOnly,
                            textStyle = TextStyle(
                                color = themeColors.primaryText,
                                fontSize = 15.sp,
                                lineHeight = 20.sp
                            ),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                            keyboardActions = KeyboardActions(onSend = {
                                sendDanmaku(
                                    canSend, sender, onSent, targetId, targetName, inputText, onDismiss,
                                    scope, cooldownState, sendResultState, lastSentAt, draftState,
                                    selectedColorState, selectedSizeState, isSendingState, sendPosition,
                                    sendCountState, textFieldState, modeState, errorState, currentTimeState
                                )
                            }),
                            maxLines = 2,
                            cursorBrush = SolidColor(accentColors?.accent ?: MaterialTheme.colorScheme.primary),
                            decorationBox = { innerTextField ->
                                Box(contentAlignment = Alignment.CenterStart) {
                                    // The placeholder is drawn under innerTextField only while
                                    // inputText is empty. The Box's CenterStart alignment puts
                                    // both at the same left-centred position.
                                    if (inputText.isEmpty()) {
                                        Text(
                                            text = Strings.text(""),
                                            color = themeColors.secondaryText,
                                            fontSize = 15.sp
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        )
                    }

                    // Sits inside the input box after the text and toggles Style the same way the
                    // emoji button toggles Emoji. Only the tint, primary text versus secondary
                    // text, marks whether the style panel is open.
                    IconButton(
                        onClick = {
                            tabState.value =
                                if (tabState.value == PickerTab.Style) PickerTab.Keyboard else PickerTab.Style
                        },
                        modifier = Modifier.size(if (isCompact) 40.dp else 44.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Palette,
                            contentDescription = null,
                            modifier = Modifier.size(if (isCompact) 20.dp else 22.dp),
                            tint = if (tabState.value == PickerTab.Style) {
                                themeColors.primaryText
                            } else {
                                themeColors.secondaryText
                            }
                        )
                    }
                }

                // The fixed 64dp width and zero content padding keep the button the same size
                // whether it shows the spinner, a cooldown string or its label. The fallback
                // container and content colours are used only when accentColors is null.
                Button(
                    onClick = {
                        sendDanmaku(
                            canSend, sender, onSent, targetId, targetName, inputText, onDismiss,
                            scope, cooldownState, sendResultState, lastSentAt, draftState,
                            selectedColorState, selectedSizeState, isSendingState, sendPosition,
                            sendCountState, textFieldState, modeState, errorState, currentTimeState
                        )
                    },
                    modifier = Modifier
                        .width(64.dp)
                        .height(if (isCompact) 40.dp else 44.dp),
                    enabled = canSend,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = accentColors?.buttonContainer ?: Color(0xFFFF8617),
                        contentColor = accentColors?.buttonContent ?: Color.White
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Content priority is sending first, then cooldown, then the normal label. A
                    // send in progress shows the spinner even if cooldownState is already
                    // non-empty.
                    if (isSendingState.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            color = LocalContentColor.current,
                            strokeWidth = 2.dp
                        )
                    } else if (cooldownState.value.isNotEmpty()) {
                        // The same non-empty cooldownState shown here also makes the text field
                        // read-only through the readOnly rule.
                        Text(text = cooldownState.value, fontSize = 12.sp)
                    } else {
                        Text(text = Strings.text(""), fontSize = 14.sp)
                    }
                }
            }

            // Wide layouts show the options below the input row
            if (!isCompact) {
                // In wide layouts the options sit below the input row at their natural height,
                // without a scroll container of their own.
                optionsContent()
            }

            // Only one panel is shown under the input row; any tab value other than these three
            // shows no panel.
            when (tabState.value) {
                PickerTab.Keyboard -> {
                    // Quick phrases appear only in wide layouts, so the compact Keyboard tab adds
                    // nothing below the row.
                    if (!isCompact) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(rememberScrollState())
                                .padding(horizontal = 8.dp, vertical = 6.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Each phrase becomes a 48dp square button that goes through
                            // insertText, the same path as emoji taps. maxLengthState and
                            // emojiQueryState are passed along with it.
                            for (phrase in quickPhrases()) {
                                TextButton(
                                    onClick = {
                                        insertText(phrase, inputEnabled, textFieldState, maxLengthState, emojiQueryState)
                                    },
                                    modifier = Modifier.size(48.dp),
                                    enabled = inputEnabled,
                                    contentPadding = PaddingValues(0.dp)
                                ) {
                                    Text(text = phrase, fontSize = 20.sp)
                                }
                            }
                        }
                    }
                }

                PickerTab.Emoji -> {
                    // emojiPanelHeight sets the panel height from iconSize. Both EmojiGrid calls
                    // below use weight(1f) to fill whatever height the header leaves.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .emojiPanelHeight(iconSize)
                            .padding(horizontal = 12.dp, vertical = if (isSelectable) 4.dp else 0.dp)
                    ) {
                        // In selectable mode, the counter and backspace are handed to EmojiGrid as
                        // a header slot, together with the current emojiQueryState value.
                        // Otherwise they are drawn as a separate row above a grid called without a
                        // query.
                        if (isSelectable) {
                            EmojiGrid(
                                capabilitiesState.value.recentEnabled,
                                inputEnabled,
                                recentEmojiState.value,
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                true,
                                emojiQueryState.value,
                                {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // Counts code points, not UTF-16 units. For "a😀",
                                        // inputText.length is 3 but the shown count is 2, which
                                        // matches how backspace removes whole code points.
                                        Text(
                                            text = Strings.text(
                                                "",
                                                inputText.codePointCount(0, inputText.length),
                                                maxLengthState.intValue
                                            ),
                                            color = themeColors.secondaryText,
                                            fontSize = 12.sp
                                        )
                                        IconButton(
                                            onClick = {
                                                val value = textFieldState.value
                                                if (value.text.isNotEmpty()) {
                                                    // offsetByCodePoints steps back one code point from
                                                    // the end, so a surrogate pair is removed as a unit.
                                                    // For "ab😀" (length 4), end is 2, which leaves "ab"
                                                    // with the cursor at 2. Deletion is always at the
                                                    // end of the text, not at the cursor. The isNotEmpty
                                                    // check keeps it from stepping back from offset 0.
                                                    val end = value.text.offsetByCodePoints(value.text.length, -1)
                                                    textFieldState.value =
                                                        TextFieldValue(value.text.substring(0, end), TextRange(end))
                                                }
                                            },
                                            enabled = inputEnabled
                                        ) {
                                            Icon(
                                                imageVector = Icons.Outlined.Backspace,
                                                contentDescription = null,
                                                tint = themeColors.secondaryText
                                            )
                                        }
                                    }
                                }
                            ) { emoji ->
                                insertText(emoji, inputEnabled, textFieldState, maxLengthState, emojiQueryState)
                            }
                        } else {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // This header text takes the remaining width, which pushes the
                                // counter and backspace button to the right edge.
                                Text(
                                    text = Strings.text(""),
                                    modifier = Modifier.weight(1f),
                                    color = themeColors.secondaryText,
                                    fontSize = 13.sp
                                )
                                Text(
                                    text = Strings.text(
                                        "",
                                        inputText.codePointCount(0, inputText.length),
                                        maxLengthState.intValue
                                    ),
                                    color = themeColors.secondaryText,
                                    fontSize = 12.sp
                                )
                                IconButton(
                                    onClick = {
                                        val value = textFieldState.value
                                        if (value.text.isNotEmpty()) {
                                            // Same deletion as in the selectable header: one code
                                            // point from the end, with the cursor placed at the
                                            // new end.
                                            val end = value.text.offsetByCodePoints(value.text.length, -1)
                                            textFieldState.value =
                                                TextFieldValue(value.text.substring(0, end), TextRange(end))
                                        }
                                    },
                                    enabled = inputEnabled
                                ) {
                                    Icon(
                                        imageVector = Icons.Outlined.Backspace,
                                        contentDescription = null,
                                        tint = themeColors.secondaryText
                                    )
                                }
                            }
                            // Called without the header, flag and query arguments, so those
                            // parameters take EmojiGrid's defaults.
                            EmojiGrid(
                                capabilitiesState.value.recentEnabled,
                                inputEnabled,
                                recentEmojiState.value,
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                            ) { emoji ->
                                insertText(emoji, inputEnabled, textFieldState, maxLengthState, emojiQueryState)
                            }
                        }
                    }
                }

                PickerTab.Style -> {
                    // The style panel gets a fixed height from iconSize and scrolls vertically
                    // when the colour and size rows need more room. Each of those rows also
                    // scrolls sideways on its own.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .stylePanelHeight(iconSize)
                            .verticalScroll(rememberScrollState())
                            .padding(
                                horizontal = if (isCompact) 12.dp else 16.dp,
                                vertical = if (isCompact) 10.dp else 16.dp
                            ),
                        verticalArrangement = Arrangement.spacedBy(if (isCompact) 8.dp else 12.dp)
                    ) {
                        Text(
                            text = Strings.text(""),
                            fontSize = if (isCompact) 13.sp else 14.sp
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // With customColors off, colorOptionsState is ignored and a single
                            // fixed entry is offered instead; sizes follow the same pattern below.
                            val colorOptions =
                                if (capabilitiesState.value.customColors) colorOptionsState.value else listOf("")
                            for (colorHex in colorOptions) {
                                // A pending draft's colour takes precedence over the saved choice
                                val currentColor = draftState.value?.colorHex ?: selectedColorState.value
                                // Selection is a plain string comparison, so a stored value and an
                                // option must be spelled identically; for example "#FFFFFF" and
                                // "#ffffff" would not match.
                                val selected = currentColor == colorHex
                                val borderColor = if (selected) {
                                    accentColors?.accent ?: MaterialTheme.colorScheme.primary
                                } else {
                                    Color.Transparent
                                }
                                // The padding between border and background leaves a gap ring
                                // around each swatch. Each colour string goes through
                                // android.graphics.Color.parseColor, which throws for text it
                                // cannot parse. The hex contentDescription and the RadioButton
                                // role describe each swatch to accessibility services. A click
                                // only stores the hex in selectedColorState.
                                Box(
                                    modifier = Modifier
                                        .size(if (isCompact) 34.dp else 40.dp)
                                        .border(if (selected) 3.dp else 1.dp, borderColor, CircleShape)
                                        .padding(if (isCompact) 4.dp else 5.dp)
                                        .background(
                                            Color(android.graphics.Color.parseColor(colorHex)),
                                            CircleShape
                                        )
                                        .semantics { contentDescription = colorHex }
                                        .selectable(
                                            selected = selected,
                                            enabled = inputEnabled,
                                            role = Role.RadioButton,
                                            onClick = { selectedColorState.value = colorHex }
                                        )
                                )
                            }
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Sizes use the options list only when customSizes is on; otherwise a
                            // single fixed size is offered.
                            val sizeOptions =
                                if (capabilitiesState.value.customSizes) sizeOptionsState.value else listOf(24)
                            for (size in sizeOptions) {
                                // As with colours, a pending draft's fontSize takes precedence
                                // over selectedSizeState. Clicking a chip updates the saved size,
                                // but while a draft exists the highlight follows the draft.
                                val selected = (draftState.value?.fontSize ?: selectedSizeState.intValue) == size
                                FilterChip(
                                    selected = selected,
                                    onClick = { selectedSizeState.intValue = size },
                                    label = { Text(text = size.toString()) },
                                    enabled = inputEnabled
                                )
                            }
                        }
                    }
                }

                else -> {}
            }
        } else {
            // In the error branch the notice takes the place of every control, so no input or send
            // is available until errorState is cleared.
            Box(modifier = Modifier.padding(16.dp)) {
                ErrorNotice(error) { }
            }
        }
    }
}
