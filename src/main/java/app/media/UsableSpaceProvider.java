/*
 * Looks up the usable bytes on the file's volume lazily. Each invoke queries again, and
 * getUsableSpace gives 0 when the path names no partition.
 */
package app.media;

import java.io.File;

public final class UsableSpaceProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final File file;

    public UsableSpaceProvider(File file) {
        super(0);
        this.file = file;
    }

    @Override
    public final Long invoke() {
        return this.file.getUsableSpace();
    }
}
