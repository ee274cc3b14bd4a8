package app.attest;

/** Format check for a region proof before it is cached or sent as "_geo". */
public final class FeedbackOption {
    private FeedbackOption() {
    }

    /** 1 to 2048 URL-safe token characters, with the dots of a signed token allowed. */
    public static boolean isValid(String proof) {
        return proof.matches("[A-Za-z0-9._~-]{1,2048}");
    }
}
