/*
 * Decides once per process whether the device can draw text with the default font weights and, if
 * it cannot, builds a fallback Compose font setup from platform typefaces. resolveFontSlots runs a
 * vendor check and pixel-level rendering probes, then caches the resulting TypefaceBundle, or
 * null, in AppFlags. createTypography turns a non-null bundle into a FontFamily, a Typography that
 * uses that family on every style, and a font family resolver whose context has its weight
 * adjustment set to zero. The probes and the reflective property read catch exceptions in
 * kotlin.Result and fall back to fixed values instead of throwing.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;


import java.util.List;
import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import androidx.compose.ui.text.font.AndroidFont;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontFamilyResolver_androidKt;
import kotlin.Result;

public abstract class FontCompat {
    /**
     * Builds a six-entry family whose fonts all share one loader; the loader reads no font files
     * and instead asks resolveSlot for the typeface of each entry's TypefaceSlot, so that mapping
     * alone decides what each weight and style draws with.
     */
    public static final FontFamily createFontFamily(final Function1 resolveSlot) {
        Intrinsics.checkNotNullParameter(resolveSlot, "resolveSlot");
        AndroidFont.TypefaceLoader loader = new AndroidFont.TypefaceLoader() {
            @Override
            public Typeface loadBlocking(Context context, AndroidFont font) {
                TypefaceSlot style;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(font, "font");
                ResourceFont resourceFont = font instanceof ResourceFont ? (ResourceFont) font : null;
                // Fonts that are not a ResourceFont, or that carry no slot, are served the NORMAL
                // slot.
                if (resourceFont == null || (style = resourceFont.getStyle()) == null) {
                    style = TypefaceSlot.NORMAL;
                }
                return (Typeface) resolveSlot.invoke(style);
            }

            @Override
            public Object awaitLoad(Context context, AndroidFont font, Continuation continuation) {
                // Loading is synchronous, so the async path returns the typeface directly.
                return loadBlocking(context, font);
            }
        };
        FontWeight.Companion weights = FontWeight.Companion;
        FontStyle.Companion styles = FontStyle.Companion;
        // SemiBold and Bold both map to the BOLD slot, normal-weight italic maps to ITALIC and
        // bold italic to BOLD_ITALIC; MEDIUM is used only for the medium weight.
        return FontFamilyKt.FontFamily(new ResourceFont(weights.getNormal(), ComposeBridgesKt.getNormal___LCdwA(), TypefaceSlot.NORMAL, loader, null), new ResourceFont(weights.getMedium(), ComposeBridgesKt.getNormal___LCdwA(), TypefaceSlot.MEDIUM, loader, null), new ResourceFont(weights.getSemiBold(), ComposeBridgesKt.getNormal___LCdwA(), TypefaceSlot.BOLD, loader, null), new ResourceFont(weights.getBold(), ComposeBridgesKt.getNormal___LCdwA(), TypefaceSlot.BOLD, loader, null), new ResourceFont(weights.getNormal(), ComposeBridgesKt.getItalic___LCdwA(), TypefaceSlot.ITALIC, loader, null), new ResourceFont(weights.getBold(), ComposeBridgesKt.getItalic___LCdwA(), TypefaceSlot.BOLD_ITALIC, loader, null));
    }

    public static final TypefaceBundle systemFontSet() {
        // The platform font set is tried only on API 29 and later, and it is kept only if both its
        // normal and bold typefaces actually draw pixels.
        TypefaceBundle fontSet = Build.VERSION.SDK_INT >= 29 ? FontFallback.INSTANCE.loadFontSet() : null;
        if (fontSet != null && canRenderText(fontSet.getNormalTypeface()) && canRenderText(fontSet.getBoldTypeface())) {
            return fontSet;
        }
        Typeface typeface = Typeface.SANS_SERIF;
        // Sans-serif is replaced by DEFAULT when its plain style draws nothing.
        if (!canRenderText(Typeface.create(typeface, 0))) {
            typeface = Typeface.DEFAULT;
        }
        // Style arguments 0 to 3 are the platform's NORMAL, BOLD, ITALIC and BOLD_ITALIC
        // constants.
        Typeface normal = Typeface.create(typeface, 0);
        Typeface bold = Typeface.create(typeface, 1);
        Typeface italic = Typeface.create(typeface, 2);
        Typeface boldItalic = Typeface.create(typeface, 3);
        Intrinsics.checkNotNull(normal);
        Intrinsics.checkNotNull(bold);
        Intrinsics.checkNotNull(italic);
        Intrinsics.checkNotNull(boldItalic);
        // The plain typeface is passed for both of the first two bundle positions.
        return new TypefaceBundle(normal, normal, bold, italic, boldItalic);
    }

    public static final Configuration createConfiguration() {
        Configuration configuration = new Configuration();
        // fontWeightAdjustment exists only from API 31, so older versions get an untouched default
        // Configuration.
        if (Build.VERSION.SDK_INT >= 31) {
            ConfigurationCompat.setFontWeightAdjustment(configuration, 0);
        }
        return configuration;
    }

    /**
     * Returns false as soon as any probe fails: the default typeface must draw; on API 28 and
     * later, weights 500 and 700 must also draw; and on API 31 and later, the weight produced by
     * the current weight adjustment must draw too.
     */
    public static final boolean canRenderWeights(Context context) {
        Object adjustmentResult;
        Object adjustedResult;
        Typeface typeface;
        Object mediumResult;
        Object boldResult;
        Typeface defaultTypeface = Typeface.DEFAULT;
        Intrinsics.checkNotNullExpressionValue(defaultTypeface, "DEFAULT");
        if (canRenderText(defaultTypeface)) {
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    Result.Companion companion = Result.Companion;
                    // A creation failure is caught into a Result and read back as null, so it
                    // counts as a failed probe rather than propagating.
                    mediumResult = ComposeBridgesKt.Result_constructor_impl(Typeface.create(defaultTypeface, 500, false));
                } catch (Throwable e) {
                    Result.Companion companion = Result.Companion;
                    mediumResult = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(e));
                }
                Typeface mediumTypeface = (Typeface) (ComposeBridgesKt.Result_isFailure_impl(mediumResult) ? null : mediumResult);
                if (mediumTypeface != null && canRenderText(mediumTypeface)) {
                    try {
                        Result.Companion companion = Result.Companion;
                        boldResult = ComposeBridgesKt.Result_constructor_impl(Typeface.create(Typeface.DEFAULT, 700, false));
                    } catch (Throwable e) {
                        Result.Companion companion = Result.Companion;
                        boldResult = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(e));
                    }
                    Typeface boldTypeface = (Typeface) (ComposeBridgesKt.Result_isFailure_impl(boldResult) ? null : boldResult);
                    if (boldTypeface == null || !canRenderText(boldTypeface)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            if (Build.VERSION.SDK_INT >= 31) {
                try {
                    Result.Companion companion = Result.Companion;
                    // A configuration that cannot be read is treated as adjustment 0, which skips
                    // the adjusted-weight probe.
                    adjustmentResult = ComposeBridgesKt.Result_constructor_impl(Integer.valueOf(context.getResources().getConfiguration().fontWeightAdjustment));
                } catch (Throwable e) {
                    Result.Companion companion = Result.Companion;
                    adjustmentResult = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(e));
                }
                if (ComposeBridgesKt.Result_isFailure_impl(adjustmentResult)) {
                    adjustmentResult = 0;
                }
                int intValue = ((Number) adjustmentResult).intValue();
                // Integer.MAX_VALUE is the platform's undefined adjustment value, so it is skipped
                // like 0.
                if (intValue != 0 && intValue != Integer.MAX_VALUE) {
                    try {
                        Result.Companion companion = Result.Companion;
                        typeface = Typeface.DEFAULT;
                        // The probed weight is 400 plus the adjustment, clamped to 1..1000; e.g.
                        // an adjustment of 300 gives 700, and -500 gives -100, which clamps to 1.
                        adjustedResult = ComposeBridgesKt.Result_constructor_impl(Typeface.create(typeface, RangesKt.coerceIn(intValue + 400, 1, 1000), false));
                    } catch (Throwable e) {
                        Result.Companion companion = Result.Companion;
                        adjustedResult = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(e));
                    }
                    Typeface adjustedTypeface = (Typeface) (!ComposeBridgesKt.Result_isFailure_impl(adjustedResult) ? adjustedResult : null);
                    if (adjustedTypeface == null || !canRenderText(adjustedTypeface)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Trims all three strings and returns false only when neither brand nor manufacturer equals
     * the vendor literal (ignoring case) and the version is blank. Otherwise API 31 or 32 is
     * enough, and on any other level the first digit run of the version must be exactly 7.
     */
    public static final boolean isHonorMagicOs7(String brand, String manufacturer, int sdkInt, String magicOsVersion) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(manufacturer, "manufacturer");
        Intrinsics.checkNotNullParameter(magicOsVersion, "magicOsVersion");
        String trimmedBrand = StringsKt.trim(brand).toString();
        String trimmedManufacturer = StringsKt.trim(manufacturer).toString();
        CharSequence trimmedVersion = StringsKt.trim(magicOsVersion).toString();
        if (!StringsKt.equals(trimmedBrand, "honor", true) && !StringsKt.equals(trimmedManufacturer, "honor", true) && trimmedVersion.length() <= 0) {
            return false;
        }
        // Takes the first run of digits anywhere in the version, e.g. "7.1.0" gives 7 and "V8.0"
        // gives 8; a run too large for an int parses to null.
        MatchResult match = new Regex("(\\d+)").find(trimmedVersion, 0);
        Integer num = null;
        if (match != null) {
            List groupValues = match.getGroupValues();
            if (groupValues != null) {
                String group = (String) CollectionsKt.getOrNull(groupValues, 1);
                if (group != null) {
                    num = StringsKt.toIntOrNull(group);
                }
            }
        }
        // This range test ignores the parsed version, so a matching brand on API 31 or 32 returns
        // true even with a blank version.
        if (31 <= sdkInt && sdkInt < 33) {
            return true;
        }
        return num != null && num.intValue() == 7;
    }

    /**
     * Draws a sample string of CJK and Latin characters in opaque black at 24 px into a 96x40
     * bitmap and reports whether any pixel ended up non-transparent.
     */
    public static final boolean canRenderText(Typeface typeface) {
        Object result;
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        try {
            Result.Companion companion = Result.Companion;
            Bitmap bitmap = Bitmap.createBitmap(96, 40, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            try {
                Canvas canvas = new Canvas(bitmap);
                TextPaint textPaint = new TextPaint(1);
                textPaint.setColor(-16777216);
                textPaint.setTextSize(24.0f);
                textPaint.setTypeface(typeface);
                canvas.drawText("设置A", 4.0f, 30.0f, textPaint);
                // 3840 is 96 × 40, one int per bitmap pixel; the stride of 96 equals the width, so
                // the rows are packed.
                int[] pixels = new int[3840];
                bitmap.getPixels(pixels, 0, 96, 0, 0, 96, 40);
                int length = pixels.length;
                boolean drawn = false;
                int i = 0;
                // The typeface renders if any pixel got a non-zero alpha
                while (true) {
                    if (i >= length) {
                        break;
                    } else if ((pixels[i] >>> 24) > 0) {
                        drawn = true;
                        break;
                    } else {
                        i++;
                    }
                }
                result = ComposeBridgesKt.Result_constructor_impl(Boolean.valueOf(drawn));
            } finally {
                // The bitmap is recycled even when drawing or reading pixels throws.
                bitmap.recycle();
            }
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(e));
        }
        Boolean bool = Boolean.TRUE;
        // Any exception during the probe yields true, so a probe that cannot run never counts as a
        // rendering failure and never forces the fallback.
        return ((Boolean) (ComposeBridgesKt.Result_isFailure_impl(result) ? bool : result)).booleanValue();
    }

    public static final String getMagicOsVersion() {
        return getSystemProperty("ro.build.version.magic");
    }

    public static final String getSystemProperty(String key) {
        Object result;
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            Result.Companion companion = Result.Companion;
            // SystemProperties is looked up by reflection with an empty default, so a missing
            // property, a non-String return and any reflection failure all come back as an empty
            // string.
            Object invoke = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, "");
            String value = invoke instanceof String ? (String) invoke : null;
            if (value == null) {
                value = "";
            }
            result = ComposeBridgesKt.Result_constructor_impl(StringsKt.trim(value).toString());
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(e));
        }
        return (String) (ComposeBridgesKt.Result_isFailure_impl(result) ? "" : result);
    }

    public static final AppFontCompatibility createTypography(Context context) {
        Object configuredContext;
        Intrinsics.checkNotNullParameter(context, "context");
        // A null bundle means no fallback is needed, and the caller gets null instead of a
        // compatibility setup.
        TypefaceBundle fontSlots = resolveFontSlots(context);
        if (fontSlots == null) {
            return null;
        }
        // Function-reference adapter that hands TypefaceBundle.getTypeface to createFontFamily as
        // the slot resolver, bound to this bundle as its receiver.
        final class SlotTypefaceResolver extends FunctionReferenceImpl implements Function1 {
            public SlotTypefaceResolver(Object receiver) {
                super(1, receiver, TypefaceBundle.class, "forSlot",
                        "forSlot(Lcom/eldetor/app/ui/CompatFontStyleSlot;)Landroid/graphics/Typeface;", 0);
            }

            @Override
            public Object invoke(Object obj) {
                return resolve((TypefaceSlot) obj);
            }

            public final Typeface resolve(TypefaceSlot p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                return ((TypefaceBundle) receiver).getTypeface(p0);
            }
        }
        FontFamily fontFamily = createFontFamily(new SlotTypefaceResolver(fontSlots));
        // Mask 2 makes the default wrapper start from a fresh default Typography.
        Typography typography = applyFontFamily$default(fontFamily, null, 2, null);
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                Result.Companion companion = Result.Companion;
                // Copies the current configuration with fontWeightAdjustment zeroed, so the
                // resolver built from this context sees no weight adjustment; any failure falls
                // back to the plain application context.
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                ConfigurationCompat.setFontWeightAdjustment(configuration, 0);
                configuredContext = ComposeBridgesKt.Result_constructor_impl(context.getApplicationContext().createConfigurationContext(configuration));
            } catch (Throwable e) {
                Result.Companion companion = Result.Companion;
                configuredContext = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(e));
            }
            Context applicationContext = context.getApplicationContext();
            if (ComposeBridgesKt.Result_isFailure_impl(configuredContext)) {
                configuredContext = applicationContext;
            }
        } else {
            configuredContext = context.getApplicationContext();
        }
        Intrinsics.checkNotNull(configuredContext);
        // Bundles the family, the typography and a resolver built from the chosen context.
        return new AppFontCompatibility(fontFamily, typography, FontFamilyResolver_androidKt.createFontFamilyResolver((Context) configuredContext));
    }

    /**
     * Computes the fallback bundle at most once with double-checked locking on AppFlags: the
     * unlocked read serves the cached result, and the locked recheck stops two first callers from
     * both probing. A null result is cached too, so a device that passes every probe is not probed
     * again.
     */
    public static final TypefaceBundle resolveFontSlots(Context context) {
        AppFlags appFlags = AppFlags.INSTANCE;
        if (appFlags.isEnabled()) {
            return appFlags.getConfig();
        }
        synchronized (appFlags) {
            if (appFlags.isEnabled()) {
                return appFlags.getConfig();
            }
            // Null build fields become empty strings because the vendor check rejects null
            // arguments.
            String brand = Build.BRAND;
            if (brand == null) {
                brand = "";
            }
            String manufacturer = Build.MANUFACTURER;
            String manufacturerOrEmpty = manufacturer != null ? manufacturer : "";
            int sdkInt = Build.VERSION.SDK_INT;
            String magicOsVersion = getMagicOsVersion();
            boolean honorMagicOs7 = isHonorMagicOs7(brand, manufacturerOrEmpty, sdkInt, magicOsVersion);
            boolean weightsBroken = false;
            // The rendering probes run only when the vendor check fails, since a matching device
            // takes the fallback in either case.
            if (!honorMagicOs7 && !canRenderWeights(context)) {
                weightsBroken = true;
            }
            TypefaceBundle systemFontSet = (honorMagicOs7 || weightsBroken) ? systemFontSet() : null;
            // The config is stored before enabled is set, the reverse of the order in which the
            // fast path reads them.
            appFlags.setConfig(systemFontSet);
            appFlags.setEnabled(true);
            return systemFontSet;
        }
    }

    public static final boolean isHonorMagicOs7Api31(String brand, String manufacturer, int sdkInt, String magicOsVersion) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(manufacturer, "manufacturer");
        Intrinsics.checkNotNullParameter(magicOsVersion, "magicOsVersion");
        // Adds an explicit API 31 floor on top of the vendor check, which on its own can also pass
        // on older API levels when the version number is 7.
        return sdkInt >= 31 && isHonorMagicOs7(brand, manufacturer, sdkInt, magicOsVersion);
    }

    public static Typography applyFontFamily$default(FontFamily fontFamily, Typography textStyle, int mask, Object marker) {
        // Bit 2 of the mask means no base Typography was given, so the library default is used;
        // marker is not read.
        if ((mask & 2) != 0) {
            textStyle = new Typography();
        }
        return applyFontFamily(fontFamily, textStyle);
    }

    public static final Typography applyFontFamily(FontFamily fontFamily, Typography base) {
        Intrinsics.checkNotNullParameter(fontFamily, "fontFamily");
        Intrinsics.checkNotNullParameter(base, "base");
        // Rebuilds all fifteen Material text styles, each a copy of the matching base style with
        // fontFamily passed in the family argument, so every text role draws with the compat
        // family.
        return new Typography(ComposeBridgesKt.copy_p1EtxEg$default(base.getDisplayLarge(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getDisplayMedium(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getDisplaySmall(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getHeadlineLarge(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getHeadlineMedium(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getHeadlineSmall(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getTitleLarge(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getTitleMedium(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getTitleSmall(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getBodyLarge(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getBodyMedium(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getBodySmall(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getLabelLarge(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getLabelMedium(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), ComposeBridgesKt.copy_p1EtxEg$default(base.getLabelSmall(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null));
    }
}
