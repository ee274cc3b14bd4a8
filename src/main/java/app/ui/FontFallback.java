/*
 * Finds font files by name in fixed system font directories and builds five Typeface objects from
 * them. Glyph lookup runs through a Roboto family when one is found, then a CJK family, then any
 * symbol and emoji families, and finally the system sans-serif. loadFontSet drives the process
 * with findFirstFile, loadFontWithSlant and loadFont, then calls buildFallbackTypeface once per
 * weight and slant. A CJK regular file is required. The symbol and emoji families are each built
 * in their own try, so a bad file only drops that family. Any other failure, including an
 * unloadable Roboto or CJK file, makes the whole result null.
 */
package app.ui;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FontFallback {
    /**
     * Holds no cached fonts, so every call to loadFontSet rescans the directories and rebuilds all
     * families.
     */
    public static final FontFallback INSTANCE = new FontFallback();
    /**
     * Searched in this order for each candidate name.
     */
    public static final List systemFontDirs = CollectionsKt.listOf("/system/fonts", "/product/fonts", "/system_ext/fonts");
    /**
     * Candidate names for each style, in preference order; findFirstFile returns the first name
     * that exists in any directory.
     */
    public static final List robotoRegularFiles = CollectionsKt.listOf("RobotoStatic-Regular.ttf", "Roboto-Regular.ttf", "DroidSans.ttf");
    public static final List robotoMediumFiles = CollectionsKt.listOf("RobotoStatic-Medium.ttf", "Roboto-Medium.ttf");
    public static final List robotoBoldFiles = CollectionsKt.listOf("RobotoStatic-Bold.ttf", "Roboto-Bold.ttf", "DroidSans-Bold.ttf");
    public static final List robotoItalicFiles = CollectionsKt.listOf("RobotoStatic-Italic.ttf", "Roboto-Italic.ttf");
    public static final List robotoBoldItalicFiles = CollectionsKt.listOf("RobotoStatic-BoldItalic.ttf", "Roboto-BoldItalic.ttf");
    /**
     * The first name is a .ttc collection, which loadFont opens at a fixed face index before
     * falling back to a plain load.
     */
    public static final List cjkRegularFiles = CollectionsKt.listOf("NotoSansCJK-Regular.ttc", "NotoSansCJKsc-Regular.otf", "NotoSansHans-Regular.otf", "SourceHanSansCN-Regular.otf", "DroidSansFallback.ttf");
    public static final List cjkBoldFiles = CollectionsKt.listOf("NotoSansCJK-Bold.ttc", "NotoSansCJKsc-Bold.otf", "NotoSansHans-Bold.otf", "SourceHanSansCN-Bold.otf");
    /**
     * Unlike the other lists, each symbol name is looked up on its own, so both files can become
     * separate fallback families.
     */
    public static final List symbolFiles = CollectionsKt.listOf("NotoSansSymbols-Regular-Subsetted.ttf", "NotoSansSymbols-Regular-Subsetted2.ttf");
    public static final List emojiFiles = CollectionsKt.listOf("NotoColorEmoji.ttf");

    private FontFallback() {
    }

    // First readable, non-empty file among the names, searched in each system font directory.
    public final File findFirstFile(List list) {
        // Names form the outer loop and directories the inner one, so an earlier name anywhere
        // beats a later name in the first directory. With only /product/fonts/Roboto-Regular.ttf
        // and /system/fonts/DroidSans.ttf present, the Roboto file is returned.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String fileName = (String) it.next();
            Iterator it2 = systemFontDirs.iterator();
            while (it2.hasNext()) {
                File file = new File((String) it2.next(), fileName);
                // Zero-length or unreadable files are skipped, and the search goes on with the
                // next directory.
                if (file.isFile() && file.canRead() && file.length() > 0) {
                    return file;
                }
            }
        }
        return null;
    }

    // Builds typefaces with a CJK family plus optional Roboto, symbol and emoji fallbacks; null when no CJK font exists or loading fails.
    public final TypefaceBundle loadFontSet() {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            File findFirstFile = findFirstFile(cjkRegularFiles);
            // Without a CJK regular file no bundle is built, even if Roboto fonts exist.
            if (findFirstFile == null) {
                return null;
            }
            // The Roboto family exists only when a regular file is found. Other weights and
            // italics are added when present, so a device with only a bold Roboto file gets no
            // Roboto family.
            File findFirstFile2 = findFirstFile(robotoRegularFiles);
            FontFamily build;
            if (findFirstFile2 != null) {
                FontFamilyBuilderApi.ensureAvailable();
                // The regular face seeds the builder at weight 400 upright; later faces use 500
                // and 700, with slant 0 for upright and 1 for italic. These loads have no guard of
                // their own, so an exception here aborts the whole set.
                FontFamily.Builder builder = FontFamilies.createBuilder(loadFontWithSlant(findFirstFile2, 400, 0));
                File findFirstFile3 = findFirstFile(robotoMediumFiles);
                if (findFirstFile3 != null) {
                    builder.addFont(loadFontWithSlant(findFirstFile3, 500, 0));
                }
                File findFirstFile4 = findFirstFile(robotoBoldFiles);
                if (findFirstFile4 != null) {
                    builder.addFont(loadFontWithSlant(findFirstFile4, 700, 0));
                }
                File findFirstFile5 = findFirstFile(robotoItalicFiles);
                if (findFirstFile5 != null) {
                    builder.addFont(loadFontWithSlant(findFirstFile5, 400, 1));
                }
                File findFirstFile6 = findFirstFile(robotoBoldItalicFiles);
                if (findFirstFile6 != null) {
                    builder.addFont(loadFontWithSlant(findFirstFile6, 700, 1));
                }
                build = builder.build();
            } else {
                build = null;
            }
            FontFamilyBuilderApi.ensureAvailable();
            // The CJK family gets a 400 regular face and, if found, a 700 bold face, both upright
            // via loadFont.
            FontFamily.Builder cjkBuilder = FontFamilies.createBuilder(loadFont(findFirstFile, 400));
            File findFirstFile7 = findFirstFile(cjkBoldFiles);
            if (findFirstFile7 != null) {
                cjkBuilder.addFont(loadFont(findFirstFile7, 700));
            }
            FontFamily build2 = cjkBuilder.build();
            Intrinsics.checkNotNullExpressionValue(build2, "run(...)");
            List newList = CollectionsKt.createListBuilder();
            // A single-element list makes findFirstFile search just that one name across the
            // directories.
            for (String symbolFileName : (List<String>) symbolFiles) {
                File symbolFile = findFirstFile(CollectionsKt.listOf(symbolFileName));
                if (symbolFile != null) {
                    Object symbolResult;
                    try {
                        Result.Companion companion3 = Result.Companion;
                        FontFamilyBuilderApi.ensureAvailable();
                        FontBuilderApi.ensureAvailable();
                        symbolResult = ComposeBridgesKt.Result_constructor_impl(FontFamilies.createBuilder(FontBuilders.builderFor(symbolFile).build()).build());
                    } catch (Throwable th) {
                        Result.Companion companion4 = Result.Companion;
                        symbolResult = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(th));
                    }
                    // A failed build for one file becomes null and is skipped, leaving the other
                    // families intact.
                    if (ComposeBridgesKt.Result_isFailure_impl(symbolResult)) {
                        symbolResult = null;
                    }
                    FontFamily fontFamily = (FontFamily) symbolResult;
                    if (fontFamily != null) {
                        newList.add(fontFamily);
                    }
                }
            }
            // The emoji family is added after the symbol families, so it is consulted after them.
            File emojiFile = findFirstFile(emojiFiles);
            if (emojiFile != null) {
                Object emojiResult;
                try {
                    Result.Companion companion5 = Result.Companion;
                    FontFamilyBuilderApi.ensureAvailable();
                    FontBuilderApi.ensureAvailable();
                    emojiResult = ComposeBridgesKt.Result_constructor_impl(FontFamilies.createBuilder(FontBuilders.builderFor(emojiFile).build()).build());
                } catch (Throwable th) {
                    Result.Companion companion6 = Result.Companion;
                    emojiResult = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(th));
                }
                FontFamily fontFamily2 = (FontFamily) (ComposeBridgesKt.Result_isFailure_impl(emojiResult) ? null : emojiResult);
                if (fontFamily2 != null) {
                    newList.add(fontFamily2);
                }
            }
            // The fallback list is fixed here; all five typefaces below share it along with the
            // same Roboto and CJK families.
            List list = CollectionsKt.build(newList);
            // Styles are regular 400 upright, medium 500, bold 700, italic 400 and bold italic
            // 700, matching the faces built above.
            result = ComposeBridgesKt.Result_constructor_impl(new TypefaceBundle(buildFallbackTypeface(build, build2, list, 400, 0), buildFallbackTypeface(build, build2, list, 500, 0), buildFallbackTypeface(build, build2, list, 700, 0), buildFallbackTypeface(build, build2, list, 400, 1), buildFallbackTypeface(build, build2, list, 700, 1)));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(th));
        }
        // Any throwable from the block, e.g. an IOException while loading a Roboto face, makes the
        // method return null.
        if (ComposeBridgesKt.Result_isFailure_impl(result)) {
            return null;
        }
        return (TypefaceBundle) result;
    }

    public final Font loadFontWithSlant(File file, int i, int i2) throws IOException {
        // Weight and slant are set explicitly on the builder for this file; building can throw
        // IOException for a bad file.
        Font build = FontBuilders.builderFor(file).setWeight(i).setSlant(i2).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    // For .ttc collections, tries face index 2 first and falls back to the default face.
    public final Font loadFont(File file, int i) throws IOException {
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // The suffix check ignores case, so .TTC files take this path too.
        if (StringsKt.endsWith(name, ".ttc", true)) {
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                FontBuilderApi.ensureAvailable();
                result = ComposeBridgesKt.Result_constructor_impl(FontBuilders.builderFor(file).setTtcIndex(2).setWeight(i).setSlant(0).build());
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                result = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(th));
            }
            // If opening that face fails for any reason, execution falls through to the plain load
            // below.
            Font font = (Font) (ComposeBridgesKt.Result_isFailure_impl(result) ? null : result);
            if (font != null) {
                return font;
            }
        }
        // Used for non-collection files and as the fallback for collections, without setting a
        // collection index; failures here propagate to the caller.
        Font build = FontBuilders.builderFor(file).setWeight(i).setSlant(0).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    public static final Typeface buildFallbackTypeface(FontFamily fontFamily, FontFamily fontFamily2, List list, int i, int i2) {
        // With a Roboto family, Roboto is primary and CJK is the first fallback. Without one, CJK
        // is primary and is not added again as a fallback.
        Typeface.CustomFallbackBuilder builder = CustomFallbackBuilders.create(fontFamily == null ? fontFamily2 : fontFamily);
        if (fontFamily != null) {
            builder.addCustomFallback(fontFamily2);
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Symbol and emoji families follow in list order.
            builder.addCustomFallback((FontFamily) it.next());
        }
        // The requested weight and slant select the matching face within each family.
        builder.setStyle(FontStyles.styleOf(i, i2));
        // Characters that none of the custom families cover are drawn with the system sans-serif.
        builder.setSystemFallback("sans-serif");
        Typeface build2 = builder.build();
        Intrinsics.checkNotNullExpressionValue(build2, "build(...)");
        return build2;
    }
}
