package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;

import w0.L_2;

import java.util.List;

public abstract class FontCompat {
    /**
     * Builds a six-entry family whose fonts all share one loader that asks resolveSlot for a
     * typeface by slot.
     */
    public static final B0.k_2 createFontFamily(final y3.l_2 resolveSlot) {
        z3.o_2.e(resolveSlot, "resolveSlot");
        B0.a_2.a_3 loader = new B0.a_2.a_3() {
            @Override
            public Typeface a(Context context, B0.a_2 font) {
                FontSlot style;
                z3.o_2.e(context, "context");
                z3.o_2.e(font, "font");
                // A font that is not a ResourceFont, or has no slot, is served as NORMAL.
                ResourceFont resourceFont = font instanceof ResourceFont ? (ResourceFont) font : null;
                if (resourceFont == null || (style = resourceFont.getStyle()) == null) {
                    style = FontSlot.NORMAL;
                }
                return (Typeface) resolveSlot.c(style);
            }

            @Override
            public Object b(Context context, B0.a_2 font, p3.d_2 continuation) {
                // Loads synchronously; the continuation is never used.
                return a(context, font);
            }
        };
        B0.z_2.a_2 weights = B0.z_2.o;
        B0.u_2.a_2 styles = B0.u_2.b;
        // Two weights map to the BOLD slot, so both resolve to the same typeface.
        return B0.l_2.a(new ResourceFont(weights.d(), styles.b(), FontSlot.NORMAL, loader, null), new ResourceFont(weights.c(), styles.b(), FontSlot.MEDIUM, loader, null), new ResourceFont(weights.e(), styles.b(), FontSlot.BOLD, loader, null), new ResourceFont(weights.a(), styles.b(), FontSlot.BOLD, loader, null), new ResourceFont(weights.d(), styles.a(), FontSlot.ITALIC, loader, null), new ResourceFont(weights.a(), styles.a(), FontSlot.BOLD_ITALIC, loader, null));
    }

    /**
     * On API 29+, the fallback set is used only if both its normal and bold faces draw. Otherwise
     * the set is built from one base face.
     */
    public static final TypefaceBundle systemFontSet() {
        TypefaceBundle fontSet = Build.VERSION.SDK_INT >= 29 ? FontFallback.INSTANCE.loadFontSet() : null;
        if (fontSet != null && canRenderText(fontSet.getNormalTypeface()) && canRenderText(fontSet.getBoldTypeface())) {
            return fontSet;
        }
        Typeface typeface = Typeface.SANS_SERIF;
        // DEFAULT replaces SANS_SERIF only when plain sans-serif draws nothing.
        if (!canRenderText(Typeface.create(typeface, 0))) {
            typeface = Typeface.DEFAULT;
        }
        // Styles 0 to 3 are normal, bold, italic and bold-italic.
        Typeface normal = Typeface.create(typeface, 0);
        Typeface bold = Typeface.create(typeface, 1);
        Typeface italic = Typeface.create(typeface, 2);
        Typeface boldItalic = Typeface.create(typeface, 3);
        z3.o_2.b(normal);
        z3.o_2.b(bold);
        z3.o_2.b(italic);
        z3.o_2.b(boldItalic);
        // The normal face fills both of the first two slots.
        return new TypefaceBundle(normal, normal, bold, italic, boldItalic);
    }

    public static final Configuration createConfiguration() {
        Configuration configuration = new Configuration();
        // On API 31+ the weight adjustment is set to 0, so a system bold-text setting is not added
        // on top.
        if (Build.VERSION.SDK_INT >= 31) {
            ConfigurationCompat.setFontWeightAdjustment(configuration, 0);
        }
        return configuration;
    }

