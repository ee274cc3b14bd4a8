// Stand-in for Tencent Tinker's DefaultLoadReporter.
package com.tencent.tinker.lib.reporter;

import android.content.Context;

/**
 * Unlike Tinker's reporter, this one handles no load callbacks.
 */
public class DefaultLoadReporter implements LoadReporter {
    protected final Context context;

    public DefaultLoadReporter(Context context) { this.context = context; }
}
