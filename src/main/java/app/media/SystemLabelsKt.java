package app.media;

import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class SystemLabelsKt {
    public static final String buildAndroidLabel(String androidRelease, int sdkInt, String romLabel) {
        Intrinsics.checkNotNullParameter(androidRelease, "androidRelease");
        Intrinsics.checkNotNullParameter(romLabel, "romLabel");
        String release = sanitize(androidRelease, 32);
        String base = release.length() > 0 && sdkInt > 0
                ? "Android " + release + " (API " + sdkInt + ")"
                : (release.length() > 0)
                ? "Android " + release
                : (sdkInt > 0)
                ? "Android API " + sdkInt
                : "Android";
        String rom = sanitize(romLabel, 64);

        String label;
        if (rom.length() > 0 && !kotlin.text.StringsKt.contains(base, rom, true)) {
            label = base + " · " + rom;
        } else {
            label = base;
        }
        return sanitize(label, 120);
    }


    public static final String buildDeviceId(long deviceNumericId, boolean rootMode, String hashedId) {
        if (deviceNumericId > 0) return "#" + deviceNumericId;
        if (!rootMode) return "";
        String sid = sanitize(hashedId != null ? hashedId : "", 64);
        if (sid.length() == 0) return "";
        if (new kotlin.text.Regex("[0-9a-fA-F]{16,}").matches(sid)) {
            String prefix = kotlin.text.StringsKt.take(sid, 8);
            String lowerCase = prefix.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            return lowerCase;
        }
        return sid;
    }

    public static final String buildRomLabel(Function1<? super String, String> readProp, String display) {
        Intrinsics.checkNotNullParameter(readProp, "readProp");
        Intrinsics.checkNotNullParameter(display, "display");

        String magic = readPropOrEmpty(readProp, "ro.build.version.magic");
        if (magic.length() > 0) return !kotlin.text.StringsKt.startsWith(magic, "Magic", true) ? "MagicOS " + magic : magic;
        String hmPlatform = readPropOrEmpty(readProp, "hw_sc.build.platform.version");
        if (hmPlatform.length() > 0) return !kotlin.text.StringsKt.startsWith(hmPlatform, "Harmony", true) ? "HarmonyOS " + hmPlatform : hmPlatform;
        String emui = readPropOrEmpty(readProp, "ro.build.version.emui");
        if (emui.length() > 0) {
            String emuiSuffix = kotlin.text.StringsKt.trim(kotlin.text.StringsKt.removePrefix(emui, "EmotionUI_")).toString();
            return !kotlin.text.StringsKt.startsWith(emuiSuffix, "EMUI", true) ? "EMUI " + emuiSuffix : emuiSuffix;
        }
        String hyperOsName = readPropOrEmpty(readProp, "ro.mi.os.version.name");
        if (hyperOsName.length() > 0) return (!kotlin.text.StringsKt.startsWith(hyperOsName, "HyperOS", true) && !kotlin.text.StringsKt.startsWith(hyperOsName, "OS", true)) ? "HyperOS " + hyperOsName : hyperOsName;
        String miui = readPropOrEmpty(readProp, "ro.miui.ui.version.name");
        if (miui.length() > 0) return !kotlin.text.StringsKt.startsWith(miui, "MIUI", true) ? "MIUI " + miui : miui;
        String coloros = readPropOrEmpty(readProp, "ro.build.version.oplusrom");
        if (coloros.length() == 0) coloros = readPropOrEmpty(readProp, "ro.build.version.opporom");
        if (coloros.length() > 0) return !kotlin.text.StringsKt.startsWith(coloros, "ColorOS", true) ? "ColorOS " + coloros : coloros;
        String originOs = readPropOrEmpty(readProp, "ro.vivo.os.build.display.id");
        if (originOs.length() == 0) originOs = readPropOrEmpty(readProp, "ro.vivo.os.version");
        if (originOs.length() > 0) return originOs;
        return sanitize(display, 48);
    }

    // A property that cannot be read counts as empty
    public static final String readPropOrEmpty(Function1<? super String, String> readProp, String name) {
        String value;
        try {
            value = readProp.invoke(name);
        } catch (Throwable th) {
            value = "";
        }
        return sanitize(value, 64);
    }

    // Drops control characters, folds tabs and line breaks into single spaces, trims and limits the length
    public static final String sanitize(String value, int maxChars) {
        Intrinsics.checkNotNullParameter(value, "value");
        StringBuilder cleaned = new StringBuilder(value.length());
        boolean previousWasSpace = false;
        int length = value.length();
        for (int index = 0; index < length; index++) {
            char ch = value.charAt(index);
            switch (ch) {
                case '\u0000':
                    continue;
                case '\t':
                case '\n':
                case '\r':
                    if (!previousWasSpace) {
                        cleaned.append(' ');
                        previousWasSpace = true;
                    }
                    break;
                default:
                    if (Intrinsics.compare(ch, ' ') < 0) continue; else {
                        cleaned.append(ch);
                        previousWasSpace = ch == ' ';
                        break;
                    }
            }
        }
        String result = cleaned.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        String trimmed = kotlin.text.StringsKt.trim(result).toString();
        return trimmed.length() > maxChars ? kotlin.text.StringsKt.trimEnd(kotlin.text.StringsKt.take(trimmed, maxChars)).toString() : trimmed;
    }
}
