package app.media;

import java.io.File;

/**
 * Queries the file system on every call. getUsableSpace returns 0 when the path does not name a
 * partition.
 */
public final class UsableSpaceProvider extends z3.p_2 implements y3.a_2 {
    public final File file;

    public UsableSpaceProvider(File file) {
        super(0);
        this.file = file;
    }

    @Override
    public final Long e() {
        return this.file.getUsableSpace();
    }
}
