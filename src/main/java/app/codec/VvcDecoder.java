/*
 * Decodes VVC video through the native VvdecNative library on a dedicated thread behind Media3's
 * Decoder interface. The caller dequeues an input buffer from the available pool and queues it to
 * the pending queue. The decode thread takes it, decodes it, and converts each frame to RGBA in a
 * free output buffer, which it adds to the ready queue for the caller to poll. All the queues,
 * along with released, flushCount, startPositionUs and decodeError, are guarded by the instance
 * monitor, and every state change calls notifyAll to wake the other side. flushCount works as a
 * generation number: after a flush, the decode thread reopens the native decoder and discards any
 * frame from an older generation.
 */
package app.codec;

import com.eldetor.app.playback.VvdecNative;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.media3.common.Format;
import androidx.media3.decoder.Decoder;
import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.decoder.VideoDecoderOutputBuffer;

public final class VvcDecoder implements Decoder {
    /**
     * Frames whose timestamp is below this value are dropped in outputFrame, and Long.MIN_VALUE
     * means nothing is dropped.
     */
    public long startPositionUs;
    @NotNull
    public final Format format;
    public boolean released;
    /**
     * Incremented by each flush. Work tagged with an older value is discarded.
     */
    public int flushCount;
    @NotNull
    public final Thread decodeThread;
    @NotNull
    public final ArrayDeque<DecoderInputBuffer> availableInputBuffers;
    @NotNull
    public final ArrayDeque<DecoderInputBuffer> pendingInputBuffers;
    @NotNull
    public final ArrayDeque<VideoDecoderOutputBuffer> freeOutputBuffers;
    @NotNull
    public final ArrayDeque<VideoDecoderOutputBuffer> readyOutputBuffers;
    /**
     * Set only by the decode thread when it dies. It is never cleared, so every later dequeue or
     * queue call rethrows it.
     */
    @Nullable
    public DecoderException decodeError;

    /**
     * The single input buffer handed to the caller and not yet queued. A second dequeue while it
     * is set throws.
     */
    @Nullable
    public DecoderInputBuffer currentInputBuffer;

    public VvcDecoder(@NotNull Format format) {
        this.format = format;
        this.availableInputBuffers = new ArrayDeque<>();
        this.pendingInputBuffers = new ArrayDeque<>();
        this.freeOutputBuffers = new ArrayDeque<>();
        this.readyOutputBuffers = new ArrayDeque<>();
        this.startPositionUs = Long.MIN_VALUE;
        int index = 0;
        // Both pools are fixed at four buffers each. The owner callback on each output buffer
        // returns it to freeOutputBuffers when the consumer releases it.
        while (index < 4) {
            index++;

            this.availableInputBuffers.add(new DecoderInputBuffer(2));
            this.freeOutputBuffers.add(new VideoDecoderOutputBuffer(outputBuffer -> releaseOutputBuffer((VideoDecoderOutputBuffer) outputBuffer)));
        }
        // The thread runs from construction onward and stops only after release() sets released.
        Thread thread = new Thread(this::decodeLoop, "Eldetor-VVdeC");
        this.decodeThread = thread;
        this.decodeThread.start();
    }
    
