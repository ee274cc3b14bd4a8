@file:Suppress("INAPPLICABLE_JVM_NAME", "NOTHING_TO_INLINE", "UNUSED_PARAMETER", "DEPRECATION", "UNCHECKED_CAST")

package app.ui

// Callable names for library functions whose JVM names Java can't write (Kotlin-mangled, with '-',
// or value-class members), used by the decompiled app/ui files A-D. Each JVM name is the library's,
// with each run of '-' replaced by '_'; a "$default" name keeps the caller's defaults mask.

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.IntOffset
import androidx.compose.foundation.border
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

private inline fun <T> pickAD(mask: Int, bit: Int, value: T, default: T): T =
    if (mask and (1 shl bit) != 0) default else value

// ---- runtime: the inlined Layout node calls

@JvmName("Updater_constructor_impl")
fun <T> updaterOfAD(composer: Composer): Updater<T> = Updater(composer)

@JvmName("Updater_set_impl")
fun <T, V> updaterSetAD(updater: Updater<T>, value: V, block: T.(V) -> Unit) = updater.set(value, block)

@JvmName("SkippableUpdater_constructor_impl")
fun <T> skippableUpdaterOfAD(composer: Composer): SkippableUpdater<T> = SkippableUpdater(composer)

@JvmName("SkippableUpdater_box_impl")
fun <T> skippableUpdaterBoxAD(updater: SkippableUpdater<T>): SkippableUpdater<T>? = updater

// ---- graphics

@JvmName("getBlack_0d7_KjU")
fun colorBlackAD(): Color = Color.Black

@JvmName("getGray_0d7_KjU")
fun colorGrayAD(): Color = Color.Gray

@JvmName("getTransparent_0d7_KjU")
fun colorTransparentAD(): Color = Color.Transparent

@JvmName("getUnspecified_0d7_KjU")
fun colorUnspecifiedAD(): Color = Color.Unspecified

@JvmName("getWhite_0d7_KjU")
fun colorWhiteAD(): Color = Color.White

@JvmName("Color_box_impl")
fun colorBoxAD(color: Color): Color? = color

@JvmName("toArgb_8_81llA")
fun colorToArgbAD(color: Color): Int = color.toArgb()

