// Stand-in for Tencent Tinker's TinkerInstaller: install and clean are recorded; a received patch
// is handed to the installed listener, whose verdict is recorded, and never applied.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;

public class TinkerInstaller {
    private static PatchListener listener;

    public static Tinker install(ApplicationLike applicationLike, LoadReporter loadReporter, PatchReporter patchReporter,
                                 PatchListener patchListener, Class<? extends AbstractResultService> resultServiceClass,
                                 AbstractPatch upgradePatchProcessor) {
        // Unlike Tinker, this ignores the reporters and the patch processor.
        Tinker tinker = Tinker.with(applicationLike.getApplication());
        Tinker.installed = true;
        listener = patchListener;
        Tinker.record("install resultService=" + resultServiceClass.getName());
        return tinker;
    }

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        // Unlike Tinker, a verdict of 0 applies nothing here.
        int code = listener == null ? -1 : listener.onPatchReceived(patchLocation);
        Tinker.record("onReceiveUpgradePatch " + patchLocation + " listener=" + code);
    }

    /**
     * Unlike Tinker, this deletes no patch files.
     */
    public static void cleanPatch(Context context) {
        Tinker.record("cleanPatch");
    }
}
