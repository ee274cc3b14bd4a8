/*
 * An IllegalStateException with a fixed message and no extra state.
 */
package app.media;

/** 地区访问校验不可用时抛出。 */
public final class RegionAccessException extends IllegalStateException {
    public RegionAccessException() {
        super("region access check unavailable");
    }
}
