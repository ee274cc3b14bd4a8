/*
 * Static helpers that turn raw values into display text: a seconds timestamp into a
 * minute-precision date, login-method and platform codes into fixed Chinese labels, and a
 * subtraction clamped at zero.
 */
package app.media;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DisplayFormats {
    public static final String formatTimestamp(long epochSeconds) {
        // Zero and negative inputs get a placeholder label. Otherwise seconds become milliseconds,
        // so 60 formats as 1970-01-01 00:01 when the default time zone is UTC.
        if (epochSeconds <= 0) {
            return "未知";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return simpleDateFormat.format(new Date(epochSeconds * 1000));
    }

    public static final String loginMethodLabel(String loginMethod) {
        Locale ROOT = Locale.ROOT;
        String lowered = loginMethod.toLowerCase(ROOT);
        int hashCode = lowered.hashCode();
        // Matching ignores case: the hash constants select a branch and equals() confirms the
        // word, so "QR" maps like "qr". Blank input gets a generic label, and any other input is
        // returned unchanged in its original case.
        if (hashCode != -690213213) {
            if (hashCode != 3617) {
                if (hashCode == 1216985755 && lowered.equals("password")) {
                    return "密码登录";
                }
            } else if (lowered.equals("qr")) {
                return "扫码登录";
            }
        } else if (lowered.equals("register")) {
            return "注册登录";
        }
        if (kotlin.text.StringsKt.isBlank(loginMethod)) {
            return "账号登录";
        }
        return loginMethod;
    }

    public static final String platformLabel(String platform) {
        Locale ROOT = Locale.ROOT;
        String lowered = platform.toLowerCase(ROOT);
        if (!kotlin.jvm.internal.Intrinsics.areEqual(lowered, "windows")) {
            return kotlin.jvm.internal.Intrinsics.areEqual(lowered, "android") ? "Android 手机端" : kotlin.text.StringsKt.isBlank(platform) ? "未知设备" : platform;
        }
        return "Windows 电脑端";
    }

    public static final long nonNegativeDifference(long minuend, long subtrahend) {
        // Example: (8, 3) gives 5 and (3, 8) gives 0.
        return kotlin.ranges.RangesKt.coerceAtLeast(minuend - subtrahend, 0L);
    }
}
