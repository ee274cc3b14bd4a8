/*
 * Holds seven composable wrappers for the QR login labels and paste column. Each is built once
 * during static initialisation from its content singleton with composableLambdaInstance, with
 * tracking off. The getters on INSTANCE hand these static fields to callers.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PcQrLoginComposables {

    public static final PcQrLoginComposables INSTANCE = new PcQrLoginComposables();

    /**
     * Each key equals the trace key used inside its content class, so the two stay in step.
     */
    public static Function3 doneButton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1992140514, false, DoneButtonContent.INSTANCE);

    public static Function3 loginButton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1134616024, false, LoginButtonContent.INSTANCE);

    public static Function3 rescanButton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(431632831, false, RescanButtonContent.INSTANCE);

    public static Function3 cameraPermissionButton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(554133029, false, CameraPermissionButtonContent.INSTANCE);

    /**
     * This one is a Function2, not a Function3, because its content takes only the composer and
     * flags, with no RowScope receiver.
     */
    public static Function2 pasteLinkColumn = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1163356517, false, PasteLinkColumnContent.INSTANCE);

    public static Function3 recognizeButton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1240738683, false, RecognizeButtonContent.INSTANCE);

    public static Function3 expiredRescanButton = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1337806851, false, ExpiredRescanButtonContent.INSTANCE);

    /**
     * The getters read the static fields at call time, so callers receive whatever value a field
     * currently holds.
     */
    public final Function3 getDoneButton() {
        return doneButton;
    }

    public final Function3 getLoginButton() {
        return loginButton;
    }

    public final Function3 getRescanButton() {
        return rescanButton;
    }

    public final Function3 getCameraPermissionButton() {
        return cameraPermissionButton;
    }

    public final Function2 getPasteLinkColumn() {
        return pasteLinkColumn;
    }

    public final Function3 getRecognizeButton() {
        return recognizeButton;
    }

    public final Function3 getExpiredRescanButton() {
        return expiredRescanButton;
    }
}
