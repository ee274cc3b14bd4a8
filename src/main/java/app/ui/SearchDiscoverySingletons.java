/*
 * Holds the search-discovery composable lambdas as static fields built once at class load, so each
 * call site reuses the same instance instead of allocating a new lambda per composition.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

public final class SearchDiscoverySingletons {

    public static final SearchDiscoverySingletons instance = new SearchDiscoverySingletons();

    /**
     * Each wrapper's key matches the key its body passes to traceEventStart; false marks the
     * lambda as not tracking recomposition.
     */
    public static Function3 textButtonLambda1 = ComposableLambdaKt.composableLambdaInstance(1204912056, false, SearchDiscoverySingletons$TextButtonLambda1.instance);

    public static Function3 textButtonLambda2 = ComposableLambdaKt.composableLambdaInstance(2022956646, false, SearchDiscoverySingletons$TextButtonLambda2.instance);

    public static Function3 contentLambda3 = ComposableLambdaKt.composableLambdaInstance(-535365776, false, SearchDiscoverySingletons$ContentLambda3.instance);

    public final Function3 getTextButtonLambda1() {
        return textButtonLambda1;
    }

    public final Function3 getTextButtonLambda2() {
        return textButtonLambda2;
    }

    public final Function3 getContentLambda3() {
        return contentLambda3;
    }
}
