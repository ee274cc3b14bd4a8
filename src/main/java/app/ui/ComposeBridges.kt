/*
 * Lets Java code call Compose and Kotlin library operations under the exact JVM names it links
 * against, each bridge forwarding to one library call. Value-class parameters and results such as
 * Dp, Color, Offset, Size and Constraints are declared as the Kotlin types, so the compiler passes
 * them in their unboxed form; the *_box_impl functions return nullable types to force a boxed
 * object. The $default bridges decode their masks mostly through pick, where bit i stands for the
 * i-th parameter after the receiver, counted from zero, and each set bit swaps in the default the
 * bridge writes out itself. Composable bridges declare ordinary Kotlin defaults and let the
 * Compose compiler add the Composer and mask parameters the Java callers supply. The two classes,
 * RippleThemeBridge and SkiaTextCanvas, carry a Java ripple theme and Android-style text drawing
 * over to the library's types, and no top-level state is kept between calls.
 */
@file:Suppress(
    "INAPPLICABLE_JVM_NAME", "DEPRECATION", "DEPRECATION_ERROR", "NOTHING_TO_INLINE", "UNUSED_PARAMETER",
    "UNCHECKED_CAST",
)
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

// Callable names for the library functions that the decompiled Java files of app/ui call under JVM
// names Java can't write (Kotlin-mangled with '-', value-class members, synthetic $default forms).
// Each JVM name is the library's, with each run of '-' replaced by '_'. A value-class static keeps
// its class in front (Updater_set_impl, Dp_box_impl); a constructor is <Class>_init. A member takes
// its receiver first, except the constants of a companion (getWhite_0d7_KjU()). A name ending in
// $default is the library's $default form: same arguments, mask and marker included, each set bit
// of the mask picking the library's own default. Composable bridges get their Composer and
// $changed/$default masks from the Compose compiler, as the Java callers pass them. Where the served
// version lacks the callers' overload, the bridge keeps the callers' parameters and hands on to the
// nearest one.

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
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
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.PlatformTextStyle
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
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

/** The library's default when the mask bit for the parameter is set, else the caller's value. */
private inline fun <T> pick(mask: Int, bit: Int, value: T, default: T): T =
    if (mask and (1 shl bit) != 0) default else value

// ---- runtime: the inlined layout nodes (Updater / SkippableUpdater)

@JvmName("Updater_constructor_impl")
fun <T> updaterOf(composer: Composer): Updater<T> = Updater(composer)

/**
 * Forwards to Updater.set, which runs block on the node only when value differs from what the
 * composer remembered for this slot, or when the node is being inserted; the bridge adds no check
 * of its own, so the skipping comes entirely from the library.
 */
@JvmName("Updater_set_impl")
fun <T, V> updaterSet(updater: Updater<T>, value: V, block: T.(V) -> Unit) = updater.set(value, block)

/**
 * SkippableUpdater is a value class over the Composer, so with a non-null return type the Java
 * caller receives the Composer itself rather than a wrapper object.
 */
@JvmName("SkippableUpdater_constructor_impl")
fun <T> skippableUpdaterOf(composer: Composer): SkippableUpdater<T> = SkippableUpdater(composer)

// the box as an object (a SkippableUpdater? over its Composer would travel unboxed)
@JvmName("SkippableUpdater_box_impl")
fun <T> skippableUpdaterBox(composer: Composer): T = SkippableUpdater<Any?>(composer) as T

// ---- kotlin.Result, which travels unboxed as Object

@JvmName("Result_constructor_impl")
fun resultOf(value: Any?): Result<Any?> = Result.success(value)

/**
 * A Result built by resultOf is a success, so this returns false for it; only a Result that
 * carries a failure produced elsewhere gives true.
 */
@JvmName("Result_isFailure_impl")
fun resultIsFailure(result: Result<Any?>): Boolean = result.isFailure

/**
 * Gives the Throwable held by a failed Result and null for a successful one, so a Java caller can
 * test for null instead of catching.
 */
@JvmName("Result_exceptionOrNull_impl")
fun resultExceptionOrNull(result: Result<Any?>): Throwable? = result.exceptionOrNull()

// ---- unit and geometry values

@JvmName("Dp_constructor_impl")
fun dpOf(value: Float): Dp = Dp(value)

/**
 * The nullable return type makes Kotlin box the Dp into an object, which is how Java obtains a Dp
 * instance to store in an Object-typed slot or collection.
 */
@JvmName("Dp_box_impl")
fun dpBox(value: Dp): Dp? = value

/**
 * Value-class equality on two Dp values, the comparison the library's equals-impl0 performs on
 * their unboxed floats.
 */
@JvmName("Dp_equals_impl0")
fun dpEquals(first: Dp, second: Dp): Boolean = first == second

/**
 * Hash of the Dp as a value class, consistent with dpEquals, for Java code that keys maps or sets
 * by Dp.
 */
@JvmName("Dp_hashCode_impl")
fun dpHashCode(value: Dp): Int = value.hashCode()

/**
 * Text of the Dp exactly as Dp.toString produces it, for labels or logs built on the Java side.
 */
@JvmName("Dp_toString_impl")
fun dpToString(value: Dp): String = value.toString()

/**
 * Orders two Dp values by their dp amounts: negative when value is the smaller, zero when equal,
 * positive when larger; 4.dp against 8.dp gives a negative result.
 */
@JvmName("compareTo_0680j_4")
fun dpCompareTo(value: Dp, other: Dp): Int = value.compareTo(other)

/**
 * IntSize packs width and height into one long, so Java reads the width, in whole pixels, through
 * this getter instead of unpacking bits.
 */
@JvmName("IntSize_getWidth_impl")
fun intSizeWidth(size: IntSize): Int = size.width

/**
 * Size likewise packs two floats into one long; this returns the width part in pixels.
 */
@JvmName("Size_getWidth_impl")
fun sizeWidth(size: Size): Float = size.width

/**
 * Height part of the same packed Size.
 */
@JvmName("Size_getHeight_impl")
fun sizeHeight(size: Size): Float = size.height

/**
 * The smaller of width and height; drawCircleBridge below halves this for its default radius.
 */
@JvmName("Size_getMinDimension_impl")
fun sizeMinDimension(size: Size): Float = size.minDimension

/**
 * Horizontal part of the packed Offset, in pixels.
 */
@JvmName("Offset_getX_impl")
fun offsetX(offset: Offset): Float = offset.x

/**
 * Vertical part of the packed Offset, in pixels.
 */
@JvmName("Offset_getY_impl")
fun offsetY(offset: Offset): Float = offset.y

/**
 * The origin offset, which the drawing bridges below also use as their default topLeft.
 */
@JvmName("getZero_F1C5BW0")
fun offsetZero(): Offset = Offset.Zero

/**
 * The end point linearGradientBridge defaults to; the library resolves an infinite coordinate to
 * the far edge of the area being drawn.
 */
@JvmName("getInfinite_F1C5BW0")
fun offsetInfinite(): Offset = Offset.Infinite

/**
 * Equals Constraints.Infinity when the height is unbounded, so callers must not treat it as a real
 * pixel count in that case.
 */
@JvmName("Constraints_getMaxHeight_impl")
fun constraintsMaxHeight(constraints: Constraints): Int = constraints.maxHeight

/**
 * Lower height bound in pixels; zero when the parent allows any height.
 */
@JvmName("Constraints_getMinHeight_impl")
fun constraintsMinHeight(constraints: Constraints): Int = constraints.minHeight

/**
 * The cast throws for null or for any object that is not a boxed Constraints, so callers must pass
 * exactly what a Constraints slot held.
 */
@JvmName("Constraints_unbox_impl")
fun constraintsUnbox(constraints: Any?): Constraints = constraints as Constraints

