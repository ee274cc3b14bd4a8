/*
 * Holds one shared composable lambda wrapping WatchTouchSurfaceLambda. It is created once in a
 * static field and returned by getLambda1.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons {
   public static final ComposableSingletons INSTANCE = new ComposableSingletons();
   public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(-841318893, false, WatchTouchSurfaceLambda.INSTANCE);

   public final Function3 getLambda1() {
      return lambda1;
   }
}
