/*
 * Zero-argument clock returning the current Unix time in whole seconds, dropping milliseconds, so
 * 1234567 ms gives 1234.
 */
package app.media;

import functions.Function0;
import internal.Lambda;

public final class SecondsClock extends Lambda implements Function0 {
    public static final SecondsClock instance = new SecondsClock();
    @Override
    public final Long invoke() {
        return (System.currentTimeMillis() / 1000);
    }
    public SecondsClock() {
        super(0);
    }
}
