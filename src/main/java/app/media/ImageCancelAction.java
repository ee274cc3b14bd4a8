/*
 * A bound reference to a CallHandle's cancelCall, handed by ImageFetchTask to
 * CancelScope.startWatch so an image download can be aborted mid-flight without releasing the
 * handle.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ImageCancelAction extends FunctionReferenceImpl implements Function0 {
   public ImageCancelAction(Object handle) {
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
