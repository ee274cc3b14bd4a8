// Stand-in for Tencent Tinker's DefaultPatchListener: accepts the received patch (0) unless a
// subclass refuses it.
package com.tencent.tinker.lib.listener;

import android.content.Context;

public class DefaultPatchListener implements PatchListener {
    protected final Context context;

    public DefaultPatchListener(Context context) { this.context = context; }

    @Override
    public int onPatchReceived(String path) { return patchCheck(path, null); }

    protected int patchCheck(String path, String patchMd5) { return 0; }
}
