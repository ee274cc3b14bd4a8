// Stand-in for the app's native text bridge (bridge.TextBridge), which decodes the hidden interface
// texts. It decodes nothing: textIn returns the key it was given, with any arguments after it.
// The saved language is only kept in memory.
package bridge;

public final class TextBridge {
    private static volatile int savedLanguage;

    private TextBridge() { }

    public static String textIn(int language, String id, Object... arguments) {
        if (arguments == null || arguments.length == 0) return id;
        StringBuilder text = new StringBuilder(id);
        for (Object argument : arguments) text.append(' ').append(argument);
        return text.toString();
    }

    public static void saveLanguage(int language) {
        savedLanguage = language;
    }

    public static int savedLanguage() {
        return savedLanguage;
    }
}
