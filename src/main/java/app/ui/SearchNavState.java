/*
 * Holds UI navigation state in Compose MutableState holders. This covers a root value, a stack of
 * detail ids, a saved return stack for channel browsing, the search and downloads flags, the last
 * title, a pending task and a ChannelJumpState. Except in clearAllHistory, onEvictDetail is called
 * only through dropAndEvictUnused, which skips any id that either stack still holds. Stored lists
 * are never changed in place; each change stores a new ArrayList through its setter, so observers
 * of the state see a new value.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SearchNavState {
    public final MutableState rootState;
    public final MutableState channelCategoryState;
    public final MutableState channelJumpState;
    public final MutableState searchOpenState;
    public final MutableState detailsState;
    public final MutableState channelReturnDetailsState;
    public final MutableState downloadsOpenState;
    public final MutableState lastTitleState;
    public final MutableState pendingTaskState;
    public final Function1 onEvictDetail;
    /**
     * Called by pushDetail with the accepted id and the pending task string.
     */
    public final Function2 onAssignTaskAction;
    public final Function0 onClearAllTitleMemory;

    public SearchNavState(MutableState rootState, MutableState channelCategoryState, MutableState channelJumpState,
            MutableState searchOpenState, MutableState detailsState, MutableState channelReturnDetailsState,
            MutableState downloadsOpenState, MutableState lastTitleState, MutableState pendingTaskState, Function1 onEvictDetail,
            Function2 onAssignTaskAction, Function0 onClearAllTitleMemory) {
        Intrinsics.checkNotNullParameter(rootState, "rootState");
        Intrinsics.checkNotNullParameter(channelCategoryState, "channelCategoryState");
        Intrinsics.checkNotNullParameter(channelJumpState, "channelJumpState");
        Intrinsics.checkNotNullParameter(searchOpenState, "searchOpenState");
        Intrinsics.checkNotNullParameter(detailsState, "detailsState");
        Intrinsics.checkNotNullParameter(channelReturnDetailsState, "channelReturnDetailsState");
        Intrinsics.checkNotNullParameter(downloadsOpenState, "downloadsOpenState");
        Intrinsics.checkNotNullParameter(lastTitleState, "lastTitleState");
        Intrinsics.checkNotNullParameter(pendingTaskState, "pendingTaskState");
        Intrinsics.checkNotNullParameter(onEvictDetail, "onEvictDetail");
        Intrinsics.checkNotNullParameter(onAssignTaskAction, "onAssignTaskAction");
        Intrinsics.checkNotNullParameter(onClearAllTitleMemory, "onClearAllTitleMemory");
        this.rootState = rootState;
        this.channelCategoryState = channelCategoryState;
        this.channelJumpState = channelJumpState;
        this.searchOpenState = searchOpenState;
        this.detailsState = detailsState;
        this.channelReturnDetailsState = channelReturnDetailsState;
        this.downloadsOpenState = downloadsOpenState;
        this.lastTitleState = lastTitleState;
        this.pendingTaskState = pendingTaskState;
        this.onEvictDetail = onEvictDetail;
        this.onAssignTaskAction = onAssignTaskAction;
        this.onClearAllTitleMemory = onClearAllTitleMemory;
    }

    public final void setPendingTask(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        pendingTaskState.setValue(value);
    }

    public final void setRoot(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        rootState.setValue(value);
    }

    public final void setSearchOpen(boolean open) {
        searchOpenState.setValue(open);
    }

    /**
     * With openSearch true, only the search overlay opens; category, jump and root stay as they
     * are.
     */
    public final void openCategory(String category, boolean openSearch) {
        Intrinsics.checkNotNullParameter(category, "category");
        if (openSearch) {
            setSearchOpen(true);
        } else {
            dropChannelReturnDetails();
            setChannelCategory(category);
            // The nonce is one more than the current jump's, so each call stores a new value, and
            // the category is trimmed, so " x " becomes "x".
            setChannelJump(new ChannelJumpState(getChannelJump().getNonce() + 1, 0, 0, null,
                    StringsKt.trim(category).toString(), 14, null));
            setRoot("\u7247\u5e93");
        }
    }

    public final boolean canHandleBack(boolean overlayOpen, boolean sheetOpen) {
        return (!Intrinsics.areEqual(getRoot(), "\u9996\u9875") || !getChannelReturnDetails().isEmpty()) && !overlayOpen
                && !sheetOpen;
    }

    /**
     * Clears the saved return stack and evicts its ids that are not on the detail stack. For
     * example, saved [a, b] with details [b, c] evicts only a.
     */
    public final void dropChannelReturnDetails() {
        if (!getChannelReturnDetails().isEmpty()) {
            ArrayList list = new ArrayList<>(getChannelReturnDetails());
            setChannelReturnDetails(new ArrayList<>());
            dropAndEvictUnused(list, getDetails(), CollectionsKt.emptyList());
        }
    }

    /**
     * The saved stack replaces the detail stack as is, and replaced ids not in it are evicted.
     * Without one, only the root changes.
     */
    public final void restoreChannelReturnDetails() {
        if (!getChannelReturnDetails().isEmpty()) {
            // Example: details [c] and saved [a, b] make the details [a, b], and c is evicted
            // because [a, b] lacks it.
            ArrayList replaced = new ArrayList<>(getDetails());
            setDetails(new ArrayList<>(getChannelReturnDetails()));
            setChannelReturnDetails(new ArrayList<>());
            dropAndEvictUnused(replaced, getDetails(), CollectionsKt.emptyList());
        } else {
            setRoot("\u9996\u9875");
        }
    }

    /**
     * Removes the top id and evicts it unless the remaining stack or the saved stack still holds
     * it, so [a, b, a] becomes [a, b] and a is kept. An empty stack is left alone.
     */
    public final void popDetail() {
        String last = (String) CollectionsKt.lastOrNull(getDetails());
        if (last == null) {
            return;
        }
        ArrayList list = new ArrayList<>(CollectionsKt.dropLast(getDetails(), 1));
        setDetails(list);
        dropAndEvictUnused(CollectionsKt.listOf(last), list, getChannelReturnDetails());
    }

    // Evicts each distinct candidate that neither collection still holds.
    public final void dropAndEvictUnused(Iterable candidates, Collection keep, Collection keepAlso) {
        // distinct makes sure each id is evicted at most once per call, even when candidates
        // repeat it.
        for (String id : (List<String>) CollectionsKt.distinct(candidates)) {
            if (!keep.contains(id) && !keepAlso.contains(id)) {
                onEvictDetail.invoke(id);
            }
        }
    }

    /**
     * Closes both overlays, empties both stacks, evicts each distinct id they held, then calls
     * onClearAllTitleMemory. Root, last title and pending task are left as they are.
     */
    public final void clearAllHistory() {
        setSearchOpen(false);
        setDownloadsOpen(false);
        // Collected before the stacks are cleared, since afterwards the getters return the new
        // empty lists.
        Iterable evicted = CollectionsKt.distinct(CollectionsKt.plus(getDetails(), getChannelReturnDetails()));
        setDetails(new ArrayList<>());
        setChannelReturnDetails(new ArrayList<>());
        Function1 evict = this.onEvictDetail;
        for (Object id : evicted) {
            evict.invoke(id);
        }
        onClearAllTitleMemory.invoke();
    }

    public final String getChannelCategory() {
        return (String) channelCategoryState.getValue();
    }

    public final ChannelJumpState getChannelJump() {
        return (ChannelJumpState) channelJumpState.getValue();
    }

    /**
     * Returns the list the state holds; every method here copies it before building a new value
     * instead of editing it.
     */
    public final ArrayList getChannelReturnDetails() {
        return (ArrayList) channelReturnDetailsState.getValue();
    }

    public final ArrayList<String> getDetails() {
        return (ArrayList) detailsState.getValue();
    }

    public final boolean getDownloadsOpen() {
        return (Boolean) downloadsOpenState.getValue();
    }

    public final String getLastTitle() {
        return (String) lastTitleState.getValue();
    }

    public final String getPendingTask() {
        return (String) pendingTaskState.getValue();
    }

    public final String getRoot() {
        return (String) rootState.getValue();
    }

    public final boolean getSearchOpen() {
        return (Boolean) searchOpenState.getValue();
    }

    public final void navigateBack() {
        if (Intrinsics.areEqual(getRoot(), "\u7247\u5e93")) {
            restoreChannelReturnDetails();
        } else {
            dropChannelReturnDetails();
            setRoot("\u9996\u9875");
        }
    }

    /**
     * Ids for which StringsKt.isBlank holds, and a repeat of the top entry, are ignored. A pending task is
     * handed to the first accepted id, then cleared, and the root switches.
     */
    public final void pushDetail(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (!StringsKt.isBlank(id) && !Intrinsics.areEqual(CollectionsKt.lastOrNull(getDetails()), id)) {
            setLastTitle(id);
            if (getPendingTask().length() > 0) {
                onAssignTaskAction.invoke(id, getPendingTask());
                setPendingTask("");
                dropChannelReturnDetails();
                setRoot("\u4efb\u52a1");
            }
            int indexOf = getDetails().indexOf(id);
            // Example: with details [a, b, c, d] and id b, indexOf becomes 2, so [c, d] are
            // dropped and [a, b] kept. An id already on top never reaches here.
            if (indexOf >= 0) {
                // Already on the stack: cut everything above it
                ArrayList list = getDetails();
                indexOf++;
                List dropped = CollectionsKt.drop(list, indexOf);
                ArrayList kept = new ArrayList<>(CollectionsKt.take(getDetails(), indexOf));
                setDetails(kept);
                dropAndEvictUnused(dropped, kept, getChannelReturnDetails());
            } else {
                // Push and keep at most 16 entries
                List list = CollectionsKt.plus(getDetails(), id);
                // Example: with 16 ids a1 to a16, pushing x gives 17, so a1 is dropped and a2 to
                // a16 plus x are kept. At 16 or fewer, nothing is dropped.
                List dropped = list.size() > 16 ? CollectionsKt.dropLast(list, 16) : CollectionsKt.emptyList();
                ArrayList kept = new ArrayList<>(CollectionsKt.takeLast(list, 16));
                setDetails(kept);
                dropAndEvictUnused(dropped, kept, getChannelReturnDetails());
            }
        }
    }

    public final void openChannelGenre(int siteId, int categoryId, String genre) {
        Intrinsics.checkNotNullParameter(genre, "genre");
        if (!getDetails().isEmpty()) {
            ArrayList previousReturn = new ArrayList<>(getChannelReturnDetails());
            ArrayList details = new ArrayList<>(getDetails());
            setChannelReturnDetails(details);
            setDetails(new ArrayList<>());
            dropAndEvictUnused(previousReturn, CollectionsKt.emptyList(), details);
        }
        setSearchOpen(false);
        setDownloadsOpen(false);
        // siteId, categoryId and the trimmed genre go into the new jump, with the nonce raised by
        // one as in openCategory.
        setChannelJump(new ChannelJumpState(getChannelJump().getNonce() + 1, siteId, categoryId,
                StringsKt.trim(genre).toString(), null, 16, null));
        setRoot("\u7247\u5e93");
    }

    /**
     * Ids for which StringsKt.isBlank holds are skipped and at most 16 are kept. An empty result leaves all
     * state unchanged.
     */
    public final void restoreHistoryTo(List stack) {
        // Example: 20 entries with 2 blank ones leave 18, and the last 16 are kept. The old detail
        // stack is replaced without calls to onEvictDetail, and the saved stack, root and search
        // flag are not touched.
        Intrinsics.checkNotNullParameter(stack, "stack");
        ArrayList list = new ArrayList<>();
        Iterator iterator = stack.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Each element is cast to String, so an element of any other type throws
            // ClassCastException.
            if (!StringsKt.isBlank((String) item)) {
                list.add(item);
            }
        }
        List restored = CollectionsKt.takeLast(list, 16);
        if (restored.isEmpty()) {
            return;
        }
        setDownloadsOpen(false);
        setDetails(new ArrayList<>(restored));
        // restored is non-empty at this point, so last cannot throw.
        setLastTitle((String) CollectionsKt.last(restored));
    }

    public final void selectRoot(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (RootTabsKt.getRootTabs().contains(value)) {
            setPendingTask("");
            if (!Intrinsics.areEqual(value, "\u7247\u5e93")) {
                dropChannelReturnDetails();
            }
            setRoot(value);
        }
    }

    public final void setChannelCategory(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        channelCategoryState.setValue(value);
    }

    public final void setChannelJump(ChannelJumpState value) {
        Intrinsics.checkNotNullParameter(value, "value");
        channelJumpState.setValue(value);
    }

    public final void setChannelReturnDetails(ArrayList value) {
        Intrinsics.checkNotNullParameter(value, "value");
        channelReturnDetailsState.setValue(value);
    }

    public final void setDetails(ArrayList value) {
        Intrinsics.checkNotNullParameter(value, "value");
        detailsState.setValue(value);
    }

    public final void setDownloadsOpen(boolean open) {
        downloadsOpenState.setValue(open);
    }

    public final void setLastTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        lastTitleState.setValue(value);
    }
}
