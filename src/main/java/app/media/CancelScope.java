/*
 * Runs an action with a per-thread "still active" check and lets code inside that action start a
 * watcher that polls the check off-thread. runWhileActive installs the check in activeCheck for
 * the action's duration, and startWatch, called during that action, captures it into a
 * CancelWatcher. Every watcher shares the single daemon thread of executor, which runs checkActive
 * repeatedly. The first false result or exception is stored and triggers the cancel callback once.
 * The caller should close the watcher when done and may call throwIfFailed to surface the stored
 * failure.
 */
package app.media;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class CancelScope {

    public static final CancelScope INSTANCE = new CancelScope();
    public static final int poolSize = 8;

    /**
     * Holds the calling thread's active check while runWhileActive is running; startWatch reads it
     * from the same thread.
     */
    public static final ThreadLocal activeCheck = new ThreadLocal<>();

    /**
     * One core thread serves every watcher, so a slow active check delays the checks of all other
     * watchers.
     */
    public static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(
        1,
        CancelScope::newDaemonThread
    );

    static {
        // Without this, cancelled periodic tasks from closed watchers would stay in the work queue
        // until their next scheduled time.
        executor.setRemoveOnCancelPolicy(true);
    }

    /**
     * Nested calls restore the outer check afterwards; at the outermost level the entry is removed
     * rather than left set to null, so the thread keeps no reference to the check.
     */
    public final Object runWhileActive(kotlin.jvm.functions.Function0 active, kotlin.jvm.functions.Function0 action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(active, "active");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        ThreadLocal local = activeCheck;
        kotlin.jvm.functions.Function0 previous = (kotlin.jvm.functions.Function0) local.get();
        local.set(active);
        try {
            return action.invoke();
        } finally {
            if (previous == null) {
                local.remove();
            } else {
                local.set(previous);
            }
        }
    }

    /**
     * Returns null when the calling thread is not inside runWhileActive. The check is captured
     * here because the ThreadLocal value is not visible on the scheduler thread that evaluates it.
     */
    public final CancelWatcher startWatch(kotlin.jvm.functions.Function0 cancel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancel, "cancel");
        kotlin.jvm.functions.Function0 active = (kotlin.jvm.functions.Function0) activeCheck.get();
        if (active == null) {
            return null;
        } else {
            return new CancelWatcher(active, cancel);
        }
    }

    public static final class CancelWatcher implements AutoCloseable {

        public final ScheduledFuture future;
        public final AtomicReference failure = new AtomicReference();

        public CancelWatcher(kotlin.jvm.functions.Function0 active, kotlin.jvm.functions.Function0 cancel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(active, "active");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancel, "cancel");
            // Poll the active check every 100 ms until closed
            this.future = CancelScope.executor.scheduleWithFixedDelay(
                () -> checkActive(active, this, cancel),
                0L,
                100L,
                TimeUnit.MILLISECONDS
            );
        }

        /**
         * A false result becomes a CancellationException, while a thrown Exception is recorded as
         * is. An Error is not caught, and a periodic task that throws gets no further runs.
         */
        public static final void checkActive(kotlin.jvm.functions.Function0 active, CancelWatcher this$0, kotlin.jvm.functions.Function0 cancel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(active, "$active");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancel, "$cancel");

            Exception error;
            try {
                if (((Boolean) active.invoke()).booleanValue()) {
                    error = null;
                } else {
                    error = new CancellationException();
                }
            } catch (Exception exc) {
                error = exc;
            }

            // Only the first failure is recorded and triggers the cancel action
            if (error != null && this$0.failure.compareAndSet(null, error)) {
                // compareAndSet succeeds only while failure is still null, so later failing checks
                // neither overwrite the first error nor call cancel again.
                cancel.invoke();
            }
        }

        /**
         * Rethrows the same recorded exception object on every call; returns normally when no
         * check has failed so far.
         */
        public final void throwIfFailed() throws Exception {
            Exception error = (Exception) failure.get();
            if (error != null) {
                throw error;
            }
        }

        @Override
        public void close() {
            // Passing false does not interrupt a check already running, so one in progress at
            // close time can still record a failure and call cancel.
            future.cancel(false);
        }
    }

    public static final Thread newDaemonThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "personal-read-cancellation");
        // A daemon thread does not keep the JVM alive when only watchers remain scheduled.
        thread.setDaemon(true);
        return thread;
    }
}
