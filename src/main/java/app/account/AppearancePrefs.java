/*
 * Persists the interface language in the private "appearance" preferences as "1|" followed by the
 * language code, and resolves it for an account. resolveLanguage reads the stored value; when
 * there is none, it asks a legacy loader and saves that answer. saveLanguage writes synchronously
 * and rolls back on failure. A static lock shared by all instances serialises every read and
 * write, and the nested locking is reentrant.
 */
package app.account;

import app.media.ContentPreference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppearancePrefs {
	public static final int $stable = 8;
	public static final Companion companion = new Companion(null);
	/**
	 * Static, so every instance takes the same monitor whatever store it wraps.
	 */
	public static final Object lock = new Object();
	public final SharedPreferences prefs;

	public AppearancePrefs(SharedPreferences prefs) {
		Intrinsics.checkNotNullParameter(prefs, "prefs");
		this.prefs = prefs;
	}

	public AppearancePrefs(Context context) {
		this(prefsOf(context));
	}

	private static final SharedPreferences prefsOf(Context context) {
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences preferences = context.getSharedPreferences("appearance", 0);
		Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
		return preferences;
	}

	/**
	 * Returns null when nothing is stored. A stored value that matches no AppTexts code throws
	 * IllegalStateException instead of falling back.
	 */
	public final AppTexts readLanguage() {
		AppTexts language;
		synchronized (lock) {
			language = null;
			String stored = this.prefs.getString("ui_language_v1", null);
			if (stored != null) {
				// Stored values carry a "1|" format prefix before the language code.
				Iterator<AppTexts> iterator = AppTexts.all().iterator();
				while (iterator.hasNext()) {
					AppTexts next = iterator.next();
					String currentLanguage = next.code();
					if (Intrinsics.areEqual("1|" + currentLanguage, stored)) {
						language = next;
						break;
					}
				}
				if (language == null) {
					throw new IllegalStateException("Invalid interface language preference");
				}
			}
		}
		return language;
	}

	public final AppTexts loadLanguageForAccount(Context context, String account) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(account, "account");
		return resolveLanguage(new LegacyLanguageLoader(context, account));
	}

	/**
	 * The legacy loader runs only when nothing is stored, and its result is saved so later calls
	 * skip it. An unrecognised stored value makes this call throw as well.
	 */
	public final AppTexts resolveLanguage(Function0<AppTexts> legacy) {
		AppTexts invoke;
		Intrinsics.checkNotNullParameter(legacy, "legacy");
		synchronized (lock) {
			AppTexts readLanguage = readLanguage();
			if (readLanguage != null) {
				invoke = readLanguage;
			} else {
				invoke = legacy.invoke();
				saveLanguage(invoke);
			}
		}
		return invoke;
	}

	public final void saveLanguage(AppTexts value) {
		Intrinsics.checkNotNullParameter(value, "value");
		synchronized (lock) {
			// Skips the write when the same language is already stored. An unrecognised stored
			// value throws here, before anything is written.
			if (readLanguage() != value) {
				String previous = this.prefs.getString("ui_language_v1", null);
				// commit() writes synchronously and reports success, which lets a failed write be
				// detected here.
				if (!this.prefs.edit().putString("ui_language_v1", "1|" + value.code()).commit()) {
					// Restore the previous value before failing.
					SharedPreferences.Editor edit = this.prefs.edit();
					// A key that was absent before is removed rather than written back.
					if (previous == null) {
						edit.remove("ui_language_v1");
					} else {
						edit.putString("ui_language_v1", previous);
					}
					edit.commit();
					throw new IllegalStateException("Interface language save failed");
				}
			}
			Unit unit = Unit.INSTANCE;
		}
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public Companion() {
		}

		/**
		 * Derives the language from a content preference's edition and locale.
		 */
		public final AppTexts fromPreference(ContentPreference preference) {
			Intrinsics.checkNotNullParameter(preference, "preference");
			return AppTexts.companion.of(preference.getEdition(), preference.getLocale());
		}
	}
}
