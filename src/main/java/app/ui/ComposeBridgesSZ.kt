// Bridges for the Java files of app/ui whose names start with S to Z: library functions whose JVM
// names can't be written in Java (Kotlin-mangled names with '-', and value-class statics such as
// Dp.constructor-impl) get a callable name here, with the same parameters. A name ending in
// $default stands for the library's $default form and takes the same mask: each set bit picks the
// library's own default for that parameter.
@file:Suppress("INAPPLICABLE_JVM_NAME", "NOTHING_TO_INLINE", "UNUSED_PARAMETER")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PlatformImeOptions
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

private inline fun Int.bit(i: Int) = this and (1 shl i) != 0

// --- runtime: the inlined layout nodes (Updater / SkippableUpdater) -----------------------------

/** Updater.constructor-impl: the updater is its composer. */
@JvmName("Updater_constructor_impl")
fun updaterConstructor(composer: Composer): Composer = composer

/** Updater.set-impl. */
@JvmName("Updater_set_impl")
fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) {
    Updater<T>(composer).set(value, block)
}

/** SkippableUpdater.constructor-impl: the updater is its composer. */
@JvmName("SkippableUpdater_constructor_impl")
fun skippableUpdaterConstructor(composer: Composer): Composer = composer

/** SkippableUpdater.box-impl. */
@JvmName("SkippableUpdater_box_impl")
fun skippableUpdaterBox(composer: Composer): Any = SkippableUpdater<Any?>(composer)

// --- unit and graphics value classes -------------------------------------------------------------

@JvmName("Dp_constructor_impl")
fun dpConstructor(value: Float): Dp = Dp(value)

@JvmName("Dp_box_impl")
fun dpBox(value: Float): Dp? = Dp(value)

@JvmName("Dp_compareTo_0680j_4")
fun dpCompareTo(a: Dp, b: Dp): Int = a.compareTo(b)

@JvmName("Dp_equals_impl0")
fun dpEquals(a: Dp, b: Dp): Boolean = a == b

@JvmName("Dp_hashCode_impl")
fun dpHashCode(value: Dp): Int = value.hashCode()

@JvmName("Dp_toString_impl")
fun dpToString(value: Dp): String = value.toString()

@JvmName("IntSize_getWidth_impl")
fun intSizeWidth(size: IntSize): Int = size.width

@JvmName("IntSize_getHeight_impl")
fun intSizeHeight(size: IntSize): Int = size.height

@JvmName("Color_box_impl")
fun colorBox(value: Long): Color? = Color(value.toULong())

@JvmName("Color_unbox_impl")
fun colorUnbox(color: Color?): Long = color!!.value.toLong()

@JvmName("Color_getWhite_0d7_KjU")
fun Color.Companion.whiteBridge(): Color = Color.White

@JvmName("Color_getUnspecified_0d7_KjU")
fun Color.Companion.unspecifiedBridge(): Color = Color.Unspecified

