package app.codec;

public final class CauseExtractor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CauseExtractor INSTANCE = new CauseExtractor();
  
    public CauseExtractor() {
        super(1);
    }
  
    // Next cause in the chain, or null when there is none or it points to itself.
    public final Throwable unwrapCause(Throwable it) {
        Throwable cause = it.getCause();
        // Only a direct self-reference is caught; longer cycles end at the 8-entry limit of
        // getCauseChain.
        return (cause != null && cause != it) ? cause : null;
    }

    @Override
    public Object invoke(Object o) {
        return unwrapCause((Throwable) o);
    }
}
