package app.ui;

import H.Z0_2;
import H.b1_2;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.Strings;
import s.W_2;
import s.X_2;

public abstract class TaskCenterCardsKt {

    /**
     * Renders one task-center entry. Entries with a check-in layout go to CheckInCard. Other
     * check-in tasks get an expandable card with a seven-day strip. All remaining tasks get the
     * icon, progress and action button card. Every path closes its groups and registers a restart
     * block that calls this method again with the same arguments, and any new early return must do
     * both.
     */
    public static final void TaskRewardCard(JSONObject entry, boolean busy, y3.a_2 onClaim, y3.a_2 onCheckIn,
            y3.a_2 onGo, String tag, H.m_2 composer, int changed, int defaults) {
        // Required keys are read with get* methods and throw JSONException when missing. These are
        // task with its id, progress, eligible, prerequisites_met, reward_available and
        // accepts_progress. The catch passes the exception on unchanged, without declaring it.
        try {
            // Used as the progress prefix when nothing was claimed today.
            String noPrefix = "";
            // Stays "danmaku" for danmaku tasks without a custom icon, since the kind lookup below
            // leaves it untouched.
            String iconName = "danmaku";
            z3.o_2.e(entry, "entry");
            z3.o_2.e(onClaim, "onClaim");
            z3.o_2.e(onCheckIn, "onCheckIn");
            z3.o_2.e(onGo, "onGo");
            H.m_2 group = composer.x(351014790);
            String resolvedTag;
            // Bit 0x20 of defaults marks tag as not supplied, and an empty string is used instead.
            if ((defaults & 0x20) != 0) {
                resolvedTag = "";
            } else {
                resolvedTag = tag;
            }
            if (H.p_2.J()) {
                H.p_2.S(351014790, changed, -1, "com.eldetor.app.ui.TaskRewardCard (TaskCenterCards.kt:87)");
            }
            AnimeAppearance appearance = (AnimeAppearance) group.K(RowColorsKt.getLocalRowColors());
            String taskId = entry.getJSONObject("task").getString("id");
            group.O(817982821);
            boolean idChanged = group.M(taskId);
            Object rememberedState = group.i();
            if (idChanged || rememberedState == H.m_2.a.a()) {
                // The expanded flag starts false and is rebuilt whenever the task id changes, so a
                // reused card does not stay open for a different task.
                H.r0_2 created = H.t1_2.j(Boolean.FALSE, null, 2, null);
                group.A(created);
                rememberedState = created;
            }
            H.r0_2 expandedState = (H.r0_2) rememberedState;
            group.z();
            JSONObject task = entry.getJSONObject("task");
            JSONObject progress = entry.getJSONObject("progress");
            // The entry's reward overrides the task's. task.getJSONObject throws when both are
            // absent.
            JSONObject reward = entry.optJSONObject("reward");
            if (reward == null) {
                reward = task.getJSONObject("reward");
            }
            String kind = task.optString("kind");
            boolean isCheckIn = z3.o_2.a(kind, "check_in");
            boolean eligible = entry.getBoolean("eligible");
            boolean prerequisitesMet = entry.getBoolean("prerequisites_met");
            boolean rewardAvailable = entry.getBoolean("reward_available");
            // reward_claimed_today defaults to false when missing.
            boolean claimedToday = entry.optBoolean("reward_claimed_today");
            boolean acceptsProgress = entry.getBoolean("accepts_progress");
            // remaining_today defaults to 0 when missing, which blocks claim, check-in and go
            // alike.
            int remainingToday = entry.optInt("remaining_today");
            // When checked_in_today is missing, a daily task whose completed count is above 0
            // counts as checked in. The value is kept as 1 or 0 so it can be XORed when the
            // current day is worked out.
            int checkedInToday = entry.optBoolean("checked_in_today",
                    z3.o_2.a(task.optString("period"), "daily") && progress.optInt("completed") > 0) ? 1 : 0;
            int targetReached;
            // A target of 0, or a missing target, never counts as reached. Example: target 5 with
            // progress 5 or more is reached. For a check-in task it stops counting once today's
            // reward is claimed.
            if (task.optLong("target") > 0L && progress.optLong("progress") >= task.optLong("target")
                    && (!isCheckIn || !claimedToday)) {
                targetReached = 1;
            } else {
                targetReached = 0;
            }
            int coolingDown;
            // Any positive cooldown_until counts as cooling down, whatever its value. The status
            // text below reads it as epoch seconds.
            if (entry.optLong("cooldown_until") > 0L) {
                coolingDown = 1;
            } else {
                coolingDown = 0;
            }
            boolean canClaim;
            // Claiming needs every gate at once, including a reached target and no cooldown.
            if (targetReached != 0 && eligible && prerequisitesMet && rewardAvailable && remainingToday > 0
                    && coolingDown == 0) {
                canClaim = true;
            } else {
                canClaim = false;
            }
            boolean canCheckIn;
            // Check-in ignores reward_available and cooldown; only the gates listed here apply.
            if (isCheckIn && acceptsProgress && checkedInToday == 0 && remainingToday > 0 && eligible
                    && prerequisitesMet) {
                canCheckIn = true;
            } else {
                canCheckIn = false;
            }
            boolean canGo;
            // canGo can be true together with canClaim. The button label and the click handler
            // both give claim priority.
            if (!isCheckIn && acceptsProgress && eligible && prerequisitesMet && remainingToday > 0
                    && coolingDown == 0) {
                canGo = true;
            } else {
                canGo = false;
            }
            List rewardParts = m3.q_2.c();
            // Only positive amounts are listed. With no coins and no VIP seconds the reward text
            // is empty.
            if (reward.optLong("coins") > 0L) {
                rewardParts.add(Strings.text("account_f609726a20a0", Long.valueOf(reward.optLong("coins"))));
            }
            if (reward.optLong("vip_seconds") > 0L) {
                rewardParts.add(Strings.text("account_vip_duration", DurationFormat.formatDuration(reward.optLong("vip_seconds"))));
            }
            // Coins come before the VIP duration, joined by a middle dot.
            String rewardText = m3.z_2.q0(m3.q_2.a(rewardParts), " \u00b7 ", null, null, 0, null, null, 62, null);
            String statusText;
            // The first matching case wins. Eligibility outranks prerequisites, which outrank the
            // check-in states, availability, cooldown and the daily limit, so reordering changes
            // what users see.
            if (!eligible) {
                // Ineligible VIP-audience tasks get their own message; every other audience shares
                // one.
                statusText = z3.o_2.a(task.optString("audience"), "vip") ? Strings.text("account_368e070f4cd6")
                        : Strings.text("account_8e0cd0183723");
            } else if (!prerequisitesMet) {
                statusText = Strings.text("account_f2c310518396");
            } else if (isCheckIn && checkedInToday != 0 && claimedToday) {
                statusText = Strings.text("account_d8086897624f");
            } else if (isCheckIn && checkedInToday != 0 && !claimedToday) {
                statusText = Strings.text("account_421013e2148f");
            } else if (!rewardAvailable && !claimedToday) {
                statusText = Strings.text("account_38a7cb7fa4c0");
            } else if (coolingDown != 0) {
                // cooldown_until is in seconds. Multiplying by 1000 as a long gives milliseconds
                // without overflow, for example 1700000000 becomes 1700000000000. The time is
                // shown in the device's default time zone and locale.
                statusText = Strings.text("account_908656e439af") + new SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                        .format(new Date(1000 * entry.optLong("cooldown_until")));
            } else if (!acceptsProgress) {
                statusText = Strings.text("account_e2a80499232a");
            } else if (remainingToday <= 0 && claimedToday) {
                statusText = Strings.text("account_5f03d8cef7e4");
            } else if (remainingToday <= 0) {
                statusText = Strings.text("account_5a066d5c8563");
            } else if (targetReached != 0) {
                statusText = Strings.text("account_2ea72f00490b");
            } else if (isCheckIn) {
                statusText = Strings.text("account_a437849bbdd2");
            } else if (z3.o_2.a(kind, "comment")) {
                statusText = Strings.text("account_b011442a3bc7");
            } else if (z3.o_2.a(kind, "danmaku")) {
                statusText = Strings.text("account_8d01aca62698");
            } else {
                statusText = Strings.text("account_7c8ae0661f6c");
            }
            String buttonText;
            // The button uses the same inputs as the status but a different order. Claim comes
            // first. A finished check-in comes before eligibility. The daily limit is tested
            // before accepts_progress, the reverse of the status order.
            if (canClaim) {
                buttonText = Strings.text("copy_ea96728e2f6e");
            } else if (isCheckIn && checkedInToday != 0) {
                buttonText = Strings.text("account_21c05833ab53");
            } else if (!eligible) {
                buttonText = Strings.text("account_adcb7a599f67");
            } else if (!prerequisitesMet) {
                buttonText = Strings.text("copy_308d62ba2360");
            } else if (coolingDown != 0) {
                buttonText = Strings.text("account_ba6403d22876");
            } else if (remainingToday <= 0 && claimedToday) {
                buttonText = Strings.text("account_f28461bb49c8");
            } else if (remainingToday <= 0) {
                buttonText = Strings.text("account_8fd37bb3b8ea");
            } else if (!acceptsProgress) {
                buttonText = Strings.text("account_f006455e3baf");
            } else if (isCheckIn) {
                buttonText = Strings.text("account_347fa28b3b2a");
            } else {
                // Tasks with a non-empty drama_ids list get a different go label from those
                // without.
                JSONArray dramaIds = task.optJSONArray("drama_ids");
                buttonText = dramaIds != null && dramaIds.length() > 0 ? Strings.text("account_fa89695149e9")
                        : Strings.text("account_3c0c6ac3f10e");
            }
            group.O(818082527);
            // Entries with a check-in layout are rendered entirely by CheckInCard, and the method
            // returns here.
            if (CheckInCardKt.hasCheckInLayout(entry)) {
                CheckInCardKt.CheckInCard(entry, busy, canClaim, canGo, statusText, onClaim, onGo, group,
                        changed & 0x70 | 8 | changed << 9 & 0x70000 | changed << 6 & 0x380000);
                group.z();
                if (H.p_2.J()) {
                    H.p_2.R();
                }
                // The restart block re-runs the whole card from entry, so the CheckInCard branch
                // is chosen again on restart.
                Z0_2 scope = group.R();
                if (scope != null) {
                    String restartTag = resolvedTag;
                    final class RecomposeCheckInCard extends z3.p_2 implements y3.p_2 {
                        public RecomposeCheckInCard() {
                            super(2);
                        }

                        public final void run(H.m_2 restartComposer, int ignored) {
                            TaskCenterCardsKt.TaskRewardCard(entry, busy, onClaim, onCheckIn, onGo, restartTag,
                                    restartComposer, H.N0_2.a(changed | 1), defaults);
                        }

                        @Override
                        public Object j(Object first, Object second) {
                            run((H.m_2) first, ((Number) second).intValue());
                            return l3.w_2.a;
                        }
                    }
                    scope.a(new RecomposeCheckInCard());
                }
                return;
            }
            group.z();
            // When check_in_total_days is missing, it defaults to 1 if the user checked in today
            // and 0 otherwise.
            int totalDays = entry.optInt("check_in_total_days", checkedInToday);
            // checkedInToday ^ 1 adds one only while today is still open, so the highlighted day
            // is the one about to be checked in. Example: with 4 total days this gives day 5
            // before check-in and day 4 after.
            int currentDay = E3.k_2.d(totalDays + (checkedInToday ^ 1), 1);
            JSONArray preview = checkInPreview(entry);
            group.O(818095565);
            if (isCheckIn) {
                group.O(818094674);
                if (isCheckInExpanded(expandedState)) {
                    // The details offer an action when claiming or checking in is possible; the
                    // action below decides which.
                    boolean actionable = canClaim || canCheckIn;
                    z3.o_2.b(reward);
                    group.O(818099022);
                    boolean stateChanged = group.M(expandedState);
                    Object rememberedCollapse = group.i();
                    if (stateChanged || rememberedCollapse == H.m_2.a.a()) {
                        H.r0_2 state = expandedState;
                        final class Collapse extends z3.p_2 implements y3.a_2 {
                            public Collapse() {
                                super(0);
                            }

                            public final void run() {
                                TaskCenterCardsKt.accessSetCheckInExpanded(state, false);
                            }

                            @Override
                            public Object e() {
                                run();
                                return l3.w_2.a;
                            }
                        }
                        rememberedCollapse = new Collapse();
                        group.A(rememberedCollapse);
                    }
                    y3.a_2 collapse = (y3.a_2) rememberedCollapse;
                    group.z();
                    group.O(818100098);
                    boolean busyChanged = ((changed & 0x70 ^ 0x30) > 32 && group.c(busy) || (changed & 0x30) == 32)
                            | group.c(canClaim);
                    boolean checkInAllowed = canCheckIn;
                    boolean claimChanged = busyChanged | group.c(checkInAllowed)
                            | ((changed & 0x380 ^ 0x180) > 256 && group.M(onClaim) || (changed & 0x180) == 256);
                    boolean inputsChanged = ((changed & 0x1c00 ^ 0xc00) > 2048 && group.M(onCheckIn)
                            || (changed & 0xc00) == 2048) | claimChanged;
                    Object rememberedAction = group.i();
                    if (inputsChanged || rememberedAction == H.m_2.a.a()) {
                        boolean claimable = canClaim;
                        // Captures busy, claimable, checkInAllowed and both callbacks when built.
                        // Every captured value must stay among the inputs compared above, or a
                        // stale copy stays in use.
                        final class CheckInAction extends z3.p_2 implements y3.a_2 {
                            public CheckInAction() {
                                super(0);
                            }

                            public final void run() {
                                // Does nothing while busy. A claim takes priority over a check-in,
                                // and with neither allowed the tap is ignored.
                                if (!busy) {
                                    boolean claim = claimable;
                                    if (claim || checkInAllowed) {
                                        (claim ? onClaim : onCheckIn).e();
                                    }
                                }
                            }

                            @Override
                            public Object e() {
                                run();
                                return l3.w_2.a;
                            }
                        }
                        CheckInAction action = new CheckInAction();
                        group.A(action);
                        rememberedAction = action;
                    }
                    y3.a_2 primaryAction = (y3.a_2) rememberedAction;
                    group.z();
                    canCheckIn = checkInAllowed;
                    CheckInDetailsKt.CheckInDetails(preview, currentDay, currentDay, totalDays, claimedToday, busy,
                            actionable, reward, collapse, primaryAction, resolvedTag, group,
                            0x70000 & changed << 12 | 0x1000008, changed >> 15 & 0xe, 0);
                }
                group.z();
                androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
                androidx.compose.ui.d_2 fillWidth = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
                // Card taps are disabled while busy, and a tap only expands the details.
                boolean cardEnabled = !busy;
                group.O(818104493);
                boolean expandChanged = group.M(expandedState);
                Object rememberedExpand = group.i();
                if (expandChanged || rememberedExpand == H.m_2.a.a()) {
                    H.r0_2 state = expandedState;
                    final class ExpandCard extends z3.p_2 implements y3.a_2 {
                        public ExpandCard() {
                            super(0);
                        }

                        public final void run() {
                            TaskCenterCardsKt.accessSetCheckInExpanded(state, true);
                        }

                        @Override
                        public Object e() {
                            run();
                            return l3.w_2.a;
                        }
                    }
                    rememberedExpand = new ExpandCard();
                    group.A(rememberedExpand);
                }
                y3.a_2 expand = (y3.a_2) rememberedExpand;
                group.z();
                androidx.compose.ui.d_2 clickableCard = QuietClickKt.quietClickable$default(fillWidth, cardEnabled, null,
                        null, false, expand, 14, null);
                long cardBackground = appearance.getCardBackground();
                float cardRadius = 12;
                androidx.compose.ui.d_2 cardModifier = androidx.compose.foundation.layout.e_2.i(androidx.compose.foundation.c_2.c(
                        clickableCard, cardBackground, z.g_2.c(I0.h_2.g(cardRadius))), I0.h_2.g(cardRadius));
                s.b_2 arrangement = ((s.b_2) null).a;
                s.b_2.f_2 cardSpacing = arrangement.o(I0.h_2.g(10));
                group.h(-483455358);
                T.b_2.a_2 alignment = T.b_2.a;
                m0.D_2 cardPolicy = ((s.k_2) null).a(cardSpacing, alignment.k(), group, 6);
                group.h(-1323940314);
                int cardHash = H.j_2.a(group, 0);
                H.x_2 cardLocals = group.s();
                o0.g_2.a_2 nodeOps = o0.g_2.k;
                y3.a_2 cardFactory = nodeOps.a();
                y3.q_2 cardContent = m0.v_2.a(cardModifier);
                if (group.L() == null) {
                    H.j_2.c();
                }
                group.B();
                if (group.q()) {
                    group.N(cardFactory);
                } else {
                    group.u();
                }
                H.m_2 cardUpdater = H.J1_2.a(group);
                H.J1_2.b(cardUpdater, cardPolicy, nodeOps.c());
                H.J1_2.b(cardUpdater, cardLocals, nodeOps.e());
                y3.p_2 cardSetHash = nodeOps.b();
                if (cardUpdater.q() || !z3.o_2.a(cardUpdater.i(), cardHash)) {
                    cardUpdater.A(cardHash);
                    cardUpdater.U(cardHash, cardSetHash);
                }
                cardContent.i(b1_2.a(b1_2.b(group)), group, 0);
                group.h(2058660585);
                s.m_2 columnScope = ((s.m_2) null).a;
                // Large font scales stack the title and hint vertically instead of in a row.
                if (((I0.d_2) group.K(p0.g0_2.e())).H() > 1.1F) {
                    group.O(-1210775258);
                    s.b_2.f_2 headerSpacing = arrangement.o(I0.h_2.g(6));
                    group.h(-483455358);
                    m0.D_2 headerPolicy = ((s.k_2) null).a(headerSpacing, alignment.k(), group, 6);
                    group.h(-1323940314);
                    int headerHash = H.j_2.a(group, 0);
                    H.x_2 headerLocals = group.s();
                    y3.a_2 headerFactory = nodeOps.a();
                    y3.q_2 headerContent = m0.v_2.a(modifierCompanion);
                    if (group.L() == null) {
                        H.j_2.c();
                    }
                    group.B();
                    if (group.q()) {
                        group.N(headerFactory);
                    } else {
                        group.u();
                    }
                    H.m_2 headerUpdater = H.J1_2.a(group);
                    H.J1_2.b(headerUpdater, headerPolicy, nodeOps.c());
                    H.J1_2.b(headerUpdater, headerLocals, nodeOps.e());
                    y3.p_2 headerSetHash = nodeOps.b();
                    if (headerUpdater.q() || !z3.o_2.a(headerUpdater.i(), headerHash)) {
                        headerUpdater.A(headerHash);
                        headerUpdater.U(headerHash, headerSetHash);
                    }
                    headerContent.i(b1_2.a(b1_2.b(group)), group, 0);
                    group.h(2058660585);
                    z3.o_2.b(task);
                    E.J0_2.b(TaskLocalizer.localizeTaskField$default(task, "name", null, 4, null), null,
                            appearance.getTextPrimary(), I0.w_2.g(16), null, B0.z_2.o.c(), null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, group, 199680, 0, 131026);
                    E.J0_2.b(Strings.text("account_bb8b73bb2587"), null, appearance.getTextSecondary(), I0.w_2.g(11),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0, 131058);
                    group.H();
                    group.I();
                    group.H();
                    group.H();
                    group.z();
                } else {
                    group.O(1120949188);
                    androidx.compose.ui.d_2 headerModifier = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F,
                            1, null);
                    T.b_2.c_2 centerVertically = alignment.i();
                    s.b_2.f_2 headerSpacing = arrangement.o(I0.h_2.g(8));
                    group.h(693286680);
                    m0.D_2 headerPolicy = ((s.V_2) null).a(headerSpacing, centerVertically, group, 54);
                    group.h(-1323940314);
                    int headerHash = H.j_2.a(group, 0);
                    H.x_2 headerLocals = group.s();
                    y3.a_2 headerFactory = nodeOps.a();
                    y3.q_2 headerContent = m0.v_2.a(headerModifier);
                    if (group.L() == null) {
                        H.j_2.c();
                    }
                    group.B();
                    if (group.q()) {
                        group.N(headerFactory);
                    } else {
                        group.u();
                    }
                    H.m_2 headerUpdater = H.J1_2.a(group);
                    H.J1_2.b(headerUpdater, headerPolicy, nodeOps.c());
                    H.J1_2.b(headerUpdater, headerLocals, nodeOps.e());
                    y3.p_2 headerSetHash = nodeOps.b();
                    if (headerUpdater.q() || !z3.o_2.a(headerUpdater.i(), headerHash)) {
                        headerUpdater.A(headerHash);
                        headerUpdater.U(headerHash, headerSetHash);
                    }
                    headerContent.i(b1_2.a(b1_2.b(group)), group, 0);
                    group.h(2058660585);
                    X_2 rowScope = X_2.a;
                    z3.o_2.b(task);
                    E.J0_2.b(TaskLocalizer.localizeTaskField$default(task, "name", null, 4, null),
                            W_2.c(rowScope, modifierCompanion, 1.0F, false, 2, null), appearance.getTextPrimary(),
                            I0.w_2.g(16), null, B0.z_2.o.c(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group,
                            199680, 0, 131024);
                    E.J0_2.b(Strings.text("account_bb8b73bb2587"), null, appearance.getTextSecondary(), I0.w_2.g(11),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0, 131058);
                    group.H();
                    group.I();
                    group.H();
                    group.H();
                    group.z();
                }
                boolean stripEnabled = !busy;
                group.O(-1210752692);
                boolean stripChanged = group.M(expandedState);
                Object rememberedStripExpand = group.i();
                if (stripChanged || rememberedStripExpand == H.m_2.a.a()) {
                    H.r0_2 state = expandedState;
                    final class ExpandFromStrip extends z3.p_2 implements y3.a_2 {
                        public ExpandFromStrip() {
                            super(0);
                        }

                        public final void run() {
                            TaskCenterCardsKt.accessSetCheckInExpanded(state, true);
                        }

                        @Override
                        public Object e() {
                            run();
                            return l3.w_2.a;
                        }
                    }
                    rememberedStripExpand = new ExpandFromStrip();
                    group.A(rememberedStripExpand);
                }
                y3.a_2 stripExpand = (y3.a_2) rememberedStripExpand;
                group.z();
                // The strip is disabled while busy; tapping it also expands the card.
                CheckInRewardStripKt.CheckInRewardStrip(preview, currentDay, claimedToday, stripEnabled, stripExpand,
                        currentDay, group, 8, 0);
                // When a latest check-in plan exists, the summary uses it instead of the task.
                JSONObject plan = entry.optJSONObject("latest_check_in_plan");
                if (plan == null) {
                    plan = task;
                }
                z3.o_2.b(plan);
                CheckInPlanSummaryKt.CheckInPlanSummary(plan, totalDays, group, 8);
                androidx.compose.ui.d_2 footerModifier = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1,
                        null);
                T.b_2.c_2 footerAlignment = alignment.i();
                group.h(693286680);
                m0.D_2 footerPolicy = ((s.V_2) null).a(arrangement.g(), footerAlignment, group, 48);
                group.h(-1323940314);
                int footerHash = H.j_2.a(group, 0);
                H.x_2 footerLocals = group.s();
                y3.a_2 footerFactory = nodeOps.a();
                y3.q_2 footerContent = m0.v_2.a(footerModifier);
                if (group.L() == null) {
                    H.j_2.c();
                }
                group.B();
                if (group.q()) {
                    group.N(footerFactory);
                } else {
                    group.u();
                }
                H.m_2 footerUpdater = H.J1_2.a(group);
                H.J1_2.b(footerUpdater, footerPolicy, nodeOps.c());
                H.J1_2.b(footerUpdater, footerLocals, nodeOps.e());
                y3.p_2 footerSetHash = nodeOps.b();
                if (footerUpdater.q() || !z3.o_2.a(footerUpdater.i(), footerHash)) {
                    footerUpdater.A(footerHash);
                    footerUpdater.U(footerHash, footerSetHash);
                }
                footerContent.i(b1_2.a(b1_2.b(group)), group, 0);
                group.h(2058660585);
                X_2 footerScope = X_2.a;
                // The footer shows the status text unless a check-in is still open today, in which
                // case it shows a prompt instead.
                E.J0_2.b(checkedInToday != 0 || !canCheckIn ? statusText : Strings.text("account_0e1af5e93336"),
                        W_2.c(footerScope, modifierCompanion, 1.0F, false, 2, null), appearance.getTextSecondary(),
                        I0.w_2.g(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0,
                        131056);
                group.O(1888579936);
                // This claim button only expands the card. The claim itself is made from the
                // details' primary action.
                if (canClaim) {
                    boolean claimEnabled = !busy;
                    group.O(1888581259);
                    boolean claimStateChanged = group.M(expandedState);
                    Object rememberedClaimExpand = group.i();
                    if (claimStateChanged || rememberedClaimExpand == H.m_2.a.a()) {
                        H.r0_2 state = expandedState;
                        final class ExpandFromClaim extends z3.p_2 implements y3.a_2 {
                            public ExpandFromClaim() {
                                super(0);
                            }

                            public final void run() {
                                TaskCenterCardsKt.accessSetCheckInExpanded(state, true);
                            }

                            @Override
                            public Object e() {
                                run();
                                return l3.w_2.a;
                            }
                        }
                        rememberedClaimExpand = new ExpandFromClaim();
                        group.A(rememberedClaimExpand);
                    }
                    y3.a_2 claimExpand = (y3.a_2) rememberedClaimExpand;
                    group.z();
                    E.j_2.d(claimExpand, null, claimEnabled, null, null, null, null, null, null,
                            TaskCenterCardsLambdas.INSTANCE.getClaimButtonContent(), group, 805306368, 506);
                }
                group.z();
                group.H();
                group.I();
                group.H();
                group.H();
                group.H();
                group.I();
                group.H();
                group.H();
                group.z();
                if (H.p_2.J()) {
                    H.p_2.R();
                }
                Z0_2 scope = group.R();
                if (scope != null) {
                    String restartTag = resolvedTag;
                    final class RecomposeCheckIn extends z3.p_2 implements y3.p_2 {
                        public RecomposeCheckIn() {
                            super(2);
                        }

                        public final void run(H.m_2 restartComposer, int ignored) {
                            TaskCenterCardsKt.TaskRewardCard(entry, busy, onClaim, onCheckIn, onGo, restartTag,
                                    restartComposer, H.N0_2.a(changed | 1), defaults);
                        }

                        @Override
                        public Object j(Object first, Object second) {
                            run((H.m_2) first, ((Number) second).intValue());
                            return l3.w_2.a;
                        }
                    }
                    scope.a(new RecomposeCheckIn());
                }
                return;
            }
            group.z();
            long accent = appearance.getAccent();
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            String buttonLabel = buttonText;
            androidx.compose.ui.d_2 fillWidth = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
            long surface = appearance.getSurface();
            float cardRadius = 12;
            androidx.compose.ui.d_2 cardModifier = androidx.compose.foundation.layout.e_2.i(((o.f_2) null)
                    .f(androidx.compose.foundation.c_2.c(fillWidth, surface, z.g_2.c(I0.h_2.g(cardRadius))), I0.h_2.g(1),
                    appearance.getBorderColor(), z.g_2.c(I0.h_2.g(cardRadius))), I0.h_2.g(14));
            s.b_2 arrangement = ((s.b_2) null).a;
            s.b_2.f_2 cardSpacing = arrangement.o(I0.h_2.g(8));
            group.h(-483455358);
            T.b_2.a_2 alignment = T.b_2.a;
            m0.D_2 cardPolicy = ((s.k_2) null).a(cardSpacing, alignment.k(), group, 6);
            group.h(-1323940314);
            int cardHash = H.j_2.a(group, 0);
            H.x_2 cardLocals = group.s();
            o0.g_2.a_2 nodeOps = o0.g_2.k;
            y3.a_2 cardFactory = nodeOps.a();
            y3.q_2 cardContent = m0.v_2.a(cardModifier);
            if (group.L() == null) {
                H.j_2.c();
            }
            group.B();
            if (group.q()) {
                group.N(cardFactory);
            } else {
                group.u();
            }
            H.m_2 cardUpdater = H.J1_2.a(group);
            H.J1_2.b(cardUpdater, cardPolicy, nodeOps.c());
            H.J1_2.b(cardUpdater, cardLocals, nodeOps.e());
            y3.p_2 cardSetHash = nodeOps.b();
            if (cardUpdater.q() || !z3.o_2.a(cardUpdater.i(), cardHash)) {
                cardUpdater.A(cardHash);
                cardUpdater.U(cardHash, cardSetHash);
            }
            cardContent.i(b1_2.a(b1_2.b(group)), group, 0);
            group.h(2058660585);
            s.m_2 columnScope = ((s.m_2) null).a;
            androidx.compose.ui.d_2 headerModifier = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
            T.b_2.c_2 centerVertically = alignment.i();
            s.b_2.f_2 headerSpacing = arrangement.o(I0.h_2.g(cardRadius));
            group.h(693286680);
            m0.D_2 headerPolicy = ((s.V_2) null).a(headerSpacing, centerVertically, group, 54);
            group.h(-1323940314);
            int headerHash = H.j_2.a(group, 0);
            H.x_2 headerLocals = group.s();
            y3.a_2 headerFactory = nodeOps.a();
            y3.q_2 headerContent = m0.v_2.a(headerModifier);
            if (group.L() == null) {
                H.j_2.c();
            }
            group.B();
            if (group.q()) {
                group.N(headerFactory);
            } else {
                group.u();
            }
            H.m_2 headerUpdater = H.J1_2.a(group);
            H.J1_2.b(headerUpdater, headerPolicy, nodeOps.c());
            H.J1_2.b(headerUpdater, headerLocals, nodeOps.e());
            y3.p_2 headerSetHash = nodeOps.b();
            if (headerUpdater.q() || !z3.o_2.a(headerUpdater.i(), headerHash)) {
                headerUpdater.A(headerHash);
                headerUpdater.U(headerHash, headerSetHash);
            }
            headerContent.i(b1_2.a(b1_2.b(group)), group, 0);
            group.h(2058660585);
            X_2 rowScope = X_2.a;
            // optString returns an empty string for a missing icon, so a missing key falls through
            // to the icon for the kind.
            String customIcon = task.optString("icon");
            z3.o_2.b(customIcon);
            if (H3.u_2.t(customIcon)) {
                customIcon = null;
            }
            // Without a custom icon, the icon follows the task kind.
            if (customIcon == null) {
                // Icon by kind: check_in gives "check", comment gives "comment", and danmaku keeps
                // the initial "danmaku". Any other kind, including an empty one, gives "timer".
                if (kind != null) {
                    int hashCode = kind.hashCode();
                    if (hashCode != 950398559) {
                        if (hashCode != 1438013711) {
                            if (hashCode == 1536888764 && kind.equals("check_in")) {
                                iconName = "check";
                            } else {
                                iconName = "timer";
                            }
                        } else if (!kind.equals("danmaku")) {
                            iconName = "timer";
                        }
                    } else if (kind.equals("comment")) {
                        iconName = "comment";
                    } else {
                        iconName = "timer";
                    }
                } else {
                    iconName = "timer";
                }
            } else {
                iconName = customIcon;
            }
            androidx.compose.ui.d_2 iconModifier = androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(22));
            String iconDescription = Strings.text("account_14d614e81c9d");
            Z.r0_2.a_2 colors = Z.r0_2.b;
            TaskIconKt.TaskIcon(iconName, iconModifier, accent, iconDescription, colors.h(), group, 24624, 0);
            androidx.compose.ui.d_2 textColumnModifier = W_2.c(rowScope, modifierCompanion, 1.0F, false, 2, null);
            float smallGap = 4;
            s.b_2.f_2 textSpacing = arrangement.o(I0.h_2.g(smallGap));
            group.h(-483455358);
            m0.D_2 textPolicy = ((s.k_2) null).a(textSpacing, alignment.k(), group, 6);
            group.h(-1323940314);
            int textHash = H.j_2.a(group, 0);
            H.x_2 textLocals = group.s();
            y3.a_2 textFactory = nodeOps.a();
            y3.q_2 textContent = m0.v_2.a(textColumnModifier);
            if (group.L() == null) {
                H.j_2.c();
            }
            group.B();
            if (group.q()) {
                group.N(textFactory);
            } else {
                group.u();
            }
            H.m_2 textUpdater = H.J1_2.a(group);
            H.J1_2.b(textUpdater, textPolicy, nodeOps.c());
            H.J1_2.b(textUpdater, textLocals, nodeOps.e());
            y3.p_2 textSetHash = nodeOps.b();
            if (textUpdater.q() || !z3.o_2.a(textUpdater.i(), textHash)) {
                textUpdater.A(textHash);
                textUpdater.U(textHash, textSetHash);
            }
            textContent.i(b1_2.a(b1_2.b(group)), group, 0);
            group.h(2058660585);
            z3.o_2.b(task);
            E.J0_2.b(TaskLocalizer.localizeTaskField$default(task, "name", null, 4, null), null, appearance.getTaskTitle(),
                    I0.w_2.g(15), null, B0.z_2.o.c(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 199680,
                    0, 131026);
            group.O(-1712469528);
            if (!H3.u_2.t(TaskLocalizer.localizeTaskField$default(task, "label", null, 4, null))) {
                E.J0_2.b(TaskLocalizer.localizeTaskField$default(task, "label", null, 4, null), null, accent,
                        I0.w_2.g(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0,
                        131058);
            }
            group.z();
            E.J0_2.b(rewardText, null, accent, I0.w_2.g(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, group, 3072, 0, 131058);
            group.H();
            group.I();
            group.H();
            group.H();
            // The button is enabled only when not busy and at least one of claim, check-in or go
            // is possible.
            boolean buttonEnabled = !busy && (canClaim || canCheckIn || canGo);
            z.f_2 buttonShape = z.g_2.a(50);
            s.M_2 buttonPadding = androidx.compose.foundation.layout.e_2.c(I0.h_2.g(13), 0.0F, 2, null);
            E.h_2 buttonDefaults = E.h_2.a;
            group.O(1888628202);
            long containerColor;
            // A claimable task takes the reward palette's colors. Without a palette, fixed
            // fallback colors are used.
            if (canClaim) {
                RewardPalette palette = (RewardPalette) group.K(RewardPaletteKt.getLocalRewardPalette());
                containerColor = palette != null ? palette.getButtonContainer() : Z.t0_2.d(4286138331L);
            } else {
                containerColor = appearance.getButtonContainer();
            }
            group.z();
            group.O(1888631299);
            long contentColor;
            if (canClaim) {
                RewardPalette palette = (RewardPalette) group.K(RewardPaletteKt.getLocalRewardPalette());
                contentColor = palette != null ? palette.getButtonContent() : colors.h();
            } else {
                contentColor = accent;
            }
            group.z();
            E.g_2 buttonColors = buttonDefaults.e(containerColor, contentColor, appearance.getDisabledContainer(),
                    appearance.getTextSecondary(), group, E.h_2.o_3 << 12, 0);
            group.O(1888621750);
            boolean clickChanged = group.c(canClaim)
                    | ((changed & 0x380 ^ 0x180) > 256 && group.M(onClaim) || (changed & 0x180) == 256)
                    | group.c(isCheckIn)
                    | ((changed & 0x1c00 ^ 0xc00) > 2048 && group.M(onCheckIn) || (changed & 0xc00) == 2048)
                    | ((0xe000 & changed ^ 0x6000) > 16384 && group.M(onGo) || (changed & 0x6000) == 16384);
            Object rememberedClick = group.i();
            if (clickChanged || rememberedClick == H.m_2.a.a()) {
                boolean claimable = canClaim;
                boolean checkIn = isCheckIn;
                final class TaskAction extends z3.p_2 implements y3.a_2 {
                    public TaskAction() {
                        super(0);
                    }

                    public final void run() {
                        (claimable ? onClaim : checkIn ? onCheckIn : onGo).e();
                    }

                    @Override
                    public Object e() {
                        run();
                        return l3.w_2.a;
                    }
                }
                TaskAction action = new TaskAction();
                group.A(action);
                rememberedClick = action;
            }
            y3.a_2 onButtonClick = (y3.a_2) rememberedClick;
            group.z();
            final class ButtonLabel extends z3.p_2 implements y3.q_2 {
                public ButtonLabel() {
                    super(3);
                }

                public final void run(W_2 $this$FilledTonalButton, H.m_2 labelComposer, int labelChanged) {
                    z3.o_2.e($this$FilledTonalButton, "$this$FilledTonalButton");
                    if ((labelChanged & 0x51) == 16 && labelComposer.C()) {
                        labelComposer.f();
                    } else {
                        if (H.p_2.J()) {
                            H.p_2.S(-1328000462, labelChanged, -1,
                                    "com.eldetor.app.ui.TaskRewardCard.<anonymous>.<anonymous>.<anonymous> (TaskCenterCards.kt:162)");
                        }
                        E.J0_2.b(buttonLabel, null, 0L, I0.w_2.g(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, labelComposer, 3072, 0, 131062);
                        if (H.p_2.J()) {
                            H.p_2.R();
                        }
                    }
                }

                @Override
                public Object i(Object first, Object second, Object third) {
                    run((W_2) first, (H.m_2) second, ((Number) third).intValue());
                    return l3.w_2.a;
                }
            }
            E.j_2.b(onButtonClick, null, buttonEnabled, buttonShape, buttonColors, null, null, buttonPadding, null,
                    P.c_2.e(-1328000462, true, new ButtonLabel(), group, 54), group, 817889280, 354);
            group.H();
            group.I();
            group.H();
            group.H();
            if (isCheckIn) {
                group.O(1123564875);
                JSONArray checkInRewards = task.optJSONArray("check_in_rewards");
                // The read-only strip is shown only when the task lists check_in_rewards, and it
                // has no tap action. check_in_day defaults to 0 here.
                if (checkInRewards != null && checkInRewards.length() > 0) {
                    CheckInRewardStripKt.CheckInRewardStrip(checkInRewards, entry.optInt("check_in_day"), claimedToday,
                            false, null, 0, group, 8, 56);
                }
                group.z();
            } else {
                group.O(1123778992);
                long target = task.optLong("target");
                // The bar and the text below both use this value, so they always agree.
                long shownProgress = TaskProgressKt.displayedProgress(progress.optLong("progress"), target, remainingToday,
                        claimedToday);
                group.O(-1210669376);
                boolean progressChanged = group.l(target) | group.l(shownProgress);
                Object rememberedFraction = group.i();
                if (progressChanged || rememberedFraction == H.m_2.a.a()) {
                    final class ProgressFraction extends z3.p_2 implements y3.a_2 {
                        public ProgressFraction() {
                            super(0);
                        }

                        @Override
                        public final Float e() {
                            long total = target;
                            // A target of 0 or less gives an empty bar instead of dividing by
                            // zero. Example: 3 of 4 gives 0.75.
                            return total > 0L ? E3.k_2.l((float) shownProgress / total, 0.0F, 1.0F) : 0.0F;
                        }
                    }
                    rememberedFraction = new ProgressFraction();
                    group.A(rememberedFraction);
                }
                y3.a_2 fraction = (y3.a_2) rememberedFraction;
                group.z();
                E.b0_2.e(fraction,
                        androidx.compose.foundation.layout.f_2.i(androidx.compose.foundation.layout.f_2.h(modifierCompanion,
                        0.0F, 1, null), I0.h_2.g(smallGap)), accent, appearance.getTrack(), 0, group, 48, 16);
                androidx.compose.ui.d_2 progressRowModifier = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F,
                        1, null);
                s.b_2.f_2 spaceBetween = arrangement.e();
                group.h(693286680);
                m0.D_2 progressPolicy = ((s.V_2) null).a(spaceBetween, alignment.l(), group, 6);
                group.h(-1323940314);
                int progressHash = H.j_2.a(group, 0);
                H.x_2 progressLocals = group.s();
                y3.a_2 progressFactory = nodeOps.a();
                y3.q_2 progressContent = m0.v_2.a(progressRowModifier);
                if (group.L() == null) {
                    H.j_2.c();
                }
                group.B();
                if (group.q()) {
                    group.N(progressFactory);
                } else {
                    group.u();
                }
                H.m_2 progressUpdater = H.J1_2.a(group);
                H.J1_2.b(progressUpdater, progressPolicy, nodeOps.c());
                H.J1_2.b(progressUpdater, progressLocals, nodeOps.e());
                y3.p_2 progressSetHash = nodeOps.b();
                if (progressUpdater.q() || !z3.o_2.a(progressUpdater.i(), progressHash)) {
                    progressUpdater.A(progressHash);
                    progressUpdater.U(progressHash, progressSetHash);
                }
                progressContent.i(b1_2.a(b1_2.b(group)), group, 0);
                group.h(2058660585);
                // The prefix appears only on a task already claimed today that still has uses
                // left.
                String prefix = claimedToday && remainingToday > 0 ? Strings.text("account_f8af23f6344b") : noPrefix;
                z3.o_2.b(kind);
                String progressLine = prefix + ProgressText.format(kind, shownProgress, target);
                long mutedColor = appearance.getMutedText();
                long smallSize = I0.w_2.g(11);
                E.J0_2.b(progressLine, W_2.c(rowScope, modifierCompanion, 1.0F, false, 2, null), mutedColor, smallSize,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0, 131056);
                E.J0_2.b(Strings.text("account_d790da5d3a6a", remainingToday), null, appearance.getMutedText(),
                        I0.w_2.g(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0,
                        131058);
                group.H();
                group.I();
                group.H();
                group.H();
                group.z();
            }
            group.O(-1210650037);
            // The extra note for repeatable tasks follows the same rule as the prefix above.
            if (!isCheckIn && claimedToday && remainingToday > 0) {
                E.J0_2.b(Strings.text("account_134fa89a1421"), null, appearance.getMutedText(), I0.w_2.g(11), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0, 131058);
            }
            group.z();
            group.O(-1210646052);
            if (!H3.u_2.t(TaskLocalizer.localizeTaskField$default(task, "description", null, 4, null))) {
                E.J0_2.b(TaskLocalizer.localizeTaskField$default(task, "description", null, 4, null), null,
                        appearance.getMutedText(), I0.w_2.g(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, group, 3072, 0, 131058);
            }
            group.z();
            group.O(-1210641488);
            // && binds tighter than ||, so an unavailable reward matters only when nothing was
            // claimed today. The status line appears only for blocking states and, on non-check-in
            // tasks, a reached target. A task still in progress shows none.
            if (!eligible || !prerequisitesMet || !rewardAvailable && !claimedToday
                    || isCheckIn && checkedInToday != 0 && !claimedToday || !acceptsProgress || coolingDown != 0
                    || remainingToday <= 0 || !isCheckIn && targetReached != 0) {
                E.J0_2.b(statusText, null, appearance.getMutedText(), I0.w_2.g(11), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, group, 3072, 0, 131058);
            }
            group.z();
            group.H();
            group.I();
            group.H();
            group.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
            Z0_2 scope = group.R();
            if (scope != null) {
                String restartTag = resolvedTag;
                final class RecomposeTask extends z3.p_2 implements y3.p_2 {
                    public RecomposeTask() {
                        super(2);
                    }

                    public final void run(H.m_2 restartComposer, int ignored) {
                        TaskCenterCardsKt.TaskRewardCard(entry, busy, onClaim, onCheckIn, onGo, restartTag,
                                restartComposer, H.N0_2.a(changed | 1), defaults);
                    }

                    @Override
                    public Object j(Object first, Object second) {
                        run((H.m_2) first, ((Number) second).intValue());
                        return l3.w_2.a;
                    }
                }
                scope.a(new RecomposeTask());
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw keyword only lets this path end without a
            // value.
            throw rethrow(thrown);
        }
    }

    /**
     * Writes the expanded flag that the check-in card reads through isCheckInExpanded.
     */
    public static final void setCheckInExpanded(H.r0_2 state, boolean expanded) {
        state.setValue(expanded);
    }

    /**
     * Unboxing the state's value throws if it ever holds null instead of a Boolean.
     */
    public static final boolean isCheckInExpanded(H.r0_2 state) {
        return (Boolean) state.getValue();
    }

    /**
     * Shows the coin balance with an exchange button, then the history and benefits links. When
     * bit 8 of defaults is set, onBenefits was left out and the exchange action is used in its
     * place.
     */
    public static final void TaskWalletCard(Long balance, y3.a_2 onHistory, y3.a_2 onExchange, y3.a_2 onBenefits,
            H.m_2 composer, int changed, int defaults) {
        y3.a_2 exchangeAction = onExchange;
        int flags = changed;
        z3.o_2.e(onHistory, "onHistory");
        z3.o_2.e(onExchange, "onExchange");
        H.m_2 group = composer.x(-1087651558);
        if ((defaults & 1) != 0) {
            flags = changed | 6;
        } else if ((changed & 0xe) == 0) {
            flags = (group.M(balance) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            flags |= 0x30;
        } else if ((changed & 0x70) == 0) {
            flags |= group.n(onHistory) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            flags |= 0x180;
        } else if ((changed & 0x380) == 0) {
            flags |= group.n(onExchange) ? 256 : 128;
        }
        y3.a_2 benefitsAction;
        if ((changed & 0x1c00) == 0) {
            int benefitsFlag;
            if ((defaults & 8) == 0) {
                benefitsAction = onBenefits;
                if (group.n(onBenefits)) {
                    benefitsFlag = 2048;
                } else {
                    benefitsFlag = 1024;
                }
            } else {
                benefitsAction = onBenefits;
                benefitsFlag = 1024;
            }
            flags |= benefitsFlag;
        } else {
            benefitsAction = onBenefits;
        }
        if ((flags & 0x16db) == 1170 && group.C()) {
            group.f();
        } else {
            group.w();
            if ((changed & 1) != 0 && !group.t()) {
                group.f();
                if ((defaults & 8) != 0) {
                    flags &= ~0x1c00;
                }
            } else if ((defaults & 8) != 0) {
                flags &= ~0x1c00;
                // Benefits falls back to the exchange action when not given.
                benefitsAction = exchangeAction;
            }
            group.J();
            if (H.p_2.J()) {
                H.p_2.S(-1087651558, flags, -1, "com.eldetor.app.ui.TaskWalletCard (TaskCenterCards.kt:25)");
            }
            AnimeAppearance appearance = (AnimeAppearance) group.K(RowColorsKt.getLocalRowColors());
            I0.d_2 density = (I0.d_2) group.K(p0.g0_2.e());
            w0.G_2 textMeasurer = w0.H_2.a(0, group, 0, 1);
            String formatted;
            if (balance != null) {
                long value = balance.longValue();
                // Grouping follows the default locale, for example 1234567 becomes "1,234,567" in
                // English locales. The wrapping in TaskWalletBalance only acts on commas.
                formatted = NumberFormat.getIntegerInstance().format(value);
            } else {
                formatted = null;
            }
            // A null balance shows an em dash instead of a number.
            String shownBalance = formatted == null ? "\u2014" : formatted;
            String exchangeLabel = Strings.text("account_14542c1f8e17");
            String historyLabel = Strings.text("wallet_history");
            String benefitsLabel = Strings.text("wallet_benefits");
            long balanceSize = I0.w_2.g(28);
            long balanceLineHeight = I0.w_2.g(36);
            B0.z_2.a_2 fontWeights = B0.z_2.o;
            B0.z_2 balanceWeight = fontWeights.a();
            w0.L_2 balanceStyle = new w0.L_2(0L, balanceSize, balanceWeight, null, null, null, null, 0L, null, null, null,
                    0L, null, null, null, 0, 0, balanceLineHeight, null, null, null, 0, 0, null, 16646137, null);
            w0.L_2 labelStyle = new w0.L_2(0L, I0.w_2.g(13), fontWeights.e(), null, null, null, null, 0L, null, null,
                    null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
            long gold = getTaskGold(group, 0);
            String balanceText = shownBalance;
            long dividerColor = Z.r0_2.q(gold, 0.22F, 0.0F, 0.0F, 0.0F, 14, null);
            float cardPadding = 16;
            z.f_2 cardShape = z.g_2.c(I0.h_2.g(cardPadding));
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 cardModifier = androidx.compose.foundation.layout.e_2.k(((o.f_2) null)
                    .f(androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F,
                    1, null), Z.h0_2.a_2.c(Z.h0_2.b,
                    m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(Z.t0_2.h(appearance.getCardBackground(), getTaskGold(group, 0), 0.08F)),
                    Z.r0_2.i(appearance.getCardBackground())}), 0.0F, 0.0F, 0, 14, null), cardShape, 0.0F, 4, null),
                    I0.h_2.g(1), dividerColor, cardShape), I0.h_2.g(cardPadding), 0.0F, 2, null);
            group.h(-483455358);
            m0.D_2 cardPolicy = ((s.k_2) null).a(((s.b_2) null).a.h(), T.b_2.a.k(), group, 0);
            group.h(-1323940314);
            int cardHash = H.j_2.a(group, 0);
            H.x_2 cardLocals = group.s();
            o0.g_2.a_2 nodeOps = o0.g_2.k;
            y3.a_2 cardFactory = nodeOps.a();
            y3.q_2 cardContent = m0.v_2.a(cardModifier);
            if (group.L() == null) {
                H.j_2.c();
            }
            group.B();
            if (group.q()) {
                group.N(cardFactory);
            } else {
                group.u();
            }
            H.m_2 cardUpdater = H.J1_2.a(group);
            H.J1_2.b(cardUpdater, cardPolicy, nodeOps.c());
            H.J1_2.b(cardUpdater, cardLocals, nodeOps.e());
            y3.p_2 cardSetHash = nodeOps.b();
            if (cardUpdater.q() || !z3.o_2.a(cardUpdater.i(), cardHash)) {
                cardUpdater.A(cardHash);
                cardUpdater.U(cardHash, cardSetHash);
            }
            cardContent.i(b1_2.a(b1_2.b(group)), group, 0);
            group.h(2058660585);
            s.m_2 columnScope = ((s.m_2) null).a;
            final class BalanceRow extends z3.p_2 implements y3.q_2 {
                public BalanceRow() {
                    super(3);
                }

                public final void run(s.i_2 $this$BoxWithConstraints, H.m_2 rowComposer, int rowChanged) {
                    z3.o_2.e($this$BoxWithConstraints, "$this$BoxWithConstraints");
                    if ((rowChanged & 0xe) == 0) {
                        rowChanged |= rowComposer.M($this$BoxWithConstraints) ? 4 : 2;
                    }
                    if ((rowChanged & 0x5b) == 18 && rowComposer.C()) {
                        rowComposer.f();
                    } else {
                        if (H.p_2.J()) {
                            H.p_2.S(-741247538, rowChanged, -1,
                                    "com.eldetor.app.ui.TaskWalletCard.<anonymous>.<anonymous> (TaskCenterCards.kt:63)");
                        }
                        // Balance and exchange share a row only when both fit at a normal font scale.
                        if (!(density.H() >= 1.5F) && I0.h_2.f(I0.h_2.g(I0.h_2.g(
                                TaskCenterCardsKt.measureTextWidthOf(density, textMeasurer, balanceText, balanceStyle)
                                + TaskCenterCardsKt.measureTextWidthOf(density, textMeasurer, exchangeLabel, labelStyle))
                                + I0.h_2.g(40)), $this$BoxWithConstraints.b()) <= 0) {
                            rowComposer.O(-2036121698);
                            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
                            androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.f_2.h(companion, 0.0F, 1,
                                    null);
                            T.b_2.c_2 centerVertically = T.b_2.a.i();
                            s.b_2.f_2 rowSpacing = ((s.b_2) null).a.o(I0.h_2.g(12));
                            String text = balanceText;
                            AnimeAppearance colors = appearance;
                            w0.L_2 textStyle = balanceStyle;
                            y3.a_2 action = onExchange;
                            String label = exchangeLabel;
                            w0.L_2 buttonStyle = labelStyle;
                            rowComposer.h(693286680);
                            m0.D_2 rowPolicy = ((s.V_2) null).a(rowSpacing, centerVertically, rowComposer, 54);
                            rowComposer.h(-1323940314);
                            int rowHash = H.j_2.a(rowComposer, 0);
                            H.x_2 rowLocals = rowComposer.s();
                            o0.g_2.a_2 rowNodeOps = o0.g_2.k;
                            y3.a_2 rowFactory = rowNodeOps.a();
                            y3.q_2 rowContent = m0.v_2.a(rowModifier);
                            if (rowComposer.L() == null) {
                                H.j_2.c();
                            }
                            rowComposer.B();
                            if (rowComposer.q()) {
                                rowComposer.N(rowFactory);
                            } else {
                                rowComposer.u();
                            }
                            H.m_2 rowUpdater = H.J1_2.a(rowComposer);
                            H.J1_2.b(rowUpdater, rowPolicy, rowNodeOps.c());
                            H.J1_2.b(rowUpdater, rowLocals, rowNodeOps.e());
                            y3.p_2 rowSetHash = rowNodeOps.b();
                            if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), rowHash)) {
                                rowUpdater.A(rowHash);
                                rowUpdater.U(rowHash, rowSetHash);
                            }
                            rowContent.i(b1_2.a(b1_2.b(rowComposer)), rowComposer, 0);
                            rowComposer.h(2058660585);
                            TaskCenterCardsKt.showTaskWalletBalance(text, colors, textStyle,
                                    W_2.c(X_2.a, companion, 1.0F, false, 2, null), rowComposer, 0, 0);
                            TaskCenterCardsKt.showTaskWalletExchange(action, label, buttonStyle, null, rowComposer, 0, 1);
                            rowComposer.H();
                            rowComposer.I();
                            rowComposer.H();
                            rowComposer.H();
                            rowComposer.z();
                        } else {
                            rowComposer.O(1181238553);
                            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
                            androidx.compose.ui.d_2 stackModifier = androidx.compose.foundation.layout.f_2.h(companion, 0.0F,
                                    1, null);
                            s.b_2.f_2 stackSpacing = ((s.b_2) null).a.o(I0.h_2.g(10));
                            String text = balanceText;
                            AnimeAppearance colors = appearance;
                            w0.L_2 textStyle = balanceStyle;
                            y3.a_2 action = onExchange;
                            String label = exchangeLabel;
                            w0.L_2 buttonStyle = labelStyle;
                            rowComposer.h(-483455358);
                            T.b_2.a_2 stackAlignment = T.b_2.a;
                            m0.D_2 stackPolicy = ((s.k_2) null).a(stackSpacing, stackAlignment.k(), rowComposer, 6);
                            rowComposer.h(-1323940314);
                            int stackHash = H.j_2.a(rowComposer, 0);
                            H.x_2 stackLocals = rowComposer.s();
                            o0.g_2.a_2 stackNodeOps = o0.g_2.k;
                            y3.a_2 stackFactory = stackNodeOps.a();
                            y3.q_2 stackContent = m0.v_2.a(stackModifier);
                            if (rowComposer.L() == null) {
                                H.j_2.c();
                            }
                            rowComposer.B();
                            if (rowComposer.q()) {
                                rowComposer.N(stackFactory);
                            } else {
                                rowComposer.u();
                            }
                            H.m_2 stackUpdater = H.J1_2.a(rowComposer);
                            H.J1_2.b(stackUpdater, stackPolicy, stackNodeOps.c());
                            H.J1_2.b(stackUpdater, stackLocals, stackNodeOps.e());
                            y3.p_2 stackSetHash = stackNodeOps.b();
                            if (stackUpdater.q() || !z3.o_2.a(stackUpdater.i(), stackHash)) {
                                stackUpdater.A(stackHash);
                                stackUpdater.U(stackHash, stackSetHash);
                            }
                            stackContent.i(b1_2.a(b1_2.b(rowComposer)), rowComposer, 0);
                            rowComposer.h(2058660585);
                            s.l_2 stackScope = ((s.m_2) null).a;
                            TaskCenterCardsKt.showTaskWalletBalance(text, colors, textStyle,
                                    androidx.compose.foundation.layout.f_2.h(companion, 0.0F, 1, null), rowComposer, 6, 0);
                            TaskCenterCardsKt.showTaskWalletExchange(action, label, buttonStyle,
                                    stackScope.c(companion, stackAlignment.j()), rowComposer, 0, 0);
                            rowComposer.H();
                            rowComposer.I();
                            rowComposer.H();
                            rowComposer.H();
                            rowComposer.z();
                        }
                        if (H.p_2.J()) {
                            H.p_2.R();
                        }
                    }
                }

                @Override
                public Object i(Object first, Object second, Object third) {
                    run((s.i_2) first, (H.m_2) second, ((Number) third).intValue());
                    return l3.w_2.a;
                }
            }
            ((s.h_2) null)
                    .a(androidx.compose.foundation.layout.e_2.m(androidx.compose.foundation.layout.f_2.h(modifierCompanion,
                    0.0F, 1, null), 0.0F, I0.h_2.g(cardPadding), 0.0F, I0.h_2.g(12), 5, null), null, false,
                    P.c_2.e(-741247538, true, new BalanceRow(), group, 54), group, 3078, 6);
            E.v_2.a(null, 0.0F, dividerColor, group, 0, 3);
            androidx.compose.ui.d_2 linksModifier = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
            y3.a_2 onBenefitsClick = benefitsAction;
            final class LinksRow extends z3.p_2 implements y3.q_2 {
                public LinksRow() {
                    super(3);
                }

                public final void run(s.i_2 $this$BoxWithConstraints, H.m_2 rowComposer, int rowChanged) {
                    z3.o_2.e($this$BoxWithConstraints, "$this$BoxWithConstraints");
                    if ((rowChanged & 0xe) == 0) {
                        rowChanged |= rowComposer.M($this$BoxWithConstraints) ? 4 : 2;
                    }
                    if ((rowChanged & 0x5b) == 18 && rowComposer.C()) {
                        rowComposer.f();
                    } else {
                        if (H.p_2.J()) {
                            H.p_2.S(1707064119, rowChanged, -1,
                                    "com.eldetor.app.ui.TaskWalletCard.<anonymous>.<anonymous> (TaskCenterCards.kt:72)");
                        }
                        // Links stack vertically when the wider label does not fit in half the width.
                        if (I0.h_2.f(I0.h_2.g(((I0.h_2) o3.b_2.e(I0.h_2.d(TaskCenterCardsKt.measureTextWidthOf(density,
                                textMeasurer, historyLabel, labelStyle)), I0.h_2.d(TaskCenterCardsKt.measureTextWidthOf(
                                density, textMeasurer, benefitsLabel, labelStyle)))).l() + I0.h_2.g(40)),
                                I0.h_2.g($this$BoxWithConstraints.b() / 2)) > 0) {
                            rowComposer.O(1181258909);
                            String firstLabel = historyLabel;
                            y3.a_2 firstAction = onHistory;
                            long separatorColor = dividerColor;
                            String secondLabel = benefitsLabel;
                            y3.a_2 secondAction = onBenefitsClick;
                            AnimeAppearance colors = appearance;
                            rowComposer.h(-483455358);
                            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
                            m0.D_2 stackPolicy = ((s.k_2) null).a(((s.b_2) null).a.h(), T.b_2.a.k(), rowComposer, 0);
                            rowComposer.h(-1323940314);
                            int stackHash = H.j_2.a(rowComposer, 0);
                            H.x_2 stackLocals = rowComposer.s();
                            o0.g_2.a_2 stackNodeOps = o0.g_2.k;
                            y3.a_2 stackFactory = stackNodeOps.a();
                            y3.q_2 stackContent = m0.v_2.a(companion);
                            if (rowComposer.L() == null) {
                                H.j_2.c();
                            }
                            rowComposer.B();
                            if (rowComposer.q()) {
                                rowComposer.N(stackFactory);
                            } else {
                                rowComposer.u();
                            }
                            H.m_2 stackUpdater = H.J1_2.a(rowComposer);
                            H.J1_2.b(stackUpdater, stackPolicy, stackNodeOps.c());
                            H.J1_2.b(stackUpdater, stackLocals, stackNodeOps.e());
                            y3.p_2 stackSetHash = stackNodeOps.b();
                            if (stackUpdater.q() || !z3.o_2.a(stackUpdater.i(), stackHash)) {
                                stackUpdater.A(stackHash);
                                stackUpdater.U(stackHash, stackSetHash);
                            }
                            stackContent.i(b1_2.a(b1_2.b(rowComposer)), rowComposer, 0);
                            rowComposer.h(2058660585);
                            s.m_2 stackScope = ((s.m_2) null).a;
                            TaskCenterCardsKt.showTaskWalletLink(colors, firstLabel, Strings.text("copy_f94f371dfa29"),
                                    firstAction, null, rowComposer, 0, 8);
                            E.v_2.a(null, 0.0F, separatorColor, rowComposer, 0, 3);
                            TaskCenterCardsKt.showTaskWalletLink(colors, secondLabel, Strings.text("copy_d0c44dc05874"),
                                    secondAction, null, rowComposer, 0, 8);
                            rowComposer.H();
                            rowComposer.I();
                            rowComposer.H();
                            rowComposer.H();
                            rowComposer.z();
                        } else {
                            rowComposer.O(1181266267);
                            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
                            androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.c_2.a(
                                    androidx.compose.foundation.layout.f_2.h(companion, 0.0F, 1, null),
                                    ((s.D_2) null).Min);
                            String firstLabel = historyLabel;
                            y3.a_2 firstAction = onHistory;
                            long separatorColor = dividerColor;
                            String secondLabel = benefitsLabel;
                            y3.a_2 secondAction = onBenefitsClick;
                            AnimeAppearance colors = appearance;
                            rowComposer.h(693286680);
                            m0.D_2 rowPolicy = ((s.V_2) null).a(((s.b_2) null).a.g(), T.b_2.a.l(), rowComposer, 0);
                            rowComposer.h(-1323940314);
                            int rowHash = H.j_2.a(rowComposer, 0);
                            H.x_2 rowLocals = rowComposer.s();
                            o0.g_2.a_2 rowNodeOps = o0.g_2.k;
                            y3.a_2 rowFactory = rowNodeOps.a();
                            y3.q_2 rowContent = m0.v_2.a(rowModifier);
                            if (rowComposer.L() == null) {
                                H.j_2.c();
                            }
                            rowComposer.B();
                            if (rowComposer.q()) {
                                rowComposer.N(rowFactory);
                            } else {
                                rowComposer.u();
                            }
                            H.m_2 rowUpdater = H.J1_2.a(rowComposer);
                            H.J1_2.b(rowUpdater, rowPolicy, rowNodeOps.c());
                            H.J1_2.b(rowUpdater, rowLocals, rowNodeOps.e());
                            y3.p_2 rowSetHash = rowNodeOps.b();
                            if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), rowHash)) {
                                rowUpdater.A(rowHash);
                                rowUpdater.U(rowHash, rowSetHash);
                            }
                            rowContent.i(b1_2.a(b1_2.b(rowComposer)), rowComposer, 0);
                            rowComposer.h(2058660585);
                            X_2 rowScope = X_2.a;
                            String firstAccessibility = Strings.text("copy_f94f371dfa29");
                            androidx.compose.ui.d_2 firstWeight = W_2.c(rowScope, companion, 1.0F, false, 2, null);
                            float linkGap = 16;
                            TaskCenterCardsKt.showTaskWalletLink(colors, firstLabel, firstAccessibility, firstAction,
                                    androidx.compose.foundation.layout.e_2.m(firstWeight, 0.0F, 0.0F, I0.h_2.g(linkGap), 0.0F,
                                    11, null), rowComposer, 0, 0);
                            E.v_2.b(null, 0.0F, separatorColor, rowComposer, 0, 3);
                            TaskCenterCardsKt.showTaskWalletLink(colors, secondLabel, Strings.text("copy_d0c44dc05874"),
                                    secondAction, androidx.compose.foundation.layout.e_2.m(W_2.c(rowScope, companion, 1.0F,
                                    false, 2, null), I0.h_2.g(linkGap), 0.0F, 0.0F, 0.0F, 14, null), rowComposer, 0, 0);
                            rowComposer.H();
                            rowComposer.I();
                            rowComposer.H();
                            rowComposer.H();
                            rowComposer.z();
                        }
                        if (H.p_2.J()) {
                            H.p_2.R();
                        }
                    }
                }

