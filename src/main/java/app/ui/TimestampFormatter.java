/*
 * Formats epoch seconds (times 1000 for Date) as yyyy-MM-dd HH:mm:ss in the default locale and
 * time zone, after the prefix from Strings.text.
 */
package app.ui;

import app.account.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class TimestampFormatter {
    public static final String formatTimestamp(long seconds) {
        String prefix = Strings.text("");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(seconds * 1000);
        return prefix + format.format(date);
    }
}
