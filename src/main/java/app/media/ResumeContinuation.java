/*
 * Continuation that, when resumed, stores the incoming result and calls owner.resume again with
 * itself, so that call can carry on from the step recorded in label.
 */
package app.media;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Suspension state for GestureState.resume.
public final class ResumeContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public Object savedFirst;
	public Object savedSecond;
	public Object savedThird;
	public Object savedFourth;
	public Object savedFifth;
	public final GestureState owner;

	public ResumeContinuation(GestureState owner, Continuation<? super Long> completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the sign bit and leaves the lower bits of label unchanged.
		this.label |= Integer.MIN_VALUE;
		return this.owner.resume(null, (Continuation)this);
	}
}