                @Override
                public Object i(Object first, Object second, Object third) {
                    run((s.i_2) first, (H.m_2) second, ((Number) third).intValue());
                    return l3.w_2.a;
                }
            }
            ((s.h_2) null).a(linksModifier, null, false, P.c_2.e(1707064119, true, new LinksRow(), group, 54), group, 3078,
                    6);
            group.H();
            group.I();
            group.H();
            group.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 scope = group.R();
        if (scope != null) {
            y3.a_2 benefits = benefitsAction;
            final class RecomposeWallet extends z3.p_2 implements y3.p_2 {
                public RecomposeWallet() {
                    super(2);
                }

                public final void run(H.m_2 restartComposer, int ignored) {
                    TaskCenterCardsKt.TaskWalletCard(balance, onHistory, onExchange, benefits, restartComposer,
                            H.N0_2.a(changed | 1), defaults);
                }

                @Override
                public Object j(Object first, Object second) {
                    run((H.m_2) first, ((Number) second).intValue());
                    return l3.w_2.a;
                }
            }
            scope.a(new RecomposeWallet());
        }
    }

    /**
     * Balance column: a small coin mark and caption, with the balance number below.
     */
    public static final void TaskWalletBalance(String balanceText, AnimeAppearance appearance, w0.L_2 style,
            androidx.compose.ui.d_2 modifier, H.m_2 composer, int changed, int defaults) {
        composer.O(976142381);
        androidx.compose.ui.d_2 resolvedModifier = (defaults & 1) != 0 ? androidx.compose.ui.d_2.a_5 : modifier;
        if (H.p_2.J()) {
            H.p_2.S(976142381, changed, -1, "com.eldetor.app.ui.TaskWalletCard.balance (TaskCenterCards.kt:38)");
        }
        composer.h(-483455358);
        s.b_2 arrangement = s.b_2.a;
        s.b_2.m_2 top = arrangement.h();
        T.b_2.a_2 alignment = T.b_2.a;
        m0.D_2 columnPolicy = s.k_2.a(top, alignment.k(), composer, 0);
        composer.h(-1323940314);
        int columnHash = H.j_2.a(composer, 0);
        H.x_2 columnLocals = composer.s();
        o0.g_2.a_2 nodeOps = o0.g_2.k;
        y3.a_2 columnFactory = nodeOps.a();
        y3.q_2 columnContent = m0.v_2.a(resolvedModifier);
        if (composer.L() == null) {
            H.j_2.c();
        }
        composer.B();
        if (composer.q()) {
            composer.N(columnFactory);
        } else {
            composer.u();
        }
        H.m_2 columnUpdater = H.J1_2.a(composer);
        H.J1_2.b(columnUpdater, columnPolicy, nodeOps.c());
        H.J1_2.b(columnUpdater, columnLocals, nodeOps.e());
        y3.p_2 columnSetHash = nodeOps.b();
        if (columnUpdater.q() || !z3.o_2.a(columnUpdater.i(), columnHash)) {
            columnUpdater.A(columnHash);
            columnUpdater.U(columnHash, columnSetHash);
        }
        columnContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
        composer.h(2058660585);
        s.m_2 columnScope = s.m_2.a;
        T.b_2.c_2 centerVertically = alignment.i();
        s.b_2.f_2 labelSpacing = arrangement.o(I0.h_2.g(6));
        composer.h(693286680);
        androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
        m0.D_2 labelPolicy = s.V_2.a(labelSpacing, centerVertically, composer, 54);
        composer.h(-1323940314);
        int labelHash = H.j_2.a(composer, 0);
        H.x_2 labelLocals = composer.s();
        y3.a_2 labelFactory = nodeOps.a();
        y3.q_2 labelContent = m0.v_2.a(modifierCompanion);
        if (composer.L() == null) {
            H.j_2.c();
        }
        composer.B();
        if (composer.q()) {
            composer.N(labelFactory);
        } else {
            composer.u();
        }
        H.m_2 labelUpdater = H.J1_2.a(composer);
        H.J1_2.b(labelUpdater, labelPolicy, nodeOps.c());
        H.J1_2.b(labelUpdater, labelLocals, nodeOps.e());
        y3.p_2 labelSetHash = nodeOps.b();
        if (labelUpdater.q() || !z3.o_2.a(labelUpdater.i(), labelHash)) {
            labelUpdater.A(labelHash);
            labelUpdater.U(labelHash, labelSetHash);
        }
        labelContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
        composer.h(2058660585);
        X_2 rowScope = X_2.a;
        androidx.compose.ui.d_2 coinSize = androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(16));
        float stroke = 1;
        androidx.compose.ui.d_2 coinModifier = ((o.f_2) null).f(coinSize, I0.h_2.g(stroke), getTaskGold(composer, 0),
                z.g_2.f());
        T.b_2 center = alignment.e();
        composer.h(733328855);
        m0.D_2 coinPolicy = s.e_2.g(center, false, composer, 6);
        composer.h(-1323940314);
        int coinHash = H.j_2.a(composer, 0);
        H.x_2 coinLocals = composer.s();
        y3.a_2 coinFactory = nodeOps.a();
        y3.q_2 coinContent = m0.v_2.a(coinModifier);
        if (composer.L() == null) {
            H.j_2.c();
        }
        composer.B();
        if (composer.q()) {
            composer.N(coinFactory);
        } else {
            composer.u();
        }
        H.m_2 coinUpdater = H.J1_2.a(composer);
        H.J1_2.b(coinUpdater, coinPolicy, nodeOps.c());
        H.J1_2.b(coinUpdater, coinLocals, nodeOps.e());
        y3.p_2 coinSetHash = nodeOps.b();
        if (coinUpdater.q() || !z3.o_2.a(coinUpdater.i(), coinHash)) {
            coinUpdater.A(coinHash);
            coinUpdater.U(coinHash, coinSetHash);
        }
        coinContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
        composer.h(2058660585);
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        s.e_2.a(androidx.compose.foundation.c_2.c(androidx.compose.foundation.layout.f_2.r(modifierCompanion, I0.h_2.g(3),
                I0.h_2.g(7)), getTaskGold(composer, 0), z.g_2.c(I0.h_2.g(stroke))), composer, 0);
        composer.H();
        composer.I();
        composer.H();
        composer.H();
        E.J0_2.b(Strings.text("account_649f2f77d47f"), null, appearance.getTextSecondary(), I0.w_2.g(12), null, null,
                null, 0L, null, null, I0.w_2.g(18), 0, false, 0, 0, null, null, composer, 3072, 6, 130034);
        composer.H();
        composer.I();
        composer.H();
        composer.H();
        // Zero-width spaces after the group separators let long balances wrap.
        String wrappable = H3.u_2.A(balanceText, ",", ",\u200b", false, 4, null);
        androidx.compose.ui.d_2 balanceModifier = androidx.compose.foundation.layout.e_2.m(modifierCompanion, 0.0F,
                I0.h_2.g(4), 0.0F, 0.0F, 13, null);
        composer.O(990544941);
        boolean textChanged = composer.M(balanceText);
        Object rememberedSemantics = composer.i();
        if (textChanged || rememberedSemantics == H.m_2.a.a()) {
            final class BalanceDescription extends z3.p_2 implements y3.l_2 {
                public BalanceDescription() {
                    super(1);
                }

                public final void run(u0.v_2 $this$semantics) {
                    z3.o_2.e($this$semantics, "$this$semantics");
                    // Screen readers get the plain balance text, without the zero-width spaces
                    // added for wrapping.
                    u0.t_2.O($this$semantics, balanceText);
                }

                @Override
                public Object c(Object receiver) {
                    run((u0.v_2) receiver);
                    return l3.w_2.a;
                }
            }
            rememberedSemantics = new BalanceDescription();
            composer.A(rememberedSemantics);
        }
        y3.l_2 semantics = (y3.l_2) rememberedSemantics;
        composer.z();
        E.J0_2.b(wrappable, u0.m_2.d(balanceModifier, false, semantics, 1, null), appearance.getTextPrimary(), 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528);
        composer.H();
        composer.I();
        composer.H();
        composer.H();
        if (H.p_2.J()) {
            H.p_2.R();
        }
        composer.z();
    }

    /**
     * Exchange button at least 48 high. Its colors come from the reward palette when one is
     * provided, otherwise from the task gold with a default content color.
     */
    public static final void TaskWalletExchange(y3.a_2 onExchange, String label, w0.L_2 style,
            androidx.compose.ui.d_2 modifier, H.m_2 composer, int changed, int defaults) {
        composer.O(1384979114);
        androidx.compose.ui.d_2 resolvedModifier = (defaults & 1) != 0 ? androidx.compose.ui.d_2.a_5 : modifier;
        if (H.p_2.J()) {
            H.p_2.S(1384979114, changed, -1, "com.eldetor.app.ui.TaskWalletCard.exchange (TaskCenterCards.kt:50)");
        }
        float minHeight = I0.h_2.g(48);
        Z.r0_2 paletteContainer = null;
        androidx.compose.ui.d_2 sized = androidx.compose.foundation.layout.f_2.k(resolvedModifier, minHeight, 0.0F, 2, null);
        float radius = 10;
        z.f_2 shape = z.g_2.c(I0.h_2.g(radius));
        s.M_2 padding = androidx.compose.foundation.layout.e_2.b(I0.h_2.g(14), I0.h_2.g(radius));
        E.h_2 buttonDefaults = E.h_2.a;
        RewardPalette palette = (RewardPalette) composer.K(RewardPaletteKt.getLocalRewardPalette());
        if (palette != null) {
            paletteContainer = Z.r0_2.i(palette.getButtonContainer());
        }
        composer.O(-994415336);
        // Without a reward palette, the container falls back to the task gold.
        long container = paletteContainer == null ? getTaskGold(composer, 0) : paletteContainer.A();
        composer.z();
        RewardPalette contentPalette = (RewardPalette) composer.K(RewardPaletteKt.getLocalRewardPalette());
        final class ExchangeLabel extends z3.p_2 implements y3.q_2 {
            public ExchangeLabel() {
                super(3);
            }

            public final void run(W_2 $this$Button, H.m_2 labelComposer, int labelChanged) {
                z3.o_2.e($this$Button, "$this$Button");
                if ((labelChanged & 0x51) == 16 && labelComposer.C()) {
                    labelComposer.f();
                } else {
                    if (H.p_2.J()) {
                        H.p_2.S(1939388058, labelChanged, -1,
                                "com.eldetor.app.ui.TaskWalletCard.exchange.<anonymous> (TaskCenterCards.kt:52)");
                    }
                    E.J0_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            labelComposer, 0, 1572864, 65534);
                    if (H.p_2.J()) {
                        H.p_2.R();
                    }
                }
            }

            @Override
            public Object i(Object first, Object second, Object third) {
                run((W_2) first, (H.m_2) second, ((Number) third).intValue());
                return l3.w_2.a;
            }
        }
        E.j_2.a(onExchange, sized, false, shape, buttonDefaults.b(container,
                contentPalette != null ? contentPalette.getButtonContent() : Z.r0_2.b.h(), 0L, 0L, composer,
                E.h_2.o_3 << 12, 12), null, null, padding, null,
                P.c_2.e(1939388058, true, new ExchangeLabel(), composer, 54), composer, 817889280, 356);
        if (H.p_2.J()) {
            H.p_2.R();
        }
        composer.z();
    }

    /**
     * A full-width clickable row with the label and a trailing chevron. When bit 8 of defaults is
     * set, the default modifier is used.
     */
    public static final void TaskWalletLink(AnimeAppearance appearance, String label, String clickLabel,
            y3.a_2 onClick, androidx.compose.ui.d_2 modifier, H.m_2 composer, int changed, int defaults) {
        composer.O(400887943);
        androidx.compose.ui.d_2 resolvedModifier = (defaults & 8) != 0 ? androidx.compose.ui.d_2.a_5 : modifier;
        if (H.p_2.J()) {
            H.p_2.S(400887943, changed, -1, "com.eldetor.app.ui.TaskWalletCard.link (TaskCenterCards.kt:55)");
        }
        androidx.compose.ui.d_2 clickable = QuietClickKt.quietClickable$default(
                androidx.compose.foundation.layout.f_2.k(resolvedModifier, I0.h_2.g(48), 0.0F, 2, null), false, clickLabel,
                null, false, onClick, 13, null);
        float gap = 8;
        androidx.compose.ui.d_2 padded = androidx.compose.foundation.layout.e_2.k(clickable, 0.0F, I0.h_2.g(gap), 1, null);
        T.b_2.c_2 centerVertically = T.b_2.a.i();
        s.b_2.f_2 spacing = s.b_2.a.o(I0.h_2.g(gap));
        composer.h(693286680);
        m0.D_2 rowPolicy = s.V_2.a(spacing, centerVertically, composer, 54);
        composer.h(-1323940314);
        int rowHash = H.j_2.a(composer, 0);
        H.x_2 rowLocals = composer.s();
        o0.g_2.a_2 nodeOps = o0.g_2.k;
        y3.a_2 rowFactory = nodeOps.a();
        y3.q_2 rowContent = m0.v_2.a(padded);
        if (composer.L() == null) {
            H.j_2.c();
        }
        composer.B();
        if (composer.q()) {
            composer.N(rowFactory);
        } else {
            composer.u();
        }
        H.m_2 rowUpdater = H.J1_2.a(composer);
        H.J1_2.b(rowUpdater, rowPolicy, nodeOps.c());
        H.J1_2.b(rowUpdater, rowLocals, nodeOps.e());
        y3.p_2 rowSetHash = nodeOps.b();
        if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), rowHash)) {
            rowUpdater.A(rowHash);
            rowUpdater.U(rowHash, rowSetHash);
        }
        rowContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
        composer.h(2058660585);
        E.J0_2.b(label, W_2.c(X_2.a, androidx.compose.ui.d_2.a_5, 1.0F, false, 2, null), appearance.getTextPrimary(),
                I0.w_2.g(13), null, null, null, 0L, null, null, I0.w_2.g(20), 0, false, 0, 0, null, null, composer,
                changed & 0xe | 0xc00, 6, 130032);
        E.J0_2.b("\u203a", null, appearance.getTextSecondary(), I0.w_2.g(19), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3078, 0, 131058);
        composer.H();
        composer.I();
        composer.H();
        composer.H();
        if (H.p_2.J()) {
            H.p_2.R();
        }
        composer.z();
    }

    /**
     * Measures the width of text drawn in style and converts it through density, so callers can
     * compare it with the box width.
     */
    public static final float measureTextWidth(I0.d_2 density, w0.G_2 textMeasurer, String text, w0.L_2 style) {
        return density.v(I0.r_2.g(w0.G_2.b(textMeasurer, text, style, 0, false, 0, 0L, null, null, null, false, 1012,
                null).B()));
    }

    /**
     * Forwards unchanged, giving the nested action classes a public entry point.
     */
    public static final void accessSetCheckInExpanded(H.r0_2 state, boolean expanded) {
        setCheckInExpanded(state, expanded);
    }

    /**
     * Forwards unchanged to TaskWalletBalance for the nested row classes.
     */
    public static final void showTaskWalletBalance(String balanceText, AnimeAppearance appearance, w0.L_2 style,
            androidx.compose.ui.d_2 modifier, H.m_2 composer, int changed, int defaults) {
        TaskWalletBalance(balanceText, appearance, style, modifier, composer, changed, defaults);
    }

    public static final void showTaskWalletExchange(y3.a_2 onExchange, String label, w0.L_2 style,
            androidx.compose.ui.d_2 modifier, H.m_2 composer, int changed, int defaults) {
        TaskWalletExchange(onExchange, label, style, modifier, composer, changed, defaults);
    }

    public static final void showTaskWalletLink(AnimeAppearance appearance, String label, String clickLabel,
            y3.a_2 onClick, androidx.compose.ui.d_2 modifier, H.m_2 composer, int changed, int defaults) {
        TaskWalletLink(appearance, label, clickLabel, onClick, modifier, composer, changed, defaults);
    }

    public static final float measureTextWidthOf(I0.d_2 density, w0.G_2 textMeasurer, String text, w0.L_2 style) {
        return measureTextWidth(density, textMeasurer, text, style);
    }

    /**
     * Builds rewards for seven consecutive days starting at startDay from the task's
     * check_in_ranges. Each entry is an object holding coins and vip_seconds.
     */
    public static final JSONArray checkInRangeRewards(JSONObject task, int startDay) throws JSONException {
        z3.o_2.e(task, "task");
        // getJSONArray throws JSONException when check_in_ranges is missing, so the caller checks
        // for the key first.
        JSONArray ranges = task.getJSONArray("check_in_ranges");
        JSONArray rewards = new JSONArray();
        // This always produces seven consecutive days starting at startDay, whatever the number of
        // ranges.
        for (int offset = 0; offset < 7; offset++) {
            int day = startDay + offset;
            int length = ranges.length();
            int rangeStart = 1;
            int index = 0;
            long coins;
            // Each range covers days up to its end_day; an end_day of 0 is open-ended.
            while (true) {
                if (index >= length) {
                    // A day past every closed range gets 0 coins rather than an error. So does
                    // every day when check_in_ranges is empty.
                    coins = 0L;
                    break;
                }
                JSONObject range = ranges.getJSONObject(index);
                int endDay = range.optInt("end_day");
                if (endDay == 0 || day <= endDay) {
                    // Coins for a day grow in a straight line from the first day of its range.
                    // Example with ranges [{end_day 3, coins 10, daily_increase 5}, {end_day 0,
                    // coins 30, daily_increase 0}]: day 2 gives 10 + (2 − 1) × 5 = 15 and day 3
                    // gives 20. Day 4 falls in the second range, which starts at 4, so it gives
                    // 30.
                    coins = range.optLong("coins") + (day - rangeStart) * range.optLong("daily_increase");
                    break;
                }
                // Each range starts the day after the previous range's end_day, so ranges must be
                // listed in ascending end_day order. An end_day of 0 ends the walk, and any ranges
                // after it are never reached.
                rangeStart = endDay + 1;
                index++;
            }
            // Every generated day has vip_seconds 0, because ranges only describe coins.
            rewards.put(new JSONObject().put("coins", coins).put("vip_seconds", 0));
        }
        return rewards;
    }

    /**
     * Uses the reward palette's gold when one is provided, otherwise a fixed fallback. The palette
     * is read on every call, so the color follows the current palette.
     */
    public static final long getTaskGold(H.m_2 composer, int changed) {
        composer.O(-1631120062);
        if (H.p_2.J()) {
            H.p_2.S(-1631120062, changed, -1, "com.eldetor.app.ui.<get-TaskGold> (TaskCenterCards.kt:22)");
        }
        RewardPalette palette = (RewardPalette) composer.K(RewardPaletteKt.getLocalRewardPalette());
        long gold = palette != null ? palette.getGold() : Z.t0_2.d(4294936087L);
        if (H.p_2.J()) {
            H.p_2.R();
        }
        composer.z();
        return gold;
    }

    /**
     * Builds the seven-day reward preview for a check-in entry, preferring the entry's own
     * check_in_preview. The result always has seven entries, and slot 0 is today.
     */
    public static final JSONArray checkInPreview(JSONObject entry) throws JSONException {
        z3.o_2.e(entry, "entry");
        JSONArray preview = entry.optJSONArray("check_in_preview");
        if (preview != null) {
            // A supplied preview is used only when it has exactly seven entries. Any other length
            // is rebuilt from the plan.
            if (preview.length() != 7) {
                preview = null;
            }
            if (preview != null) {
                return preview;
            }
        }
        JSONObject task = entry.getJSONObject("task");
        JSONObject latestPlan = entry.optJSONObject("latest_check_in_plan");
        JSONObject plan;
        if (latestPlan == null) {
            plan = task;
        } else {
            plan = latestPlan;
        }
        // check_in_day defaults to 1 when the entry lacks it.
        int checkInDay = E3.k_2.d(entry.optInt("check_in_day", 1), 1);
        JSONArray planRewards = plan.optJSONArray("check_in_rewards");
        JSONArray result = new JSONArray();
        for (int index = 0; index < 7; index++) {
            // Slot 0 is always today's reward, taken from the entry and otherwise from the task.
            // getJSONObject throws when neither has one.
            if (index == 0) {
                JSONObject todayReward = entry.optJSONObject("reward");
                if (todayReward == null) {
                    todayReward = task.getJSONObject("reward");
                }
                result.put(todayReward);
            } else {
                int day;
                // A latest plan counts from its own first day, so slots 1 to 6 show plan days 1 to
                // 6. Without one, the days continue from check_in_day: day 3 gives days 4 to 9.
                if (latestPlan != null) {
                    day = index;
                } else {
                    day = checkInDay + index;
                }
                // For slots 1 to 6, check_in_ranges wins over check_in_rewards. Both win over the
                // plan's single reward, which must then exist or getJSONObject throws.
                JSONArray ranges = plan.optJSONArray("check_in_ranges");
                if (ranges != null && ranges.length() > 0) {
                    z3.o_2.b(plan);
                    // Only the first of the seven computed days is used, which is the reward for
                    // exactly this day.
                    result.put(checkInRangeRewards(plan, day).getJSONObject(0));
                } else if (planRewards != null && planRewards.length() > 0) {
                    // "hold" keeps the last reward after the list ends; otherwise the list repeats.
                    boolean hold = z3.o_2.a(plan.optString("check_in_end"), "hold");
                    // Plan days count from 1 and the rewards list counts from 0. Example with
                    // three rewards, no latest plan and check_in_day 3: slot 1 is day 4, which
                    // becomes index 3, and 3 % 3 = 0, so it wraps to the first reward.
                    day--;
                    result.put(planRewards.getJSONObject(hold ? E3.k_2.h(day, planRewards.length() - 1)
                            : day % planRewards.length()));
                } else {
                    result.put(plan.getJSONObject("reward"));
                }
            }
        }
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so any Throwable passes through as itself, including checked
        // exceptions.
        throw (T) thrown;
    }
}
