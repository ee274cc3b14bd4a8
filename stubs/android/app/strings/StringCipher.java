// Stand-in for the app's cipher of hidden strings (app.strings.StringCipher). It decodes nothing:
// decode returns its input.
package app.strings;

public final class StringCipher {
    private StringCipher() { }

    public static String decode(String text) {
        return text;
    }
}
