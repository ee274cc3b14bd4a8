/*
 * Builds four shared composable lambdas once, when the class is loaded, by wrapping a stateless
 * singleton block in ComposableLambdaKt.composableLambdaInstance with a fixed key. Three of the
 * blocks take a row scope, a composer and change flags, while the prompt text block takes only a
 * composer and flags. The getters on Instance return the static fields themselves, so every caller
 * receives the same lambda object.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ActiveDevicesSingletons {

    public static final ActiveDevicesSingletons Instance = new ActiveDevicesSingletons();

    /**
     * Each key here matches the key the block itself passes to ComposerKt.traceEventStart, e.g. -1716939141; keep the
     * two in step.
     */
    public static Function3 goLoginButtonLambda = ComposableLambdaKt.composableLambdaInstance(
            -1716939141,
            false,
            GoLoginButtonContent.INSTANCE
    );
    public static Function3 confirmExitButtonLambda = ComposableLambdaKt.composableLambdaInstance(
            -1810477491,
            false,
            ConfirmExitButtonContent.INSTANCE
    );
    public static Function3 cancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(
            2057220076,
            false,
            CancelButtonContent.INSTANCE
    );
    /**
     * Typed Function2 because ConfirmExitTextContent has no receiver scope, so it is invoked with
     * a composer and flags only.
     */
    public static Function2 confirmExitTextLambda = ComposableLambdaKt.composableLambdaInstance(
            1264570574,
            false,
            ConfirmExitTextContent.INSTANCE
    );

    public final Function3 getGoLoginButtonLambda() {
        return goLoginButtonLambda;
    }

    public final Function3 getConfirmExitButtonLambda() {
        return confirmExitButtonLambda;
    }

    public final Function3 getCancelButtonLambda() {
        return cancelButtonLambda;
    }

    public final Function2 getConfirmExitTextLambda() {
        return confirmExitTextLambda;
    }
}
