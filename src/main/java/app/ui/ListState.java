/*
 * Holds the state of a list screen: Compose snapshot state for the tab labels, search text,
 * loading flag, JSON payload and categories, plus plain fields for keyword, result, current key
 * and a page map. Five of the exposed states come from the embedded CommentIdSelectionState:
 * sortState, filterState, pageIndex, pageSize and sourceState. Writing through either path
 * therefore changes the same state. updateKey ties the page map and result to one key and discards
 * both when the key changes.
 */
package app.ui;

import java.util.Map;

import org.json.JSONObject;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import app.media.AnimeFavoriteSummary;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.collections.SetsKt;

public final class ListState {
    /**
     * Never null; setKeyword rejects null.
     */
    public String keyword = "";
    /**
     * Snapshot map, so Compose readers recompose when entries change. On a key switch it is
     * replaced, not cleared, so anyone still holding the old map keeps the old entries.
     */
    public SnapshotStateMap pageMap = SnapshotStateKt.mutableStateMapOf();
    public AnimeFavoriteSummary result;
    /**
     * Field initializers run in declaration order, so this must stay above the fields that read
     * from it; moving it below would make those initializers dereference null.
     */
    public final CommentIdSelectionState listState = new CommentIdSelectionState(0);
    public final MutableState sortState = this.listState.getListState();
    /**
     * Labels live in snapshot state so they can be changed at runtime. Structural equality means
     * setting an equal string does not notify readers.
     */
    public final MutableState historyTab = SnapshotStateKt.mutableStateOf("历史", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState allTab = SnapshotStateKt.mutableStateOf("全部", SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Mutating the held JSONObject in place is not a state write; readers are only notified when a
     * new object is set.
     */
    public final MutableState jsonPayload = SnapshotStateKt.mutableStateOf(new JSONObject(), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState filterState = this.listState.getExpandedState();
    public final MutableState loadingFlag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState searchText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableIntState pageIndex = this.listState.getCounter();
    public final MutableState pageSize = this.listState.getVisibleFlag();
    public final MutableState sourceState = this.listState.getCurrentItemState();
    /**
     * Starts as an empty set; assign a new set to notify readers.
     */
    public final MutableState categories = SnapshotStateKt.mutableStateOf(SetsKt.emptySet(), SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Starts null, so the first updateKey with any non-null key resets the map, while a first call
     * with null keeps the initial map.
     */
    public String currentKey;
    /**
     * Starts at the first item with no scroll offset.
     */
    public final LazyListState scrollState = new LazyListState(0, 0);

    // Switching to another key starts over with an empty page map and no result.
    public final Map updateKey(String key) {
        // Null-safe comparison. Calling updateKey("a") twice returns the same map both times,
        // keeping pages loaded in between.
        if (!Intrinsics.areEqual(key, this.currentKey)) {
            this.currentKey = key;
            this.result = null;
            this.pageMap = SnapshotStateKt.mutableStateMapOf();
        }
        return this.pageMap;
    }

    public final AnimeFavoriteSummary getResult() {
        return this.result;
    }

    public final MutableState getJsonPayload() {
        return this.jsonPayload;
    }

    public final MutableState getSortState() {
        return this.sortState;
    }

    public final MutableState getAllTab() {
        return this.allTab;
    }

    public final MutableState getFilterState() {
        return this.filterState;
    }

    public final MutableState getSearchText() {
        return this.searchText;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final CommentIdSelectionState getListState() {
        return this.listState;
    }

    public final MutableState getPageSize() {
        return this.pageSize;
    }

    public final MutableIntState getPageIndex() {
        return this.pageIndex;
    }

    public final MutableState getSourceState() {
        return this.sourceState;
    }

    public final LazyListState getScrollState() {
        return this.scrollState;
    }

    public final MutableState getLoadingFlag() {
        return this.loadingFlag;
    }

    public final MutableState getHistoryTab() {
        return this.historyTab;
    }

    public final MutableState getCategories() {
        return this.categories;
    }

    public final void setResult(AnimeFavoriteSummary animeFavoriteSummary) {
        this.result = animeFavoriteSummary;
    }

    public final void setKeyword(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.keyword = str;
    }
}
