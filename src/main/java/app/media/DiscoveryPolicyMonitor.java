/*
 * Runs a policy refresh action on one daemon thread every 60 seconds while monitoring is enabled,
 * and records any failure in DiscoveryState. The static ActionScheduler holds the action and the
 * enabled switch. It is built with startTicking as the way to begin ticks, and startTicking hands
 * back a function that cancels them.
 */
package app.media;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryPolicyMonitor {

    public static final DiscoveryPolicyMonitor INSTANCE = new DiscoveryPolicyMonitor();

    public static final ScheduledThreadPoolExecutor executor =
            new ScheduledThreadPoolExecutor(1, DiscoveryPolicyMonitor::newDaemonThread);

    public static final ActionScheduler policyRefresher;

    public static final Thread newDaemonThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "discovery-policy-monitor");
        // A daemon thread, so the monitor thread never keeps the process alive by itself.
        thread.setDaemon(true);
        return thread;
    }

    public static final void setMonitoring(boolean active) {
        policyRefresher.setEnabled(active);
    }

    public final void setPolicyRefresher(Function0 refresher) {
        Intrinsics.checkNotNullParameter(refresher, "refresh");
        policyRefresher.setAction(refresher);
    }

    static {
        // Makes cancelled ticks leave the work queue at once instead of waiting there until their
        // due time.
        executor.setRemoveOnCancelPolicy(true);
        // 以 60 秒固定延迟执行刷新 tick；返回的回调用于取消
        policyRefresher = new ActionScheduler(tick -> startTicking((Function0) tick));
    }

    private static final Function0 startTicking(Function0 tick) {
        Intrinsics.checkNotNullParameter(tick, "tick");
        ScheduledFuture scheduled = getExecutor().scheduleWithFixedDelay(
                () -> {
                    try {
                        tick.invoke();
                    } catch (Exception e) {
                        // The failure time is passed in epoch seconds. Only Exception is caught
                        // here, and scheduleWithFixedDelay stops all further runs once a task
                        // throws.
                        DiscoveryState.INSTANCE.markFailed(System.currentTimeMillis() / 1000, e);
                    }
                },
                0L, 60L, TimeUnit.SECONDS);
        return () -> {
            scheduled.cancel(false);
            return Unit.INSTANCE;
        };
    }

    public static final ScheduledThreadPoolExecutor getExecutor() {
        return executor;
    }
}