/**
 * Bits 0 to 3 keep minWidth, maxWidth, minHeight and maxHeight from the source constraints; mask 5
 * (bits 0 and 2) keeps the old minWidth and minHeight and takes the caller's maxWidth and
 * maxHeight.
 */
@JvmName("copy_Zbe2FdA\$default")
fun constraintsCopy(
    constraints: Constraints, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int, marker: Any?,
): Constraints = constraints.copy(
    pick(mask, 0, minWidth, constraints.minWidth), pick(mask, 1, maxWidth, constraints.maxWidth),
    pick(mask, 2, minHeight, constraints.minHeight), pick(mask, 3, maxHeight, constraints.maxHeight),
)

/**
 * Scales by the density and rounds to whole pixels: 10.3.dp at density 2.0 is 20.6 px, which
 * rounds to 21.
 */
@JvmName("roundToPx_0680j_4")
fun roundToPxBridge(density: Density, dp: Dp): Int = with(density) { dp.roundToPx() }

/**
 * Same scaling without rounding: 10.3.dp at density 2.0 gives 20.6f.
 */
@JvmName("toPx_0680j_4")
fun toPxBridge(density: Density, dp: Dp): Float = with(density) { dp.toPx() }

/**
 * The dp amount is divided by the density's font scale before becoming sp, so 12.dp is 12.sp at
 * font scale 1.0 and 6.sp at 2.0.
 */
@JvmName("toSp_0xMU5do")
fun toSpBridge(density: Density, value: Dp): TextUnit = with(density) { value.toSp() }

/**
 * Pixels are divided by the density: 30 px at density 3.0 gives 10.dp.
 */
@JvmName("toDp_u2uoSUM")
fun toDpBridge(density: Density, value: Int): Dp = with(density) { value.toDp() }

// ---- colours and brushes

@JvmName("Color_box_impl")
fun colorBox(color: Color): Color? = color

/**
 * The !! makes a null argument throw NullPointerException instead of turning into some default
 * colour.
 */
@JvmName("Color_unbox_impl")
fun colorUnbox(color: Color?): Color = color!!

/**
 * Value-class equality on the packed colour values, so two colours match only when their colour
 * space and components all agree.
 */
@JvmName("Color_equals_impl0")
fun colorEquals(first: Color, second: Color): Boolean = first == second

/**
 * Hash consistent with colorEquals, for maps or sets keyed by Color.
 */
@JvmName("Color_hashCode_impl")
fun colorHashCode(color: Color): Int = color.hashCode()

/**
 * Readable text of the colour as Color.toString gives it, for logs.
 */
@JvmName("Color_toString_impl")
fun colorToString(color: Color): String = color.toString()

/**
 * Companion constant exposed as a no-argument function, since Java cannot read the mangled getter
 * directly.
 */
@JvmName("getBlack_0d7_KjU")
fun colorBlack(): Color = Color.Black

/**
 * Companion constant for gray, reached the same way as colorBlack.
 */
@JvmName("getGray_0d7_KjU")
fun colorGray(): Color = Color.Gray

/**
 * Fully transparent colour, distinct from Unspecified: it draws nothing but is still a real colour
 * value.
 */
@JvmName("getTransparent_0d7_KjU")
fun colorTransparent(): Color = Color.Transparent

/**
 * The marker colour that tells library parameters to fall back to their own default, as the Text
 * and button bridges rely on.
 */
@JvmName("getUnspecified_0d7_KjU")
fun colorUnspecified(): Color = Color.Unspecified

/**
 * Companion constant for white, reached the same way as colorBlack.
 */
@JvmName("getWhite_0d7_KjU")
fun colorWhite(): Color = Color.White

/**
 * Converts to sRGB first when the colour lives in another colour space, then packs it into the
 * 32-bit ARGB int that Android graphics APIs take.
 */
@JvmName("toArgb_8_81llA")
fun colorToArgb(color: Color): Int = color.toArgb()

/**
 * Fraction 0 gives start and 1 gives stop; values in between blend the two, so 0.5 lies halfway.
 */
@JvmName("lerp_jxsXWHM")
fun colorLerp(start: Color, stop: Color, fraction: Float): Color = lerp(start, stop, fraction)

/**
 * Bits 0 to 3 keep the source's alpha, red, green and blue; mask 14 (bits 1, 2 and 3) changes only
 * the alpha, the usual way to fade a colour.
 */
