/*
 * Runs a background action on the wrapped Executor under an atomic running flag: tryExecute claims
 * the flag and runGuarded releases it when the action ends, whatever the outcome.
 */
package app.media;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*
 * Single-flight executor wrapper. Ensures at most one task runs at a time:
 * further submissions are refused while a task is in flight.
 */
public final class GuardedExecutor {
   public final Executor executor;
   public final AtomicBoolean running;

   public GuardedExecutor(Executor executor) {
      this.executor = executor;
      this.running = new AtomicBoolean(false);
   }

   public static final void runGuarded(Function0 action, GuardedExecutor guard) {
      try {
         action.invoke();
      } catch (Exception e) {
         // Exceptions are recorded with DiscoveryState as failures stamped in epoch seconds rather
         // than propagated on the executor thread.
         DiscoveryState.INSTANCE.markFailed(System.currentTimeMillis() / 1000, e);
      } finally {
         guard.running.set(false);
      }
   }

   public final boolean tryExecute(Function0<Unit> action) {
      if (!this.running.compareAndSet(false, true)) {
         return false;
      }

      try {
         GuardedExecutor guard = this;
         this.executor.execute(() -> runGuarded(action, guard));
         return true;
      } catch (Exception e) {
         // If the executor rejects the task, the flag is reset so the guard doesn't stay claimed.
         this.running.set(false);
         throw e;
      }
   }
}