    /**
     * A native handle of 0 means none is open. activeFlushCount starts at -1, which differs from
     * the initial flushCount of 0, so the first input always opens a decoder.
     */
    private void decodeLoop() {
        long vvdec = 0L;
        int activeFlushCount = -1;
        try {
            while (true) {
                DecoderInputBuffer input_buffer;
                int requestedFlushCount;
                synchronized(VvcDecoder.this) {
                    // Sleeps until input arrives or release() is called. On release, the loop
                    // exits even if inputs are still pending.
                    while (VvcDecoder.this.released == false && VvcDecoder.this.pendingInputBuffers.isEmpty()) {
                        VvcDecoder.this.wait();
                    }
                    if (VvcDecoder.this.released == false) {
                        input_buffer = (DecoderInputBuffer)VvcDecoder.this.pendingInputBuffers.remove();
                        requestedFlushCount = VvcDecoder.this.flushCount;
                   
                    } else {
                        return;
                    }
                }
                try{
                    // A flush since the last input means the native decoder has to start over.
                    if (activeFlushCount != requestedFlushCount) {
                        if (vvdec != 0L) {
                            VvdecNative.close(vvdec);
                        }
                        vvdec = VvdecNative.open();
                        activeFlushCount = requestedFlushCount;
                    }
                    // At end of stream, the remaining frames are drained until drain returns 0.
                    // Draining stops early once the decoder is released or flushed, so stale
                    // frames are not pushed out.
                    if (input_buffer.isEndOfStream()) {
                        long output;
                        while ((output = VvdecNative.drain(vvdec)) != 0L) {
                            VvcDecoder.this.outputFrame(vvdec, output, activeFlushCount);

                            synchronized(VvcDecoder.this) {
                                if (!VvcDecoder.this.released) {
                                    if (activeFlushCount == VvcDecoder.this.flushCount) {
                                        continue;
                                    }
                                }
                            }
                            break;
                        }

                        // After the drain, the thread waits for a free output buffer and queues an
                        // empty one carrying flag 4, but only if no release or flush happened in
                        // the meantime.
                        synchronized(VvcDecoder.this) {
                            while (VvcDecoder.this.released == false && activeFlushCount == VvcDecoder.this.flushCount && VvcDecoder.this.freeOutputBuffers.isEmpty()) {
                                VvcDecoder.this.wait();
                            }

                            if (!VvcDecoder.this.released && activeFlushCount == VvcDecoder.this.flushCount) {
                                VideoDecoderOutputBuffer output_buffer = (VideoDecoderOutputBuffer)VvcDecoder.this.freeOutputBuffers.remove();
                                output_buffer.addFlag(4);
                                VvcDecoder.this.readyOutputBuffers.add(output_buffer);
                            }
                        }
                    } else {
                        ByteBuffer data = input_buffer.data;
                        // A return of 0 means decode produced no frame for this input.
                        long output = VvdecNative.decode(vvdec, data, data.remaining(), input_buffer.timeUs, input_buffer.isKeyFrame());
                        if (output != 0L) {
                            VvcDecoder.this.outputFrame(vvdec, output, activeFlushCount);
                        }
                    }
                }finally{
                    // The input goes back to the available pool even if decoding throws, so dequeueInputBuffer()
                    // can hand it out again.
                    synchronized(VvcDecoder.this) {
                        VvcDecoder.this.availableInputBuffers.add(input_buffer);
                        VvcDecoder.this.notifyAll();
                    }
                }
            }
        } catch (Throwable cause) {
            // Any throwable ends the thread, including an InterruptedException from a wait. The
            // error is stored for the caller and waiters are woken so they can see it.
            synchronized(VvcDecoder.this) {
                VvcDecoder.this.decodeError = new DecoderException("VVdeC decoding failed", cause);
                VvcDecoder.this.notifyAll();
            }
        } finally {
            // Runs on every exit path, including release, so the native decoder is closed exactly
            // once by the thread that used it.
            if (vvdec != 0L) {
                VvdecNative.close(vvdec);
            }

        }

    }
    
    /**
     * frame_info holds width, height and timestamp at indices 0, 1 and 2. The method blocks until
     * an output buffer is free. It gives up without output if the decoder is released or flushed,
     * or if the frame is earlier than startPositionUs. The native frame is always unreferenced in
     * the outer finally.
     */
    public final void outputFrame(long vvdec, long frame, int requestedFlushCount) throws InterruptedException {
        try {
            long[] frame_info = VvdecNative.info(frame);
            VideoDecoderOutputBuffer output_buffer;
            synchronized(VvcDecoder.this) {
                while (this.released == false && requestedFlushCount == this.flushCount && this.freeOutputBuffers.isEmpty()) {
                    VvcDecoder.this.wait();
                }
                if(this.released ==false && requestedFlushCount == this.flushCount && frame_info[2] >= this.startPositionUs){
                    output_buffer = (VideoDecoderOutputBuffer)this.freeOutputBuffers.remove();
                }else{
                    return;
                }
            }

            try {
                // The exact-arithmetic calls throw on overflow rather than size the buffer
                // wrongly. A 1920x1080 frame needs 1920*1080*4 = 8,294,400 bytes.
                int width = Math.toIntExact((long)frame_info[0]);
                int height = Math.toIntExact((long)frame_info[1]);
                int bytes = Math.multiplyExact(Math.multiplyExact(width, height), 4);
                output_buffer.init(frame_info[2], 1, null);
                output_buffer.width = width;
                output_buffer.height = height;
                output_buffer.format = this.format;
                // The direct buffer is kept across frames and reallocated only when a larger frame
                // needs more room.
                if (output_buffer.data == null || output_buffer.data.capacity() < bytes) {
                    output_buffer.data = ByteBuffer.allocateDirect(bytes);
                }

                output_buffer.data.clear();
                VvdecNative.rgba(frame, output_buffer.data);
                // A flush or release may have happened during the conversion, so the generation is
                // checked again. A stale buffer goes back to the free pool instead of the ready
                // queue.
                synchronized(this) {
                    if (!this.released && requestedFlushCount == this.flushCount) {
                        this.readyOutputBuffers.add(output_buffer);
                    } else {
                        this.releaseOutputBuffer(output_buffer);
                    }

                }
            } catch (Throwable e) {
                // The buffer is returned before rethrowing so the fixed pool of four does not
                // shrink.
                this.releaseOutputBuffer(output_buffer);
                throw e;
            }

            return;
        } finally {
            VvdecNative.unref(vvdec, frame);
        }

    }
    
