package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Navigation state kept in observable holders. It holds the root tab, a detail-id stack of at most
 * 16, and a saved stack (channelReturnDetails) kept while a channel view is open. Ids left in
 * neither stack go to onEvictDetail.
 */
public final class SearchNavState {
    public final H.r0_2 rootState;
    public final H.r0_2 channelCategoryState;
    public final H.r0_2 channelJumpState;
    public final H.r0_2 searchOpenState;
    public final H.r0_2 detailsState;
    public final H.r0_2 channelReturnDetailsState;
    public final H.r0_2 downloadsOpenState;
    public final H.r0_2 lastTitleState;
    public final H.r0_2 pendingTaskState;
    public final y3.l_2 onEvictDetail;
    public final y3.p_2 onAssignTaskAction;
    public final y3.a_2 onClearAllTitleMemory;

    public SearchNavState(H.r0_2 rootState, H.r0_2 channelCategoryState, H.r0_2 channelJumpState,
            H.r0_2 searchOpenState, H.r0_2 detailsState, H.r0_2 channelReturnDetailsState,
            H.r0_2 downloadsOpenState, H.r0_2 lastTitleState, H.r0_2 pendingTaskState, y3.l_2 onEvictDetail,
            y3.p_2 onAssignTaskAction, y3.a_2 onClearAllTitleMemory) {
        z3.o_2.e(rootState, "rootState");
        z3.o_2.e(channelCategoryState, "channelCategoryState");
        z3.o_2.e(channelJumpState, "channelJumpState");
        z3.o_2.e(searchOpenState, "searchOpenState");
        z3.o_2.e(detailsState, "detailsState");
        z3.o_2.e(channelReturnDetailsState, "channelReturnDetailsState");
        z3.o_2.e(downloadsOpenState, "downloadsOpenState");
        z3.o_2.e(lastTitleState, "lastTitleState");
        z3.o_2.e(pendingTaskState, "pendingTaskState");
        z3.o_2.e(onEvictDetail, "onEvictDetail");
        z3.o_2.e(onAssignTaskAction, "onAssignTaskAction");
        z3.o_2.e(onClearAllTitleMemory, "onClearAllTitleMemory");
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
        z3.o_2.e(value, "value");
        pendingTaskState.setValue(value);
    }

    public final void setRoot(String value) {
        z3.o_2.e(value, "value");
        rootState.setValue(value);
    }

    public final void setSearchOpen(boolean open) {
        searchOpenState.setValue(open);
    }

    /**
     * With openSearch, only the search flag changes and category is not used.
     */
    public final void openCategory(String category, boolean openSearch) {
        z3.o_2.e(category, "category");
        if (openSearch) {
            setSearchOpen(true);
        } else {
            dropChannelReturnDetails();
            setChannelCategory(category);
            // The nonce is one more than the current jump's, so each jump differs from the
            // previous one even with the same category.
            setChannelJump(new ChannelJumpState(getChannelJump().getNonce() + 1, 0, 0, null,
                    H3.v_2.M0(category).toString(), 14, null));
            setRoot("\u7247\u5e93");
        }
    }

    /**
     * Back is handled only when no overlay or sheet is open, and either the root differs from the
     * value compared here or a saved stack exists.
     */
    public final boolean canHandleBack(boolean overlayOpen, boolean sheetOpen) {
        return (!z3.o_2.a(getRoot(), "\u9996\u9875") || !getChannelReturnDetails().isEmpty()) && !overlayOpen
                && !sheetOpen;
    }

    /**
     * The saved stack is emptied before eviction, so only ids not still in the detail stack are
     * evicted.
     */
    public final void dropChannelReturnDetails() {
        if (!getChannelReturnDetails().isEmpty()) {
            ArrayList list = new ArrayList<>(getChannelReturnDetails());
            setChannelReturnDetails(new ArrayList<>());
            dropAndEvictUnused(list, getDetails(), m3.r_2.n());
        }
    }

    /**
     * The saved stack replaces the detail stack as is, and nothing is evicted here. Without one,
     * only the root changes.
     */
    public final void restoreChannelReturnDetails() {
        if (!getChannelReturnDetails().isEmpty()) {
            setDetails(new ArrayList<>(getChannelReturnDetails()));
            setChannelReturnDetails(new ArrayList<>());
        } else {
            setRoot("\u9996\u9875");
        }
    }

    /**
     * An empty stack is a no-op. The removed id is evicted only if it is not still elsewhere in
     * either stack.
     */
    public final void popDetail() {
        String last = (String) m3.z_2.t0(getDetails());
        if (last == null) {
            return;
        }
        ArrayList list = new ArrayList<>(m3.z_2.b0(getDetails(), 1));
        setDetails(list);
        dropAndEvictUnused(m3.q_2.e(last), list, getChannelReturnDetails());
    }

    // Evicts each distinct candidate that neither collection still holds.
    public final void dropAndEvictUnused(Iterable candidates, Collection keep, Collection keepAlso) {
        for (String id : (List<String>) m3.z_2.Z(candidates)) {
            if (!keep.contains(id) && !keepAlso.contains(id)) {
                onEvictDetail.c(id);
            }
        }
    }

