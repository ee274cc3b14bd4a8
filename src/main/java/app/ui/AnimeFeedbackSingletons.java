/*
 * Builds three composable button-content lambdas once, in the static initializer, from the shared
 * back, refresh and submit lambda objects, and returns them through getters. Each is wrapped by
 * composableLambdaInstance with tracked set to false, so every getter call returns the same
 * object.
 */
package app.ui;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AnimeFeedbackSingletons {
   public static final AnimeFeedbackSingletons instance = new AnimeFeedbackSingletons();
   public static Function3 backButtonContent;
   public static Function3 refreshButtonContent;
   public static Function3 submitButtonContent;

   static {
      BackButtonLambda backLambda = BackButtonLambda.instance;
      // Each integer key is the same one the wrapped lambda passes to traceEventStart, so the
      // runtime groups and traces the two under one identity.
      backButtonContent = ComposableLambdaKt.composableLambdaInstance(1829544041, false, backLambda);
      RefreshButtonLambda refreshLambda = RefreshButtonLambda.instance;
      refreshButtonContent = ComposableLambdaKt.composableLambdaInstance(-1884527122, false, refreshLambda);
      SubmitButtonLambda submitLambda = SubmitButtonLambda.instance;
      submitButtonContent = ComposableLambdaKt.composableLambdaInstance(-898183246, false, submitLambda);
   }

   public final Function3 getBackButtonContent() {
      return backButtonContent;
   }

   public final Function3 getRefreshButtonContent() {
      return refreshButtonContent;
   }

   public final Function3 getSubmitButtonContent() {
      return submitButtonContent;
   }
}
