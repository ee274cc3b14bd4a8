/*
 * Supplies the rollout state read from the given preferences under one fixed key, or null when the
 * store has none.
 */
package com.eldetor.app

import android.content.SharedPreferences
import app.update.RolloutStateStore

class UpdatePrefsProvider(private val preferences: SharedPreferences) : () -> RolloutStateStore.Value? {
    override fun invoke(): RolloutStateStore.Value? {
        return RolloutStateStore.INSTANCE.getState(preferences, "eldetor-release-391");
    }
}
