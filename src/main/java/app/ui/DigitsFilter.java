/*
 * Filters edits to the custom sleep-timer minutes field. Each edit goes through filterDigits,
 * which drops every non-digit character, cuts what is left to three characters and writes it into
 * the shared text state that the field displays and the confirm button parses.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class DigitsFilter extends Lambda implements Function1 {
    /**
     * The field-text state remembered once in SleepTimerModal; this class writes it through
     * writeTextValue.
     */
    public final MutableState textState;

    public DigitsFilter(MutableState textState) {
        super(1);
        this.textState = textState;
    }

    // Keeps only the digits of the input, at most three of them.
    public final void filterDigits(String it) {
        try {
            Intrinsics.checkNotNullParameter(it, "");

            MutableState state = textState;
            StringBuilder digits = new StringBuilder();
            int length = it.length();
            for (int index = 0; index < length; index++) {
                char c = it.charAt(index);
                if (Character.isDigit(c)) {
                    digits.append(c);
                }
            }

            // Example: "1a2b34" collects "1234", and take(3) then stores "123"; input with no
            // digits stores an empty string.
            String filtered = digits.toString();
            SleepTimerSheetKt.writeTextValue(state, StringsKt.take(filtered, 3));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows the caught throwable unchanged; the generic cast is erased, so nothing wraps it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable it) throws T {
        throw (T) it;
    }

    @Override
    public Object invoke(Object p1) {
        filterDigits((String) p1);
        return Unit.INSTANCE;
    }
}
