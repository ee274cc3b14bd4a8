package com.eldetor.app.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.update.RolloutStateStore;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;

/**
 * Hears Tinker's patch result: a successful patch waits for a restart, a failed one is blocked.
 * Either way the app is told that the rollout state changed.
 */
public final class PatchResultService extends DefaultTinkerResultService {
    public static String stateChangedAction(Context context) {
        return context.getPackageName() + ".PATCH_STATE_CHANGED";
    }

    @Override
    public void onPatchResult(PatchResult result) {
        SharedPreferences preferences = getSharedPreferences("updates", MODE_PRIVATE);
        RolloutStateStore.finishApply(preferences, "eldetor-release-391",
                result.patchVersion == null ? "" : result.patchVersion, result.isSuccess);
        sendBroadcast(new Intent(stateChangedAction(this)).setPackage(getPackageName()));
    }
}
