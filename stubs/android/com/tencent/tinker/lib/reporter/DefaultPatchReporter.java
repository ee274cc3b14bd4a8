// Stand-in for Tencent Tinker's DefaultPatchReporter.
package com.tencent.tinker.lib.reporter;

import android.content.Context;

/**
 * Unlike Tinker's reporter, this one handles no patch callbacks.
 */
public class DefaultPatchReporter implements PatchReporter {
    protected final Context context;

    public DefaultPatchReporter(Context context) { this.context = context; }
}
