/*
 * Packages the arguments of one DohResolver.queryStrings call so it can be submitted to an
 * executor as a Callable. The constructor stores the seven values, and call passes them back
 * unchanged in the same order. The queue and cancellation flag are held by reference, so tasks
 * built with the same instances share them.
 */
package app.media;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReadTask implements Callable {

    public final int index;
    public final String label;
    public final DohResolver worker;
    public final ConcurrentLinkedQueue queue;
    public final AtomicBoolean cancelled;
    public final kotlin.jvm.functions.Function1 onResult;
    public final kotlin.jvm.functions.Function2 onError;

    public ReadTask(int index, String label, DohResolver worker, ConcurrentLinkedQueue queue, AtomicBoolean cancelled, kotlin.jvm.functions.Function1 onResult, kotlin.jvm.functions.Function2 onError) {
        this.index = index;
        this.label = label;
        this.worker = worker;
        this.queue = queue;
        this.cancelled = cancelled;
        this.onResult = onResult;
        this.onError = onError;
    }

    @Override
    public final Object call() {
        return DohResolver.queryStrings(
            index,
            label,
            worker,
            queue,
            cancelled,
            onResult,
            onError
        );
    }
}
