/*
 * Scrolls comment text across a view. Submitted items go through an ApiTransport scheduler, which
 * either launches them at once into free rows or holds them for later. Each launched item becomes
 * a Flight that holds a prebuilt StaticLayout, an x position and a row range, and OverlayView
 * draws the flights list. A Choreographer frame callback moves every flight left by elapsed time
 * times speed, drops those off screen, drains the scheduler and reposts itself while flights
 * remain. Frames go through the calling thread's Choreographer, so these calls belong on the
 * view's UI thread.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Choreographer;
import android.view.View;

import app.media.DanmakuItem;
import app.media.InteractionBadge;
import app.media.ItemKind;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DanmakuOverlay {
    public final List<Flight> flights;
    public final View view;
    public final Choreographer.FrameCallback frameCallback;
    public final ApiTransport scheduler;
    /**
     * True while a frame callback is posted but has not run yet; it stops requestFrame from
     * posting the callback twice.
     */
    public boolean frameScheduled;
    /**
     * Set by release and never cleared. submit, requestFrame and the frame callback each check it.
     */
    public boolean released;
    public DanmakuPreferences style = new DanmakuPreferences(0.0f, 0, 0, 0, false, false, null, false, 255, null);
    /**
     * Nanosecond time of the last frame. 0 means there was no previous frame, so the next frame
     * moves nothing.
     */
    public long frameTime = 0;
    public boolean playing = false;

    public final View getView() {
        return this.view;
    }

    public DanmakuOverlay(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.scheduler = new ApiTransport();
        this.flights = new ArrayList<>();
        View view = new OverlayView(context, this);
        view.setClickable(false);
        view.setFocusable(false);
        this.view = view;
        this.frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // Cleared first so that requestFrame at the end of this frame can post the next
                // one.
                DanmakuOverlay.this.frameScheduled = false;
                if (DanmakuOverlay.this.released) {
                    return;
                }
                // dt is the number of seconds since the previous frame; frames 16,666,667 ns apart
                // give about 0.0167 s.
                float dt = DanmakuOverlay.this.frameTime == 0 ? 0.0f : (frameTimeNanos - DanmakuOverlay.this.frameTime) / 1.0E9f;
                DanmakuOverlay.this.frameTime = frameTimeNanos;
                // While paused the timestamp is still forgotten, so resuming does not count the
                // paused time as movement, and no further frame is posted.
                if (!DanmakuOverlay.this.playing) {
                    DanmakuOverlay.this.frameTime = 0L;
                    return;
                }
                boolean hadFlights = !DanmakuOverlay.this.flights.isEmpty();
                // Speed is in dp per second: style speed 2 gives 55 + 44 = 99 dp/s, which becomes
                // 198 px/s at density 2.
                float basePps = 55.0f + (DanmakuOverlay.this.style.getSpeed() * 22.0f);
                float pps = basePps * DanmakuOverlay.this.getView().getResources().getDisplayMetrics().density;
                Iterator<DanmakuOverlay.Flight> it = DanmakuOverlay.this.flights.iterator();
                while (it.hasNext()) {
                    DanmakuOverlay.Flight f2 = it.next();
                    f2.setX(f2.getX() - (pps * dt));
                }
                // Drop flights that have scrolled fully past the left edge.
                CollectionsKt.removeAll(DanmakuOverlay.this.flights,
                        flight -> flight.getX() + ((float) flight.getLayout().getWidth()) < 0.0f);
                // The scheduler gets the style's word filter and launch as its launcher. A
                // positive count means items were drained into flights.
                boolean drained = DanmakuOverlay.this.scheduler.drainQueue(DanmakuOverlay.this.style::matchesWord,
                        (item, allowRowReuse) -> DanmakuOverlay.this.launch(item, allowRowReuse)) > 0;
                // Redraw if anything was on screen before the move (it moved or left), or if
                // something new launched.
                if (hadFlights || drained) {
                    DanmakuOverlay.this.getView().invalidate();
                }
                // Frames keep running only while flights exist. Otherwise frameTime resets, and
                // update, submit, updateQueue or onSizeChanged must request a frame again.
                if (!DanmakuOverlay.this.flights.isEmpty()) {
                    DanmakuOverlay.this.requestFrame();
                } else {
                    DanmakuOverlay.this.frameTime = 0L;
                }
            }
        };
    }

    /**
     * The static accessors below give OverlayView access to this overlay's state and helpers.
     */
    public static final ApiTransport access$getScheduler$p(DanmakuOverlay overlay) {
        return overlay.scheduler;
    }

    public static final List<Flight> access$getFlights$p(DanmakuOverlay overlay) {
        return overlay.flights;
    }

    public static final Choreographer.FrameCallback access$getFrameCallback$p(DanmakuOverlay overlay) {
        return overlay.frameCallback;
    }

    public static final long access$getFrameTime$p(DanmakuOverlay overlay) {
        return overlay.frameTime;
    }

    public static final boolean access$isPlaying$p(DanmakuOverlay overlay) {
        return overlay.playing;
    }

    public static final boolean access$getReleased$p(DanmakuOverlay overlay) {
        return overlay.released;
    }

    public static final DanmakuPreferences access$getStyle$p(DanmakuOverlay overlay) {
        return overlay.style;
    }

    public static final boolean access$launch(DanmakuOverlay overlay, DanmakuItem item, boolean allowRowReuse) {
        return overlay.launch(item, allowRowReuse);
    }

    public static final float access$getRowHeight(DanmakuOverlay overlay) {
        return overlay.computeRowHeight();
    }

    public static final void access$requestFrame(DanmakuOverlay overlay) {
        overlay.requestFrame();
    }

    public static final void access$setFrameScheduled$p(DanmakuOverlay overlay, boolean frameScheduled) {
        overlay.frameScheduled = frameScheduled;
    }

    public static final void access$setFrameTime$p(DanmakuOverlay overlay, long frameTime) {
        overlay.frameTime = frameTime;
    }

    public final void update(long now, boolean playing, float speed) {
        // When the scheduler's shouldReset reports true for now, every flight is dropped and
        // frameTime goes back to its idle 0.
        if (this.scheduler.shouldReset(now)) {
            this.flights.clear();
            this.frameTime = 0L;
            this.view.invalidate();
        }
        this.playing = playing;
        // A frame is needed only while playing, and only if flights are moving or the view has a
        // size and queued items are waiting.
        if (playing && (!this.flights.isEmpty() || (isLaidOut() && this.scheduler.hasPending()))) {
            requestFrame();
        }
    }

    public final void setStyle(DanmakuPreferences value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Compared before style is overwritten, because relayout is needed only when the size
        // setting changed.
        boolean sizeChanged = this.style.getSize() != value.getSize();
        this.style = value;
        // A newly filtered word takes effect at once, both for flights already on screen and for
        // queued items.
        CollectionsKt.removeAll(this.flights, flight -> value.matchesWord(flight.getText()));
        this.scheduler.removeWhere(value::matchesWord);
        if (sizeChanged) {
            this.flights.replaceAll(flight -> relayoutFlight(flight));
        }
        this.view.invalidate();
    }

    public final boolean isLaidOut() {
        return this.view.getWidth() > 0 && this.view.getHeight() > 0;
    }

    public final float getBaseTextSize() {
        float[] steps = new float[]{14.0f, 16.0f, 18.0f, 22.0f, 26.0f};
        // Size is clamped to the five steps: size 7 uses index 4 (26) and size -1 uses index 0
        // (14).
        int i = RangesKt.coerceIn(this.style.getSize(), 0, 4);
        return steps[i];
    }

    public final float getFontScale() {
        // The ratio of scaledDensity to density is the user's font scale. It is capped at 1.15, so
        // large system fonts cannot grow rows past that.
        float systemScale = this.view.getResources().getDisplayMetrics().scaledDensity / this.view.getResources().getDisplayMetrics().density;
        return RangesKt.coerceAtMost(systemScale, 1.15f);
    }

    public final float computeRowHeight() {
        float fontSize = getBaseTextSize();
        // For example, step 16 gives 16 * 1.6 + 8 = 33.6 dp, which is 67.2 px at density 2 and
        // font scale 1.
        float lineSpacing = (fontSize * 1.6f) + 8.0f;
        float density = lineSpacing * this.view.getResources().getDisplayMetrics().density;
        return density * getFontScale();
    }

    public final int computeRows(StaticLayout layout) {
        // Rows needed are layout height plus 8 dp, divided by row height and rounded up, with a
        // minimum of 1. An 80 px layout at density 2 with 67.2 px rows needs ceil(96 / 67.2) = 2.
        float totalHeight = layout.getHeight() + (8 * this.view.getResources().getDisplayMetrics().density);
        float ceil = (float) Math.ceil(totalHeight / computeRowHeight());
        return RangesKt.coerceAtLeast((int) ceil, 1);
    }

    public final StaticLayout buildLayout(DanmakuItem item) {
        // Only REGISTERED items use their own font size. It is clamped to 16..32 and taken
        // relative to 24, so font size 12 gives 16 / 24, about 0.67 times the base size.
        float scale = item.getAuthor() == ItemKind.REGISTERED ? RangesKt.coerceIn(item.getFontSize(), 16, 32) / 24.0f : 1.0f;
        float raw = getBaseTextSize() * scale;
        float textPx = raw * this.view.getResources().getDisplayMetrics().density;
        float fontScaled = textPx * getFontScale();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        TextPaint paint = new TextPaint(1);
        paint.setTextSize(fontScaled);
        // Fall back to white when the item's color can't be parsed.
        int color;
        try {
            color = Color.parseColor(item.getColor());
        } catch (Throwable th) {
            // -1 is opaque white as an ARGB int.
            color = -1;
        }
        paint.setColor(color);
        // An opaque black shadow with a 2 px blur, offset 1 px down.
        paint.setShadowLayer(2.0f, 0.0f, 1.0f, -16777216);
        InteractionBadge badge = item.getAuthor() == ItemKind.REGISTERED ? item.getBadge() : null;
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        CharSequence formatted = ItemTextFormatter.format(item);
        SpannableString text = SpannableFactory.create(context, formatted, paint, (int) (1.1f * fontScaled));
        if (badge != null) {
            // The badge label trims surrounding brackets. The span covers the first
            // toDisplayString().length() characters, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            LabelSpan span = new LabelSpan(StringsKt.trim(badge.toDisplayString(), '[', ']'), badge.toColorInt(), badge.contrastingTextColor(), fontScaled);
            int end = badge.toDisplayString().length();
            text.setSpan(span, 0, end, 33);
        }
        // The layout width is the text's single-line desired width (at least 1) plus 4 px, so the
        // text is laid out without wrapping.
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        int width2 = RangesKt.coerceAtLeast(textWidth, 1) + 4;
        StaticLayout build = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width2).setIncludePad(false).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    public final boolean launch(DanmakuItem item, boolean allowRowReuse) {
        // Launch fails while the view has no size. OverlayView.onSizeChanged drains the queue once
        // it gets one.
        if (this.view.getWidth() <= 0 || this.view.getHeight() <= 0) {
            return false;
        }
        if (this.style.matchesWord(item.getText())) {
            return false;
        }
        StaticLayout layout = buildLayout(item);
        int laneCount = computeRows(layout);
        List<Flight> existing = this.flights;
        // Each on-screen flight is reported to the allocator as its row, its row count and its
        // current right edge.
        List<LaneSlot> existingSlots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(existing, 10));
        for (Flight it : existing) {
            existingSlots.add(new LaneSlot(it.getRow(), it.getLanes(), it.getX() + it.getLayout().getWidth()));
        }
        // The allocator result becomes the flight's first row, and null means nothing fits. The 24
        // dp value is passed in pixels, alongside the row height.
        Integer lane = LaneAllocator.allocate(this.style.getRows(), this.view.getWidth(), this.view.getHeight(), computeRowHeight(), 24.0f * this.view.getResources().getDisplayMetrics().density, laneCount, existingSlots, allowRowReuse);
        if (lane == null) {
            return false;
        }
        int selectedRow = lane.intValue();
        // A new flight starts at x equal to the view width, just past the right edge.
        this.flights.add(new Flight(item, layout, this.view.getWidth(), selectedRow, laneCount));
        return true;
    }

    public final void submit(DanmakuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (this.released) {
            return;
        }
        // The scheduler reports whether the item launched now, was queued, or neither.
        LaunchResult result = this.scheduler.submit(item, this.style::matchesWord,
                (launchItem, allowRowReuse) -> launch(launchItem, allowRowReuse));
        switch (result) {
            case LAUNCHED:
                this.view.invalidate();
                if (this.playing) {
                    requestFrame();
                }
                break;
            case QUEUED:
                // Queued items only launch inside a frame, so posting one is useful only while
                // playing and sized.
                if (this.playing && isLaidOut()) {
                    requestFrame();
                }
                break;
            default:
                break;
        }
    }

    public final void updateQueue(List<DanmakuItem> next) {
        Intrinsics.checkNotNullParameter(next, "next");
        ApiTransport apiTransport = this.scheduler;
        List<Flight> current = this.flights;
        List<String> activeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(current, 10));
        for (Flight it : current) {
            activeIds.add(it.getId());
        }
        // The ids of flights on screen are passed to the scheduler along with the new list.
        apiTransport.replaceQueue(next, activeIds);
        if (this.playing && isLaidOut() && this.scheduler.hasPending()) {
            requestFrame();
        }
    }

    /**
     * Empties flights and the scheduler but leaves the overlay usable; release is the final step.
     */
    public final void clear() {
        this.flights.clear();
        this.scheduler.reset();
        this.frameTime = 0L;
        this.view.invalidate();
    }

    public final void release() {
        this.released = true;
        // Removing the posted callback keeps a pending frame from running, and a frame already
        // running stops on released.
        Choreographer.getInstance().removeFrameCallback(this.frameCallback);
        this.frameScheduled = false;
        this.flights.clear();
        this.scheduler.clear();
    }

    public final void requestFrame() {
        // Nothing is posted while detached; OverlayView.onAttachedToWindow requests a frame when
        // the view attaches.
        if (this.released || this.frameScheduled || !this.view.isAttachedToWindow()) {
            return;
        }
        this.frameScheduled = true;
        Choreographer.getInstance().postFrameCallback(this.frameCallback);
    }

    private Flight relayoutFlight(Flight flight) {
        StaticLayout layout = buildLayout(flight.getItem());
        // Mask 13 = 1 + 4 + 8 keeps item, x and row from the old flight, and takes the new layout
        // and its row count.
        return Flight.copy$default(flight, null, layout, 0.0f, 0, computeRows(layout), 13, null);
    }

    /**
     * One item on screen: its layout, its left x in px, its first row and the number of rows it
     * spans.
     */
    public static final class Flight {
        public final DanmakuItem item;
        public StaticLayout layout;
        public float x;
        public final int row;
        public final int lanes;

        public Flight(DanmakuItem item, StaticLayout layout, float x, int row, int lanes) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(layout, "layout");
            this.item = item;
            this.layout = layout;
            this.x = x;
            this.row = row;
            this.lanes = lanes;
        }

        public final DanmakuItem getItem() {
            return this.item;
        }

        public final StaticLayout getLayout() {
            return this.layout;
        }

        public final float getX() {
            return this.x;
        }

        public final void setX(float f) {
            this.x = f;
        }

        public final int getRow() {
            return this.row;
        }

        public final int getLanes() {
            return this.lanes;
        }

        public final String getId() {
            return this.item.getId();
        }

        public final String getText() {
            return this.item.getText();
        }

        public final Flight copy(DanmakuItem item, StaticLayout layout, float x, int row, int lanes) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(layout, "layout");
            return new Flight(item, layout, x, row, lanes);
        }

        /**
         * Each set bit of i3 takes that field from flight: 1 item, 2 layout, 4 x, 8 row, 16 lanes.
         */
        public static Flight copy$default(Flight flight, DanmakuItem item, StaticLayout staticLayout, float f, int i, int i2, int i3, Object obj) {
            if ((i3 & 1) != 0) {
                item = flight.item;
            }
            if ((i3 & 2) != 0) {
                staticLayout = flight.layout;
            }
            StaticLayout layout = staticLayout;
            if ((i3 & 4) != 0) {
                f = flight.x;
            }
            float x = f;
            if ((i3 & 8) != 0) {
                i = flight.row;
            }
            int row = i;
            if ((i3 & 16) != 0) {
                i2 = flight.lanes;
            }
            int lanes = i2;
            return flight.copy(item, layout, x, row, lanes);
        }

        @Override
        public String toString() {
            DanmakuItem danmakuItem = this.item;
            StaticLayout staticLayout = this.layout;
            float f = this.x;
            int i = this.row;
            int i2 = this.lanes;
            return "Flight(item=" + danmakuItem + ", layout=" + staticLayout + "" + f + ", row=" + i + ", lanes=" + i2 + ")";
        }

        @Override
        public int hashCode() {
            int result = this.item.hashCode();
            // x is part of equality and the hash, so a Flight's hash changes on every frame as it
            // moves.
            return (((((((result * 31) + this.layout.hashCode()) * 31) + Float.hashCode(this.x)) * 31) + Integer.hashCode(this.row)) * 31) + Integer.hashCode(this.lanes);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Flight)) {
                return false;
            }
            Flight it = (Flight) other;
            if (!Intrinsics.areEqual(this.item, it.item) || !Intrinsics.areEqual(this.layout, it.layout) || Float.compare(this.x, it.x) != 0 || this.row != it.row || this.lanes != it.lanes) {
                return false;
            }
            return true;
        }
    }
}
