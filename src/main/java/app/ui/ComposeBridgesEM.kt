@file:Suppress("INAPPLICABLE_JVM_NAME", "DEPRECATION")

package app.ui

/*
 * Bridges for the library calls that the decompiled Java files of app/ui (names E to M) make under
 * JVM names Java can't write (Kotlin-mangled names with '-', value-class members, kotlin.Result).
 * Each keeps the library's JVM name with every run of '-' replaced by '_' and the library's
 * parameters and defaults; a member of a class or companion is prefixed with its class name and
 * takes the receiver first. Where the served version lacks the callers' overload, the bridge keeps
 * the callers' parameters and hands on to the nearest one (noted at each). Composable bridges get
 * their Composer and $changed/$default masks from the Compose compiler, as the Java callers pass
 * them.
 */

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// material3 Text(String, ...)
@Composable
@JvmName("Text_4IGK_g")
fun textEM(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle,
    fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing,
    textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
    softWrap = softWrap, maxLines = maxLines, minLines = minLines, onTextLayout = onTextLayout, style = style,
)

// material3 Text(AnnotatedString, ..., inlineContent, ...)
@Composable
@JvmName("Text_IbK3jfQ")
fun annotatedTextEM(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle,
    fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing,
    textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
    softWrap = softWrap, maxLines = maxLines, minLines = minLines, inlineContent = inlineContent,
    onTextLayout = onTextLayout, style = style,
)

// material3 LinearProgressIndicator(progress: () -> Float, ...)
@Composable
@JvmName("LinearProgressIndicator__5eSR_E")
fun linearProgressIndicatorEM(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.linearColor,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
) = LinearProgressIndicator(
    progress = progress, modifier = modifier, color = color, trackColor = trackColor, strokeCap = strokeCap,
)

// ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
@Composable
@JvmName("ButtonDefaults_buttonColors_ro_MJ88")
fun ButtonDefaults.buttonColorsEM(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified,
): ButtonColors = buttonColors(
    containerColor = containerColor, contentColor = contentColor,
    disabledContainerColor = disabledContainerColor, disabledContentColor = disabledContentColor,
)

// Updater / SkippableUpdater (value classes over the Composer), as inlined layouts use them
@JvmName("Updater_constructor_impl")
fun updaterConstructorEM(composer: Composer): Composer = composer

// the body of Updater.set: write the value into the node when inserting or when it changed
@JvmName("Updater_set_impl")
fun <T, V> updaterSetEM(composer: Composer, value: V, block: T.(V) -> Unit) {
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        composer.apply(value, block)
    }
}

@JvmName("SkippableUpdater_constructor_impl")
fun skippableUpdaterConstructorEM(composer: Composer): Composer = composer

// the constructor is internal to the runtime: its own static box-impl makes the instance
@JvmName("SkippableUpdater_box_impl")
@Suppress("UNCHECKED_CAST")
fun <T> skippableUpdaterBoxEM(composer: Composer): SkippableUpdater<T> =
    SkippableUpdater::class.java.getMethod("box-impl", Composer::class.java).invoke(null, composer)
        as SkippableUpdater<T>

// Modifier extensions taking Dp
@JvmName("padding_3ABfNKs")
fun Modifier.paddingEM(all: Dp): Modifier = padding(all)

