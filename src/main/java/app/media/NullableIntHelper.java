/*
 * Compares a nullable Integer with an int and treats null as different: (null, 3) and (2, 3) give
 * true, and (3, 3) gives false.
 */
package app.media;

public final class NullableIntHelper {
	public static final NullableIntHelper INSTANCE = new NullableIntHelper();

	public final boolean isDifferent(Integer value, int selected) {
		return value == null || value.intValue() != selected;
	}
}
