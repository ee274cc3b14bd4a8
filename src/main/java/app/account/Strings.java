/*
 * Holds the current interface language in Compose state and fetches texts by id through TextBridge
 * in that language. setLanguage updates the state and then persists the choice through TextBridge.
 */
package app.account;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.Arrays;

import bridge.TextBridge;
import kotlin.jvm.internal.Intrinsics;

public final class Strings {
	public static final Strings instance = new Strings();
	/**
	 * Starts as SIMPLIFIED. With structural equality, setting an equal language does not count as
	 * a change.
	 */
	public static final MutableState languageState = SnapshotStateKt.mutableStateOf(AppTexts.SIMPLIFIED, SnapshotStateKt.structuralEqualityPolicy());

	public static final String text(String id, Object... arguments) {
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(arguments, "arguments");
		return textIn(instance.currentLanguage(), id, Arrays.copyOf(arguments, arguments.length));
	}

	public static final String textIn(AppTexts selected, String id, Object... arguments) {
		Intrinsics.checkNotNullParameter(selected, "selected");
		Intrinsics.checkNotNullParameter(id, "id");
		Intrinsics.checkNotNullParameter(arguments, "arguments");
		// TextBridge receives the language's ordinal, so reordering the AppTexts constants changes
		// which language each number selects.
		String text = TextBridge.textIn(selected.ordinal(), id, Arrays.copyOf(arguments, arguments.length));
		Intrinsics.checkNotNullExpressionValue(text, "textIn(...)");
		return text;
	}

	public final AppTexts getLanguage() {
		return (AppTexts) languageState.getValue();
	}

	public final AppTexts currentLanguage() {
		return getLanguage();
	}

	public final void setLanguageState(AppTexts appTexts) {
		languageState.setValue(appTexts);
	}

	public final void setLanguage(AppTexts value) {
		Intrinsics.checkNotNullParameter(value, "value");
		setLanguageState(value);
		// Persists the same ordinal that lookups pass to TextBridge.
		TextBridge.saveLanguage(value.ordinal());
	}
}
