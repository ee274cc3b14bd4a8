/*
 * Holds TimedCache.getOrLoad's suspended state. invokeSuspend records the result, sets the top bit
 * of label, and calls getOrLoad again with this continuation and null or false for the other
 * arguments.
 */
package app.media;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean Z$0;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final TimedCache this$0;

    public RetryContinuation(TimedCache timedCache, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = timedCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getOrLoad(null, false, null, this);
    }
}
