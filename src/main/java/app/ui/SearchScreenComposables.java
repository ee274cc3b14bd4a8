/*
 * Holds one composable lambda, built once when the class loads, that draws a show's cover through
 * SearchScreenLambda under key 1557193612.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function4;

public final class SearchScreenComposables {
    public static final SearchScreenComposables INSTANCE = new SearchScreenComposables();
    public static Function4 lambda1 = ComposableLambdaKt.composableLambdaInstance(1557193612, false, SearchScreenLambda.INSTANCE);

    public final Function4 getLambda1() {
        return lambda1;
    }
}
