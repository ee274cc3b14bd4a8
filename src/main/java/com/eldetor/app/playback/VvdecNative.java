/*
 * Exposes a native VVC decoder and Surface renderer as static JNI calls, where each session, frame
 * and renderer is a long handle returned by one native call and passed back into others. A session
 * from open is fed through decode and drain and ended with close, and a renderer from
 * createSurfaceRenderer is ended with releaseSurfaceRenderer. Callers check AVAILABLE first, since
 * native methods of an unloaded library throw UnsatisfiedLinkError.
 */
package com.eldetor.app.playback;

import android.view.Surface;

import java.nio.ByteBuffer;

/** 将VVC主体转换为播放器能显示的RGBA画面。 */
public final class VvdecNative {
    /** true表示VVC解码器已加载。 */
    public static final boolean AVAILABLE;
    /** 创建VVC解码会话。 */
    public static native long open();
    /** 投入一个访问单元进行解码。 */
    public static native long decode(long handle, ByteBuffer packet, int length, long timestampUs, boolean keyFrame);
    /** 取出解码器中剩余的帧。 */
    public static native long drain(long handle);
    /** 读取帧信息。 */
    public static native long[] info(long frame);
    /** 创建Surface输出器。 */
    public static native long createSurfaceRenderer();
    /** 将帧转换为RGBA写入缓冲区。 */
    public static native void rgba(long frame, ByteBuffer output);
    /** 归还解码器内部帧。 */
    public static native void unref(long frame, long framePointer);
    /** 向Surface提交一帧。 */
    public static native boolean render(long renderer, ByteBuffer packet, int width, int height, Surface surface);
    /** 关闭解码会话。 */
    public static native void close(long handle);
    /** 释放Surface输出器。 */
    public static native void releaseSurfaceRenderer(long renderer);

    static {
        // A LinkageError while loading leaves AVAILABLE false instead of failing class
        // initialization, so this class still loads on devices without the library.
        boolean v = false; try { System.loadLibrary("eldetor_vvdec"); v = true; } catch (LinkageError ignored) { } AVAILABLE = v;
    }
    private VvdecNative() { }
}
