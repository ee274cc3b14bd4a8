package com.eldetor.app.security.guard;

import app.account.Strings;

/** Texts of the security block screen, looked up by id in the interface language. */
public final class UiText {
    private UiText() { }

    public static final class Catalog {
        private Catalog() { }

        public static String get(String id) {
            return Strings.text(id);
        }
    }
}
