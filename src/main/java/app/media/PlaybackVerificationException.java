/*
 * Checked exception that carries one fixed user-facing message; callers cannot supply their own
 * text.
 */
package app.media;

public final class PlaybackVerificationException extends Exception {
    public PlaybackVerificationException() {
        super("播放服务协议校验失败，请稍后重试");
    }
}
