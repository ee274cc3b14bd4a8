@file:Suppress("INAPPLICABLE_JVM_NAME", "DEPRECATION", "DEPRECATION_ERROR", "NOTHING_TO_INLINE", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

// Bridges for the app/ui files N-R: library functions whose JVM names Java can't write
// (Kotlin-mangled with '-', inline-class members, synthetic $default mirrors). Each JvmName is
// the library's, with each run of '-' replaced by '_'; a "_default" suffix marks a mirror of
// the library's synthetic $default method (same arguments, mask and marker included).

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PlatformImeOptions
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.Role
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
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** The value when the mask bit for the parameter is set, else the caller's value. */
private inline fun <T> nrPick(mask: Int, bit: Int, value: T, default: () -> T): T =
    if (mask and (1 shl bit) != 0) default() else value

// ---- runtime: inline-class helpers of the hand-expanded layout code ----

@JvmName("Updater_constructor_impl")
fun nrUpdaterConstructor(composer: Composer): Composer = composer

@JvmName("Updater_set_impl")
fun <T, V> nrUpdaterSet(composer: Composer, value: V, block: Function2<T, V, Unit>) =
    Updater<T>(composer).set(value) { v -> block.invoke(this, v) }

@JvmName("SkippableUpdater_constructor_impl")
fun nrSkippableUpdaterConstructor(composer: Composer): Composer = composer

@Suppress("UNCHECKED_CAST")
@JvmName("SkippableUpdater_box_impl")
fun <T> nrSkippableUpdaterBox(composer: Composer): T = SkippableUpdater<Any?>(composer) as T

// ---- unit, geometry, graphics values ----

@JvmName("Dp_constructor_impl")
fun nrDp(value: Float): Dp = Dp(value)

@JvmName("Dp_box_impl")
fun nrDpBox(value: Dp): Dp? = value

@JvmName("Constraints_unbox_impl")
fun nrConstraintsUnbox(value: Any): Constraints = value as Constraints

@JvmName("getWhite_0d7_KjU")
fun nrColorWhite(): Color = Color.White

@JvmName("getBlack_0d7_KjU")
fun nrColorBlack(): Color = Color.Black

@JvmName("getTransparent_0d7_KjU")
fun nrColorTransparent(): Color = Color.Transparent

@JvmName("Color_box_impl")
fun nrColorBox(value: Color): Color? = value

@JvmName("Color_equals_impl0")
fun nrColorEquals(first: Color, second: Color): Boolean = first == second

@JvmName("Color_hashCode_impl")
fun nrColorHashCode(value: Color): Int = value.hashCode()

@JvmName("Color_toString_impl")
fun nrColorToString(value: Color): String = value.toString()

@JvmName("copy_wmQWz5c_default")
fun nrColorCopyDefault(color: Color, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Color =
    color.copy(
        alpha = nrPick(mask, 0, alpha) { color.alpha },
        red = nrPick(mask, 1, red) { color.red },
        green = nrPick(mask, 2, green) { color.green },
        blue = nrPick(mask, 3, blue) { color.blue },
    )

@JvmName("toArgb_8_81llA")
fun nrToArgb(color: Color): Int = color.toArgb()

@JvmName("getZero_F1C5BW0")
fun nrOffsetZero(): Offset = Offset.Zero

@JvmName("getInfinite_F1C5BW0")
fun nrOffsetInfinite(): Offset = Offset.Infinite

@JvmName("Size_getWidth_impl")
fun nrSizeWidth(size: Size): Float = size.width

@JvmName("Size_getHeight_impl")
fun nrSizeHeight(size: Size): Float = size.height

@JvmName("getRound_KaPHkGw")
fun nrStrokeCapRound(): StrokeCap = StrokeCap.Round

@JvmName("getRound_LxFBmk8")
fun nrStrokeJoinRound(): StrokeJoin = StrokeJoin.Round

@JvmName("Role_box_impl")
fun nrRoleBox(role: Role): Role? = role

@JvmName("getButton_o7Vup1c")
fun nrRoleButton(): Role = Role.Button

@JvmName("TextAlign_box_impl")
fun nrTextAlignBox(align: TextAlign): TextAlign? = align

@JvmName("getCenter_e0LSkKk")
fun nrTextAlignCenter(): TextAlign = TextAlign.Center

@JvmName("getEllipsis_gIe3tQ8")
fun nrTextOverflowEllipsis(): TextOverflow = TextOverflow.Ellipsis

@JvmName("getHorizontal_JoeWqyM")
fun nrSidesHorizontal(): WindowInsetsSides = WindowInsetsSides.Horizontal

@JvmName("only_bOOhFvg")
fun nrInsetsOnly(insets: WindowInsets, sides: WindowInsetsSides): WindowInsets = insets.only(sides)

@JvmName("TextStyle_default")
fun nrTextStyleDefault(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?, fontFamily: FontFamily?, fontFeatureSettings: String?,
    letterSpacing: TextUnit, baselineShift: BaselineShift?, textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?, background: Color, textDecoration: TextDecoration?, shadow: Shadow?,
    drawStyle: androidx.compose.ui.graphics.drawscope.DrawStyle?, textAlign: TextAlign, textDirection: TextDirection,
    lineHeight: TextUnit, textIndent: TextIndent?, platformStyle: PlatformTextStyle?,
    lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak, hyphens: Hyphens, textMotion: TextMotion?,
    mask: Int, marker: Any?,
): TextStyle = TextStyle(
    color = nrPick(mask, 0, color) { Color.Unspecified },
    fontSize = nrPick(mask, 1, fontSize) { TextUnit.Unspecified },
    fontWeight = nrPick(mask, 2, fontWeight) { null },
    fontStyle = nrPick(mask, 3, fontStyle) { null },
    fontSynthesis = nrPick(mask, 4, fontSynthesis) { null },
    fontFamily = nrPick(mask, 5, fontFamily) { null },
    fontFeatureSettings = nrPick(mask, 6, fontFeatureSettings) { null },
    letterSpacing = nrPick(mask, 7, letterSpacing) { TextUnit.Unspecified },
    baselineShift = nrPick(mask, 8, baselineShift) { null },
    textGeometricTransform = nrPick(mask, 9, textGeometricTransform) { null },
    localeList = nrPick(mask, 10, localeList) { null },
    background = nrPick(mask, 11, background) { Color.Unspecified },
    textDecoration = nrPick(mask, 12, textDecoration) { null },
    shadow = nrPick(mask, 13, shadow) { null },
    drawStyle = nrPick(mask, 14, drawStyle) { null },
    textAlign = nrPick(mask, 15, textAlign) { TextAlign.Unspecified },
    textDirection = nrPick(mask, 16, textDirection) { TextDirection.Unspecified },
    lineHeight = nrPick(mask, 17, lineHeight) { TextUnit.Unspecified },
    textIndent = nrPick(mask, 18, textIndent) { null },
    platformStyle = nrPick(mask, 19, platformStyle) { null },
    lineHeightStyle = nrPick(mask, 20, lineHeightStyle) { null },
    lineBreak = nrPick(mask, 21, lineBreak) { LineBreak.Unspecified },
    hyphens = nrPick(mask, 22, hyphens) { Hyphens.Unspecified },
    textMotion = nrPick(mask, 23, textMotion) { null },
)

// ---- brushes ----

@JvmName("horizontalGradient_8A_3gB4_default")
fun nrHorizontalGradientDefault(companion: Brush.Companion, colors: List<Color>, startX: Float, endX: Float, tileMode: TileMode, mask: Int, marker: Any?): Brush =
    Brush.horizontalGradient(colors, nrPick(mask, 1, startX) { 0.0f }, nrPick(mask, 2, endX) { Float.POSITIVE_INFINITY }, nrPick(mask, 3, tileMode) { TileMode.Clamp })

@JvmName("verticalGradient_8A_3gB4_default")
fun nrVerticalGradientDefault(companion: Brush.Companion, colors: List<Color>, startY: Float, endY: Float, tileMode: TileMode, mask: Int, marker: Any?): Brush =
    Brush.verticalGradient(colors, nrPick(mask, 1, startY) { 0.0f }, nrPick(mask, 2, endY) { Float.POSITIVE_INFINITY }, nrPick(mask, 3, tileMode) { TileMode.Clamp })

@JvmName("linearGradient_mHitzGk_default")
fun nrLinearGradientDefault(companion: Brush.Companion, colors: List<Color>, start: Offset, end: Offset, tileMode: TileMode, mask: Int, marker: Any?): Brush =
    Brush.linearGradient(colors, nrPick(mask, 1, start) { Offset.Zero }, nrPick(mask, 2, end) { Offset.Infinite }, nrPick(mask, 3, tileMode) { TileMode.Clamp })

@JvmName("radialGradient_P_Vx_Ks_default")
fun nrRadialGradientDefault(companion: Brush.Companion, colors: List<Color>, center: Offset, radius: Float, tileMode: TileMode, mask: Int, marker: Any?): Brush =
    Brush.radialGradient(colors, nrPick(mask, 1, center) { Offset.Unspecified }, nrPick(mask, 2, radius) { Float.POSITIVE_INFINITY }, nrPick(mask, 3, tileMode) { TileMode.Clamp })

// ---- drawing ----

@JvmName("getSize_NH_jbRc")
fun nrDrawScopeSize(scope: DrawScope): Size = scope.size

@JvmName("getSize_NH_jbRc")
fun nrDrawContextSize(context: DrawContext): Size = context.size

@JvmName("getSize_NH_jbRc")
fun nrGraphicsLayerSize(scope: GraphicsLayerScope): Size = scope.size

@JvmName("Stroke_default")
fun nrStrokeDefault(width: Float, miter: Float, cap: StrokeCap, join: StrokeJoin, pathEffect: PathEffect?, mask: Int, marker: Any?): Stroke =
    Stroke(
        width = nrPick(mask, 0, width) { Stroke.HairlineWidth },
        miter = nrPick(mask, 1, miter) { Stroke.DefaultMiter },
        cap = nrPick(mask, 2, cap) { Stroke.DefaultCap },
        join = nrPick(mask, 3, join) { Stroke.DefaultJoin },
        pathEffect = nrPick(mask, 4, pathEffect) { null },
    )

@JvmName("drawPath_LG529CI_default")
fun nrDrawPathDefault(scope: DrawScope, path: Path, color: Color, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?) =
    scope.drawPath(
        path, color,
        alpha = nrPick(mask, 2, alpha) { 1.0f },
        style = nrPick(mask, 3, style) { Fill } ?: Fill,
        colorFilter = nrPick(mask, 4, colorFilter) { null },
        blendMode = nrPick(mask, 5, blendMode) { DrawScope.DefaultBlendMode },
    )

@JvmName("drawLine_NGM6Ib0_default")
fun nrDrawLineDefault(scope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, pathEffect: PathEffect?, alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?) =
    scope.drawLine(
        color, start, end,
        strokeWidth = nrPick(mask, 3, strokeWidth) { Stroke.HairlineWidth },
        cap = nrPick(mask, 4, cap) { Stroke.DefaultCap },
        pathEffect = nrPick(mask, 5, pathEffect) { null },
        alpha = nrPick(mask, 6, alpha) { 1.0f },
        colorFilter = nrPick(mask, 7, colorFilter) { null },
        blendMode = nrPick(mask, 8, blendMode) { DrawScope.DefaultBlendMode },
    )

@JvmName("drawRoundRect_u_Aw5IA_default")
fun nrDrawRoundRectDefault(scope: DrawScope, color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle?, alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?) {
    val origin = nrPick(mask, 1, topLeft) { Offset.Zero }
    scope.drawRoundRect(
        color, origin,
        size = nrPick(mask, 2, size) { Size(scope.size.width - origin.x, scope.size.height - origin.y) },
        cornerRadius = nrPick(mask, 3, cornerRadius) { CornerRadius.Zero },
        style = nrPick(mask, 4, style) { Fill } ?: Fill,
        alpha = nrPick(mask, 5, alpha) { 1.0f },
        colorFilter = nrPick(mask, 6, colorFilter) { null },
        blendMode = nrPick(mask, 7, blendMode) { DrawScope.DefaultBlendMode },
    )
}

@JvmName("drawCircle_VaOC9Bg_default")
fun nrDrawCircleDefault(scope: DrawScope, color: Color, radius: Float, center: Offset, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?) =
    scope.drawCircle(
        color,
        radius = nrPick(mask, 1, radius) { scope.size.minDimension / 2.0f },
        center = nrPick(mask, 2, center) { scope.center },
        alpha = nrPick(mask, 3, alpha) { 1.0f },
        style = nrPick(mask, 4, style) { Fill } ?: Fill,
        colorFilter = nrPick(mask, 5, colorFilter) { null },
        blendMode = nrPick(mask, 6, blendMode) { DrawScope.DefaultBlendMode },
    )

@JvmName("drawArc_yD3GUKo_default")
fun nrDrawArcDefault(scope: DrawScope, color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?) {
    val origin = nrPick(mask, 4, topLeft) { Offset.Zero }
    scope.drawArc(
        color, startAngle, sweepAngle, useCenter, origin,
        size = nrPick(mask, 5, size) { Size(scope.size.width - origin.x, scope.size.height - origin.y) },
        alpha = nrPick(mask, 6, alpha) { 1.0f },
        style = nrPick(mask, 7, style) { Fill } ?: Fill,
        colorFilter = nrPick(mask, 8, colorFilter) { null },
        blendMode = nrPick(mask, 9, blendMode) { DrawScope.DefaultBlendMode },
    )
}

@JvmName("drawRect_AsUm42w_default")
fun nrDrawRectBrushDefault(scope: DrawScope, brush: Brush, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?) {
    val origin = nrPick(mask, 1, topLeft) { Offset.Zero }
    scope.drawRect(
        brush, origin,
        size = nrPick(mask, 2, size) { Size(scope.size.width - origin.x, scope.size.height - origin.y) },
        alpha = nrPick(mask, 3, alpha) { 1.0f },
        style = nrPick(mask, 4, style) { Fill } ?: Fill,
        colorFilter = nrPick(mask, 5, colorFilter) { null },
        blendMode = nrPick(mask, 6, blendMode) { DrawScope.DefaultBlendMode },
    )
}

@JvmName("setSize_uvyYCjk")
fun nrDrawContextSetSize(context: DrawContext, size: Size) {
    context.size = size
}

@JvmName("scale_0AR0LA0")
fun nrDrawTransformScale(transform: DrawTransform, scaleX: Float, scaleY: Float, pivot: Offset) =
    transform.scale(scaleX, scaleY, pivot)

// ---- layout ----

@JvmName("calculateTopPadding_D9Ej5fM")
fun nrTopPadding(values: PaddingValues): Dp = values.calculateTopPadding()

@JvmName("calculateBottomPadding_D9Ej5fM")
fun nrBottomPadding(values: PaddingValues): Dp = values.calculateBottomPadding()

@JvmName("measure_BRTryo0")
fun nrMeasure(measurable: Measurable, constraints: Constraints): Placeable = measurable.measure(constraints)

@JvmName("getMaxWidth_D9Ej5fM")
fun nrMaxWidth(scope: BoxWithConstraintsScope): Dp = scope.maxWidth

@JvmName("getMaxHeight_D9Ej5fM")
fun nrMaxHeight(scope: BoxWithConstraintsScope): Dp = scope.maxHeight

@JvmName("spacedBy_0680j_4")
fun nrSpacedBy(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)

@JvmName("spacedBy_D5KLDUw")
fun nrSpacedByHorizontal(space: Dp, alignment: Alignment.Horizontal): Arrangement.Horizontal = Arrangement.spacedBy(space, alignment)

@JvmName("spacedBy_D5KLDUw")
fun nrSpacedByVertical(space: Dp, alignment: Alignment.Vertical): Arrangement.Vertical = Arrangement.spacedBy(space, alignment)

@JvmName("size_3ABfNKs")
fun nrSize(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

@JvmName("size_VpY3zN4")
fun nrSize(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)

@JvmName("width_3ABfNKs")
fun nrWidth(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

@JvmName("height_3ABfNKs")
fun nrHeight(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

@JvmName("widthIn_VpY3zN4")
fun nrWidthIn(modifier: Modifier, min: Dp, max: Dp): Modifier = modifier.widthIn(min, max)

@JvmName("heightIn_VpY3zN4")
fun nrHeightIn(modifier: Modifier, min: Dp, max: Dp): Modifier = modifier.heightIn(min, max)

@JvmName("padding_3ABfNKs")
fun nrPadding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

@JvmName("padding_VpY3zN4")
fun nrPadding(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

@JvmName("padding_qDBjuR0")
fun nrPadding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = modifier.padding(start, top, end, bottom)

@JvmName("PaddingValues_YgX7TsA")
fun nrPaddingValues(horizontal: Dp, vertical: Dp): PaddingValues = PaddingValues(horizontal, vertical)

@JvmName("PaddingValues_a9UjIt4")
fun nrPaddingValues(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)

@JvmName("offset_VpY3zN4")
fun nrOffset(modifier: Modifier, x: Dp, y: Dp): Modifier = modifier.offset(x, y)

@JvmName("background_bw27NRU")
fun nrBackground(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

@JvmName("border_xT4_qwU")
fun nrBorder(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier = modifier.border(width, color, shape)

@JvmName("clickable_O2vRcR0")
fun nrClickable(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit): Modifier =
    modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick)

@JvmName("RoundedCornerShape_0680j_4")
fun nrRoundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

@JvmName("RoundedCornerShape_a9UjIt4")
fun nrRoundedCornerShape(topStart: Dp, topEnd: Dp, bottomEnd: Dp, bottomStart: Dp): RoundedCornerShape =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

// ---- text input ----

@JvmName("SolidColor")
fun nrSolidColor(value: Color): SolidColor = SolidColor(value)

@JvmName("getSearch_eUduSuo")
fun nrImeSearch(): ImeAction = ImeAction.Search

@JvmName("KeyboardOptions_default")
fun nrKeyboardOptionsDefault(capitalization: KeyboardCapitalization, autoCorrect: Boolean, keyboardType: KeyboardType, imeAction: ImeAction, platformImeOptions: PlatformImeOptions?, mask: Int, marker: Any?): KeyboardOptions =
    KeyboardOptions(
        capitalization = nrPick(mask, 0, capitalization) { KeyboardCapitalization.Unspecified },
        autoCorrectEnabled = if (mask and 2 != 0) null else autoCorrect,
        keyboardType = nrPick(mask, 2, keyboardType) { KeyboardType.Unspecified },
        imeAction = nrPick(mask, 3, imeAction) { ImeAction.Unspecified },
        platformImeOptions = nrPick(mask, 4, platformImeOptions) { null },
    )

@JvmName("KeyboardActions_default")
fun nrKeyboardActionsDefault(
    onDone: (KeyboardActionScope.() -> Unit)?, onGo: (KeyboardActionScope.() -> Unit)?, onNext: (KeyboardActionScope.() -> Unit)?,
    onPrevious: (KeyboardActionScope.() -> Unit)?, onSearch: (KeyboardActionScope.() -> Unit)?, onSend: (KeyboardActionScope.() -> Unit)?,
    mask: Int, marker: Any?,
): KeyboardActions = KeyboardActions(
    onDone = nrPick(mask, 0, onDone) { null }, onGo = nrPick(mask, 1, onGo) { null }, onNext = nrPick(mask, 2, onNext) { null },
    onPrevious = nrPick(mask, 3, onPrevious) { null }, onSearch = nrPick(mask, 4, onSearch) { null }, onSend = nrPick(mask, 5, onSend) { null },
)

// ---- ripple: RippleTheme.defaultColor is mangled, so Java themes extend this ----

abstract class RippleThemeBridge : RippleTheme {
    /** The JVM shape of RippleTheme.defaultColor-WaAFU9c: the colour as a long. */
    abstract fun defaultColor_WaAFU9c(composer: Composer, changed: Int): Long

    @Composable
    override fun defaultColor(): Color = Color(defaultColor_WaAFU9c(currentComposer, 0).toULong())

    @Composable
    abstract override fun rippleAlpha(): RippleAlpha
}

// ---- material3 and lazy lists: mangled or hidden overloads ----

@Composable
@JvmName("Text_4IGK_g")
fun nrText(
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

@Composable
@JvmName("Surface_T9BRK9s")
fun nrSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) = Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)

@Composable
@JvmName("ModalBottomSheet_dYc4hso")
fun nrModalBottomSheet(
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
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
    content: @Composable ColumnScope.() -> Unit,
) = ModalBottomSheet(
    onDismissRequest = onDismissRequest, modifier = modifier, sheetState = sheetState,
    sheetMaxWidth = sheetMaxWidth, shape = shape, containerColor = containerColor,
    contentColor = contentColor, tonalElevation = tonalElevation, scrimColor = scrimColor,
    dragHandle = dragHandle, contentWindowInsets = contentWindowInsets, properties = properties,
    content = content,
)

@Composable
@JvmName("LazyColumn")
fun nrLazyColumn(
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

@Composable
@JvmName("LazyRow")
fun nrLazyRow(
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

// ---- kotlin.Result (inline class) ----

@JvmName("Result_constructor_impl")
// Result.constructor-impl wraps the raw value as it is (a failure value stays a failure).
fun nrResult(value: Any?): Result<Any?> = Result.success(value)

@JvmName("Result_exceptionOrNull_impl")
fun nrResultException(result: Result<Any?>): Throwable? = result.exceptionOrNull()

// ---- androidx.compose.ui.graphics.nativeCanvas (Android-only) ----

/**
 * Stands in for Android's `Canvas.nativeCanvas`: here the Compose canvas is backed by Skia, so the
 * returned android.graphics.Canvas draws its text (the only call made on it) onto the Skia canvas,
 * with the paint's colour and size and a font that has the text's first character.
 */
@JvmName("getNativeCanvas")
fun nativeCanvasBridge(canvas: androidx.compose.ui.graphics.Canvas): android.graphics.Canvas =
    SkiaTextCanvas(canvas.nativeCanvas)

private class SkiaTextCanvas(private val skia: org.jetbrains.skia.Canvas) : android.graphics.Canvas() {
    override fun drawText(text: String, x: Float, y: Float, paint: android.graphics.Paint) {
        if (text.isEmpty()) return
        val typeface = org.jetbrains.skia.FontMgr.default.matchFamilyStyleCharacter(
            null, org.jetbrains.skia.FontStyle.NORMAL, null, text.codePointAt(0),
        )
        val font = org.jetbrains.skia.Font(typeface, paint.textSize)
        val skiaPaint = org.jetbrains.skia.Paint().apply {
            color = paint.color
            isAntiAlias = paint.isAntiAlias
        }
        skia.drawString(text, x, y, font, skiaPaint)
    }
}

// ---- androidx.compose.ui.focus.FocusRequester.requestFocus() (hidden overload) ----

/** The no-argument requestFocus() is hidden from Java in this version; this moves focus the same way. */
@JvmName("requestFocus")
fun requestFocusBridge(requester: androidx.compose.ui.focus.FocusRequester): Boolean = requester.requestFocus()
