package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

public final class SelectionSheetComposables {

    public static final SelectionSheetComposables INSTANCE = new SelectionSheetComposables();

    /**
     * These fields are not final, so the getters return whatever was last assigned. Each key
     * matches the one its lambda's invoke passes to ComposerKt.traceEventStart.
     */
    public static Function3 accountTitleLambda = ComposableLambdaKt.composableLambdaInstance(
            315282181,
            false,
            AccountTitleLambda.INSTANCE
    );

    public static Function3 sheetBodyLambda = ComposableLambdaKt.composableLambdaInstance(
            -1122436055,
            false,
            SheetBodyLambda.INSTANCE
    );

    public static Function3 emptyContentLambda = ComposableLambdaKt.composableLambdaInstance(
            -262599481,
            false,
            EmptyContentLambda.INSTANCE
    );

    public final Function3 getAccountTitleLambda() {
        return accountTitleLambda;
    }

    public final Function3 getSheetBodyLambda() {
        return sheetBodyLambda;
    }

    public final Function3 getEmptyContentLambda() {
        return emptyContentLambda;
    }
}