    /**
     * Sets released, wakes every waiter so the decode thread leaves its waits, and joins it. If
     * interrupted while joining, it restores the interrupt flag and returns without waiting
     * further.
     */
    @Override 
    public void release(){
        synchronized(this) {
            this.released = true;
            this.notifyAll();
        }

        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

    }

    @Override 
    public String getName(){
        return "VVdeC";
    }
    
    /**
     * Returns null when all four input buffers are in use. A successful call hands out a cleared
     * buffer.
     */
    @Override 
    public final  DecoderInputBuffer dequeueInputBuffer(){
        synchronized(this) {
            this.throwPendingError();
            if (this.currentInputBuffer != null) {
                throw new IllegalStateException();
            }
            else{
                DecoderInputBuffer buffer = (DecoderInputBuffer)this.availableInputBuffers.poll();
                this.currentInputBuffer = buffer;
                if (buffer != null) {
                    buffer.clear();
                }
                return this.currentInputBuffer;
            }


        }
    }
    
    /**
     * Accepts only the buffer from the last dequeue, and anything else throws
     * IllegalStateException. The decode thread is woken to process it.
     */
    @Override 
    public final void queueInputBuffer(Object decoderInput){
        DecoderInputBuffer inputBuffer = (DecoderInputBuffer) decoderInput;
        synchronized(this) {
            this.throwPendingError();
            if (inputBuffer == this.currentInputBuffer) {
                this.currentInputBuffer = null;
                this.pendingInputBuffers.add(inputBuffer);
                this.notifyAll();
            } else {
                throw new IllegalStateException();
            }

        }


    }
    
    /**
     * Returns null when no decoded frame is ready yet.
     */
    @Override 
    public final VideoDecoderOutputBuffer dequeueOutputBuffer(){
        
        synchronized(this) {
            this.throwPendingError();
            return (VideoDecoderOutputBuffer) this.readyOutputBuffers.poll();
        }

    }

    /**
     * Set under the monitor because outputFrame on the decode thread reads it.
     */
    @Override 
    public final void setOutputStartTimeUs(long positionUs){
        synchronized(this) {
            this.startPositionUs = positionUs;
        }


    }
    
    /**
     * Puts the outstanding input and every pending input back in the available pool, and recycles
     * the ready outputs. Buffers the decode thread is still holding come back through its own
     * generation checks and finally block. notifyAll lets that thread see the new generation.
     */
    @Override 
    public final void flush(){
        synchronized(this) {
            ++this.flushCount;
            this.startPositionUs = Long.MIN_VALUE;
            if (this.currentInputBuffer != null) {
                this.availableInputBuffers.add(this.currentInputBuffer);
                this.currentInputBuffer = null;
            }

            this.availableInputBuffers.addAll(this.pendingInputBuffers);
            this.pendingInputBuffers.clear();

            while(!this.readyOutputBuffers.isEmpty()) {
                this.releaseOutputBuffer((VideoDecoderOutputBuffer)this.readyOutputBuffers.remove());
            }

            this.notifyAll();
        }

    }
    
    /**
     * Rethrows the stored error on the caller's thread. The field keeps its value, so the decoder
     * stays failed.
     */
    public final void throwPendingError(){
        DecoderException error = this.decodeError;
        if (error != null) {
            throw throwUnchecked(error);
        }
        
    }
        
    /**
     * Also serves as the owner callback for each output buffer, so a consumer's release wakes a
     * decode thread that is waiting for a free buffer.
     */
    public final void releaseOutputBuffer(VideoDecoderOutputBuffer outputBuffer){
        synchronized(this) {
            outputBuffer.clear();
            this.freeOutputBuffers.add(outputBuffer);
            this.notifyAll();
        }
   
    }

    // Rethrows the checked decoder error without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original DecoderException propagates unchanged while no
        // checked exception is declared.
        throw (T) thrown;
    }
}
