// Stand-in for Tencent Tinker's AbstractResultService: the service that hears a patch result.
package com.tencent.tinker.lib.service;

import android.app.IntentService;
import android.content.Intent;

public abstract class AbstractResultService extends IntentService {
    public AbstractResultService() { super("TinkerResultService"); }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        PatchResult result = (PatchResult) intent.getSerializableExtra("result");
        if (result != null) onPatchResult(result);
    }

    public abstract void onPatchResult(PatchResult result);
}