@JvmName("copy_wmQWz5c\$default")
fun colorCopy(color: Color, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Color =
    color.copy(
        alpha = pick(mask, 0, alpha, color.alpha),
        red = pick(mask, 1, red, color.red),
        green = pick(mask, 2, green, color.green),
        blue = pick(mask, 3, blue, color.blue),
    )

/**
 * A Brush that paints one colour everywhere, for APIs that take a Brush rather than a Color.
 */
@JvmName("SolidColor_init")
fun solidColorOf(value: Color): SolidColor = SolidColor(value)

/**
 * Bits 0 to 2 select the library's default colour, a zero offset and a zero blur radius; mask 6
 * keeps the caller's colour but casts it straight under the text with no blur.
 */
@JvmName("Shadow_init\$default")
fun shadowOf(color: Color, offset: Offset, blurRadius: Float, mask: Int, marker: Any?): Shadow =
    Shadow(
        color = pick(mask, 0, color, Color(0xFF000000)),
        offset = pick(mask, 1, offset, Offset.Zero),
        blurRadius = pick(mask, 2, blurRadius, 0f),
    )

/**
 * Bit 0 belongs to colors, which has no default and is not read; bits 1 to 3 select a start of 0,
 * an end of positive infinity, which the library treats as the full width, and Clamp tiling.
 */
@JvmName("horizontalGradient_8A_3gB4\$default")
fun horizontalGradientBridge(
    companion: Brush.Companion, colors: List<Color>, startX: Float, endX: Float, tileMode: TileMode, mask: Int, marker: Any?,
): Brush = Brush.horizontalGradient(
    colors, pick(mask, 1, startX, 0f), pick(mask, 2, endX, Float.POSITIVE_INFINITY), pick(mask, 3, tileMode, TileMode.Clamp),
)

/**
 * Shares its JVM name with the List form; the Array of stops sets the signatures apart, each stop
 * pairing a position from 0 to 1 with a colour, spread into the library's vararg.
 */
@JvmName("horizontalGradient_8A_3gB4\$default")
fun horizontalGradientStopsBridge(
    companion: Brush.Companion, colorStops: Array<Pair<Float, Color>>, startX: Float, endX: Float, tileMode: TileMode,
    mask: Int, marker: Any?,
): Brush = Brush.horizontalGradient(
    *colorStops, startX = pick(mask, 1, startX, 0f), endX = pick(mask, 2, endX, Float.POSITIVE_INFINITY),
    tileMode = pick(mask, 3, tileMode, TileMode.Clamp),
)

/**
 * Vertical twin of the List horizontal gradient: bits 1 to 3 default to the top edge, the full
 * height and Clamp tiling.
 */
@JvmName("verticalGradient_8A_3gB4\$default")
fun verticalGradientBridge(
    companion: Brush.Companion, colors: List<Color>, startY: Float, endY: Float, tileMode: TileMode, mask: Int, marker: Any?,
): Brush = Brush.verticalGradient(
    colors, pick(mask, 1, startY, 0f), pick(mask, 2, endY, Float.POSITIVE_INFINITY), pick(mask, 3, tileMode, TileMode.Clamp),
)

/**
 * Bits 1 and 2 default to the top-left origin and an infinite end, so with both set the gradient
 * runs corner to corner across the drawing area.
 */
@JvmName("linearGradient_mHitzGk\$default")
fun linearGradientBridge(
    companion: Brush.Companion, colors: List<Color>, start: Offset, end: Offset, tileMode: TileMode, mask: Int, marker: Any?,
): Brush = Brush.linearGradient(
    colors, pick(mask, 1, start, Offset.Zero), pick(mask, 2, end, Offset.Infinite), pick(mask, 3, tileMode, TileMode.Clamp),
)

/**
 * An unspecified centre and an infinite radius are resolved by the library to the centre of the
 * area and half its smaller side, so a 100 by 60 area gets radius 30.
 */
@JvmName("radialGradient_P_Vx_Ks\$default")
fun radialGradientBridge(
    companion: Brush.Companion, colors: List<Color>, center: Offset, radius: Float, tileMode: TileMode, mask: Int, marker: Any?,
): Brush = Brush.radialGradient(
    colors, pick(mask, 1, center, Offset.Unspecified), pick(mask, 2, radius, Float.POSITIVE_INFINITY),
    pick(mask, 3, tileMode, TileMode.Clamp),
)

// ---- drawing

@JvmName("getSize_NH_jbRc")
fun drawScopeSize(scope: DrawScope): Size = scope.size

/**
 * Same JVM name as drawScopeSize; the receiver type sets the signatures apart. The size is that of
 * the area the context currently renders into.
 */
@JvmName("getSize_NH_jbRc")
fun drawContextSize(context: DrawContext): Size = context.size

/**
 * Size of the layer being configured, in pixels, under the name the two getters above share.
 */
@JvmName("getSize_NH_jbRc")
fun graphicsLayerSize(scope: GraphicsLayerScope): Size = scope.size

/**
 * Resizes the context's drawing area; later reads of drawContextSize return the new value.
 */
@JvmName("setSize_uvyYCjk")
fun drawContextSetSize(context: DrawContext, size: Size) {
    // The setter changes the context in place rather than returning a copy.
    context.size = size
}

/**
 * pivot is the fixed point: scaling by 2 about (50, 50) in a 100 by 100 area moves (75, 50) to
 * (100, 50), since 50 + (75 − 50) × 2 = 100.
 */
@JvmName("scale_0AR0LA0")
fun drawTransformScale(transform: DrawTransform, scaleX: Float, scaleY: Float, pivot: Offset) =
    transform.scale(scaleX, scaleY, pivot)

/**
 * Round cap constant, so lines end in half-circles extending past their end points.
 */
@JvmName("getRound_KaPHkGw")
fun strokeCapRound(): StrokeCap = StrokeCap.Round

/**
 * Round join constant, rounding the corners where stroked segments meet.
 */
@JvmName("getRound_LxFBmk8")
fun strokeJoinRound(): StrokeJoin = StrokeJoin.Round

/**
 * Bits 0 to 4 select a hairline width, the default miter limit, cap and join, and no path effect;
 * mask 30 keeps only the caller's width.
 */
@JvmName("Stroke_init\$default")
fun strokeOf(width: Float, miter: Float, cap: StrokeCap, join: StrokeJoin, pathEffect: PathEffect?, mask: Int, marker: Any?): Stroke =
    Stroke(
        width = pick(mask, 0, width, Stroke.HairlineWidth), miter = pick(mask, 1, miter, Stroke.DefaultMiter),
        cap = pick(mask, 2, cap, Stroke.DefaultCap), join = pick(mask, 3, join, Stroke.DefaultJoin),
        pathEffect = pick(mask, 4, pathEffect, null),
    )

/**
 * Bit 0 belongs to the colour, which has no default; the default radius is half the smaller side
 * (30 for a 100 by 60 area) around the area's centre, and a null style becomes Fill even when bit
 * 4 is clear.
 */
@JvmName("drawCircle_VaOC9Bg\$default")
fun drawCircleBridge(
    scope: DrawScope, color: Color, radius: Float, center: Offset, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?,
    blendMode: BlendMode, mask: Int, marker: Any?,
) = scope.drawCircle(
    color, pick(mask, 1, radius, scope.size.minDimension / 2f), pick(mask, 2, center, scope.center),
    pick(mask, 3, alpha, 1f), pick(mask, 4, style, Fill) ?: Fill, pick(mask, 5, colorFilter, null),
    pick(mask, 6, blendMode, DrawScope.DefaultBlendMode),
)

/**
 * Bit 0 is the colour; bits 1 to 6 select origin, size, alpha 1, Fill, no colour filter and the
 * default blend mode.
 */
@JvmName("drawOval_n_J9OG0\$default")
fun drawOvalBridge(
    scope: DrawScope, color: Color, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?,
    blendMode: BlendMode, mask: Int, marker: Any?,
) {
    // The origin is settled before the call because the default size below is measured from it.
    val origin = pick(mask, 1, topLeft, Offset.Zero)
    // The default size stretches from the origin to the far corner: a 100 by 50 area with topLeft
    // (10, 5) gets a 90 by 45 oval.
    scope.drawOval(
        color, origin, pick(mask, 2, size, Size(scope.size.width - origin.x, scope.size.height - origin.y)),
        pick(mask, 3, alpha, 1f), pick(mask, 4, style, Fill) ?: Fill, pick(mask, 5, colorFilter, null),
        pick(mask, 6, blendMode, DrawScope.DefaultBlendMode),
    )
}

/**
 * Brush counterpart of the oval bridge, with the same bit layout and the same fill-to-corner
 * default size.
 */
@JvmName("drawRect_AsUm42w\$default")
fun drawRectBridge(
    scope: DrawScope, brush: Brush, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?,
    blendMode: BlendMode, mask: Int, marker: Any?,
) {
    // Settled first for the same reason as in drawOvalBridge: the default size depends on it.
    val origin = pick(mask, 1, topLeft, Offset.Zero)
    // With the caller's origin (20, 0) in a 100 by 100 area and bit 2 set, the rectangle covers 80
    // by 100.
    scope.drawRect(
        brush, origin, pick(mask, 2, size, Size(scope.size.width - origin.x, scope.size.height - origin.y)),
        pick(mask, 3, alpha, 1f), pick(mask, 4, style, Fill) ?: Fill, pick(mask, 5, colorFilter, null),
        pick(mask, 6, blendMode, DrawScope.DefaultBlendMode),
    )
}

/**
 * The callers' order puts style at bit 4 before alpha at bit 5, unlike drawRectBridge, so the bits
 * are read in that order here; a zero corner radius draws square corners.
 */
@JvmName("drawRoundRect_u_Aw5IA\$default")
fun drawRoundRectBridge(
    scope: DrawScope, color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle?,
    alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?,
) {
    // The default size below is measured from this origin.
    val origin = pick(mask, 1, topLeft, Offset.Zero)
    // The arguments are passed in the library's order, so style and alpha sit where its signature
    // expects them.
    scope.drawRoundRect(
        color, origin, pick(mask, 2, size, Size(scope.size.width - origin.x, scope.size.height - origin.y)),
        pick(mask, 3, cornerRadius, CornerRadius.Zero), pick(mask, 4, style, Fill) ?: Fill, pick(mask, 5, alpha, 1f),
        pick(mask, 6, colorFilter, null), pick(mask, 7, blendMode, DrawScope.DefaultBlendMode),
    )
}

/**
 * Bits 0 to 2 are colour, start and end, which have no defaults; bits 3 to 8 cover width through
 * blend mode, a set bit 3 giving a hairline.
 */
@JvmName("drawLine_NGM6Ib0\$default")
fun drawLineBridge(
    scope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, pathEffect: PathEffect?,
    alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?,
) = scope.drawLine(
    color, start, end, pick(mask, 3, strokeWidth, Stroke.HairlineWidth), pick(mask, 4, cap, Stroke.DefaultCap),
    pick(mask, 5, pathEffect, null), pick(mask, 6, alpha, 1f), pick(mask, 7, colorFilter, null),
    pick(mask, 8, blendMode, DrawScope.DefaultBlendMode),
)

/**
 * Angles are in degrees, zero pointing right and positive sweeping clockwise; useCenter true draws
 * a wedge through the centre. Bits 0 to 3 have no defaults.
 */
@JvmName("drawArc_yD3GUKo\$default")
fun drawArcBridge(
    scope: DrawScope, color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Offset, size: Size,
    alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?,
) {
    // topLeft is bit 4 because the four leading arguments come before it.
    val origin = pick(mask, 4, topLeft, Offset.Zero)
    // A sweep of 360 with useCenter false draws a whole ellipse outline inside the resolved
    // bounds.
    scope.drawArc(
        color, startAngle, sweepAngle, useCenter, origin,
        pick(mask, 5, size, Size(scope.size.width - origin.x, scope.size.height - origin.y)), pick(mask, 6, alpha, 1f),
        pick(mask, 7, style, Fill) ?: Fill, pick(mask, 8, colorFilter, null),
        pick(mask, 9, blendMode, DrawScope.DefaultBlendMode),
    )
}

/**
 * Bits 0 and 1, path and colour, have no defaults; a null style falls back to Fill whatever the
 * mask says.
 */
@JvmName("drawPath_LG529CI\$default")
fun drawPathBridge(
    scope: DrawScope, path: Path, color: Color, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?,
    blendMode: BlendMode, mask: Int, marker: Any?,
) = scope.drawPath(
    path, color, pick(mask, 2, alpha, 1f), pick(mask, 3, style, Fill) ?: Fill, pick(mask, 4, colorFilter, null),
    pick(mask, 5, blendMode, DrawScope.DefaultBlendMode),
)

/**
 * Stands in for Android's `Canvas.nativeCanvas`: here the Compose canvas is backed by Skia, so the
 * returned android.graphics.Canvas draws its text (the only call made on it) onto the Skia canvas,
 * with the paint's colour and size and a font that has the text's first character.
 */
@JvmName("getNativeCanvas")
fun nativeCanvasBridge(canvas: androidx.compose.ui.graphics.Canvas): android.graphics.Canvas =
    SkiaTextCanvas(canvas.nativeCanvas)

/**
 * Only drawText is overridden, so any other call on this object runs android.graphics.Canvas's own
 * code rather than reaching Skia.
 */
private class SkiaTextCanvas(private val skia: org.jetbrains.skia.Canvas) : android.graphics.Canvas() {
    // x and y are the baseline start of the text, as in Android's drawText, and Skia's drawString
    // takes the same baseline origin.
    override fun drawText(text: String, x: Float, y: Float, paint: android.graphics.Paint) {
        // Empty text draws nothing and returns here, before codePointAt(0) below could throw.
        if (text.isEmpty()) return
        // A typeface is looked up on every call from the default font manager, with no family
        // name, normal style and no language hint, matched to contain the first code point.
        val typeface = org.jetbrains.skia.FontMgr.default.matchFamilyStyleCharacter(
            null, org.jetbrains.skia.FontStyle.NORMAL, null, text.codePointAt(0),
        )
        // The paint's text size is in pixels and becomes the Skia font size unchanged.
        val font = org.jetbrains.skia.Font(typeface, paint.textSize)
        // Only colour and anti-aliasing carry over; other Paint settings, such as its typeface or
        // text alignment, do not reach the Skia paint.
        val skiaPaint = org.jetbrains.skia.Paint().apply {
            // Both sides use a 32-bit ARGB int for colour, so the value is copied unchanged.
            color = paint.color
            // Keeps edge smoothing the same as the Android paint requested.
            isAntiAlias = paint.isAntiAlias
        }
        // Draws straight onto the Skia canvas behind the Compose canvas, in that canvas's current
        // transform.
        skia.drawString(text, x, y, font, skiaPaint)
    }
}

// ---- ripple: RippleTheme.defaultColor is mangled, so Java themes extend this

abstract class RippleThemeBridge : RippleTheme {
    /** The JVM shape of RippleTheme.defaultColor-WaAFU9c: the colour as a long. */
    abstract fun defaultColor_WaAFU9c(composer: Composer, changed: Int): Long

    /**
     * Calls the Java override with the current composer and a changed mask of 0, then treats the
     * long as a Color's packed value; a subclass must return such a value, since an ARGB int from
     * colorToArgb uses a different encoding.
     */
    @Composable
    override fun defaultColor(): Color = Color(defaultColor_WaAFU9c(currentComposer, 0).toULong())

    /**
     * Left abstract so the Java subclass supplies it, seeing the composer parameters the Compose
     * compiler adds to the signature.
     */
    @Composable
    abstract override fun rippleAlpha(): RippleAlpha
}

// ---- animation

@JvmName("fadeIn\$default")
fun fadeInBridge(animationSpec: FiniteAnimationSpec<Float>?, initialAlpha: Float, mask: Int, marker: Any?): EnterTransition =
    if (mask and 1 != 0) fadeIn(initialAlpha = pick(mask, 1, initialAlpha, 0f))
    else fadeIn(animationSpec!!, pick(mask, 1, initialAlpha, 0f))

/**
 * Bit 0 cannot be met with a written-out spec, so when it is set the bridge omits the argument and
 * the library uses its own; bit 1 makes the fade end at alpha 0.
 */
@JvmName("fadeOut\$default")
fun fadeOutBridge(animationSpec: FiniteAnimationSpec<Float>?, targetAlpha: Float, mask: Int, marker: Any?): ExitTransition =
    if (mask and 1 != 0) fadeOut(targetAlpha = pick(mask, 1, targetAlpha, 0f))
    else fadeOut(animationSpec!!, pick(mask, 1, targetAlpha, 0f))

/**
 * Bit 0 omits the spec as fadeInBridge does, and bit 1 swaps in a half-width start offset; with
 * mask 3 both come from here or the library.
 */
@JvmName("slideInHorizontally\$default")
fun slideInHorizontallyBridge(
    animationSpec: FiniteAnimationSpec<IntOffset>?, initialOffsetX: ((Int) -> Int)?, mask: Int, marker: Any?,
): EnterTransition {
    // Integer division truncates towards zero: width 200 starts at −100 and width 5 at −2,
    // entering from the left.
    val offset: (Int) -> Int = if (mask and 2 != 0) { width -> -width / 2 } else initialOffsetX!!
    // The two branches differ only in whether the spec is passed; a clear bit 0 requires a
    // non-null spec because of the !!.
    return if (mask and 1 != 0) slideInHorizontally(initialOffsetX = offset) else slideInHorizontally(animationSpec!!, offset)
}

/**
 * Exit counterpart: the same two bits select the library's spec and a half-width offset to the
 * left.
 */
@JvmName("slideOutHorizontally\$default")
fun slideOutHorizontallyBridge(
    animationSpec: FiniteAnimationSpec<IntOffset>?, targetOffsetX: ((Int) -> Int)?, mask: Int, marker: Any?,
): ExitTransition {
    // Width 200 leaves towards −100, half the content's width to the left.
    val offset: (Int) -> Int = if (mask and 2 != 0) { width -> -width / 2 } else targetOffsetX!!
    // As on entry, a clear bit 0 needs a non-null spec, and a set one lets the library choose.
    return if (mask and 1 != 0) slideOutHorizontally(targetOffsetX = offset) else slideOutHorizontally(animationSpec!!, offset)
}

// ---- semantics and text values

@JvmName("Role_box_impl")
fun roleBox(role: Role): Role? = role

/**
 * Role constants are value classes, so Java reaches them through these getters.
 */
@JvmName("getButton_o7Vup1c")
fun roleButton(): Role = Role.Button

/**
 * Tab role, for selectable items in a tab row.
 */
@JvmName("getTab_o7Vup1c")
fun roleTab(): Role = Role.Tab

/**
 * Semantics roles are set through a property delegate that Java cannot name, so this assigns it
 * from the Java side.
 */
@JvmName("setRole_kuIjeqM")
fun setRoleBridge(receiver: SemanticsPropertyReceiver, role: Role) {
    // The assignment writes into the receiver's semantics configuration, which accessibility
    // services read.
    receiver.role = role
}

/**
 * Nullable return boxes the TextAlign, for Java parameters typed as Object or a nullable
 * TextAlign.
 */
@JvmName("TextAlign_box_impl")
fun textAlignBox(align: TextAlign): TextAlign? = align

/**
 * Text alignment constants are value classes over an int, read here as no-argument getters.
 */
@JvmName("getCenter_e0LSkKk")
fun textAlignCenter(): TextAlign = TextAlign.Center

/**
 * Start alignment follows the layout direction, right-aligning text in right-to-left layouts.
 */
@JvmName("getStart_e0LSkKk")
fun textAlignStart(): TextAlign = TextAlign.Start

/**
 * Clip cuts overflowing text at the bounds with no indicator.
 */
@JvmName("getClip_gIe3tQ8")
fun textOverflowClip(): TextOverflow = TextOverflow.Clip

/**
 * Ellipsis ends overflowing text with an ellipsis at the last visible line.
 */
@JvmName("getEllipsis_gIe3tQ8")
fun textOverflowEllipsis(): TextOverflow = TextOverflow.Ellipsis

/**
 * The unspecified size, which text parameters read as 'use the style's value'.
 */
@JvmName("getUnspecified_XSAIIZE")
fun textUnitUnspecified(): TextUnit = TextUnit.Unspecified

/**
 * Font style constants are value classes, read here as getters.
 */
@JvmName("getNormal___LCdwA")
fun fontStyleNormal(): FontStyle = FontStyle.Normal

/**
 * Italic style constant; the font's italic face is used, or one is synthesized when allowed.
 */
@JvmName("getItalic___LCdwA")
fun fontStyleItalic(): FontStyle = FontStyle.Italic

/**
 * Centres the placeholder vertically on the surrounding text.
 */
@JvmName("getTextCenter_J6kI3mc")
fun placeholderTextCenter(): PlaceholderVerticalAlign = PlaceholderVerticalAlign.TextCenter

/**
 * Width and height are text units, so a placeholder sized in sp or em scales with the text around
 * it.
 */
@JvmName("Placeholder_init")
fun placeholderOf(width: TextUnit, height: TextUnit, placeholderVerticalAlign: PlaceholderVerticalAlign): Placeholder =
    Placeholder(width, height, placeholderVerticalAlign)

/**
 * Requests a numeric keyboard from the input method.
 */
@JvmName("getNumber_PjHm6EE")
fun keyboardTypeNumber(): KeyboardType = KeyboardType.Number

/**
 * Shows a search action key, whose press reaches onSearch in keyboardActionsOf.
 */
@JvmName("getSearch_eUduSuo")
fun imeActionSearch(): ImeAction = ImeAction.Search

/**
 * Bit 1 (value 2) is handled without pick: it turns the callers' autoCorrect flag into the
 * library's nullable autoCorrectEnabled, null meaning unspecified; bits 0, 2, 3 and 4 pick
 * unspecified values or no platform options.
 */
@JvmName("KeyboardOptions_init\$default")
fun keyboardOptionsOf(
    capitalization: KeyboardCapitalization, autoCorrect: Boolean, keyboardType: KeyboardType, imeAction: ImeAction,
    platformImeOptions: PlatformImeOptions?, mask: Int, marker: Any?,
): KeyboardOptions = KeyboardOptions(
    capitalization = pick(mask, 0, capitalization, KeyboardCapitalization.Unspecified),
    autoCorrectEnabled = if (mask and 2 != 0) null else autoCorrect,
    keyboardType = pick(mask, 2, keyboardType, KeyboardType.Unspecified),
    imeAction = pick(mask, 3, imeAction, ImeAction.Unspecified),
    platformImeOptions = pick(mask, 4, platformImeOptions, null),
)

/**
 * Bits 0 to 5 clear onDone through onSend; a null handler leaves that action to the library's
 * default behaviour, so mask 63 with onSearch set still passes no search handler.
 */
@JvmName("KeyboardActions_init\$default")
fun keyboardActionsOf(
    onDone: (KeyboardActionScope.() -> Unit)?, onGo: (KeyboardActionScope.() -> Unit)?, onNext: (KeyboardActionScope.() -> Unit)?,
    onPrevious: (KeyboardActionScope.() -> Unit)?, onSearch: (KeyboardActionScope.() -> Unit)?, onSend: (KeyboardActionScope.() -> Unit)?,
    mask: Int, marker: Any?,
): KeyboardActions = KeyboardActions(
    onDone = pick(mask, 0, onDone, null), onGo = pick(mask, 1, onGo, null), onNext = pick(mask, 2, onNext, null),
    onPrevious = pick(mask, 3, onPrevious, null), onSearch = pick(mask, 4, onSearch, null), onSend = pick(mask, 5, onSend, null),
)

// ---- text styles

@JvmName("SpanStyle_init\$default")
fun spanStyleOf(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Color,
    textDecoration: TextDecoration?, shadow: Shadow?, platformStyle: PlatformSpanStyle?, drawStyle: DrawStyle?,
    mask: Int, marker: Any?,
): SpanStyle = SpanStyle(
    color = pick(mask, 0, color, Color.Unspecified),
    fontSize = pick(mask, 1, fontSize, TextUnit.Unspecified),
    fontWeight = pick(mask, 2, fontWeight, null),
    fontStyle = pick(mask, 3, fontStyle, null),
    fontSynthesis = pick(mask, 4, fontSynthesis, null),
    fontFamily = pick(mask, 5, fontFamily, null),
    fontFeatureSettings = pick(mask, 6, fontFeatureSettings, null),
    letterSpacing = pick(mask, 7, letterSpacing, TextUnit.Unspecified),
    baselineShift = pick(mask, 8, baselineShift, null),
    textGeometricTransform = pick(mask, 9, textGeometricTransform, null),
    localeList = pick(mask, 10, localeList, null),
    background = pick(mask, 11, background, Color.Unspecified),
    textDecoration = pick(mask, 12, textDecoration, null),
    shadow = pick(mask, 13, shadow, null),
    platformStyle = pick(mask, 14, platformStyle, null),
    drawStyle = pick(mask, 15, drawStyle, null),
)

/**
 * Fits 24 parameters in one mask, bits 0 to 23; note that bit 14 here is drawStyle while in
 * spanStyleOf it is platformStyle, because the two lists are ordered differently.
 */
@JvmName("TextStyle_init\$default")
fun textStyleOf(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Color,
    textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: TextAlign,
    textDirection: TextDirection, lineHeight: TextUnit, textIndent: TextIndent?, platformStyle: PlatformTextStyle?,
    lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak, hyphens: Hyphens, textMotion: TextMotion?,
    mask: Int, marker: Any?,
): TextStyle = TextStyle(
    color = pick(mask, 0, color, Color.Unspecified),
    fontSize = pick(mask, 1, fontSize, TextUnit.Unspecified),
    fontWeight = pick(mask, 2, fontWeight, null),
    fontStyle = pick(mask, 3, fontStyle, null),
    fontSynthesis = pick(mask, 4, fontSynthesis, null),
    fontFamily = pick(mask, 5, fontFamily, null),
    fontFeatureSettings = pick(mask, 6, fontFeatureSettings, null),
    letterSpacing = pick(mask, 7, letterSpacing, TextUnit.Unspecified),
    baselineShift = pick(mask, 8, baselineShift, null),
    textGeometricTransform = pick(mask, 9, textGeometricTransform, null),
    localeList = pick(mask, 10, localeList, null),
    background = pick(mask, 11, background, Color.Unspecified),
    textDecoration = pick(mask, 12, textDecoration, null),
    shadow = pick(mask, 13, shadow, null),
    drawStyle = pick(mask, 14, drawStyle, null),
    textAlign = pick(mask, 15, textAlign, TextAlign.Unspecified),
    textDirection = pick(mask, 16, textDirection, TextDirection.Unspecified),
    lineHeight = pick(mask, 17, lineHeight, TextUnit.Unspecified),
    textIndent = pick(mask, 18, textIndent, null),
    platformStyle = pick(mask, 19, platformStyle, null),
    lineHeightStyle = pick(mask, 20, lineHeightStyle, null),
    lineBreak = pick(mask, 21, lineBreak, LineBreak.Unspecified),
    hyphens = pick(mask, 22, hyphens, Hyphens.Unspecified),
    textMotion = pick(mask, 23, textMotion, null),
)

/**
 * The defaults are the style's own fields, so a set bit keeps that field unchanged; mask 0xFFFFFE
 * changes only the colour, since only bit 0 is clear.
 */
@JvmName("copy_p1EtxEg\$default")
fun textStyleCopy(
    style: TextStyle, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?, fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit,
    baselineShift: BaselineShift?, textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?,
    background: Color, textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: TextAlign,
    textDirection: TextDirection, lineHeight: TextUnit, textIndent: TextIndent?, platformStyle: PlatformTextStyle?,
    lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak, hyphens: Hyphens, textMotion: TextMotion?,
    mask: Int, marker: Any?,
): TextStyle = style.copy(
    color = pick(mask, 0, color, style.color),
    fontSize = pick(mask, 1, fontSize, style.fontSize),
    fontWeight = pick(mask, 2, fontWeight, style.fontWeight),
    fontStyle = pick(mask, 3, fontStyle, style.fontStyle),
    fontSynthesis = pick(mask, 4, fontSynthesis, style.fontSynthesis),
    fontFamily = pick(mask, 5, fontFamily, style.fontFamily),
    fontFeatureSettings = pick(mask, 6, fontFeatureSettings, style.fontFeatureSettings),
    letterSpacing = pick(mask, 7, letterSpacing, style.letterSpacing),
    baselineShift = pick(mask, 8, baselineShift, style.baselineShift),
    textGeometricTransform = pick(mask, 9, textGeometricTransform, style.textGeometricTransform),
    localeList = pick(mask, 10, localeList, style.localeList),
    background = pick(mask, 11, background, style.background),
    textDecoration = pick(mask, 12, textDecoration, style.textDecoration),
    shadow = pick(mask, 13, shadow, style.shadow),
    drawStyle = pick(mask, 14, drawStyle, style.drawStyle),
    textAlign = pick(mask, 15, textAlign, style.textAlign),
    textDirection = pick(mask, 16, textDirection, style.textDirection),
    lineHeight = pick(mask, 17, lineHeight, style.lineHeight),
    textIndent = pick(mask, 18, textIndent, style.textIndent),
    platformStyle = pick(mask, 19, platformStyle, style.platformStyle),
    lineHeightStyle = pick(mask, 20, lineHeightStyle, style.lineHeightStyle),
    lineBreak = pick(mask, 21, lineBreak, style.lineBreak),
    hyphens = pick(mask, 22, hyphens, style.hyphens),
    textMotion = pick(mask, 23, textMotion, style.textMotion),
)

/** TextMeasurer.measure with its default mask (layout direction, density and font resolver default to the measurer's own). */
@JvmName("measure_wNUYSr0\$default")
fun textMeasureBridge(
    measurer: TextMeasurer, text: String, style: TextStyle, overflow: TextOverflow, softWrap: Boolean, maxLines: Int,
    constraints: Constraints, layoutDirection: LayoutDirection?, density: Density?,
    fontFamilyResolver: FontFamily.Resolver?, skipCache: Boolean, mask: Int, marker: Any?,
): TextLayoutResult {
    // Bit 0 is the text itself, which has no default; the style defaults to TextStyle.Default.
    val s = pick(mask, 1, style, TextStyle.Default)
    // Clip is the default overflow when bit 2 is set.
    val o = pick(mask, 2, overflow, TextOverflow.Clip)
    // Soft wrapping is on by default, so long lines break at word boundaries.
    val w = pick(mask, 3, softWrap, true)
    // Int.MAX_VALUE as the default means no line limit.
    val m = pick(mask, 4, maxLines, Int.MAX_VALUE)
    // Constraints() is unbounded in both axes, so the text lays out at its natural width.
    val c = pick(mask, 5, constraints, Constraints())
    // Bit 9 holds skipCache; the result is otherwise cached by the measurer.
    val skip = pick(mask, 9, skipCache, false)
    // 7 shl 6 is 448, bits 6, 7 and 8 together; only when all three are set does the call use the
    // measurer's own direction, density and font resolver.
    return if (mask and (7 shl 6) == (7 shl 6)) {
        // The named skipCache argument lets the three measurer defaults apply.
        measurer.measure(text, s, o, w, m, c, skipCache = skip)
    } else {
        // With any of the three bits clear, all three given values are passed, so each must be
        // non-null for the !! to succeed.
        measurer.measure(text, s, o, w, m, c, layoutDirection!!, density!!, fontFamilyResolver!!, skip)
    }
}

/**
 * Pixel size of the laid-out text, limited by the constraints it was measured with.
 */
@JvmName("getSize_YbymL2g")
fun textLayoutSize(result: TextLayoutResult): IntSize = result.size

/**
 * String overload; the Compose compiler adds the Composer, $changed and $default parameters the
 * Java callers pass, and a null onTextLayout means no layout callback.
 */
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
    text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle,
    fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing,
    textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
    softWrap = softWrap, maxLines = maxLines, minLines = minLines, onTextLayout = onTextLayout, style = style,
)

