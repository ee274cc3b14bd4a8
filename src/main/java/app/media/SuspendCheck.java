/*
 * A Function0 that returns JobKt.isActive for the stored context, which is true when the context
 * has no Job. CacheFactory.download passes one to CancelScope.runWhileActive.
 */
package app.media;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.JobKt;

/** 返回给定协程上下文当前是否仍处于活动状态。 */
public final class SuspendCheck extends Lambda implements Function0 {
    public final CoroutineContext context;

    public SuspendCheck(CoroutineContext context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(JobKt.isActive(this.context));
    }
}
