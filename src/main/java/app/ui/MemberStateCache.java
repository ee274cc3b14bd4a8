/*
 * Hands out one SeekController per (member, title) pair from a static map, creating and storing
 * one on a miss, and exposes a shared coroutine scope. Callers that pass equal strings get the
 * same instance back, because Kotlin Pair compares both of its parts with equals.
 */
package app.ui;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * MemberStateCache — 按 (member, title) 缓存 SeekController，
 * 使用按访问顺序排列的 LinkedHashMap；满 64 项时移除第一个未激活的项。
 */
public final class MemberStateCache {
    public static final MemberStateCache INSTANCE = new MemberStateCache();
    /**
     * SupervisorJob stops one failed child coroutine from cancelling its siblings. The immediate
     * main dispatcher runs work at once when the caller is already on the main thread.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    public static final LinkedHashMap cache;
    public static final int STABILITY;
    private static final int MAX_SIZE = 64;

    static {
        cache = new LinkedHashMap(16, 0.75f, true);
        STABILITY = 8;
    }

    public final SeekController getOrCreate(String member, String title) {
        Intrinsics.checkNotNullParameter(member, "member");
        Intrinsics.checkNotNullParameter(title, "title");
        Pair key = TuplesKt.to(member, title);
        Object cached = cache.get(key);
        if (cached != null) {
            return (SeekController) cached;
        }
        // This runs only on a miss when the map holds 64 or more entries. The map is in access
        // order, so the scan starts at the least recently fetched controller and removes the first
        // one whose isSyncing() is false. If every entry is syncing, nothing is removed and the
        // put below still adds one, so the size can pass 64.
        if (cache.size() >= MAX_SIZE) {
            Object next;
            Set entrySet = cache.entrySet();
            Intrinsics.checkNotNullExpressionValue(entrySet, "<get-entries>(...)");
            Iterator it = entrySet.iterator();
            while (true) {
                if (it.hasNext()) {
                    next = it.next();
                    if (!((SeekController) ((Map.Entry) next).getValue()).isSyncing()) {
                        break;
                    }
                } else {
                    next = null;
                    break;
                }
            }
            Map.Entry entry = (Map.Entry) next;
            if (entry != null) {
                cache.remove(entry.getKey());
            }
        }
        SeekController seekController = new SeekController();
        cache.put(key, seekController);
        return seekController;
    }

    public final CoroutineScope getScope() {
        return scope;
    }
}