    /**
     * The union of both stacks is taken before clearing, and each id is evicted once.
     */
    public final void clearAllHistory() {
        setSearchOpen(false);
        setDownloadsOpen(false);
        Iterable evicted = m3.z_2.Z(m3.z_2.B0(getDetails(), getChannelReturnDetails()));
        setDetails(new ArrayList<>());
        setChannelReturnDetails(new ArrayList<>());
        y3.l_2 evict = this.onEvictDetail;
        for (Object id : evicted) {
            evict.c(id);
        }
        onClearAllTitleMemory.e();
    }

    public final String getChannelCategory() {
        return (String) channelCategoryState.getValue();
    }

    public final ChannelJumpState getChannelJump() {
        return (ChannelJumpState) channelJumpState.getValue();
    }

    public final ArrayList getChannelReturnDetails() {
        return (ArrayList) channelReturnDetailsState.getValue();
    }

    public final ArrayList getDetails() {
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
        if (z3.o_2.a(getRoot(), "\u7247\u5e93")) {
            restoreChannelReturnDetails();
        } else {
            dropChannelReturnDetails();
            setRoot("\u9996\u9875");
        }
    }

    /**
     * Ids for which H3.u_2.t holds, and a repeat of the top entry, are ignored. A pending task is
     * handed to the first accepted id, then cleared, and the root switches.
     */
    public final void pushDetail(String id) {
        z3.o_2.e(id, "id");
        if (!H3.u_2.t(id) && !z3.o_2.a(m3.z_2.t0(getDetails()), id)) {
            setLastTitle(id);
            if (getPendingTask().length() > 0) {
                onAssignTaskAction.j(id, getPendingTask());
                setPendingTask("");
                dropChannelReturnDetails();
                setRoot("\u4efb\u52a1");
            }
            int indexOf = getDetails().indexOf(id);
            if (indexOf >= 0) {
                // Already on the stack: cut everything above it
                ArrayList list = getDetails();
                // The found entry itself stays. Found at index 2, indexOf becomes 3 and three
                // entries are kept.
                indexOf++;
                List dropped = m3.z_2.a0(list, indexOf);
                ArrayList kept = new ArrayList<>(m3.z_2.L0(getDetails(), indexOf));
                setDetails(kept);
                dropAndEvictUnused(dropped, kept, getChannelReturnDetails());
            } else {
                // Push and keep at most 16 entries
                List list = m3.z_2.C0(getDetails(), id);
                // With 17 entries after the push, one is dropped and 16 are kept.
                List dropped = list.size() > 16 ? m3.z_2.b0(list, 16) : m3.r_2.n();
                ArrayList kept = new ArrayList<>(m3.z_2.M0(list, 16));
                setDetails(kept);
                dropAndEvictUnused(dropped, kept, getChannelReturnDetails());
            }
        }
    }

    /**
     * Details move to the saved stack only if non-empty. The old saved ids are evicted unless they
     * are in the moved list.
     */
    public final void openChannelGenre(int siteId, int categoryId, String genre) {
        z3.o_2.e(genre, "genre");
        if (!getDetails().isEmpty()) {
            ArrayList previousReturn = new ArrayList<>(getChannelReturnDetails());
            ArrayList details = new ArrayList<>(getDetails());
            setChannelReturnDetails(details);
            setDetails(new ArrayList<>());
            dropAndEvictUnused(previousReturn, m3.r_2.n(), details);
        }
        setSearchOpen(false);
        setDownloadsOpen(false);
        setChannelJump(new ChannelJumpState(getChannelJump().getNonce() + 1, siteId, categoryId,
                H3.v_2.M0(genre).toString(), null, 16, null));
        setRoot("\u7247\u5e93");
    }

    /**
     * Ids for which H3.u_2.t holds are skipped and at most 16 are kept. An empty result leaves all
     * state unchanged.
     */
    public final void restoreHistoryTo(List stack) {
        z3.o_2.e(stack, "stack");
        ArrayList list = new ArrayList<>();
        Iterator iterator = stack.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (!H3.u_2.t((String) item)) {
                list.add(item);
            }
        }
        List restored = m3.z_2.M0(list, 16);
        if (restored.isEmpty()) {
            return;
        }
        setDownloadsOpen(false);
        setDetails(new ArrayList<>(restored));
        setLastTitle((String) m3.z_2.s0(restored));
    }

    /**
     * Values not in getRootTabs are ignored. The saved stack survives only when switching to the
     * root compared here.
     */
    public final void selectRoot(String value) {
        z3.o_2.e(value, "value");
        if (RootTabsKt.getRootTabs().contains(value)) {
            setPendingTask("");
            if (!z3.o_2.a(value, "\u7247\u5e93")) {
                dropChannelReturnDetails();
            }
            setRoot(value);
        }
    }

    public final void setChannelCategory(String value) {
        z3.o_2.e(value, "value");
        channelCategoryState.setValue(value);
    }

    public final void setChannelJump(ChannelJumpState value) {
        z3.o_2.e(value, "value");
        channelJumpState.setValue(value);
    }

    public final void setChannelReturnDetails(ArrayList value) {
        z3.o_2.e(value, "value");
        channelReturnDetailsState.setValue(value);
    }

    public final void setDetails(ArrayList value) {
        z3.o_2.e(value, "value");
        detailsState.setValue(value);
    }

    public final void setDownloadsOpen(boolean open) {
        downloadsOpenState.setValue(open);
    }

    public final void setLastTitle(String value) {
        z3.o_2.e(value, "value");
        lastTitleState.setValue(value);
    }
}
