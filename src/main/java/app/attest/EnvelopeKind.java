package app.attest;

/**
 * The two sealed-envelope profiles. The name is the RSA-OAEP label and the prefix of every derived
 * key, so a packet sealed for one profile never opens under the other. maxBytes caps a sealed
 * response; transportProfile is what a playback delegation must name.
 */
public enum EnvelopeKind {
    HANDSHAKE("eldetor-handshake-v1", 65_536, "handshake-v1"),
    PLAYBACK("eldetor-playback-v1", 1_048_576 + 36, "playback-v1");

    private final String label;
    private final int maxBytes;
    private final String transportProfile;

    EnvelopeKind(String label, int maxBytes, String transportProfile) {
        this.label = label;
        this.maxBytes = maxBytes;
        this.transportProfile = transportProfile;
    }

    public final String getName() {
        return label;
    }

    public final int getMaxBytes() {
        return maxBytes;
    }

    public final String getTransportProfile() {
        return transportProfile;
    }
}
