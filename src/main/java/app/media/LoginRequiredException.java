/*
 * Signals that an operation needs a signed-in account, with a fixed message.
 */
package app.media;

public final class LoginRequiredException extends IllegalStateException {
    public LoginRequiredException() {
        super("请先登录账号后再继续操作");
    }
}
