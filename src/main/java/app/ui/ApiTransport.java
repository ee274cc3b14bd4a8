package app.ui;

import app.media.DanmakuItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The overlay's lane scheduler: danmaku that find no free row wait here, in order, and are
 * launched as rows free up. A jump of the playback clock (a seek) drops what waits.
 */
public final class ApiTransport {
    private final List<DanmakuItem> pending = new ArrayList<>();
    private long lastNow = -1L;

    /** True when [now] jumped back, or more than five seconds ahead, since the last call. */
    public boolean shouldReset(long now) {
        boolean jumped = lastNow >= 0L && (now < lastNow - 1000L || now > lastNow + 5000L);
        lastNow = now;
        if (jumped) pending.clear();
        return jumped;
    }

    public boolean hasPending() {
        return !pending.isEmpty();
    }

    /** Launches [item] now if nothing waits before it and a row is free, else keeps it; a blocked one is dropped. */
    public LaunchResult submit(DanmakuItem item, Function1<String, Boolean> blocks, Function2<DanmakuItem, Boolean, Boolean> launch) {
        if (blocks.invoke(item.getText())) return LaunchResult.DROPPED;
        if (pending.isEmpty() && launch.invoke(item, false)) return LaunchResult.LAUNCHED;
        pending.add(item);
        return LaunchResult.QUEUED;
    }

    /** Launches waiting danmaku in order until one finds no row; blocked ones are dropped. The count launched. */
    public int drainQueue(Function1<String, Boolean> blocks, Function2<DanmakuItem, Boolean, Boolean> launch) {
        int launched = 0;
        Iterator<DanmakuItem> it = pending.iterator();
        while (it.hasNext()) {
            DanmakuItem item = it.next();
            if (blocks.invoke(item.getText())) {
                it.remove();
            } else if (launch.invoke(item, false)) {
                it.remove();
                launched++;
            } else {
                break;
            }
        }
        return launched;
    }

    /** The same drain, when the view first gets its size. */
    public int drainQueueCount(Function1<String, Boolean> blocks, Function2<DanmakuItem, Boolean, Boolean> launch) {
        return drainQueue(blocks, launch);
    }

    public void removeWhere(Function1<String, Boolean> blocks) {
        pending.removeIf(item -> blocks.invoke(item.getText()));
    }

    /** What waits becomes [next], less the danmaku already flying. */
    public void replaceQueue(List<DanmakuItem> next, List<String> activeIds) {
        pending.clear();
        for (DanmakuItem item : next) if (!activeIds.contains(item.getId())) pending.add(item);
    }

    public void reset() {
        pending.clear();
        lastNow = -1L;
    }

    public void clear() {
        reset();
    }
}
