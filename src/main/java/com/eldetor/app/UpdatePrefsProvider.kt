package com.eldetor.app

import android.content.SharedPreferences
import app.update.RolloutStateStore

class UpdatePrefsProvider(private val preferences: SharedPreferences) : () -> RolloutStateStore.RolloutState {
    override fun invoke(): RolloutStateStore.RolloutState {
        // Reads the rollout state saved under this fixed release key on every call.
        return RolloutStateStore.getState(preferences, "eldetor-release-391");
    }
}
