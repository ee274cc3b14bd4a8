/*
 * A Kotlin callback that records a reset timestamp on the shared RowScope and then asks the given
 * reporter to flush its reports.
 */
package app.attest;

import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAndNotify extends Lambda implements Function0 {
    public final RemoteApi.TransportReporter reporter;

    public ResetAndNotify(RemoteApi.TransportReporter reporter) {
        super(0);
        this.reporter = reporter;
    }

    public final void runAction() {
        // The reset time is recorded before the flush, and both are read from the same
        // elapsedRealtime clock used elsewhere in this package.
        RowScope.instance.recordReset(SystemClock.elapsedRealtime());
        this.reporter.flushReports();
    }

    @Override
    public Object invoke() {
        runAction();
        // Returning Unit lets this object act as a Function0.
        return Unit.INSTANCE;
    }
}