/**
 * AnnotatedString overload; inlineContent maps the keys placed in text to the composables drawn in
 * their placeholders, and onTextLayout here is non-null with an empty default.
 */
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
    text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle,
    fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing,
    textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
    softWrap = softWrap, maxLines = maxLines, minLines = minLines, inlineContent = inlineContent,
    onTextLayout = onTextLayout, style = style,
)

// ---- material3

@JvmName("copy_C_Xl9yA\$default")
fun colorSchemeCopy(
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
    // Splits the 36 flags across two ints: index 33 (surfaceContainerLow) is read from bit 1 of
    // mask1, and index 31 is the last one read from mask.
    fun p(i: Int, v: Color, d: Color) = if (i < 32) pick(mask, i, v, d) else pick(mask1, i - 32, v, d)
    // A short alias, so each field's default below reads as that field of the source scheme.
    val s = scheme
    // Each set bit keeps the source scheme's colour, so with both masks fully set the copy equals
    // the original.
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

/**
 * Unspecified colours are filled by the library from the current theme, so passing only a
 * containerColor keeps the theme's other three.
 */
@Composable
@JvmName("buttonColors_ro_MJ88")
fun ButtonDefaults.buttonColorsBridge(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified,
): ButtonColors = buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/**
 * Same shape as buttonColorsBridge, starting from the filled tonal style of the theme.
 */
@Composable
@JvmName("filledTonalButtonColors_ro_MJ88")
fun ButtonDefaults.filledTonalButtonColorsBridge(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified,
): ButtonColors = filledTonalButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/**
 * The button minimum width is a Dp constant on the defaults object, read here as a getter.
 */
@JvmName("getMinWidth_D9Ej5fM")
fun buttonMinWidth(defaults: ButtonDefaults): Dp = defaults.MinWidth

/**
 * Kotlin evaluates defaults left to right, so contentColor's default uses the color just chosen;
 * contentColorFor gives the matching 'on' colour of the theme.
 */
@Composable
@JvmName("Surface_T9BRK9s")
fun surfaceBridge(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) = Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)

