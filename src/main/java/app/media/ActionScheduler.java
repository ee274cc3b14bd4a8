/*
 * Runs the latest pending action through an injected scheduler, with at most one outstanding job,
 * and only while enabled. setAction stores the action and asks for a job. setEnabled(true) also
 * asks for a job; setEnabled(false) advances the generation and invokes the stored handle. All
 * state changes happen under one lock. Each run re-checks under that lock that the scheduler is
 * still enabled and its token is current, then invokes the action outside the lock.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionScheduler {
    /**
     * Takes the run body and returns a handle, which is invoked when the scheduler is disabled.
     */
    public final Function1<? super Function0<Unit>, ? extends Function0<Unit>> scheduler;
    public final Object lock = new Object();
    public Function0<Unit> pendingAction;
    /**
     * Non-null while a job is outstanding; it is cleared only on disable, so while it is set,
     * scheduleJob starts no further job.
     */
    public Function0<Unit> scheduledJob;
    public boolean enabled;
    /**
     * Advanced once per scheduled job and once per disable; a run fires only when this still
     * equals the token it captured.
     */
    public long generation;

    public ActionScheduler(Function1<? super Function0<Unit>, ? extends Function0<Unit>> schedule) {
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        this.scheduler = schedule;
    }

    public final void setAction(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        synchronized (this.lock) {
            this.pendingAction = action;
            // An outstanding job is not rescheduled; the run reads pendingAction when it fires, so
            // it uses the newest action set by then.
            scheduleJob();
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void setEnabled(boolean z) {
        synchronized (this.lock) {
            if (this.enabled != z) {
                this.enabled = z;
                if (z) {
                    scheduleJob();
                } else {
                    // Advancing the generation before invoking the handle makes a run that is
                    // already in flight see a stale token and skip the action.
                    this.generation++;
                    Function0<Unit> function0 = this.scheduledJob;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    this.scheduledJob = null;
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Reads and writes shared fields without taking the lock itself, so it relies on being called
     * while the lock is held, as both callers do.
     */
    public final void scheduleJob() {
        if (this.enabled && this.pendingAction != null && this.scheduledJob == null) {
            // Example: generation 4 gives token 5; a later disable moves generation to 6, so the
            // run sees 6 != 5 and does nothing.
            long token = this.generation + 1;
            this.generation = token;
            // The scheduled run only fires the action if nothing has changed the generation since
            this.scheduledJob = scheduler.invoke(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Function0<Unit> action;
                    synchronized (ActionScheduler.this.lock) {
                        action = ((ActionScheduler.this.enabled) && (ActionScheduler.this.generation == token) ? ActionScheduler.this.pendingAction : null);
                    }
                    // The action runs after the lock is released, so other threads can call
                    // setAction or setEnabled while it executes.
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
