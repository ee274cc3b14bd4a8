/*
 * Holds danmaku display settings in final fields and stores them in the private SharedPreferences
 * file "danmaku_display". Companion.load rebuilds an instance from that file. It uses the same
 * defaults as the defaulting constructor for missing keys, pulls each number into range and
 * discards unreadable or blank blocked words. save writes every field back, with the word list
 * stored as a JSON array string. Changes go through copy, which returns a new instance.
 * matchesWord is the filter check and can report a match only when blocking is enabled and the
 * word list is non-empty.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;

public final class DanmakuPreferences {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Load clamps this to 0.1–1.0, while the constructor and copy accept any value.
     */
    public final float opacity;
    /**
     * Speed, rows and size are plain ints here; only load limits them, speed and size to 0–4 and
     * rows to 1–5.
     */
    public final int speed;
    public final int rows;
    public final int size;
    public final boolean avoidVideo;
    public final boolean blocking;
    /**
     * Blocked words checked by matchesWord; saved as a JSON array and loaded without blank
     * entries.
     */
    public final List<String> words;
    public final boolean showInCleanMode;

    /**
     * Arguments follow the field order: opacity, speed, rows, size, avoidVideo, blocking, words,
     * showInCleanMode. Only words is null-checked, and no range is enforced.
     */
    public DanmakuPreferences(float f, int i, int i2, int i3, boolean z, boolean z2, List words, boolean z3) {
        Intrinsics.checkNotNullParameter(words, "words");
        this.opacity = f;
        this.speed = i;
        this.rows = i2;
        this.size = i3;
        this.avoidVideo = z;
        this.blocking = z2;
        this.words = words;
        this.showInCleanMode = z3;
    }

    /**
     * Each set bit of the mask replaces its argument with a default, from bit 0 for opacity
     * through bit 7 for clean mode. Mask 65 (bits 0 and 6) gives opacity 0.6 and an empty word
     * list, with the other arguments as passed. These defaults match the ones load uses for
     * missing keys.
     */
    public /* synthetic */ DanmakuPreferences(float f, int i, int i2, int i3, boolean z, boolean z2, List list, boolean z3, int i4, DefaultConstructorMarker defaultConstructorMarker) {
        this((i4 & 1) != 0 ? 0.6f : f, (i4 & 2) != 0 ? 2 : i, (i4 & 4) != 0 ? 2 : i2, (i4 & 8) != 0 ? 2 : i3, (i4 & 16) != 0 ? true : z, (i4 & 32) != 0 ? false : z2, (i4 & 64) != 0 ? CollectionsKt.emptyList() : list, (i4 & 128) != 0 ? false : z3);
    }

    /**
     * A set mask bit keeps the current field instead of the argument, in the same bit order as the
     * defaulting constructor. Mask 254 keeps everything but opacity, so only the new opacity is
     * taken.
     */
    public static /* synthetic */ DanmakuPreferences copy$default(DanmakuPreferences danmakuPreferences, float f, int i, int i2, int i3, boolean z, boolean z2, List list, boolean z3, int i4, Object obj) {
        return danmakuPreferences.copy((i4 & 1) != 0 ? danmakuPreferences.opacity : f, (i4 & 2) != 0 ? danmakuPreferences.speed : i, (i4 & 4) != 0 ? danmakuPreferences.rows : i2, (i4 & 8) != 0 ? danmakuPreferences.size : i3, (i4 & 16) != 0 ? danmakuPreferences.avoidVideo : z, (i4 & 32) != 0 ? danmakuPreferences.blocking : z2, (i4 & 64) != 0 ? danmakuPreferences.words : list, (i4 & 128) != 0 ? danmakuPreferences.showInCleanMode : z3);
    }

    // True when blocking is on and the normalized text contains one of the blocked words, ignoring case.
    public final boolean matchesWord(String text) {
        // With blocking off or an empty list, the method returns false before any text is
        // normalized.
        Intrinsics.checkNotNullParameter(text, "text");
        if (!this.blocking) {
            return false;
        }
        List<String> list = this.words;
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (String str : list) {
            TextNormalizer textNormalizer = TextNormalizer.INSTANCE;
            // The text and each word go through the same normalizer before a case-insensitive
            // substring check, so the text is normalized once per word; the first hit ends the
            // loop.
            if (StringsKt.contains(textNormalizer.normalize(text), textNormalizer.normalize(str), true)) {
                return true;
            }
        }
        return false;
    }

    public final DanmakuPreferences copy(float f, int i, int i2, int i3, boolean z, boolean z2, List words, boolean z3) {
        Intrinsics.checkNotNullParameter(words, "words");
        return new DanmakuPreferences(f, i, i2, i3, z, z2, words, z3);
    }

    public final boolean isAvoidVideo() {
        return avoidVideo;
    }

    public final boolean isBlocking() {
        return blocking;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DanmakuPreferences)) {
            return false;
        }
        DanmakuPreferences danmakuPreferences = (DanmakuPreferences) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(opacity, danmakuPreferences.opacity) != 0) {
            return false;
        }
        if (speed != danmakuPreferences.speed) {
            return false;
        }
        if (rows != danmakuPreferences.rows) {
            return false;
        }
        if (size != danmakuPreferences.size) {
            return false;
        }
        if (avoidVideo != danmakuPreferences.avoidVideo) {
            return false;
        }
        if (blocking != danmakuPreferences.blocking) {
            return false;
        }
        if (!Intrinsics.areEqual(words, danmakuPreferences.words)) {
            return false;
        }
        return showInCleanMode == danmakuPreferences.showInCleanMode;
    }

    public final float getOpacity() {
        return opacity;
    }

    public final int getRows() {
        return rows;
    }

    public final boolean isShowInCleanMode() {
        return showInCleanMode;
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields as equals, in the same order, with a multiplier of 31, so
        // equal instances hash alike; Float.hashCode agrees with Float.compare on NaN and signed
        // zero.
        return (((((((((((((Float.hashCode(opacity) * 31) + Integer.hashCode(speed)) * 31) + Integer.hashCode(rows)) * 31) + Integer.hashCode(size)) * 31) + Boolean.hashCode(avoidVideo)) * 31) + Boolean.hashCode(blocking)) * 31) + words.hashCode()) * 31) + Boolean.hashCode(showInCleanMode);
    }

    public final int getSize() {
        return size;
    }

    public final int getSpeed() {
        return speed;
    }

    public final List<String> getWords() {
        return words;
    }

    public final void save(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 opens a private file, and apply() commits in memory and writes to disk
        // asynchronously. The keys avoid and clean_mode differ from the field names and must match
        // those read in load. Values are written without clamping.
        context.getSharedPreferences("danmaku_display", 0).edit().putFloat("opacity", opacity).putInt("speed", speed).putInt("rows", rows).putInt("size", size).putBoolean("avoid", avoidVideo).putBoolean("blocking", blocking).putBoolean("clean_mode", showInCleanMode).putString("words", new JSONArray(words).toString()).apply();
    }

    @Override
    public String toString() {
        float f = opacity;
        int i = speed;
        int i2 = rows;
        int i3 = size;
        boolean z = avoidVideo;
        boolean z2 = blocking;
        List list = words;
        return "DanmakuPreferences(opacity=" + f + ", speed=" + i + ", rows=" + i2 + ", size=" + i3 + ", avoidVideo=" + z + ", blocking=" + z2 + ", words=" + list + ", showInCleanMode=" + showInCleanMode + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Reads the stored preferences, clamping numeric values and dropping blank words.
        public final DanmakuPreferences load(Context context) {
            Object result;
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sharedPreferences = context.getSharedPreferences("danmaku_display", 0);
            // The parse is wrapped so that any throwable, such as malformed JSON stored under
            // words, yields an empty array instead of propagating; a missing key parses the
            // default "[]".
            try {
                Result.Companion companion = Result.Companion;
                result = ComposeBridgesKt.Result_constructor_impl(new JSONArray(sharedPreferences.getString("words", "[]")));
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                result = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(th));
            }
            if (ComposeBridgesKt.Result_isFailure_impl(result)) {
                result = new JSONArray();
            }
            JSONArray jSONArray = (JSONArray) result;
            // Stored values outside the range are pulled to the nearest bound, e.g. opacity 0.0
            // becomes 0.1 and rows 9 becomes 5.
            float clamp = RangesKt.coerceIn(sharedPreferences.getFloat("opacity", 0.6f), 0.1f, 1.0f);
            int clamp2 = RangesKt.coerceIn(sharedPreferences.getInt("speed", 2), 0, 4);
            int clamp3 = RangesKt.coerceIn(sharedPreferences.getInt("rows", 2), 1, 5);
            int clamp4 = RangesKt.coerceIn(sharedPreferences.getInt("size", 2), 0, 4);
            boolean z = sharedPreferences.getBoolean("avoid", true);
            boolean z2 = sharedPreferences.getBoolean("blocking", false);
            // optString returns text for every index rather than throwing, so each element becomes
            // a string before filtering.
            Iterable until = RangesKt.until(0, jSONArray.length());
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(until, 10));
            Iterator it = until.iterator();
            while (it.hasNext()) {
                arrayList.add(jSONArray.optString(((IntIterator) it).nextInt()));
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                String str = (String) obj;
                Intrinsics.checkNotNull(str);
                // Whitespace-only words are dropped, e.g. ["ad", "  "] loads as ["ad"].
                if (!StringsKt.isBlank(str)) {
                    arrayList2.add(obj);
                }
            }
            // The filtered list is a fresh ArrayList handed only to the new instance.
            return new DanmakuPreferences(clamp, clamp2, clamp3, clamp4, z, z2, arrayList2, sharedPreferences.getBoolean("clean_mode", false));
        }
    }
}