@JvmName("copy_wmQWz5c\$default")
fun colorCopyAD(color: Color, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Color =
    color.copy(
        alpha = pickAD(mask, 0, alpha, color.alpha),
        red = pickAD(mask, 1, red, color.red),
        green = pickAD(mask, 2, green, color.green),
        blue = pickAD(mask, 3, blue, color.blue),
    )

@JvmName("Shadow")
fun shadowAD(color: Color, offset: Offset, blurRadius: Float, mask: Int, marker: Any?): Shadow =
    Shadow(
        color = pickAD(mask, 0, color, Color(0xFF000000)),
        offset = pickAD(mask, 1, offset, Offset.Zero),
        blurRadius = pickAD(mask, 2, blurRadius, 0f),
    )

@JvmName("Dp_box_impl")
fun dpBoxAD(value: Dp): Dp? = value

@JvmName("Dp_compareTo_0680j_4")
fun dpCompareAD(value: Dp, other: Dp): Int = value.compareTo(other)

@JvmName("horizontalGradient_8A_3gB4\$default")
fun horizontalGradientListAD(
    companion: Brush.Companion, colors: List<Color>, startX: Float, endX: Float, tileMode: TileMode, mask: Int, marker: Any?,
): Brush = Brush.horizontalGradient(
    colors, pickAD(mask, 1, startX, 0f), pickAD(mask, 2, endX, Float.POSITIVE_INFINITY), pickAD(mask, 3, tileMode, TileMode.Clamp),
)

@JvmName("horizontalGradient_8A_3gB4\$default")
fun horizontalGradientStopsAD(
    companion: Brush.Companion, colorStops: Array<Pair<Float, Color>>, startX: Float, endX: Float, tileMode: TileMode,
    mask: Int, marker: Any?,
): Brush = Brush.horizontalGradient(
    *colorStops, startX = pickAD(mask, 1, startX, 0f), endX = pickAD(mask, 2, endX, Float.POSITIVE_INFINITY),
    tileMode = pickAD(mask, 3, tileMode, TileMode.Clamp),
)

@JvmName("verticalGradient_8A_3gB4\$default")
fun verticalGradientListAD(
    companion: Brush.Companion, colors: List<Color>, startY: Float, endY: Float, tileMode: TileMode, mask: Int, marker: Any?,
): Brush = Brush.verticalGradient(
    colors, pickAD(mask, 1, startY, 0f), pickAD(mask, 2, endY, Float.POSITIVE_INFINITY), pickAD(mask, 3, tileMode, TileMode.Clamp),
)

@JvmName("linearGradient_mHitzGk\$default")
fun linearGradientListAD(
    companion: Brush.Companion, colors: List<Color>, start: Offset, end: Offset, tileMode: TileMode, mask: Int, marker: Any?,
): Brush = Brush.linearGradient(
    colors, pickAD(mask, 1, start, Offset.Zero), pickAD(mask, 2, end, Offset.Infinite), pickAD(mask, 3, tileMode, TileMode.Clamp),
)

@JvmName("radialGradient_P_Vx_Ks\$default")
fun radialGradientListAD(
    companion: Brush.Companion, colors: List<Color>, center: Offset, radius: Float, tileMode: TileMode, mask: Int, marker: Any?,
): Brush = Brush.radialGradient(
    colors, pickAD(mask, 1, center, Offset.Unspecified), pickAD(mask, 2, radius, Float.POSITIVE_INFINITY),
    pickAD(mask, 3, tileMode, TileMode.Clamp),
)

// ---- animation

@JvmName("fadeIn\$default")
fun fadeInAD(animationSpec: FiniteAnimationSpec<Float>?, initialAlpha: Float, mask: Int, marker: Any?): EnterTransition =
    if (mask and 1 != 0) fadeIn(initialAlpha = pickAD(mask, 1, initialAlpha, 0f))
    else fadeIn(animationSpec!!, pickAD(mask, 1, initialAlpha, 0f))

@JvmName("fadeOut\$default")
fun fadeOutAD(animationSpec: FiniteAnimationSpec<Float>?, targetAlpha: Float, mask: Int, marker: Any?): ExitTransition =
    if (mask and 1 != 0) fadeOut(targetAlpha = pickAD(mask, 1, targetAlpha, 0f))
    else fadeOut(animationSpec!!, pickAD(mask, 1, targetAlpha, 0f))

@JvmName("slideInHorizontally\$default")
fun slideInHorizontallyAD(
    animationSpec: FiniteAnimationSpec<IntOffset>?, initialOffsetX: ((Int) -> Int)?, mask: Int, marker: Any?,
): EnterTransition {
    val offset: (Int) -> Int = if (mask and 2 != 0) { width -> -width / 2 } else initialOffsetX!!
    return if (mask and 1 != 0) slideInHorizontally(initialOffsetX = offset) else slideInHorizontally(animationSpec!!, offset)
}

@JvmName("slideOutHorizontally\$default")
fun slideOutHorizontallyAD(
    animationSpec: FiniteAnimationSpec<IntOffset>?, targetOffsetX: ((Int) -> Int)?, mask: Int, marker: Any?,
): ExitTransition {
    val offset: (Int) -> Int = if (mask and 2 != 0) { width -> -width / 2 } else targetOffsetX!!
    return if (mask and 1 != 0) slideOutHorizontally(targetOffsetX = offset) else slideOutHorizontally(animationSpec!!, offset)
}

// ---- kotlin

@JvmName("Result_constructor_impl")
fun resultOfAD(value: Any?): Any? = value

private val resultFailureClassAD: Class<*> = Class.forName("kotlin.Result\$Failure")

@JvmName("Result_isFailure_impl")
fun resultIsFailureAD(value: Any?): Boolean = resultFailureClassAD.isInstance(value)

// ---- layout: measuring

@JvmName("roundToPx_0680j_4")
fun roundToPxAD(density: Density, dp: Dp): Int = with(density) { dp.roundToPx() }

@JvmName("Constraints_getMaxHeight_impl")
fun constraintsMaxHeightAD(constraints: Constraints): Int = constraints.maxHeight

@JvmName("Constraints_getMinHeight_impl")
fun constraintsMinHeightAD(constraints: Constraints): Int = constraints.minHeight

@JvmName("Constraints_unbox_impl")
fun constraintsUnboxAD(constraints: Any?): Constraints = constraints as Constraints

@JvmName("Constraints_copy_Zbe2FdA\$default")
fun constraintsCopyAD(
    constraints: Constraints, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int, marker: Any?,
): Constraints = constraints.copy(
    pickAD(mask, 0, minWidth, constraints.minWidth), pickAD(mask, 1, maxWidth, constraints.maxWidth),
    pickAD(mask, 2, minHeight, constraints.minHeight), pickAD(mask, 3, maxHeight, constraints.maxHeight),
)

@JvmName("measure_BRTryo0")
fun measureAD(measurable: Measurable, constraints: Constraints): Placeable = measurable.measure(constraints)

// ---- drawing

@JvmName("toPx_0680j_4")
fun toPxAD(density: Density, dp: Dp): Float = with(density) { dp.toPx() }

@JvmName("getSize_NH_jbRc")
fun drawSizeAD(scope: DrawScope): Size = scope.size

@JvmName("Size_getWidth_impl")
fun sizeWidthAD(size: Size): Float = size.width

@JvmName("Size_getHeight_impl")
fun sizeHeightAD(size: Size): Float = size.height

@JvmName("Size_getMinDimension_impl")
fun sizeMinDimensionAD(size: Size): Float = size.minDimension

@JvmName("Offset_getX_impl")
fun offsetXAD(offset: Offset): Float = offset.x

@JvmName("Offset_getY_impl")
fun offsetYAD(offset: Offset): Float = offset.y

@JvmName("getRound_KaPHkGw")
fun strokeCapRoundAD(): StrokeCap = StrokeCap.Round

@JvmName("Stroke")
fun strokeAD(width: Float, miter: Float, cap: StrokeCap, join: StrokeJoin, pathEffect: PathEffect?, mask: Int, marker: Any?): Stroke =
    Stroke(
        width = pickAD(mask, 0, width, 0f), miter = pickAD(mask, 1, miter, Stroke.DefaultMiter),
        cap = pickAD(mask, 2, cap, Stroke.DefaultCap), join = pickAD(mask, 3, join, Stroke.DefaultJoin),
        pathEffect = pickAD(mask, 4, pathEffect, null),
    )

@JvmName("drawCircle_VaOC9Bg\$default")
fun drawCircleAD(
    scope: DrawScope, color: Color, radius: Float, center: Offset, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?,
    blendMode: BlendMode, mask: Int, marker: Any?,
) = scope.drawCircle(
    color, pickAD(mask, 1, radius, scope.size.minDimension / 2f), pickAD(mask, 2, center, scope.center),
    pickAD(mask, 3, alpha, 1f), pickAD(mask, 4, style, Fill) ?: Fill, pickAD(mask, 5, colorFilter, null),
    pickAD(mask, 6, blendMode, DrawScope.DefaultBlendMode),
)

@JvmName("drawOval_n_J9OG0\$default")
fun drawOvalAD(
    scope: DrawScope, color: Color, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?,
    blendMode: BlendMode, mask: Int, marker: Any?,
) {
    val origin = pickAD(mask, 1, topLeft, Offset.Zero)
    scope.drawOval(
        color, origin, pickAD(mask, 2, size, Size(scope.size.width - origin.x, scope.size.height - origin.y)),
        pickAD(mask, 3, alpha, 1f), pickAD(mask, 4, style, Fill) ?: Fill, pickAD(mask, 5, colorFilter, null),
        pickAD(mask, 6, blendMode, DrawScope.DefaultBlendMode),
    )
}

@JvmName("drawRoundRect_u_Aw5IA\$default")
fun drawRoundRectAD(
    scope: DrawScope, color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle?,
    alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?,
) {
    val origin = pickAD(mask, 1, topLeft, Offset.Zero)
    scope.drawRoundRect(
        color, origin, pickAD(mask, 2, size, Size(scope.size.width - origin.x, scope.size.height - origin.y)),
        pickAD(mask, 3, cornerRadius, CornerRadius.Zero), pickAD(mask, 4, style, Fill) ?: Fill, pickAD(mask, 5, alpha, 1f),
        pickAD(mask, 6, colorFilter, null), pickAD(mask, 7, blendMode, DrawScope.DefaultBlendMode),
    )
}

@JvmName("drawLine_NGM6Ib0\$default")
fun drawLineAD(
    scope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, pathEffect: PathEffect?,
    alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?,
) = scope.drawLine(
    color, start, end, pickAD(mask, 3, strokeWidth, Stroke.HairlineWidth), pickAD(mask, 4, cap, Stroke.DefaultCap),
    pickAD(mask, 5, pathEffect, null), pickAD(mask, 6, alpha, 1f), pickAD(mask, 7, colorFilter, null),
    pickAD(mask, 8, blendMode, DrawScope.DefaultBlendMode),
)

@JvmName("drawArc_yD3GUKo\$default")
fun drawArcAD(
    scope: DrawScope, color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Offset, size: Size,
    alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?,
) {
    val origin = pickAD(mask, 4, topLeft, Offset.Zero)
    scope.drawArc(
        color, startAngle, sweepAngle, useCenter, origin,
        pickAD(mask, 5, size, Size(scope.size.width - origin.x, scope.size.height - origin.y)), pickAD(mask, 6, alpha, 1f),
        pickAD(mask, 7, style, Fill) ?: Fill, pickAD(mask, 8, colorFilter, null),
        pickAD(mask, 9, blendMode, DrawScope.DefaultBlendMode),
    )
}

@JvmName("drawPath_LG529CI\$default")
fun drawPathAD(
    scope: DrawScope, path: Path, color: Color, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?,
    blendMode: BlendMode, mask: Int, marker: Any?,
) = scope.drawPath(
    path, color, pickAD(mask, 2, alpha, 1f), pickAD(mask, 3, style, Fill) ?: Fill, pickAD(mask, 4, colorFilter, null),
    pickAD(mask, 5, blendMode, DrawScope.DefaultBlendMode),
)

@JvmName("border_xT4_qwU")
fun borderAD(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier = modifier.border(width, color, shape)

// ---- semantics and text values

@JvmName("Role_box_impl")
fun roleBoxAD(role: Role): Role? = role

@JvmName("getButton_o7Vup1c")
fun roleButtonAD(): Role = Role.Button

@JvmName("getTab_o7Vup1c")
fun roleTabAD(): Role = Role.Tab

@JvmName("TextAlign_box_impl")
fun textAlignBoxAD(align: TextAlign): TextAlign? = align

@JvmName("getStart_e0LSkKk")
fun textAlignStartAD(): TextAlign = TextAlign.Start

// ---- text

@JvmName("getEllipsis_gIe3tQ8")
fun textOverflowEllipsisAD(): TextOverflow = TextOverflow.Ellipsis

@JvmName("getUnspecified_XSAIIZE")
fun textUnitUnspecifiedAD(): TextUnit = TextUnit.Unspecified

@JvmName("getCenter_e0LSkKk")
fun textAlignCenterAD(): TextAlign = TextAlign.Center

@JvmName("TextStyle")
fun textStyleAD(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Color,
    textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: TextAlign,
    textDirection: TextDirection, lineHeight: TextUnit, textIndent: TextIndent?, platformStyle: PlatformTextStyle?,
    lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak, hyphens: Hyphens, textMotion: TextMotion?,
    mask: Int, marker: Any?,
): TextStyle = TextStyle(
    color = pickAD(mask, 0, color, Color.Unspecified),
    fontSize = pickAD(mask, 1, fontSize, TextUnit.Unspecified),
    fontWeight = pickAD(mask, 2, fontWeight, null),
    fontStyle = pickAD(mask, 3, fontStyle, null),
    fontSynthesis = pickAD(mask, 4, fontSynthesis, null),
    fontFamily = pickAD(mask, 5, fontFamily, null),
    fontFeatureSettings = pickAD(mask, 6, fontFeatureSettings, null),
    letterSpacing = pickAD(mask, 7, letterSpacing, TextUnit.Unspecified),
    baselineShift = pickAD(mask, 8, baselineShift, null),
    textGeometricTransform = pickAD(mask, 9, textGeometricTransform, null),
    localeList = pickAD(mask, 10, localeList, null),
    background = pickAD(mask, 11, background, Color.Unspecified),
    textDecoration = pickAD(mask, 12, textDecoration, null),
    shadow = pickAD(mask, 13, shadow, null),
    drawStyle = pickAD(mask, 14, drawStyle, null),
    textAlign = pickAD(mask, 15, textAlign, TextAlign.Unspecified),
    textDirection = pickAD(mask, 16, textDirection, TextDirection.Unspecified),
    lineHeight = pickAD(mask, 17, lineHeight, TextUnit.Unspecified),
    textIndent = pickAD(mask, 18, textIndent, null),
    platformStyle = pickAD(mask, 19, platformStyle, null),
    lineHeightStyle = pickAD(mask, 20, lineHeightStyle, null),
    lineBreak = pickAD(mask, 21, lineBreak, LineBreak.Unspecified),
    hyphens = pickAD(mask, 22, hyphens, Hyphens.Unspecified),
    textMotion = pickAD(mask, 23, textMotion, null),
)

@JvmName("copy_p1EtxEg\$default")
fun textStyleCopyAD(
    style: TextStyle, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?, fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit,
    baselineShift: BaselineShift?, textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?,
    background: Color, textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: TextAlign,
    textDirection: TextDirection, lineHeight: TextUnit, textIndent: TextIndent?, platformStyle: PlatformTextStyle?,
    lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak, hyphens: Hyphens, textMotion: TextMotion?,
    mask: Int, marker: Any?,
): TextStyle = style.copy(
    color = pickAD(mask, 0, color, style.color),
    fontSize = pickAD(mask, 1, fontSize, style.fontSize),
    fontWeight = pickAD(mask, 2, fontWeight, style.fontWeight),
    fontStyle = pickAD(mask, 3, fontStyle, style.fontStyle),
    fontSynthesis = pickAD(mask, 4, fontSynthesis, style.fontSynthesis),
    fontFamily = pickAD(mask, 5, fontFamily, style.fontFamily),
    fontFeatureSettings = pickAD(mask, 6, fontFeatureSettings, style.fontFeatureSettings),
    letterSpacing = pickAD(mask, 7, letterSpacing, style.letterSpacing),
    baselineShift = pickAD(mask, 8, baselineShift, style.baselineShift),
    textGeometricTransform = pickAD(mask, 9, textGeometricTransform, style.textGeometricTransform),
    localeList = pickAD(mask, 10, localeList, style.localeList),
    background = pickAD(mask, 11, background, style.background),
    textDecoration = pickAD(mask, 12, textDecoration, style.textDecoration),
    shadow = pickAD(mask, 13, shadow, style.shadow),
    drawStyle = pickAD(mask, 14, drawStyle, style.drawStyle),
    textAlign = pickAD(mask, 15, textAlign, style.textAlign),
    textDirection = pickAD(mask, 16, textDirection, style.textDirection),
    lineHeight = pickAD(mask, 17, lineHeight, style.lineHeight),
    textIndent = pickAD(mask, 18, textIndent, style.textIndent),
    platformStyle = pickAD(mask, 19, platformStyle, style.platformStyle),
    lineHeightStyle = pickAD(mask, 20, lineHeightStyle, style.lineHeightStyle),
    lineBreak = pickAD(mask, 21, lineBreak, style.lineBreak),
    hyphens = pickAD(mask, 22, hyphens, style.hyphens),
    textMotion = pickAD(mask, 23, textMotion, style.textMotion),
)

@Composable
@JvmName("Text_4IGK_g")
fun textBridgeAD(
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
    style: TextStyle = androidx.compose.material3.LocalTextStyle.current,
) = Text(
    text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle,
    fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing,
    textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
    softWrap = softWrap, maxLines = maxLines, minLines = minLines, onTextLayout = onTextLayout, style = style,
)

// ---- material3

@JvmName("copy_C_Xl9yA\$default")
fun colorSchemeCopyAD(
    scheme: ColorScheme,
    primary: Color, onPrimary: Color, primaryContainer: Color, onPrimaryContainer: Color, inversePrimary: Color,
    secondary: Color, onSecondary: Color, secondaryContainer: Color, onSecondaryContainer: Color,
    tertiary: Color, onTertiary: Color, tertiaryContainer: Color, onTertiaryContainer: Color,
    background: Color, onBackground: Color, surface: Color, onSurface: Color, surfaceVariant: Color,
    onSurfaceVariant: Color, surfaceTint: Color, inverseSurface: Color, inverseOnSurface: Color,
    error: Color, onError: Color, errorContainer: Color, onErrorContainer: Color, outline: Color,
    outlineVariant: Color, scrim: Color, surfaceBright: Color, surfaceContainer: Color,
    surfaceContainerHigh: Color, surfaceContainerHighest: Color, surfaceContainerLow: Color,
    surfaceContainerLowest: Color, surfaceDim: Color,
    mask: Int, mask1: Int, marker: Any?,
): ColorScheme {
    fun bit(i: Int) = (if (i < 32) mask else mask1) and (1 shl (i % 32)) != 0
    fun p(i: Int, v: Color, d: Color) = if (bit(i)) d else v
    val s = scheme
    return s.copy(
        primary = p(0, primary, s.primary), onPrimary = p(1, onPrimary, s.onPrimary),
        primaryContainer = p(2, primaryContainer, s.primaryContainer),
        onPrimaryContainer = p(3, onPrimaryContainer, s.onPrimaryContainer),
        inversePrimary = p(4, inversePrimary, s.inversePrimary), secondary = p(5, secondary, s.secondary),
        onSecondary = p(6, onSecondary, s.onSecondary),
        secondaryContainer = p(7, secondaryContainer, s.secondaryContainer),
        onSecondaryContainer = p(8, onSecondaryContainer, s.onSecondaryContainer),
        tertiary = p(9, tertiary, s.tertiary), onTertiary = p(10, onTertiary, s.onTertiary),
        tertiaryContainer = p(11, tertiaryContainer, s.tertiaryContainer),
        onTertiaryContainer = p(12, onTertiaryContainer, s.onTertiaryContainer),
        background = p(13, background, s.background), onBackground = p(14, onBackground, s.onBackground),
        surface = p(15, surface, s.surface), onSurface = p(16, onSurface, s.onSurface),
        surfaceVariant = p(17, surfaceVariant, s.surfaceVariant),
        onSurfaceVariant = p(18, onSurfaceVariant, s.onSurfaceVariant),
        surfaceTint = p(19, surfaceTint, s.surfaceTint), inverseSurface = p(20, inverseSurface, s.inverseSurface),
        inverseOnSurface = p(21, inverseOnSurface, s.inverseOnSurface), error = p(22, error, s.error),
        onError = p(23, onError, s.onError), errorContainer = p(24, errorContainer, s.errorContainer),
        onErrorContainer = p(25, onErrorContainer, s.onErrorContainer), outline = p(26, outline, s.outline),
        outlineVariant = p(27, outlineVariant, s.outlineVariant), scrim = p(28, scrim, s.scrim),
        surfaceBright = p(29, surfaceBright, s.surfaceBright),
        surfaceContainer = p(30, surfaceContainer, s.surfaceContainer),
        surfaceContainerHigh = p(31, surfaceContainerHigh, s.surfaceContainerHigh),
        surfaceContainerHighest = p(32, surfaceContainerHighest, s.surfaceContainerHighest),
        surfaceContainerLow = p(33, surfaceContainerLow, s.surfaceContainerLow),
        surfaceContainerLowest = p(34, surfaceContainerLowest, s.surfaceContainerLowest),
        surfaceDim = p(35, surfaceDim, s.surfaceDim),
    )
}

@Composable
@JvmName("buttonColors_ro_MJ88")
fun buttonColorsAD(
    defaults: ButtonDefaults,
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified,
): ButtonColors = defaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

@Composable
@JvmName("Surface_T9BRK9s")
fun surfaceAD(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) = Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)

// ---- lazy layouts (the overloads without an overscroll effect are hidden in this version)

@Composable
@JvmName("LazyVerticalGrid")
fun lazyVerticalGridAD(
    columns: GridCells,
    modifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyGridScope.() -> Unit,
) = LazyVerticalGrid(
    columns, modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalArrangement, flingBehavior,
    userScrollEnabled, content = content,
)

@Composable
@JvmName("LazyRow")
fun lazyRowAD(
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
    modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment, flingBehavior,
    userScrollEnabled, content = content,
)

@Composable
@JvmName("LazyColumn")
fun lazyColumnAD(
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
    modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
    userScrollEnabled, content = content,
)

// ---- shapes and borders

@JvmName("RoundedCornerShape_0680j_4")
fun roundedCornerShapeAD(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

@JvmName("BorderStroke_cXLIe8U")
fun borderStrokeAD(width: Dp, color: Color): BorderStroke = BorderStroke(width, color)

@JvmName("background_bw27NRU")
fun backgroundAD(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

@JvmName("background_bw27NRU\$default")
fun backgroundDefaultAD(modifier: Modifier, color: Color, shape: Shape?, mask: Int, marker: Any?): Modifier =
    modifier.background(color, pickAD(mask, 1, shape, RectangleShape) ?: RectangleShape)

// ---- layout: size and padding

@JvmName("defaultMinSize_VpY3zN4")
fun defaultMinSizeAD(modifier: Modifier, minWidth: Dp, minHeight: Dp): Modifier = modifier.defaultMinSize(minWidth, minHeight)

@JvmName("height_3ABfNKs")
fun heightAD(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

@JvmName("width_3ABfNKs")
fun widthAD(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

@JvmName("size_3ABfNKs")
fun sizeAD(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

@JvmName("size_VpY3zN4")
fun sizeWHAD(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)

@JvmName("heightIn_VpY3zN4\$default")
fun heightInAD(modifier: Modifier, min: Dp, max: Dp, mask: Int, marker: Any?): Modifier =
    modifier.heightIn(pickAD(mask, 0, min, Dp.Unspecified), pickAD(mask, 1, max, Dp.Unspecified))

@JvmName("widthIn_VpY3zN4\$default")
fun widthInAD(modifier: Modifier, min: Dp, max: Dp, mask: Int, marker: Any?): Modifier =
    modifier.widthIn(pickAD(mask, 0, min, Dp.Unspecified), pickAD(mask, 1, max, Dp.Unspecified))

@JvmName("padding_3ABfNKs")
fun paddingAllAD(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

@JvmName("padding_VpY3zN4")
fun paddingHVAD(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

@JvmName("padding_VpY3zN4\$default")
fun paddingHVDefaultAD(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int, marker: Any?): Modifier =
    modifier.padding(pickAD(mask, 0, horizontal, 0.dp), pickAD(mask, 1, vertical, 0.dp))

@JvmName("padding_qDBjuR0")
fun paddingSidesAD(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier =
    modifier.padding(start, top, end, bottom)

@JvmName("padding_qDBjuR0\$default")
fun paddingSidesDefaultAD(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int, marker: Any?): Modifier =
    modifier.padding(
        pickAD(mask, 0, start, 0.dp), pickAD(mask, 1, top, 0.dp), pickAD(mask, 2, end, 0.dp),
        pickAD(mask, 3, bottom, 0.dp),
    )

@JvmName("PaddingValues_0680j_4")
fun paddingValuesAllAD(all: Dp): PaddingValues = PaddingValues(all)

@JvmName("sizeIn_qDBjuR0\$default")
fun sizeInAD(modifier: Modifier, minWidth: Dp, minHeight: Dp, maxWidth: Dp, maxHeight: Dp, mask: Int, marker: Any?): Modifier =
    modifier.sizeIn(
        pickAD(mask, 0, minWidth, Dp.Unspecified), pickAD(mask, 1, minHeight, Dp.Unspecified),
        pickAD(mask, 2, maxWidth, Dp.Unspecified), pickAD(mask, 3, maxHeight, Dp.Unspecified),
    )

@JvmName("getMinWidth_D9Ej5fM")
fun buttonMinWidthAD(defaults: ButtonDefaults): Dp = defaults.MinWidth

@JvmName("PaddingValues_YgX7TsA")
fun paddingValuesHVAD(horizontal: Dp, vertical: Dp): PaddingValues = PaddingValues(horizontal, vertical)

@JvmName("PaddingValues_YgX7TsA\$default")
fun paddingValuesHVDefaultAD(horizontal: Dp, vertical: Dp, mask: Int, marker: Any?): PaddingValues =
    PaddingValues(pickAD(mask, 0, horizontal, 0.dp), pickAD(mask, 1, vertical, 0.dp))

@JvmName("PaddingValues_a9UjIt4")
fun paddingValuesSidesAD(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues =
    PaddingValues(start, top, end, bottom)

@JvmName("PaddingValues_a9UjIt4\$default")
fun paddingValuesSidesDefaultAD(start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int, marker: Any?): PaddingValues =
    PaddingValues(
        pickAD(mask, 0, start, 0.dp), pickAD(mask, 1, top, 0.dp), pickAD(mask, 2, end, 0.dp),
        pickAD(mask, 3, bottom, 0.dp),
    )

@JvmName("offset_VpY3zN4\$default")
fun offsetAD(modifier: Modifier, x: Dp, y: Dp, mask: Int, marker: Any?): Modifier =
    modifier.offset(pickAD(mask, 0, x, 0.dp), pickAD(mask, 1, y, 0.dp))

@JvmName("spacedBy_0680j_4")
fun spacedByAD(arrangement: Arrangement, space: Dp): Arrangement.HorizontalOrVertical = arrangement.spacedBy(space)

// ---- layout: scopes and insets

@JvmName("getMaxWidth_D9Ej5fM")
fun maxWidthAD(scope: BoxWithConstraintsScope): Dp = scope.maxWidth

@JvmName("getMaxHeight_D9Ej5fM")
fun maxHeightAD(scope: BoxWithConstraintsScope): Dp = scope.maxHeight

@JvmName("getEnd_JoeWqyM")
fun sidesEndAD(): WindowInsetsSides = WindowInsetsSides.End

@JvmName("getTop_JoeWqyM")
fun sidesTopAD(): WindowInsetsSides = WindowInsetsSides.Top

@JvmName("getVertical_JoeWqyM")
fun sidesVerticalAD(): WindowInsetsSides = WindowInsetsSides.Vertical

@JvmName("plus_gK_yJZ4")
fun sidesPlusAD(sides: WindowInsetsSides, other: WindowInsetsSides): WindowInsetsSides = sides + other

@JvmName("only_bOOhFvg")
fun insetsOnlyAD(insets: WindowInsets, sides: WindowInsetsSides): WindowInsets = insets.only(sides)

// ---- window

@JvmName("DialogProperties")
fun dialogPropertiesAD(
    dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, securePolicy: Any?, usePlatformDefaultWidth: Boolean,
    decorFitsSystemWindows: Boolean, mask: Int, marker: Any?,
): DialogProperties = DialogProperties(
    dismissOnBackPress = pickAD(mask, 0, dismissOnBackPress, true),
    dismissOnClickOutside = pickAD(mask, 1, dismissOnClickOutside, true),
    usePlatformDefaultWidth = pickAD(mask, 3, usePlatformDefaultWidth, true),
)
