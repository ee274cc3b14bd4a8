/*
 * Keeps the interface language in step with the signed-in account. startSync registers one
 * listener on the "user-session" preferences and runs a sync at once; later syncs run on a
 * member_id change or a null key. Each sync loads that account's language through AppearancePrefs
 * and applies it to Strings.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

public final class SessionSync {
	public static final int $stable = 8;
	public static final SessionSync instance = new SessionSync();
	public static SharedPreferences.OnSharedPreferenceChangeListener listener;

	public static final void startSync(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// A stored listener means syncing has already started, so later calls return at once; the
		// static field also keeps the listener reachable.
		if (listener != null) {
			return;
		}
		// The application context outlives any Activity passed in, so the listener holds no
		// reference to a screen.
		Context appContext = context.getApplicationContext();
		SharedPreferences session = appContext.getSharedPreferences("user-session", 0);
		Intrinsics.checkNotNull(appContext);
		AppearancePrefs appearance = new AppearancePrefs(appContext);
		SharedPreferences.OnSharedPreferenceChangeListener syncListener = (store, key) -> onPreferenceChanged(appearance, appContext, session, store, key);
		Intrinsics.checkNotNull(session);
		session.registerOnSharedPreferenceChangeListener(syncListener);
		listener = syncListener;
		// Applies the current member's language immediately instead of waiting for a change.
		syncLanguage(appearance, appContext, session);
	}

	public static final void onPreferenceChanged(AppearancePrefs store, Context appContext, SharedPreferences session, SharedPreferences ignoredStore, String key) {
		Intrinsics.checkNotNullParameter(store, "$store");
		// A null key means the preferences were cleared.
		if (key == null) {
			syncLanguage(store, appContext, session);
			return;
		}
		// A hash match is confirmed with equals, since different keys can share a hash.
		switch (key.hashCode()) {
			case 1342220512:
				if (key.equals("member_id")) {
					syncLanguage(store, appContext, session);
					return;
				} else {
					return;
				}
			default:
				return;
		}
	}

	public static final void syncLanguage(AppearancePrefs store, Context appContext, SharedPreferences session) {
		Object result;
		try {
			Result.Companion companion = Result.Companion;
			// A missing or null member_id is read as the empty account id.
			String memberId = session.getString("member_id", "");
			result = AccountBridgesKt.constructor_impl(store.loadLanguageForAccount(appContext, memberId != null ? memberId : ""));
		} catch (Throwable th) {
			Result.Companion companion2 = Result.Companion;
			result = AccountBridgesKt.constructor_impl(ResultKt.createFailure(th));
		}
		// Exceptions from loading are wrapped as a failure result; the language changes only when
		// isSuccess_impl accepts the result.
		if (AccountBridgesKt.isSuccess_impl(result)) {
			AppTexts currentLanguage = (AppTexts) result;
			Strings.instance.setLanguage(currentLanguage);
		}
	}
}