@JvmName("Color_copy_wmQWz5c\$default")
fun colorCopyDefault(color: Color, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Color =
    color.copy(
        alpha = if (mask.bit(0)) color.alpha else alpha,
        red = if (mask.bit(1)) color.red else red,
        green = if (mask.bit(2)) color.green else green,
        blue = if (mask.bit(3)) color.blue else blue,
    )

@JvmName("ColorKt_lerp_jxsXWHM")
fun colorLerp(start: Color, stop: Color, fraction: Float): Color = lerp(start, stop, fraction)

@JvmName("Brush_horizontalGradient_8A_3gB4\$default")
fun Brush.Companion.horizontalGradientDefault(colors: List<Color>, startX: Float, endX: Float, tileMode: TileMode, mask: Int, marker: Any?): Brush =
    Brush.horizontalGradient(
        colors,
        if (mask.bit(1)) 0.0f else startX,
        if (mask.bit(2)) Float.POSITIVE_INFINITY else endX,
        if (mask.bit(3)) TileMode.Clamp else tileMode,
    )

@JvmName("Brush_verticalGradient_8A_3gB4\$default")
fun Brush.Companion.verticalGradientDefault(colors: List<Color>, startY: Float, endY: Float, tileMode: TileMode, mask: Int, marker: Any?): Brush =
    Brush.verticalGradient(
        colors,
        if (mask.bit(1)) 0.0f else startY,
        if (mask.bit(2)) Float.POSITIVE_INFINITY else endY,
        if (mask.bit(3)) TileMode.Clamp else tileMode,
    )

@JvmName("Brush_linearGradient_mHitzGk\$default")
fun Brush.Companion.linearGradientDefault(colors: List<Color>, start: Offset, end: Offset, tileMode: TileMode, mask: Int, marker: Any?): Brush =
    Brush.linearGradient(
        colors,
        if (mask.bit(1)) Offset.Zero else start,
        if (mask.bit(2)) Offset.Infinite else end,
        if (mask.bit(3)) TileMode.Clamp else tileMode,
    )

/** Result.isFailure-impl on the unboxed value: a failure is stored as the internal Result.Failure. */
@JvmName("Result_isFailure_impl")
fun resultIsFailure(value: Any?): Boolean = value != null && value.javaClass.name == "kotlin.Result\$Failure"

// --- text and semantics values -------------------------------------------------------------------

@JvmName("TextAlign_getCenter_e0LSkKk")
fun TextAlign.Companion.centerBridge(): TextAlign = TextAlign.Center

/** TextAlign.box-impl: the value's own TextAlign (a TextAlign's hash code is its value). */
@JvmName("TextAlign_box_impl")
fun textAlignBox(value: Int): TextAlign? = TextAlign.values().first { it.hashCode() == value }

@JvmName("TextOverflow_getEllipsis_gIe3tQ8")
fun TextOverflow.Companion.ellipsisBridge(): TextOverflow = TextOverflow.Ellipsis

@JvmName("KeyboardType_getNumber_PjHm6EE")
fun KeyboardType.Companion.numberBridge(): KeyboardType = KeyboardType.Number

@JvmName("Role_getButton_o7Vup1c")
fun Role.Companion.buttonBridge(): Role = Role.Button

@JvmName("setRole_kuIjeqM")
fun setRoleBridge(receiver: SemanticsPropertyReceiver, role: Role) {
    receiver.role = role
}

/** KeyboardOptions(capitalization, autoCorrect, keyboardType, imeAction, platformImeOptions) with its default mask. */
@Suppress("DEPRECATION")
@JvmName("KeyboardOptions_init\$default")
fun keyboardOptionsDefault(
    capitalization: KeyboardCapitalization,
    autoCorrect: Boolean,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    platformImeOptions: PlatformImeOptions?,
    mask: Int,
    marker: Any?,
): KeyboardOptions = KeyboardOptions(
    capitalization = if (mask.bit(0)) KeyboardCapitalization.Unspecified else capitalization,
    autoCorrect = if (mask.bit(1)) true else autoCorrect,
    keyboardType = if (mask.bit(2)) KeyboardType.Unspecified else keyboardType,
    imeAction = if (mask.bit(3)) ImeAction.Unspecified else imeAction,
    platformImeOptions = if (mask.bit(4)) null else platformImeOptions,
)

/** SpanStyle(color, fontSize, ..., drawStyle) with its default mask. */
@JvmName("SpanStyle_init\$default")
fun spanStyleDefault(
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: TextUnit,
    baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?,
    background: Color,
    textDecoration: TextDecoration?,
    shadow: Shadow?,
    platformStyle: PlatformSpanStyle?,
    drawStyle: DrawStyle?,
    mask: Int,
    marker: Any?,
): SpanStyle = SpanStyle(
    color = if (mask.bit(0)) Color.Unspecified else color,
    fontSize = if (mask.bit(1)) TextUnit.Unspecified else fontSize,
    fontWeight = if (mask.bit(2)) null else fontWeight,
    fontStyle = if (mask.bit(3)) null else fontStyle,
    fontSynthesis = if (mask.bit(4)) null else fontSynthesis,
    fontFamily = if (mask.bit(5)) null else fontFamily,
    fontFeatureSettings = if (mask.bit(6)) null else fontFeatureSettings,
    letterSpacing = if (mask.bit(7)) TextUnit.Unspecified else letterSpacing,
    baselineShift = if (mask.bit(8)) null else baselineShift,
    textGeometricTransform = if (mask.bit(9)) null else textGeometricTransform,
    localeList = if (mask.bit(10)) null else localeList,
    background = if (mask.bit(11)) Color.Unspecified else background,
    textDecoration = if (mask.bit(12)) null else textDecoration,
    shadow = if (mask.bit(13)) null else shadow,
    platformStyle = if (mask.bit(14)) null else platformStyle,
    drawStyle = if (mask.bit(15)) null else drawStyle,
)

/** TextStyle(color, fontSize, ..., textMotion) with its default mask. */
@JvmName("TextStyle_init\$default")
fun textStyleDefault(
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: TextUnit,
    baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?,
    background: Color,
    textDecoration: TextDecoration?,
    shadow: Shadow?,
    drawStyle: DrawStyle?,
    textAlign: TextAlign,
    textDirection: TextDirection,
    lineHeight: TextUnit,
    textIndent: TextIndent?,
    platformStyle: PlatformTextStyle?,
    lineHeightStyle: LineHeightStyle?,
    lineBreak: LineBreak,
    hyphens: Hyphens,
    textMotion: TextMotion?,
    mask: Int,
    marker: Any?,
): TextStyle = TextStyle(
    color = if (mask.bit(0)) Color.Unspecified else color,
    fontSize = if (mask.bit(1)) TextUnit.Unspecified else fontSize,
    fontWeight = if (mask.bit(2)) null else fontWeight,
    fontStyle = if (mask.bit(3)) null else fontStyle,
    fontSynthesis = if (mask.bit(4)) null else fontSynthesis,
    fontFamily = if (mask.bit(5)) null else fontFamily,
    fontFeatureSettings = if (mask.bit(6)) null else fontFeatureSettings,
    letterSpacing = if (mask.bit(7)) TextUnit.Unspecified else letterSpacing,
    baselineShift = if (mask.bit(8)) null else baselineShift,
    textGeometricTransform = if (mask.bit(9)) null else textGeometricTransform,
    localeList = if (mask.bit(10)) null else localeList,
    background = if (mask.bit(11)) Color.Unspecified else background,
    textDecoration = if (mask.bit(12)) null else textDecoration,
    shadow = if (mask.bit(13)) null else shadow,
    drawStyle = if (mask.bit(14)) null else drawStyle,
    textAlign = if (mask.bit(15)) TextAlign.Unspecified else textAlign,
    textDirection = if (mask.bit(16)) TextDirection.Unspecified else textDirection,
    lineHeight = if (mask.bit(17)) TextUnit.Unspecified else lineHeight,
    textIndent = if (mask.bit(18)) null else textIndent,
    platformStyle = if (mask.bit(19)) null else platformStyle,
    lineHeightStyle = if (mask.bit(20)) null else lineHeightStyle,
    lineBreak = if (mask.bit(21)) LineBreak.Unspecified else lineBreak,
    hyphens = if (mask.bit(22)) Hyphens.Unspecified else hyphens,
    textMotion = if (mask.bit(23)) null else textMotion,
)

/** TextMeasurer.measure-wNUYSr0 with its default mask (layout direction, density and font resolver default to the measurer's own). */
@JvmName("TextMeasurer_measure_wNUYSr0\$default")
fun TextMeasurer.measureDefault(
    text: String,
    style: TextStyle,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    constraints: Constraints,
    layoutDirection: LayoutDirection?,
    density: Density?,
    fontFamilyResolver: FontFamily.Resolver?,
    skipCache: Boolean,
    mask: Int,
    marker: Any?,
): TextLayoutResult {
    val o = if (mask.bit(2)) TextOverflow.Clip else overflow
    val w = if (mask.bit(3)) true else softWrap
    val m = if (mask.bit(4)) Int.MAX_VALUE else maxLines
    val c = if (mask.bit(5)) Constraints() else constraints
    val s = if (mask.bit(9)) false else skipCache
    return if (mask.bit(6) && mask.bit(7) && mask.bit(8)) {
        measure(text, if (mask.bit(1)) TextStyle.Default else style, o, w, m, c, skipCache = s)
    } else {
        measure(text, if (mask.bit(1)) TextStyle.Default else style, o, w, m, c, layoutDirection!!, density!!, fontFamilyResolver!!, s)
    }
}

// --- foundation modifiers and shapes -------------------------------------------------------------

@JvmName("padding_3ABfNKs")
fun Modifier.paddingAllBridge(all: Dp): Modifier = padding(all)

@JvmName("padding_VpY3zN4")
fun Modifier.paddingHvBridge(horizontal: Dp, vertical: Dp): Modifier = padding(horizontal, vertical)

@JvmName("padding_VpY3zN4\$default")
fun Modifier.paddingHvDefault(horizontal: Dp, vertical: Dp, mask: Int, marker: Any?): Modifier =
    padding(if (mask.bit(0)) 0.dp else horizontal, if (mask.bit(1)) 0.dp else vertical)

@JvmName("padding_qDBjuR0")
fun Modifier.paddingSidesBridge(start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = padding(start, top, end, bottom)

@JvmName("padding_qDBjuR0\$default")
fun Modifier.paddingSidesDefault(start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int, marker: Any?): Modifier =
    padding(
        if (mask.bit(0)) 0.dp else start,
        if (mask.bit(1)) 0.dp else top,
        if (mask.bit(2)) 0.dp else end,
        if (mask.bit(3)) 0.dp else bottom,
    )

@JvmName("PaddingValues_YgX7TsA")
fun paddingValuesBridge(horizontal: Dp, vertical: Dp): PaddingValues = PaddingValues(horizontal, vertical)

@JvmName("PaddingValues_YgX7TsA\$default")
fun paddingValuesDefault(horizontal: Dp, vertical: Dp, mask: Int, marker: Any?): PaddingValues =
    PaddingValues(if (mask.bit(0)) 0.dp else horizontal, if (mask.bit(1)) 0.dp else vertical)

@JvmName("offset_VpY3zN4\$default")
fun Modifier.offsetDefault(x: Dp, y: Dp, mask: Int, marker: Any?): Modifier =
    offset(if (mask.bit(0)) 0.dp else x, if (mask.bit(1)) 0.dp else y)

@JvmName("height_3ABfNKs")
fun Modifier.heightBridge(height: Dp): Modifier = height(height)

@JvmName("width_3ABfNKs")
fun Modifier.widthBridge(width: Dp): Modifier = width(width)

@JvmName("size_3ABfNKs")
fun Modifier.sizeBridge(size: Dp): Modifier = size(size)

@JvmName("size_VpY3zN4")
fun Modifier.sizeWhBridge(width: Dp, height: Dp): Modifier = size(width, height)

@JvmName("heightIn_VpY3zN4\$default")
fun Modifier.heightInDefault(min: Dp, max: Dp, mask: Int, marker: Any?): Modifier =
    heightIn(if (mask.bit(0)) Dp.Unspecified else min, if (mask.bit(1)) Dp.Unspecified else max)

@JvmName("widthIn_VpY3zN4\$default")
fun Modifier.widthInDefault(min: Dp, max: Dp, mask: Int, marker: Any?): Modifier =
    widthIn(if (mask.bit(0)) Dp.Unspecified else min, if (mask.bit(1)) Dp.Unspecified else max)

@JvmName("background_bw27NRU")
fun Modifier.backgroundBridge(color: Color, shape: Shape): Modifier = background(color, shape)

@JvmName("background_bw27NRU\$default")
fun Modifier.backgroundDefault(color: Color, shape: Shape?, mask: Int, marker: Any?): Modifier =
    background(color, if (mask.bit(1)) RectangleShape else shape!!)

@JvmName("border_xT4_qwU")
fun Modifier.borderBridge(width: Dp, color: Color, shape: Shape): Modifier = border(width, color, shape)

@JvmName("RoundedCornerShape_0680j_4")
fun roundedCornerShapeBridge(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

@JvmName("RoundedCornerShape_a9UjIt4\$default")
fun roundedCornerShapeDefault(topStart: Dp, topEnd: Dp, bottomEnd: Dp, bottomStart: Dp, mask: Int, marker: Any?): RoundedCornerShape =
    RoundedCornerShape(
        if (mask.bit(0)) 0.dp else topStart,
        if (mask.bit(1)) 0.dp else topEnd,
        if (mask.bit(2)) 0.dp else bottomEnd,
        if (mask.bit(3)) 0.dp else bottomStart,
    )

@JvmName("Arrangement_spacedBy_0680j_4")
fun Arrangement.spacedByBridge(space: Dp): Arrangement.HorizontalOrVertical = spacedBy(space)

@JvmName("BoxWithConstraintsScope_getMaxWidth_D9Ej5fM")
fun BoxWithConstraintsScope.maxWidthBridge(): Dp = maxWidth

@JvmName("BoxWithConstraintsScope_getMaxHeight_D9Ej5fM")
fun BoxWithConstraintsScope.maxHeightBridge(): Dp = maxHeight

@JvmName("Density_toDp_u2uoSUM")
fun Density.toDpBridge(value: Int): Dp = value.toDp()

@JvmName("TextLayoutResult_getSize_YbymL2g")
fun TextLayoutResult.sizeBridge(): IntSize = size

// --- material3 -----------------------------------------------------------------------------------

@Composable
@JvmName("Text_4IGK_g")
fun textBridge(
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
    text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
    fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration, textAlign = textAlign,
    lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines, minLines = minLines,
    onTextLayout = onTextLayout, style = style,
)

@Composable
@JvmName("Text_IbK3jfQ")
fun annotatedTextBridge(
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
    text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
    fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration, textAlign = textAlign,
    lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines, minLines = minLines,
    inlineContent = inlineContent, onTextLayout = onTextLayout, style = style,
)

@Composable
@JvmName("ButtonDefaults_buttonColors_ro_MJ88")
fun buttonColorsBridge(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified,
): ButtonColors = ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

@Composable
@JvmName("ButtonDefaults_filledTonalButtonColors_ro_MJ88")
fun filledTonalButtonColorsBridge(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified,
): ButtonColors = ButtonDefaults.filledTonalButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

@Composable
@JvmName("HorizontalDivider_9IZ8Weo")
fun horizontalDividerBridge(
    modifier: Modifier = Modifier,
    thickness: Dp = DividerDefaults.Thickness,
    color: Color = DividerDefaults.color,
) = HorizontalDivider(modifier, thickness, color)

@Composable
@JvmName("VerticalDivider_9IZ8Weo")
fun verticalDividerBridge(
    modifier: Modifier = Modifier,
    thickness: Dp = DividerDefaults.Thickness,
    color: Color = DividerDefaults.color,
) = VerticalDivider(modifier, thickness, color)

@Composable
@JvmName("LinearProgressIndicator__5eSR_E")
fun linearProgressIndicatorBridge(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.linearColor,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
) = LinearProgressIndicator(progress = { progress }, modifier = modifier, color = color, trackColor = trackColor, strokeCap = strokeCap)

@Composable
@JvmName("IconButton")
fun iconButtonBridge(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) = IconButton(onClick = onClick, modifier = modifier, enabled = enabled, colors = colors, interactionSource = interactionSource, content = content)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("ModalBottomSheet_dYc4hso")
fun modalBottomSheetBridge(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = 0.dp,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    content: @Composable ColumnScope.() -> Unit,
) = ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    sheetState = sheetState,
    sheetMaxWidth = sheetMaxWidth,
    shape = shape,
    containerColor = containerColor,
    contentColor = contentColor,
    tonalElevation = tonalElevation,
    scrimColor = scrimColor,
    dragHandle = dragHandle,
    contentWindowInsets = contentWindowInsets,
    properties = properties,
    content = content,
)
