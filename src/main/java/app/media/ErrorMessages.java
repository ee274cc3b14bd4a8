/*
 * Turns a failure from the QR request flow into a QrRequestErrorPresentation carrying a user
 * message and two flags. Login-required errors and result code 401 set both flags.
 * BusinessException codes 400, 404, 410 and 409 prefer the server's error message and fall back to
 * a fixed text when it is blank. Code 429 always uses a fixed text, and other codes fall back to a
 * text that embeds the code. Any other error gets a no-network message when offline and a fixed
 * message otherwise.
 */
package app.media;

import app.attest.BusinessException;
import kotlin.text.StringsKt;

public abstract class ErrorMessages {
    public static final QrRequestErrorPresentation toUserError(Throwable error, boolean online) {
        if (error instanceof LoginRequiredException) {
            return new QrRequestErrorPresentation("请先登录账号后再继续操作", true, true);
        }
        if (error instanceof BusinessException) {
            switch (((BusinessException) error).getResultCode()) {
                case 400:
                    return new QrRequestErrorPresentation(StringsKt.isBlank(((BusinessException) error).getErrorMessage()) ? "" : ((BusinessException) error).getErrorMessage(), false, true, 2, null);
                case 401:
                    return new QrRequestErrorPresentation("当前登录状态已失效，请重新登录账号", true, true);
                case 404:
                case 410:
                    return new QrRequestErrorPresentation(StringsKt.isBlank(((BusinessException) error).getErrorMessage()) ? "二维码已过期或不存在，请在电脑端刷新二维码后重试" : ((BusinessException) error).getErrorMessage(), false, true, 2, null);
                case 409:
                    return new QrRequestErrorPresentation(StringsKt.isBlank(((BusinessException) error).getErrorMessage()) ? "该二维码已被处理或失效，请在电脑端刷新后重新扫描" : ((BusinessException) error).getErrorMessage(), false, true, 2, null);
                case 429:
                    return new QrRequestErrorPresentation("操作过于频繁，请稍后再试", false, false, 6, null);
                default:
                    // For example, result code 503 with a blank error message gives the fallback
                    // text ending in (503).
                    return new QrRequestErrorPresentation(StringsKt.isBlank(((BusinessException) error).getErrorMessage()) ? "服务暂时不可用，请稍后重试 (" + ((BusinessException) error).getResultCode() + ")" : ((BusinessException) error).getErrorMessage(), false, false, 6, null);
            }
        } else if (!online) {
            return new QrRequestErrorPresentation("当前无网络连接，请检查网络后重试", false, false, 6, null);
        } else {
            return new QrRequestErrorPresentation("", false, false, 6, null);
        }
    }
}