/**
 * Thickness and colour default to the theme's divider values; the line spans the available width.
 */
@Composable
@JvmName("HorizontalDivider_9IZ8Weo")
fun horizontalDividerBridge(
    modifier: Modifier = Modifier,
    thickness: Dp = DividerDefaults.Thickness,
    color: Color = DividerDefaults.color,
) = HorizontalDivider(modifier, thickness, color)

/**
 * Vertical form: the same defaults, with the line spanning the available height.
 */
@Composable
@JvmName("VerticalDivider_9IZ8Weo")
fun verticalDividerBridge(
    modifier: Modifier = Modifier,
    thickness: Dp = DividerDefaults.Thickness,
    color: Color = DividerDefaults.color,
) = VerticalDivider(modifier, thickness, color)

/**
 * The progress is a lambda, so it can be read while drawing and change without recomposing the
 * caller; the Float overload below shares this JVM name, told apart by parameter type.
 */
@Composable
@JvmName("LinearProgressIndicator__5eSR_E")
fun linearProgressIndicatorBridge(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.linearColor,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
) = LinearProgressIndicator(
    progress = progress, modifier = modifier, color = color, trackColor = trackColor, strokeCap = strokeCap,
)

// the overload taking the progress as a value (hidden in this version): the same indicator
@Composable
@JvmName("LinearProgressIndicator__5eSR_E")
fun linearProgressIndicatorValueBridge(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.linearColor,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
) = LinearProgressIndicator(
    progress = { progress }, modifier = modifier, color = color, trackColor = trackColor, strokeCap = strokeCap,
)