@JvmName("padding_VpY3zN4")
fun Modifier.paddingEM(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier = padding(horizontal, vertical)

@JvmName("padding_qDBjuR0")
fun Modifier.paddingEM(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier =
    padding(start, top, end, bottom)

@JvmName("height_3ABfNKs")
fun Modifier.heightEM(height: Dp): Modifier = height(height)

@JvmName("heightIn_VpY3zN4")
fun Modifier.heightInEM(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = heightIn(min, max)

@JvmName("widthIn_VpY3zN4")
fun Modifier.widthInEM(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = widthIn(min, max)

@JvmName("size_3ABfNKs")
fun Modifier.sizeEM(size: Dp): Modifier = size(size)

@JvmName("background_bw27NRU")
fun Modifier.backgroundEM(color: Color, shape: Shape = RectangleShape): Modifier = background(color, shape)

@JvmName("border_xT4_qwU")
fun Modifier.borderEM(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = border(width, color, shape)

@JvmName("RoundedCornerShape_0680j_4")
fun roundedCornerShapeEM(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

@JvmName("PaddingValues_YgX7TsA")
fun paddingValuesEM(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): PaddingValues = PaddingValues(horizontal, vertical)

@JvmName("Arrangement_spacedBy_0680j_4")
fun Arrangement.spacedByEM(space: Dp): Arrangement.HorizontalOrVertical = spacedBy(space)

@JvmName("BoxWithConstraintsScope_getMaxWidth_D9Ej5fM")
fun BoxWithConstraintsScope.maxWidthEM(): Dp = maxWidth

@JvmName("Dp_compareTo_0680j_4")
fun dpCompareToEM(value: Dp, other: Dp): Int = value.compareTo(other)

@JvmName("Density_toSp_0xMU5do")
fun Density.toSpEM(value: Dp): TextUnit = value.toSp()

// Color, TextAlign, TextOverflow, PlaceholderVerticalAlign, Brush
@JvmName("Color_box_impl")
fun colorBoxEM(value: Color): Color? = value

// Color.copy with only alpha changed (the callers keep red, green and blue as they are)
@JvmName("Color_copy_wmQWz5c")
fun colorCopyEM(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

@JvmName("Color_getWhite_0d7_KjU")
fun colorWhiteEM(): Color = Color.White

@JvmName("TextAlign_box_impl")
fun textAlignBoxEM(value: TextAlign): TextAlign? = value

@JvmName("TextAlign_getCenter_e0LSkKk")
fun textAlignCenterEM(): TextAlign = TextAlign.Center

@JvmName("TextOverflow_getClip_gIe3tQ8")
fun textOverflowClipEM(): TextOverflow = TextOverflow.Clip

@JvmName("PlaceholderVerticalAlign_getTextCenter_J6kI3mc")
fun placeholderVerticalAlignTextCenterEM(): PlaceholderVerticalAlign = PlaceholderVerticalAlign.TextCenter

@JvmName("Placeholder")
fun placeholderEM(width: TextUnit, height: TextUnit, placeholderVerticalAlign: PlaceholderVerticalAlign): Placeholder =
    Placeholder(width, height, placeholderVerticalAlign)

@JvmName("Brush_horizontalGradient_8A_3gB4")
fun Brush.Companion.horizontalGradientEM(
    colors: List<Color>,
    startX: Float = 0.0f,
    endX: Float = Float.POSITIVE_INFINITY,
    tileMode: TileMode = TileMode.Clamp,
): Brush = horizontalGradient(colors, startX, endX, tileMode)

@JvmName("Brush_verticalGradient_8A_3gB4")
fun Brush.Companion.verticalGradientEM(
    colors: List<Color>,
    startY: Float = 0.0f,
    endY: Float = Float.POSITIVE_INFINITY,
    tileMode: TileMode = TileMode.Clamp,
): Brush = verticalGradient(colors, startY, endY, tileMode)

// TextStyle.copy with only the font family changed (the callers leave every other field as it is)
@JvmName("TextStyle_copy_p1EtxEg")
fun textStyleCopyEM(style: TextStyle, fontFamily: FontFamily?): TextStyle = style.copy(fontFamily = fontFamily)

@JvmName("FontStyle_getNormal___LCdwA")
fun FontStyle.Companion.normalEM(): FontStyle = Normal

@JvmName("FontStyle_getItalic___LCdwA")
fun FontStyle.Companion.italicEM(): FontStyle = Italic

// kotlin.Result, which travels unboxed as Object
@JvmName("Result_constructor_impl")
fun resultConstructorEM(value: Any?): Result<Any?> = Result.success(value)

@JvmName("Result_isFailure_impl")
fun resultIsFailureEM(result: Result<Any?>): Boolean = result.isFailure

// material3 ModalBottomSheet as the callers pass it: window insets as a value (the older form of the
// parameter); the sheet's content window insets are those insets
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
@JvmName("ModalBottomSheet_dYc4hso")
fun modalBottomSheetEM(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = androidx.compose.material3.rememberModalBottomSheetState(),
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = 0.dp,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    windowInsets: WindowInsets = BottomSheetDefaults.windowInsets,
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    content: @Composable ColumnScope.() -> Unit,
) = ModalBottomSheet(
    onDismissRequest = onDismissRequest, modifier = modifier, sheetState = sheetState, sheetMaxWidth = sheetMaxWidth,
    shape = shape, containerColor = containerColor, contentColor = contentColor, tonalElevation = tonalElevation,
    scrimColor = scrimColor, dragHandle = dragHandle, contentWindowInsets = { windowInsets },
    properties = properties, content = content,
)

// LazyRow / LazyColumn as the callers pass them (without the overscroll effect parameter the
// library's current overload adds); the library's default overscroll applies
@Composable
@JvmName("LazyRow")
fun lazyRowEM(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = if (!reverseLayout) Arrangement.Start else Arrangement.End,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) = LazyRow(
    modifier = modifier, state = state, contentPadding = contentPadding, reverseLayout = reverseLayout,
    horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment,
    flingBehavior = flingBehavior, userScrollEnabled = userScrollEnabled, content = content,
)

@Composable
@JvmName("LazyColumn")
fun lazyColumnEM(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) = LazyColumn(
    modifier = modifier, state = state, contentPadding = contentPadding, reverseLayout = reverseLayout,
    verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment,
    flingBehavior = flingBehavior, userScrollEnabled = userScrollEnabled, content = content,
)

// material3 IconButton as the callers pass it (without the shape the library's current overload adds)
@Composable
@JvmName("IconButton")
fun iconButtonEM(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) = IconButton(
    onClick = onClick, modifier = modifier, enabled = enabled, colors = colors,
    interactionSource = interactionSource, content = content,
)
