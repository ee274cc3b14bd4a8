/*
 * Singleton exposing one shared RateLimiter, created when the class loads and returned by
 * getDefaultPolicy to every caller.
 */
package app.update;

public final class UpdateDefaults {
	public static final UpdateDefaults INSTANCE = new UpdateDefaults();
	public static final RateLimiter DEFAULT_POLICY = new RateLimiter();
	public static final int $stable;

	static {
		$stable = 8;
	}

	public final RateLimiter getDefaultPolicy() {
		return UpdateDefaults.DEFAULT_POLICY;
	}
}
