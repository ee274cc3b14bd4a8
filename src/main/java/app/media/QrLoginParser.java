/*
 * Validates the text of a login QR code and extracts its version, identifier, expiry and
 * signature. parseLoginQr checks the URI shape, then splits and percent-decodes the query into a
 * map. It checks each field against its pattern in a fixed order and returns a Failure, with an
 * error kind and a user message, at the first problem, or else a Success carrying the payload. The
 * same patterns back the standalone id and session-id checks.
 */
package app.media;

import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class QrLoginParser {
    public static final QrLoginParser INSTANCE = new QrLoginParser();
    public static final Regex qrIdPattern = new Regex("^[0-9a-fA-F]{64}$");
    public static final Regex expiryPattern = new Regex("^[1-9][0-9]{0,18}$");
    public static final Regex signaturePattern = new Regex("^[A-Za-z0-9_-]{1,256}$");
    public static final Regex sessionIdPattern = new Regex("^[A-Za-z0-9._-]{1,128}$");

    // A literal '+' is rejected rather than decoded as a space.
    public final String urlDecode(String value) {
        // Malformed percent escapes, such as "%zz" or a trailing "%", make decode throw, which
        // also gives null.
        if (StringsKt.contains(value, '+', false)) {
            return null;
        }
        try {
            String decode = URLDecoder.decode(value, "UTF-8");
            return decode;
        } catch (Exception unused) {
            return null;
        }
    }

    public final boolean isValidQrId(String qrId) {
        Intrinsics.checkNotNullParameter(qrId, "qrId");
        return qrIdPattern.matches(qrId);
    }

    public final boolean isValidSessionId(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        // The pattern alone would accept "." and "..", so they are refused explicitly.
        return sessionIdPattern.matches(sessionId) && !Intrinsics.areEqual(sessionId, ".") && !Intrinsics.areEqual(sessionId, "..");
    }

    public final Result parseLoginQr(String raw, Long currentTimeSeconds) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        String input = StringsKt.trim((CharSequence) raw).toString();
        if (input.length() == 0) {
            return new Result.Failure(QrLoginError.EMPTY, "二维码内容为空");
        }
        URI uri;
        try {
            uri = new URI(input);
        } catch (Exception unused) {
            return new Result.Failure(QrLoginError.INVALID_FORMAT, "无法识别该二维码内容");
        }
        // Scheme and host must both match exactly as written.
        if (!Intrinsics.areEqual(uri.getScheme(), "xingkong") || !Intrinsics.areEqual(uri.getHost(), "qr-login")) {
            return new Result.Failure(QrLoginError.FOREIGN_URL, "非星空电脑端登录二维码，请扫描电脑端登录页二维码");
        }
        // Anything beyond scheme, host and query is refused: user info, an explicit port, a
        // fragment, or a non-empty path, even a lone slash before the query.
        if (uri.getRawUserInfo() != null || uri.getPort() != -1 || uri.getRawFragment() != null) {
            return new Result.Failure(QrLoginError.FOREIGN_URL, "登录二维码格式无效，请在电脑端重新获取");
        }
        String rawPath = uri.getRawPath();
        if (rawPath != null) {
            if (!(rawPath.length() == 0)) {
                return new Result.Failure(QrLoginError.FOREIGN_URL, "登录二维码格式无效，请在电脑端重新获取");
            }
        }
        String rawQuery = uri.getRawQuery();
        if (rawQuery == null || StringsKt.isBlank(rawQuery)) {
            return new Result.Failure(QrLoginError.INVALID_FORMAT, "登录二维码缺少必要参数");
        }
        LinkedHashMap map = new LinkedHashMap();
        Intrinsics.checkNotNull(rawQuery);
        // Each segment must be name=value with a non-empty name. "a=" gives an empty value, while
        // an empty segment from "&&" or a trailing '&', or a segment like "=x", is refused.
        for (String part : StringsKt.split(rawQuery, new char[]{'&'}, false, 0)) {
            if (part.length() == 0) {
                return new Result.Failure(QrLoginError.INVALID_FORMAT, "登录二维码参数格式无效");
            }
            int separator = StringsKt.indexOf(part, '=', 0, false);
            if (separator <= 0) {
                return new Result.Failure(QrLoginError.INVALID_FORMAT, "登录二维码参数格式无效");
            }
            String rawName = part.substring(0, separator);
            Intrinsics.checkNotNullExpressionValue(rawName, "substring(...)");
            String rawValue = part.substring(separator + 1);
            Intrinsics.checkNotNullExpressionValue(rawValue, "substring(...)");
            String name = urlDecode(rawName);
            if (name == null) {
                return new Result.Failure(QrLoginError.INVALID_FORMAT, "登录二维码参数编码无效");
            }
            String value = urlDecode(rawValue);
            if (value == null) {
                return new Result.Failure(QrLoginError.INVALID_FORMAT, "登录二维码参数编码无效");
            }
            // Duplicates are detected after decoding, so "id" and "%69d" collide as well.
            if (map.containsKey(name)) {
                return new Result.Failure(QrLoginError.INVALID_FORMAT, "登录二维码存在重复参数");
            }
            map.put(name, value);
        }
        // Parameters other than v, id, exp and sig are accepted and ignored. Checks run in the
        // order version, id, expiry format, signature, then expiry time, and the first failure
        // decides the error kind.
        Integer version = null;
        String versionText = (String) map.get("v");
        if (versionText != null) {
            version = StringsKt.toIntOrNull(versionText);
        }
        if (version == null || version.intValue() != 1) {
            return new Result.Failure(QrLoginError.UNSUPPORTED_VERSION, "当前版本不支持该登录二维码，请更新客户端后重试");
        }
        String qrId = (String) map.get("id");
        if (qrId == null) {
            qrId = "";
        }
        if (!isValidQrId(qrId)) {
            return new Result.Failure(QrLoginError.INVALID_QR_ID, "登录二维码标识无效");
        }
        String exp = (String) map.get("exp");
        if (exp == null) {
            exp = "";
        }
        // The pattern allows 1 to 19 digits with no leading zero. A 19-digit value above
        // Long.MAX_VALUE, such as 9999999999999999999, makes toLongOrNull return null, and it
        // counts as invalid.
        Long expiry = expiryPattern.matches(exp) ? StringsKt.toLongOrNull(exp) : null;
        if (expiry == null || expiry.longValue() <= 0) {
            return new Result.Failure(QrLoginError.INVALID_EXPIRY, "登录二维码有效期无效");
        }
        String sig = (String) map.get("sig");
        if (sig == null) {
            sig = "";
        }
        if (!signaturePattern.matches(sig)) {
            return new Result.Failure(QrLoginError.INVALID_SIGNATURE, "登录二维码签名校验参数无效");
        }
        // A null current time skips this check. Otherwise the expiry must be strictly later, so
        // exp=1700 with a current time of 1700 is already expired.
        if (currentTimeSeconds != null && expiry.longValue() <= currentTimeSeconds.longValue()) {
            return new Result.Failure(QrLoginError.EXPIRED, "二维码已过期，请在电脑端刷新二维码后重新扫描");
        }
        return new Result.Success(new QrLoginPayload(version.intValue(), qrId, expiry.longValue(), sig));
    }
}