// IconButton as the callers pass it (without the shape the library's current overload adds)
@Composable
@JvmName("IconButton")
fun iconButtonBridge(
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

// ModalBottomSheet as the callers pass it: window insets as a value (the older form of the
// parameter); the sheet's content window insets are those insets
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
    windowInsets: WindowInsets = BottomSheetDefaults.windowInsets,
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    content: @Composable ColumnScope.() -> Unit,
) = ModalBottomSheet(
    onDismissRequest = onDismissRequest, modifier = modifier, sheetState = sheetState, sheetMaxWidth = sheetMaxWidth,
    shape = shape, containerColor = containerColor, contentColor = contentColor, tonalElevation = tonalElevation,
    scrimColor = scrimColor, dragHandle = dragHandle, contentWindowInsets = { windowInsets },
    properties = properties, content = content,
)

// ---- lazy layouts (the overloads without an overscroll effect are hidden in this version)

@Composable
@JvmName("LazyVerticalGrid")
fun lazyVerticalGridBridge(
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

/**
 * The arrangement default depends on reverseLayout, an earlier parameter, so a reversed row packs
 * its items at the end.
 */
@Composable
@JvmName("LazyRow")
fun lazyRowBridge(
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

/**
 * Same pattern as lazyRowBridge: a reversed column packs its items at the bottom by default.
 */
@Composable
@JvmName("LazyColumn")
fun lazyColumnBridge(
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

// ---- foundation: shapes, borders, backgrounds, clicks

@JvmName("RoundedCornerShape_0680j_4")
fun roundedCornerShapeBridge(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

/**
 * Each corner gets its own radius, with start and end following the layout direction.
 */
@JvmName("RoundedCornerShape_a9UjIt4")
fun roundedCornerShapeBridge(topStart: Dp, topEnd: Dp, bottomEnd: Dp, bottomStart: Dp): RoundedCornerShape =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

/**
 * Bits 0 to 3 make a corner square with 0.dp; mask 12 (bits 2 and 3) rounds only the top corners.
 */
@JvmName("RoundedCornerShape_a9UjIt4\$default")
fun roundedCornerShapeDefaultBridge(topStart: Dp, topEnd: Dp, bottomEnd: Dp, bottomStart: Dp, mask: Int, marker: Any?): RoundedCornerShape =
    RoundedCornerShape(
        pick(mask, 0, topStart, 0.dp), pick(mask, 1, topEnd, 0.dp), pick(mask, 2, bottomEnd, 0.dp),
        pick(mask, 3, bottomStart, 0.dp),
    )

/**
 * The border is drawn inside the bounds, following the given shape.
 */
@JvmName("border_xT4_qwU")
fun borderBridge(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier = modifier.border(width, color, shape)

/**
 * Paints the colour inside the shape, behind the content of the modified element.
 */
@JvmName("background_bw27NRU")
fun backgroundBridge(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

/**
 * A null shape becomes RectangleShape whether or not bit 1 is set; bit 0 is the colour, which has
 * no default.
 */
@JvmName("background_bw27NRU\$default")
fun backgroundDefaultBridge(modifier: Modifier, color: Color, shape: Shape?, mask: Int, marker: Any?): Modifier =
    modifier.background(color, pick(mask, 1, shape, RectangleShape) ?: RectangleShape)

/**
 * Adds click handling, with role and label feeding accessibility; enabled false ignores clicks.
 */
@JvmName("clickable_O2vRcR0")
fun clickableBridge(
    modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
    onClickLabel: String?, role: Role?, onClick: () -> Unit,
): Modifier = modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick)

// ---- layout: size, padding, offset

@JvmName("defaultMinSize_VpY3zN4")
fun defaultMinSizeBridge(modifier: Modifier, minWidth: Dp, minHeight: Dp): Modifier = modifier.defaultMinSize(minWidth, minHeight)

/**
 * Fixes the height in dp, within the incoming constraints.
 */
@JvmName("height_3ABfNKs")
fun heightBridge(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

/**
 * Fixes the width in dp, within the incoming constraints.
 */
@JvmName("width_3ABfNKs")
fun widthBridge(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

/**
 * One value for both sides, making a square.
 */
@JvmName("size_3ABfNKs")
fun sizeBridge(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/**
 * Shares the JVM method name size_3ABfNKs's pattern only in spirit; this two-value overload sets
 * width and height separately.
 */
@JvmName("size_VpY3zN4")
fun sizeBridge(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)

/**
 * Keeps the height between min and max, within the incoming constraints.
 */
@JvmName("heightIn_VpY3zN4")
fun heightInBridge(modifier: Modifier, min: Dp, max: Dp): Modifier = modifier.heightIn(min, max)

/**
 * Dp.Unspecified leaves a bound open, so mask 2 with min 48.dp sets a minimum height with no
 * maximum.
 */
@JvmName("heightIn_VpY3zN4\$default")
fun heightInDefaultBridge(modifier: Modifier, min: Dp, max: Dp, mask: Int, marker: Any?): Modifier =
    modifier.heightIn(pick(mask, 0, min, Dp.Unspecified), pick(mask, 1, max, Dp.Unspecified))

/**
 * Keeps the width between min and max.
 */
@JvmName("widthIn_VpY3zN4")
fun widthInBridge(modifier: Modifier, min: Dp, max: Dp): Modifier = modifier.widthIn(min, max)

/**
 * Same open-bound rule as heightInDefaultBridge, for width.
 */
@JvmName("widthIn_VpY3zN4\$default")
fun widthInDefaultBridge(modifier: Modifier, min: Dp, max: Dp, mask: Int, marker: Any?): Modifier =
    modifier.widthIn(pick(mask, 0, min, Dp.Unspecified), pick(mask, 1, max, Dp.Unspecified))

/**
 * Each of the four bits opens one bound: mask 12 keeps only the two minimums.
 */
@JvmName("sizeIn_qDBjuR0\$default")
fun sizeInDefaultBridge(modifier: Modifier, minWidth: Dp, minHeight: Dp, maxWidth: Dp, maxHeight: Dp, mask: Int, marker: Any?): Modifier =
    modifier.sizeIn(
        pick(mask, 0, minWidth, Dp.Unspecified), pick(mask, 1, minHeight, Dp.Unspecified),
        pick(mask, 2, maxWidth, Dp.Unspecified), pick(mask, 3, maxHeight, Dp.Unspecified),
    )

/**
 * The same padding on all four sides.
 */
@JvmName("padding_3ABfNKs")
fun paddingBridge(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/**
 * horizontal applies to start and end, vertical to top and bottom.
 */
@JvmName("padding_VpY3zN4")
fun paddingBridge(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

/**
 * Each set bit makes that padding zero: mask 1 pads only the top and bottom.
 */
@JvmName("padding_VpY3zN4\$default")
fun paddingDefaultBridge(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int, marker: Any?): Modifier =
    modifier.padding(pick(mask, 0, horizontal, 0.dp), pick(mask, 1, vertical, 0.dp))

/**
 * Start and end follow the layout direction, swapping in right-to-left layouts.
 */
@JvmName("padding_qDBjuR0")
fun paddingBridge(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier =
    modifier.padding(start, top, end, bottom)

/**
 * Four bits, one per side; mask 10 (bits 1 and 3) pads only start and end.
 */
@JvmName("padding_qDBjuR0\$default")
fun paddingDefaultBridge(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int, marker: Any?): Modifier =
    modifier.padding(
        pick(mask, 0, start, 0.dp), pick(mask, 1, top, 0.dp), pick(mask, 2, end, 0.dp), pick(mask, 3, bottom, 0.dp),
    )

/**
 * Padding values for a lazy list's contentPadding, equal on all sides.
 */
@JvmName("PaddingValues_0680j_4")
fun paddingValuesBridge(all: Dp): PaddingValues = PaddingValues(all)

/**
 * Horizontal and vertical pairs, as in paddingBridge with two values.
 */
@JvmName("PaddingValues_YgX7TsA")
fun paddingValuesBridge(horizontal: Dp, vertical: Dp): PaddingValues = PaddingValues(horizontal, vertical)

/**
 * A set bit makes that pair zero, so mask 2 gives only horizontal padding.
 */
@JvmName("PaddingValues_YgX7TsA\$default")
fun paddingValuesDefaultBridge(horizontal: Dp, vertical: Dp, mask: Int, marker: Any?): PaddingValues =
    PaddingValues(pick(mask, 0, horizontal, 0.dp), pick(mask, 1, vertical, 0.dp))

/**
 * Four separate sides, start and end following the layout direction.
 */
@JvmName("PaddingValues_a9UjIt4")
fun paddingValuesBridge(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)

/**
 * Top and bottom need no layout direction, unlike start and end, so no direction argument is
 * taken.
 */
@JvmName("calculateTopPadding_D9Ej5fM")
fun calculateTopPaddingBridge(values: PaddingValues): Dp = values.calculateTopPadding()

/**
 * Bottom padding, read without a layout direction like the top.
 */
@JvmName("calculateBottomPadding_D9Ej5fM")
fun calculateBottomPaddingBridge(values: PaddingValues): Dp = values.calculateBottomPadding()

/**
 * Moves where the element is placed without changing its measured size, so neighbours are not
 * pushed.
 */
@JvmName("offset_VpY3zN4")
fun offsetBridge(modifier: Modifier, x: Dp, y: Dp): Modifier = modifier.offset(x, y)

/**
 * A set bit leaves that axis unmoved: mask 1 shifts only vertically.
 */
@JvmName("offset_VpY3zN4\$default")
fun offsetDefaultBridge(modifier: Modifier, x: Dp, y: Dp, mask: Int, marker: Any?): Modifier =
    modifier.offset(pick(mask, 0, x, 0.dp), pick(mask, 1, y, 0.dp))

/**
 * The result works for both rows and columns, putting space between adjacent items.
 */
@JvmName("spacedBy_0680j_4")
fun spacedByBridge(arrangement: Arrangement, space: Dp): Arrangement.HorizontalOrVertical = arrangement.spacedBy(space)

/**
 * Shares its JVM name with the vertical overload below; the alignment type sets them apart,
 * placing the spaced group when there is room left.
 */
@JvmName("spacedBy_D5KLDUw")
fun spacedByBridge(arrangement: Arrangement, space: Dp, alignment: Alignment.Horizontal): Arrangement.Horizontal =
    arrangement.spacedBy(space, alignment)

/**
 * Vertical form: the alignment places the group within a column's spare height.
 */
@JvmName("spacedBy_D5KLDUw")
fun spacedByBridge(arrangement: Arrangement, space: Dp, alignment: Alignment.Vertical): Arrangement.Vertical =
    arrangement.spacedBy(space, alignment)

// ---- layout: measuring, scopes and insets

@JvmName("measure_BRTryo0")
fun measureBridge(measurable: Measurable, constraints: Constraints): Placeable = measurable.measure(constraints)

/**
 * Dp.Infinity when the incoming width is unbounded, so callers must check before using it as a
 * size.
 */
@JvmName("getMaxWidth_D9Ej5fM")
fun maxWidthBridge(scope: BoxWithConstraintsScope): Dp = scope.maxWidth

/**
 * Likewise Dp.Infinity when the height is unbounded.
 */
@JvmName("getMaxHeight_D9Ej5fM")
fun maxHeightBridge(scope: BoxWithConstraintsScope): Dp = scope.maxHeight

/**
 * The end side follows layout direction, on the right in left-to-right layouts.
 */
@JvmName("getEnd_JoeWqyM")
fun sidesEnd(): WindowInsetsSides = WindowInsetsSides.End

/**
 * Both horizontal sides, start and end.
 */
@JvmName("getHorizontal_JoeWqyM")
fun sidesHorizontal(): WindowInsetsSides = WindowInsetsSides.Horizontal

/**
 * Top and bottom sides.
 */
@JvmName("getVertical_JoeWqyM")
fun sidesVertical(): WindowInsetsSides = WindowInsetsSides.Vertical

/**
 * Unions the two side sets, so Horizontal plus Vertical covers all four sides.
 */
@JvmName("plus_gK_yJZ4")
fun sidesPlus(sides: WindowInsetsSides, other: WindowInsetsSides): WindowInsetsSides = sides + other

/**
 * Keeps the insets only on the given sides, reporting zero on the others.
 */
@JvmName("only_bOOhFvg")
fun insetsOnly(insets: WindowInsets, sides: WindowInsetsSides): WindowInsets = insets.only(sides)

// ---- window and focus

@JvmName("DialogProperties_init\$default")
fun dialogPropertiesOf(
    dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, securePolicy: Any?, usePlatformDefaultWidth: Boolean,
    decorFitsSystemWindows: Boolean, mask: Int, marker: Any?,
): DialogProperties = DialogProperties(
    dismissOnBackPress = pick(mask, 0, dismissOnBackPress, true),
    dismissOnClickOutside = pick(mask, 1, dismissOnClickOutside, true),
    usePlatformDefaultWidth = pick(mask, 3, usePlatformDefaultWidth, true),
)

/** The no-argument requestFocus() is hidden from Java in this version; this moves focus the same way. */
@JvmName("requestFocus")
fun requestFocusBridge(requester: androidx.compose.ui.focus.FocusRequester): Boolean = requester.requestFocus()
