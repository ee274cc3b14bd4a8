/*
 * Gates Tinker's patch check on SecurityRuntime: a blocked process gets ERROR_BLOCKED, and any
 * other falls through to DefaultPatchListener's own checks.
 */
package com.eldetor.app.update;

import android.content.Context;

import com.eldetor.app.security.guard.SecurityRuntime;
import com.tencent.tinker.lib.listener.DefaultPatchListener;

/** Refuses every received patch while the security policy blocks the process. */
public final class PatchListener extends DefaultPatchListener {
    public static final int ERROR_BLOCKED = -1;

    public PatchListener(Context context) {
        super(context);
    }

    @Override
    protected int patchCheck(String path, String patchMd5) {
        // blocked() is also true before SecurityRuntime.initialize has run, so patches are refused
        // until the probe has finished.
        if (SecurityRuntime.blocked()) return ERROR_BLOCKED;
        return super.patchCheck(path, patchMd5);
    }
}
