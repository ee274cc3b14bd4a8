package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/*
 * The app's shared controls, drawn in the current palette (LocalRowColors).
 */

/** A click without ripple unless [indicate] is set. */
fun Modifier.appClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    indicate: Boolean = false,
    onClick: () -> Unit,
): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    val indicated = if (indicate) indication(interactionSource, androidx.compose.foundation.LocalIndication.current) else this
    indicated.clickable(interactionSource, null, enabled, onClickLabel, role, onClick)
}

@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors? = null,
    content: @Composable RowScope.() -> Unit,
) {
    val palette = LocalRowColors.current
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors ?: ButtonDefaults.buttonColors(
            containerColor = palette.accent,
            contentColor = palette.onAccent,
            disabledContainerColor = palette.disabledContainer,
            disabledContentColor = palette.mutedText,
        ),
        content = content,
    )
}

@Composable
fun AppTextButton(
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    val palette = LocalRowColors.current
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(contentColor = palette.accent, disabledContentColor = palette.mutedText),
        contentPadding = contentPadding,
        content = content,
    )
}

@Composable
fun AppOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.outlinedShape,
    colors: ButtonColors? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    val palette = LocalRowColors.current
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors ?: ButtonDefaults.outlinedButtonColors(contentColor = palette.textPrimary, disabledContentColor = palette.mutedText),
        border = border ?: BorderStroke(1.dp, palette.border),
        contentPadding = contentPadding,
        content = content,
    )
}

@Composable
fun AppIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)
}

/**
 * A spinner, centred in the space it is given. [showBackdrop] dims what lies under it; [small]
 * draws it at icon size.
 */
@Composable
fun ProgressIndicator(
    isVisible: Boolean = true,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    indicatorColor: Color = Color.Unspecified,
    showBackdrop: Boolean = false,
    small: Boolean = false,
) {
    if (!isVisible) return
    val palette = LocalRowColors.current
    val backdrop = if (showBackdrop) Modifier.fillMaxSize().background(if (color.isSpecified()) color else palette.background.copy(alpha = 0.6f)) else Modifier
    Box(modifier.then(backdrop), contentAlignment = Alignment.Center) {
        val tint = when {
            indicatorColor.isSpecified() -> indicatorColor
            color.isSpecified() && !showBackdrop -> color
            else -> palette.accent
        }
        CircularProgressIndicator(
            modifier = if (small) Modifier.size(18.dp) else Modifier.size(36.dp),
            color = tint,
            strokeWidth = if (small) 2.dp else 3.dp,
        )
    }
}

private fun Color.isSpecified(): Boolean = this != Color.Unspecified
