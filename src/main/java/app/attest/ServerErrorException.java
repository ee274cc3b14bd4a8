/*
 * Carries a notice string; its BusinessException is built with 500 as first argument.
 */
package app.attest;

public final class ServerErrorException extends BusinessException {
    public final String notice;

    public ServerErrorException(String notice) {
        super(500, 0L, null, null, 0, 0, 0, 0L, false, 510, null);
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }
}
