package app.media;

public final class RetryContinuation extends r3.d_2 {
    public boolean Z$0;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final TimedCache this$0;

    public RetryContinuation(TimedCache timedCache, p3.d_2 continuation) {
        super(continuation);
        this.this$0 = timedCache;
    }

    /**
     * Setting the top bit of label marks a resumption. load then reads its state from this object,
     * not from its null arguments.
     */
    @Override
    public final Object y(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, false, null, this);
    }
}
