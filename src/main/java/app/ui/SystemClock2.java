/*
 * Zero-argument function returning System.currentTimeMillis, shared through one static instance
 * that ProgressCache uses as its default clock.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SystemClock2 extends FunctionReferenceImpl implements Function0 {
   public static final SystemClock2 clock = new SystemClock2();

   public SystemClock2() {
      // Describes the referenced method, System.currentTimeMillis with signature ()J, for Kotlin's
      // function-reference metadata.
      super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
   }

   @Override
   public final Long invoke() {
      return System.currentTimeMillis();
   }
}
