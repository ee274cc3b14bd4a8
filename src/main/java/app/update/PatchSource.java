/*
 * Declares a source of patch bytes with a known length that can be opened as a stream, reset and
 * closed.
 */
package app.update;

import java.io.InputStream;

public interface PatchSource {
	int getLength();

	InputStream openStream();

	void reset();

	void close();
}
