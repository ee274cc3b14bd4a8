// Stand-in for Tencent Tinker's PatchListener.
package com.tencent.tinker.lib.listener;

public interface PatchListener {
    int onPatchReceived(String path);
}
