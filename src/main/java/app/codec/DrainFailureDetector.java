/*
 * Reports whether an error, or one of its next seven causes, is a NullPointerException whose stack
 * includes a frame in MediaCodecRenderer.drainOutputBuffer; any other error, a null input or a
 * deeper match gives false.
 */
package app.codec;

import kotlin.jvm.internal.Intrinsics;

public abstract class DrainFailureDetector {
    public static final boolean isDrainOutputFailure(Throwable error) {
        Throwable current = error;
        int depth = 0;
        // The depth limit also stops a cyclic cause chain from looping forever.
        while (depth < 8) {
            if (current == null) return false;
            if (current instanceof NullPointerException) {
                StackTraceElement[] stack;
                NullPointerException nullPointer = (NullPointerException) current;
                stack = nullPointer.getStackTrace();
                Intrinsics.checkNotNullExpressionValue(stack, "getStackTrace(...)");
                int frameIndex = 0;
                for (int frameLength = stack.length; frameIndex < frameLength; ++frameIndex) {
                    StackTraceElement element = stack[frameIndex];
                    if (Intrinsics.areEqual(element.getClassName(), "androidx.media3.exoplayer.mediacodec.MediaCodecRenderer")) {
                        if (Intrinsics.areEqual(element.getMethodName(), "drainOutputBuffer")) {
                            return true;
                        }
                    }
                }
            }
            depth++;
            current = current.getCause();
        }
        return false;
    }
}
