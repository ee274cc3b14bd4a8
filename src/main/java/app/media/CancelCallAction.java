/*
 * Bound reference to a CallHandle's cancelCall, given to CancelScope.startWatch so the watcher can
 * abort the in-flight HTTP call without closing its response or releasing the handle.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CancelCallAction extends FunctionReferenceImpl implements Function0 {
   public CancelCallAction(Object handle) {
      super(0, handle, ApiClient.CallHandle.class, "cancelCall", "cancelCall$app_release()V", 0);
   }

   @Override
   public Object invoke() {
      this.cancelCall();
      return Unit.INSTANCE;
   }

   public final void cancelCall() {
      ((ApiClient.CallHandle)this.receiver).cancelCall();
   }
}
