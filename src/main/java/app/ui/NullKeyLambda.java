/*
 * Key function that returns null for every item, so each genre ends up with a null content type.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullKeyLambda extends Lambda implements Function1 {
    public static final NullKeyLambda INSTANCE = new NullKeyLambda();

    public NullKeyLambda() {
        super(1);
    }

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
