/*
 * Holds one shared composable lambda instance around AppButtonContent, created once when the class
 * loads, so each caller gets the same object across compositions.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

public final class AppButtonSingletons {
    public static final AppButtonSingletons INSTANCE = new AppButtonSingletons();
    public static Function3 buttonContent = ComposableLambdaKt.composableLambdaInstance(-774595948, false, AppButtonContent.INSTANCE);

    public AppButtonSingletons() {
    }

    public final Function3 getButtonContent() {
        return buttonContent;
    }
}
