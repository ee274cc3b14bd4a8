package app.media2;

import app.account.AppTexts;
import app.account.Strings;

import collections.ListFactory;

import core.Result;
import core.ResultKt;

import enums.Collection2;

import internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import text.StringAccess;
import text.StringUtils;

public final class TitlePrefixes {
    public static final List<String> keys;
    public static final TitlePrefixes instance;
    public static final int size = 8;

    static {
        TitlePrefixes titlePrefixes = new TitlePrefixes();
        instance = titlePrefixes;
        keys = ListFactory.listOf("", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "");
    }

    public final String unwrap(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (value.length() == 0) {
            return value;
        }
        String key = StringUtils.startsWith(value, "", false, 2, (Object) null) ? StringAccess.removePrefix(value, "") : findKey(value);
        if (key != null) {
            Object decoded;
            try {
                Result.Companion companion = Result.Companion;
                decoded = Result.b(Strings.text(key));
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                decoded = Result.b(ResultKt.createFailure(th));
            }
            // keep the original value when the lookup fails
            value = (String) (Result.f(decoded) ? value : decoded);
        }
        return value;
    }

    public final String normalize(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (value.length() == 0 || StringUtils.startsWith(value, "", false, 2, (Object) null)) {
            return value;
        }
        String key = findKey(value);
        String strWithPrefix = key == null ? null : withPrefix(key);
        return strWithPrefix == null ? value : strWithPrefix;
    }

    public final String withPrefix(String id) {
        Intrinsics.checkNotNullParameter(id, "");
        return "" + id;
    }

    public final String lookupPrefix(String value) {
        String strWithPrefix;
        if (value == null) {
            return null;
        }
        String key = instance.findKey(value);
        if (key == null) {
            return null;
        }
        strWithPrefix = instance.withPrefix(key);
        return strWithPrefix;
    }

    public final String findKey(String value) {
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String key = it.next();
            Collection2 texts = AppTexts.getTexts2();
            boolean matched = false;
            if (texts == null || !texts.isEmpty()) {
                Iterator textIterator = texts.iterator();
                while (textIterator.hasNext()) {
                    AppTexts text = (AppTexts) textIterator.next();
                    if (Intrinsics.areEqual(Strings.textIn2(text, key), value)) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched) {
                return key;
            }
        }
        return null;
    }
}
