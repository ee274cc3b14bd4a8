/*
 * Supplies the interface language for one account from its stored content preference. The load
 * runs only when the loader is invoked, such as by resolveLanguage when nothing is stored.
 */
package app.account;

import android.content.Context;

import app.media.ContentPreferenceStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LegacyLanguageLoader extends Lambda<AppTexts> implements Function0<AppTexts> {
    public final Context context;
    public final String account;

    public LegacyLanguageLoader(Context context, String account) {
        super(0);
        this.context = context;
        this.account = account;
    }

    @Override
    public final AppTexts invoke() {
        return AppearancePrefs.companion.fromPreference(new ContentPreferenceStore(this.context, this.account).load());
    }
}
