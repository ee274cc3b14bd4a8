/*
 * Holds one shared composable lambda, built once from SignInConfirmContent.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class SignInConfirmSingletons {
    public static final SignInConfirmSingletons INSTANCE = new SignInConfirmSingletons();

    /**
     * Built during class initialization, untracked, under the same key that render uses for
     * tracing.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1790599799, false, SignInConfirmContent.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
