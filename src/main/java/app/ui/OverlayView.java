/*
 * Draws a DanmakuOverlay's flights and ties its frame loop to the view lifecycle. Attaching
 * restarts frames from a zero timestamp, and detaching cancels any posted frame. Gaining a
 * non-zero size launches items that were queued while the view had none. Drawing puts all flights
 * inside one translucent layer at the style's opacity.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Choreographer;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class OverlayView extends View {
    private final DanmakuOverlay overlay;

    public OverlayView(Context context, DanmakuOverlay overlay) {
        super(context);
        this.overlay = overlay;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DanmakuOverlay overlay = this.overlay;
        // A zero timestamp makes the first frame after attaching move nothing.
        DanmakuOverlay.access$setFrameTime$p(overlay, 0L);
        DanmakuOverlay.access$requestFrame(overlay);
    }

    @Override
    public void onDetachedFromWindow() {
        DanmakuOverlay overlay = this.overlay;
        // Cancels the posted frame and clears the flag, so requestFrame can post again after the
        // view reattaches.
        Choreographer.getInstance().removeFrameCallback(DanmakuOverlay.access$getFrameCallback$p(overlay));
        DanmakuOverlay.access$setFrameScheduled$p(overlay, false);
        DanmakuOverlay.access$setFrameTime$p(overlay, 0L);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        DanmakuOverlay overlay = this.overlay;
        // Zero sizes are ignored because launch refuses to place anything then.
        if (DanmakuOverlay.access$getReleased$p(overlay) || w <= 0 || h <= 0) {
            return;
        }
        int launched = DanmakuOverlay.access$getScheduler$p(overlay).drainQueueCount(
                DanmakuOverlay.access$getStyle$p(overlay)::matchesWord,
                (item, allowRowReuse) -> DanmakuOverlay.access$launch(overlay, item, allowRowReuse));
        if (launched > 0) {
            invalidate();
            if (DanmakuOverlay.access$isPlaying$p(overlay)) {
                DanmakuOverlay.access$requestFrame(overlay);
            }
        } else if (DanmakuOverlay.access$isPlaying$p(overlay) && DanmakuOverlay.access$getScheduler$p(overlay).hasPending()) {
            DanmakuOverlay.access$requestFrame(overlay);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (DanmakuOverlay.access$getFlights$p(this.overlay).isEmpty()) {
            return;
        }
        float viewHeight = getHeight();
        List<DanmakuOverlay.Flight> flights = DanmakuOverlay.access$getFlights$p(this.overlay);
        Iterator<DanmakuOverlay.Flight> iterator2 = flights.iterator();
        if (!iterator2.hasNext()) {
            throw new NoSuchElementException();
        }
        DanmakuOverlay.Flight flight = iterator2.next();
        // maxRow is the highest row end (row plus lanes) across all flights.
        int maxRow = flight.getRow() + flight.getLanes();
        while (iterator2.hasNext()) {
            DanmakuOverlay.Flight flight2 = iterator2.next();
            int groupRow = flight2.getRow();
            int lanes = flight2.getLanes();
            int it = groupRow + lanes;
            if (maxRow < it) {
                maxRow = it;
            }
        }
        // The layer covers only the rows in use, capped at the view height.
        float visibleHeight = Math.min(viewHeight, maxRow * DanmakuOverlay.access$getRowHeight(this.overlay));
        // Opacity is scaled to 0..255, so 0.5 gives 127.
        canvas.saveLayerAlpha(0.0f, 0.0f, getWidth(), visibleHeight, (int) (DanmakuOverlay.access$getStyle$p(this.overlay).getOpacity() * 255));
        for (DanmakuOverlay.Flight flight3 : DanmakuOverlay.access$getFlights$p(this.overlay)) {
            canvas.save();
            // Each layout is drawn with its top-left corner at the flight's x and at its row times
            // the row height.
            canvas.translate(flight3.getX(), flight3.getRow() * DanmakuOverlay.access$getRowHeight(this.overlay));
            flight3.getLayout().draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }
}
