/*
 * Holds two composable lambdas, each created once when the class loads, so every caller shares the
 * same instances instead of allocating new ones.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class PortraitWatchChromeSingletons {
    public static final PortraitWatchChromeSingletons INSTANCE;
    public static Function2 lambda1;
    public static Function2 lambda2;

    static {
        PortraitWatchChromeSingletons portraitWatchChromeSingletons = new PortraitWatchChromeSingletons();
        INSTANCE = portraitWatchChromeSingletons;
        // The tracking flag is false because the wrapped lambdas capture nothing that could
        // change.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1973949164, false, PortraitWatchChromeLambda1.INSTANCE);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(1683552991, false, PortraitWatchChromeLambda2.INSTANCE);
    }

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
