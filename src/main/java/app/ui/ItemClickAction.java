/*
 * Binds one JSON item to a one-argument click handler so the pair can be passed as a no-argument
 * callback. Invoking it hands the stored item to the handler and returns Unit.
 */
package app.ui;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemClickAction extends Lambda implements Function0 {
   public final Function1 $onClick;
   public final JSONObject $item;

   public ItemClickAction(Function1 onClick, JSONObject item) {
      super(0);
      this.$onClick = onClick;
      this.$item = item;
   }

   @Override
   public Object invoke() {
      this.run();
      return Unit.INSTANCE;
   }

   public final void run() {
      // The item and handler are fixed at construction, so every click reports the same item
      // object.
      this.$onClick.invoke(this.$item);
   }
}