    /**
     * Returns false when DEFAULT draws nothing, or when a synthesized weight draws nothing on this
     * device.
     */
    public static final boolean canRenderWeights(Context context) {
        Object adjustmentResult;
        Object adjustedResult;
        Typeface typeface;
        Object mediumResult;
        Object boldResult;
        Typeface defaultTypeface = Typeface.DEFAULT;
        z3.o_2.d(defaultTypeface, "DEFAULT");
        if (canRenderText(defaultTypeface)) {
            // Typeface.create with an explicit weight exists from API 28 on. A throw or a blank
            // render at 500 or 700 makes the device fail.
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    l3.m_2.a_2 companion = l3.m_2.o;
                    mediumResult = l3.m_2.b(Typeface.create(defaultTypeface, 500, false));
                } catch (Throwable e) {
                    l3.m_2.a_2 companion = l3.m_2.o;
                    mediumResult = l3.m_2.b(l3.n_2.a(e));
                }
                Typeface mediumTypeface = (Typeface) (l3.m_2.f(mediumResult) ? null : mediumResult);
                if (mediumTypeface != null && canRenderText(mediumTypeface)) {
                    try {
                        l3.m_2.a_2 companion = l3.m_2.o;
                        boldResult = l3.m_2.b(Typeface.create(Typeface.DEFAULT, 700, false));
                    } catch (Throwable e) {
                        l3.m_2.a_2 companion = l3.m_2.o;
                        boldResult = l3.m_2.b(l3.n_2.a(e));
                    }
                    Typeface boldTypeface = (Typeface) (l3.m_2.f(boldResult) ? null : boldResult);
                    if (boldTypeface == null || !canRenderText(boldTypeface)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            if (Build.VERSION.SDK_INT >= 31) {
                try {
                    l3.m_2.a_2 companion = l3.m_2.o;
                    adjustmentResult = l3.m_2.b(Integer.valueOf(context.getResources().getConfiguration().fontWeightAdjustment));
                } catch (Throwable e) {
                    l3.m_2.a_2 companion = l3.m_2.o;
                    adjustmentResult = l3.m_2.b(l3.n_2.a(e));
                }
                // If the adjustment cannot be read, 0 is used, which skips the extra check.
                if (l3.m_2.f(adjustmentResult)) {
                    adjustmentResult = 0;
                }
                int intValue = ((Number) adjustmentResult).intValue();
                // MAX_VALUE marks an undefined adjustment. For example, an adjustment of 300
                // probes weight 700.
                if (intValue != 0 && intValue != Integer.MAX_VALUE) {
                    try {
                        l3.m_2.a_2 companion = l3.m_2.o;
                        typeface = Typeface.DEFAULT;
                        adjustedResult = l3.m_2.b(Typeface.create(typeface, E3.k_2.m(intValue + 400, 1, 1000), false));
                    } catch (Throwable e) {
                        l3.m_2.a_2 companion = l3.m_2.o;
                        adjustedResult = l3.m_2.b(l3.n_2.a(e));
                    }
                    Typeface adjustedTypeface = (Typeface) (!l3.m_2.f(adjustedResult) ? adjustedResult : null);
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
     * Returns true for SDK 31 and 32 and for major version 7, but only after the gate below
     * passes.
     */
    public static final boolean isHonorMagicOs7(String brand, String manufacturer, int sdkInt, String magicOsVersion) {
        z3.o_2.e(brand, "brand");
        z3.o_2.e(manufacturer, "manufacturer");
        z3.o_2.e(magicOsVersion, "magicOsVersion");
        String trimmedBrand = H3.v_2.M0(brand).toString();
        String trimmedManufacturer = H3.v_2.M0(manufacturer).toString();
        CharSequence trimmedVersion = H3.v_2.M0(magicOsVersion).toString();
        // A non-empty version property alone is enough to pass this gate, whatever the brand.
        if (!H3.u_2.r(trimmedBrand, "honor", true) && !H3.u_2.r(trimmedManufacturer, "honor", true) && trimmedVersion.length() <= 0) {
            return false;
        }
        // Only the first run of digits is read, so "7.1.0" yields 7. No digits leaves num null.
        H3.g_2 match = H3.i_2.c(new H3.i_2("(\\d+)"), trimmedVersion, 0, 2, null);
        Integer num = null;
        if (match != null) {
            List groupValues = match.a();
            if (groupValues != null) {
                String group = (String) m3.z_2.k0(groupValues, 1);
                if (group != null) {
                    num = H3.t_2.j(group);
                }
            }
        }
        if (31 <= sdkInt && sdkInt < 33) {
            return true;
        }
        return num != null && num.intValue() == 7;
    }

    /**
     * Draws sample text into a 96x40 bitmap and checks that at least one pixel was painted.
     */
    public static final boolean canRenderText(Typeface typeface) {
        Object result;
        z3.o_2.e(typeface, "typeface");
        try {
            l3.m_2.a_2 companion = l3.m_2.o;
            Bitmap bitmap = Bitmap.createBitmap(96, 40, Bitmap.Config.ARGB_8888);
            z3.o_2.d(bitmap, "createBitmap(...)");
            try {
                Canvas canvas = new Canvas(bitmap);
                TextPaint textPaint = new TextPaint(1);
                // Opaque black, so any drawn glyph leaves a non-zero alpha.
                textPaint.setColor(-16777216);
                textPaint.setTextSize(24.0f);
                textPaint.setTypeface(typeface);
                canvas.drawText("设置A", 4.0f, 30.0f, textPaint);
                // 96 * 40 = 3840 pixels, which is the whole bitmap.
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
                result = l3.m_2.b(Boolean.valueOf(drawn));
            } finally {
                // Recycled even when drawing or reading throws.
                bitmap.recycle();
            }
        } catch (Throwable e) {
            l3.m_2.a_2 companion = l3.m_2.o;
            result = l3.m_2.b(l3.n_2.a(e));
        }
        Boolean bool = Boolean.TRUE;
        // If the probe itself throws, the typeface is assumed to render, so a failing probe never
        // forces a fallback.
        return ((Boolean) (l3.m_2.f(result) ? bool : result)).booleanValue();
    }

    public static final String getMagicOsVersion() {
        return getSystemProperty("ro.build.version.magic");
    }

    /**
     * Reads the property by reflection with "" as the default. A missing class, a failed call or a
     * non-string result all give "".
     */
    public static final String getSystemProperty(String key) {
        Object result;
        z3.o_2.e(key, "key");
        try {
            l3.m_2.a_2 companion = l3.m_2.o;
            Object invoke = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, "");
            String value = invoke instanceof String ? (String) invoke : null;
            if (value == null) {
                value = "";
            }
            result = l3.m_2.b(H3.v_2.M0(value).toString());
        } catch (Throwable e) {
            l3.m_2.a_2 companion = l3.m_2.o;
            result = l3.m_2.b(l3.n_2.a(e));
        }
        return (String) (l3.m_2.f(result) ? "" : result);
    }

    /**
     * Returns null when this device needs no font override, so the caller keeps its own fonts.
     */
    public static final AppFontCompatibility createTypography(Context context) {
        Object configuredContext;
        z3.o_2.e(context, "context");
        TypefaceBundle fontSlots = resolveFontSlots(context);
        if (fontSlots == null) {
            return null;
        }
        final class SlotTypefaceResolver extends z3.l_2 implements y3.l_2 {
            public SlotTypefaceResolver(Object receiver) {
                super(1, receiver, TypefaceBundle.class, "forSlot",
                        "forSlot(Lcom/eldetor/app/ui/CompatFontStyleSlot;)Landroid/graphics/Typeface;", 0);
            }

            @Override
            public Object c(Object obj) {
                return resolve((FontSlot) obj);
            }

            public final Typeface resolve(FontSlot p0) {
                z3.o_2.e(p0, "p0");
                return ((TypefaceBundle) o).forSlot(p0);
            }
        }
        B0.k_2 fontFamily = createFontFamily(new SlotTypefaceResolver(fontSlots));
        E.K0_2 typography = applyFontFamily$default(fontFamily, null, 2, null);
        // On API 31+, the context carries a weight adjustment of 0. If that fails, the plain
        // application context is used.
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                l3.m_2.a_2 companion = l3.m_2.o;
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                ConfigurationCompat.setFontWeightAdjustment(configuration, 0);
                configuredContext = l3.m_2.b(context.getApplicationContext().createConfigurationContext(configuration));
            } catch (Throwable e) {
                l3.m_2.a_2 companion = l3.m_2.o;
                configuredContext = l3.m_2.b(l3.n_2.a(e));
            }
            Context applicationContext = context.getApplicationContext();
            if (l3.m_2.f(configuredContext)) {
                configuredContext = applicationContext;
            }
        } else {
            configuredContext = context.getApplicationContext();
        }
        z3.o_2.b(configuredContext);
        return new AppFontCompatibility(fontFamily, typography, B0.o_2.a((Context) configuredContext));
    }

    /**
     * Computed once per process with double-checked locking. A null result is cached too, and it
     * means no override.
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
            // Honor MagicOS 7 devices skip the weight probe and always get the system set.
            if (!honorMagicOs7 && !canRenderWeights(context)) {
                weightsBroken = true;
            }
            TypefaceBundle systemFontSet = (honorMagicOs7 || weightsBroken) ? systemFontSet() : null;
            // The config is stored before enabled is set, so the unlocked read above never sees
            // enabled with a config that is not yet stored.
            appFlags.setConfig(systemFontSet);
            appFlags.setEnabled(true);
            return systemFontSet;
        }
    }

    /**
     * Same as isHonorMagicOs7, but with an extra requirement of SDK 31 or later.
     */
    public static final boolean isHonorMagicOs7Api31(String brand, String manufacturer, int sdkInt, String magicOsVersion) {
        z3.o_2.e(brand, "brand");
        z3.o_2.e(manufacturer, "manufacturer");
        z3.o_2.e(magicOsVersion, "magicOsVersion");
        return sdkInt >= 31 && isHonorMagicOs7(brand, manufacturer, sdkInt, magicOsVersion);
    }

    /**
     * Bit 2 in mask means no base style was passed, so a default one is built.
     */
    public static E.K0_2 applyFontFamily$default(B0.k_2 fontFamily, E.K0_2 textStyle, int mask, Object marker) {
        if ((mask & 2) != 0) {
            textStyle = new E.K0_2(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
        }
        return applyFontFamily(fontFamily, textStyle);
    }

    /**
     * Copies each of the fifteen base styles, changing only the font family.
     */
    public static final E.K0_2 applyFontFamily(B0.k_2 fontFamily, E.K0_2 base) {
        z3.o_2.e(fontFamily, "fontFamily");
        z3.o_2.e(base, "base");
        return new E.K0_2(L_2.c(base.d(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.e(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.f(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.g(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.h(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.i(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.m(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.n(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.o(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.a(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.b(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.c(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.j(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.k(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), L_2.c(base.l(), 0L, 0L, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null));
    }
}
