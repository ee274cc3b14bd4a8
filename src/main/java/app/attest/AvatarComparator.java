/*
 * An exception type with fixed constructor arguments.
 */
package app.attest;

public final class AvatarComparator extends BusinessException {
    public AvatarComparator() {
        // Passes 403 first and fixed values for the rest, so every instance carries the same
        // settings.
        super(403, 0L, null, null, 0, 0, 0, 0L, false, 510, null);
    }
}
