package app.ui;

/** The error overlay's retry capsule: its text and icon, whether a tap retries, and whether a cooldown runs. */
public record ErrorMessage(String text, String iconName, boolean enabled, boolean coolingDown) {
}
