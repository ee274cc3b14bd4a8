/*
 * Renders the task-center reward cards and the coin wallet card as Compose UI, driven by JSON task
 * entries and caller callbacks. TaskRewardCard reads an entry's task, progress and reward objects
 * and derives its claim, check-in and go flags, a status line and a button label. It then draws
 * one of three layouts: a check-in card it hands off to another composable, an expandable check-in
 * card with a confirm dialog, or a generic card with an icon, a progress bar and an action button.
 * TaskWalletCard measures text with a TextMeasurer to choose row or stacked arrangements, and
 * draws its parts through TaskWalletBalance, TaskWalletExchange and TaskWalletLink. checkInPreview
 * and checkInRangeRewards build the seven-day reward preview for the check-in layout, and every
 * composable closes its Composer groups in the reverse order it opened them.
 */
package app.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextMeasurerHelperKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.Strings;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/**
 * Static holder for the composables and helpers; it has no fields. The only per-card state is the
 * expanded flag that TaskRewardCard remembers in the composition, and it is reached only through
 * setCheckInExpanded and isCheckInExpanded.
 */
public abstract class TaskCenterCardsKt {

    /**
     * Draws one task entry. entry must hold a "task" object with an "id", a "progress" object, and
     * the booleans eligible, prerequisites_met, reward_available and accepts_progress, because
     * getJSONObject and getBoolean throw JSONException when a key is missing. busy disables every
     * interaction the card offers. changed and defaults are the composer's bit masks: changed
     * tells which arguments the caller already knows to be unchanged, and bit 0x20 of defaults
     * means tag was not supplied.
     */
    public static final void TaskRewardCard(JSONObject entry, boolean busy, Function0 onClaim, Function0 onCheckIn,
            Function0 onGo, String tag, Composer composer, int changed, int defaults) {
        // The whole body sits in one try so that a JSONException from a missing key leaves the
        // method through rethrow unchanged. The Composable signature therefore needs no throws
        // clause, and callers see the original exception type.
        try {
            String noPrefix = "";
            String iconName = "danmaku";
            Intrinsics.checkNotNullParameter(entry, "entry");
            Intrinsics.checkNotNullParameter(onClaim, "onClaim");
            Intrinsics.checkNotNullParameter(onCheckIn, "onCheckIn");
            Intrinsics.checkNotNullParameter(onGo, "onGo");
            // Opens the restart group. Each of the three exit paths below closes it with
            // endRestartGroup and registers a lambda on the returned scope, so Compose can rerun
            // just this card when state it read changes.
            Composer group = composer.startRestartGroup(351014790);
            String resolvedTag;
            // When bit 0x20 of defaults is set, the caller left tag out and the fixed default
            // replaces whatever came in the tag slot. resolvedTag is then passed to the dialog and
            // captured again by every restart lambda.
            if ((defaults & 0x20) != 0) {
                resolvedTag = "";
            } else {
                resolvedTag = tag;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(351014790, changed, -1, "com.eldetor.app.ui.TaskRewardCard (TaskCenterCards.kt:87)");
            }
            // The row colour scheme comes from a composition local. It supplies every background,
            // text, accent, border and track colour that the three layouts use, so changing the
            // theme never needs new arguments here.
            AnimeAppearance appearance = (AnimeAppearance) group.consume(RowColorsKt.getLocalRowColors());
            // The task id is read before any other field because it keys the remembered expanded
            // state. A missing "task" or "id" throws at this point, before any group other than
            // the restart group has been opened.
            String taskId = entry.getJSONObject("task").getString("id");
            group.startReplaceGroup(817982821);
            // The expanded flag is remembered against the task id. If the same slot later shows a
            // different task, changed(taskId) is true and a fresh state starting at false replaces
            // the old one, so one task's open dialog never carries over to the next task.
            boolean idChanged = group.changed(taskId);
            Object rememberedState = group.rememberedValue();
            if (idChanged || rememberedState == Composer.Companion.getEmpty()) {
                MutableState created = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                group.updateRememberedValue(created);
                rememberedState = created;
            }
            MutableState expandedState = (MutableState) rememberedState;
            group.endReplaceGroup();
            JSONObject task = entry.getJSONObject("task");
            JSONObject progress = entry.getJSONObject("progress");
            // The reward shown can come from the entry itself and falls back to the task's own
            // "reward" object. If both are missing, getJSONObject throws, so reward is never null
            // after these lines.
            JSONObject reward = entry.optJSONObject("reward");
            if (reward == null) {
                reward = task.getJSONObject("reward");
            }
            // optString returns an empty string for a missing "kind". An empty kind matches none
            // of "check_in", "comment" or "danmaku", so such a task takes the generic path with a
            // timer icon and the fallback status text.
            String kind = task.optString("kind");
            boolean isCheckIn = Intrinsics.areEqual(kind, "check_in");
            boolean eligible = entry.getBoolean("eligible");
            boolean prerequisitesMet = entry.getBoolean("prerequisites_met");
            boolean rewardAvailable = entry.getBoolean("reward_available");
            // Only reward_claimed_today and remaining_today use opt reads. A missing
            // reward_claimed_today counts as not claimed, and a missing remaining_today counts as
            // 0, which blocks canClaim, canCheckIn and canGo alike.
            boolean claimedToday = entry.optBoolean("reward_claimed_today");
            boolean acceptsProgress = entry.getBoolean("accepts_progress");
            int remainingToday = entry.optInt("remaining_today");
            // checkedInToday is stored as 0 or 1 so that it can feed the XOR in currentDay below.
            // An explicit checked_in_today wins. Without it, a daily task with progress.completed
            // above 0 counts as checked in. For example, period "daily" with completed 1 gives 1,
            // and period "weekly" with completed 3 gives 0.
            int checkedInToday = entry.optBoolean("checked_in_today",
                    Intrinsics.areEqual(task.optString("period"), "daily") && progress.optInt("completed") > 0) ? 1 : 0;
            int targetReached;
            // The target counts as reached only for a positive target that progress has met. A
            // check-in task already claimed today is excluded. For example, target 5 and progress
            // 5 gives 1 for a comment task, but 0 for a check-in task with reward_claimed_today
            // true. Target 0 never counts as reached.
            if (task.optLong("target") > 0L && progress.optLong("progress") >= task.optLong("target")
                    && (!isCheckIn || !claimedToday)) {
                targetReached = 1;
            } else {
                targetReached = 0;
            }
            int coolingDown;
            // Any positive cooldown_until sets the flag, whatever its value. The timestamp itself
            // is used only for the time shown in the status line further down.
            if (entry.optLong("cooldown_until") > 0L) {
                coolingDown = 1;
            } else {
                coolingDown = 0;
            }
            boolean canClaim;
            // Claiming needs every gate at once: target reached, eligible, prerequisites met,
            // reward available, at least one remaining today, and no cooldown. canClaim also comes
            // first in both the button label and the click choice.
            if (targetReached != 0 && eligible && prerequisitesMet && rewardAvailable && remainingToday > 0
                    && coolingDown == 0) {
                canClaim = true;
            } else {
                canClaim = false;
            }
            boolean canCheckIn;
            // Check-in needs a check-in task that accepts progress, is not yet checked in today,
            // has quota left, and whose eligibility and prerequisites are met. Unlike claiming and
            // going, a cooldown does not block it.
            if (isCheckIn && acceptsProgress && checkedInToday == 0 && remainingToday > 0 && eligible
                    && prerequisitesMet) {
                canCheckIn = true;
            } else {
                canCheckIn = false;
            }
            boolean canGo;
            // The go action applies only to tasks that are not check-in. It needs the same gates
            // as check-in plus no cooldown, and it does not look at the target, so a task whose
            // target is reached can still allow going.
            if (!isCheckIn && acceptsProgress && eligible && prerequisitesMet && remainingToday > 0
                    && coolingDown == 0) {
                canGo = true;
            } else {
                canGo = false;
            }
            // Builds the reward summary from its positive parts only. For example, coins 50 and
            // vip_seconds 86400 give the coin text and the VIP duration text joined by " · ". With
            // neither value positive the list stays empty and the joined line is empty.
            List rewardParts = CollectionsKt.createListBuilder();
            if (reward.optLong("coins") > 0L) {
                rewardParts.add(Strings.text("account_f609726a20a0", Long.valueOf(reward.optLong("coins"))));
            }
            if (reward.optLong("vip_seconds") > 0L) {
                rewardParts.add(Strings.text("account_vip_duration", DurationFormat.formatDuration(reward.optLong("vip_seconds"))));
            }
            // joinToString is called with limit -1, so every part is kept and the "..." truncation
            // marker never appears. Empty prefix and postfix mean only the middle-dot separator is
            // added between parts.
            String rewardText = CollectionsKt.joinToString(CollectionsKt.build(rewardParts), " \u00b7 ", "", "", -1, "...", null);
            String statusText;
            // Picks the status line; the first condition that matches wins, so the order sets
            // precedence. An ineligible task shows the audience-specific text even when it is also
            // cooling down. A check-in task already checked in shows the done or pending text
            // before reward availability is looked at.
            if (!eligible) {
                statusText = Intrinsics.areEqual(task.optString("audience"), "vip") ? Strings.text("account_368e070f4cd6")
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
                // cooldown_until is read as seconds and multiplied by 1000 to get the milliseconds
                // that Date expects. The product is a long because optLong returns long. The time
                // is formatted as 24-hour HH:mm:ss in the device's default locale and appended to
                // the prefix text.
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
            } else if (Intrinsics.areEqual(kind, "comment")) {
                statusText = Strings.text("account_b011442a3bc7");
            } else if (Intrinsics.areEqual(kind, "danmaku")) {
                statusText = Strings.text("account_8d01aca62698");
            } else {
                statusText = Strings.text("account_7c8ae0661f6c");
            }
            String buttonText;
            // The button label follows its own precedence, separate from the status chain. A
            // claimable task always shows the claim label, even if it is cooling down or has no
            // quota left, because canClaim already excludes those cases. The later checks only
            // matter when claiming is not possible.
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
                // For a task that can still be gone to, the label depends on whether the task
                // lists any drama_ids. A missing array and an empty array both select the second
                // label.
                JSONArray dramaIds = task.optJSONArray("drama_ids");
                buttonText = dramaIds != null && dramaIds.length() > 0 ? Strings.text("account_fa89695149e9")
                        : Strings.text("account_3c0c6ac3f10e");
            }
            // Entries that hasCheckInLayout accepts are drawn entirely by CheckInCard, and this
            // method then ends early. The replace group opened here is closed on both branches:
            // inside the if before returning, and just after it otherwise.
            group.startReplaceGroup(818082527);
            if (CheckInCardKt.hasCheckInLayout(entry)) {
                // Only busy, canClaim, canGo, statusText and the claim and go callbacks are passed
                // on. onCheckIn, tag and the expanded state are not used in this layout. The
                // changed bits are shifted so that the callers' change info for busy and the
                // callbacks lines up with CheckInCard's parameter positions.
                CheckInCardKt.CheckInCard(entry, busy, canClaim, canGo, statusText, onClaim, onGo, group,
                        changed & 0x70 | 8 | changed << 9 & 0x70000 | changed << 6 & 0x380000);
                group.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // First of the three exits. It has to end tracing and the restart group itself,
                // because the return below skips the common ending at the bottom of the method.
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    String restartTag = resolvedTag;
                    // Reruns TaskRewardCard with the same captured arguments. The low bit is set
                    // in changed before updateChangedFlags, marking the rerun as forced, and
                    // defaults is passed through so tag stays resolved the same way.
                    final class RecomposeCheckInCard extends Lambda implements Function2 {
                        public RecomposeCheckInCard() {
                            super(2);
                        }

                        public final void run(Composer restartComposer, int ignored) {
                            TaskCenterCardsKt.TaskRewardCard(entry, busy, onClaim, onCheckIn, onGo, restartTag,
                                    restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                        }

                        @Override
                        public Object invoke(Object first, Object second) {
                            run((Composer) first, ((Number) second).intValue());
                            return Unit.INSTANCE;
                        }
                    }
                    scope.updateScope(new RecomposeCheckInCard());
                }
                return;
            }
            group.endReplaceGroup();
            // Without check_in_total_days, the count falls back to the 0 or 1 of checkedInToday.
            // This keeps the dialog and strip consistent with whether today has already been
            // counted.
            int totalDays = entry.optInt("check_in_total_days", checkedInToday);
            // The day to highlight is the next day when today is not yet checked in, and the same
            // day when it is. For example, 4 total days and not checked in gives 4 + 1 = 5, while
            // 4 days and checked in gives 4. Zero days and checked in gives 0, which is raised to
            // 1.
            int currentDay = RangesKt.coerceAtLeast(totalDays + (checkedInToday ^ 1), 1);
            // The seven-entry preview feeds both the confirm dialog and the reward strip. It is
            // computed on every composition whether or not the card is expanded.
            JSONArray preview = checkInPreview(entry);
            group.startReplaceGroup(818095565);
            // The expandable check-in layout. The card body and the dialog share expandedState:
            // every tap target on the card sets it to true, and the dialog's dismiss sets it back
            // to false.
            if (isCheckIn) {
                group.startReplaceGroup(818094674);
                // The dialog is composed only while the flag is true. Setting the flag back to
                // false removes it from the composition on the next pass, and the lambdas
                // remembered inside this group go with it.
                if (isCheckInExpanded(expandedState)) {
                    // The dialog's confirm is offered when either claiming or checking in is
                    // possible. This is the same test that CheckInAction repeats when the button
                    // is pressed.
                    boolean actionable = canClaim || canCheckIn;
                    // reward cannot be null here: it came either from the entry or from
                    // getJSONObject on the task, which throws rather than return null.
                    Intrinsics.checkNotNull(reward);
                    group.startReplaceGroup(818099022);
                    // Remembers the collapse callback keyed on the state object, so the dialog
                    // receives the same lambda instance across recompositions and is not
                    // recomposed just because a new lambda was built.
                    boolean stateChanged = group.changed(expandedState);
                    Object rememberedCollapse = group.rememberedValue();
                    if (stateChanged || rememberedCollapse == Composer.Companion.getEmpty()) {
                        MutableState state = expandedState;
                        final class Collapse extends Lambda implements Function0 {
                            public Collapse() {
                                super(0);
                            }

                            public final void run() {
                                TaskCenterCardsKt.accessSetCheckInExpanded(state, false);
                            }

                            @Override
                            public Object invoke() {
                                run();
                                return Unit.INSTANCE;
                            }
                        }
                        rememberedCollapse = new Collapse();
                        group.updateRememberedValue(rememberedCollapse);
                    }
                    Function0 collapse = (Function0) rememberedCollapse;
                    group.endReplaceGroup();
                    group.startReplaceGroup(818100098);
                    // The primary action is rebuilt when busy, canClaim, canCheckIn, onClaim or
                    // onCheckIn may have changed. For the callbacks and busy, the caller's change
                    // bits are trusted when they give a definite answer, and the composer is asked
                    // otherwise. A stale lambda would act on outdated flags.
                    boolean busyChanged = ((changed & 0x70 ^ 0x30) > 32 && group.changed(busy) || (changed & 0x30) == 32)
                            | group.changed(canClaim);
                    boolean checkInAllowed = canCheckIn;
                    boolean claimChanged = busyChanged | group.changed(checkInAllowed)
                            | ((changed & 0x380 ^ 0x180) > 256 && group.changed(onClaim) || (changed & 0x180) == 256);
                    boolean inputsChanged = ((changed & 0x1c00 ^ 0xc00) > 2048 && group.changed(onCheckIn)
                            || (changed & 0xc00) == 2048) | claimChanged;
                    Object rememberedAction = group.rememberedValue();
                    if (inputsChanged || rememberedAction == Composer.Companion.getEmpty()) {
                        boolean claimable = canClaim;
                        // The dialog's confirm action. It does nothing while busy, so repeated
                        // taps during a pending request are ignored. Otherwise it prefers claiming
                        // over checking in, and it does nothing when neither is allowed.
                        final class CheckInAction extends Lambda implements Function0 {
                            public CheckInAction() {
                                super(0);
                            }

                            public final void run() {
                                if (!busy) {
                                    boolean claim = claimable;
                                    if (claim || checkInAllowed) {
                                        (claim ? onClaim : onCheckIn).invoke();
                                    }
                                }
                            }

                            @Override
                            public Object invoke() {
                                run();
                                return Unit.INSTANCE;
                            }
                        }
                        CheckInAction action = new CheckInAction();
                        group.updateRememberedValue(action);
                        rememberedAction = action;
                    }
                    Function0 primaryAction = (Function0) rememberedAction;
                    group.endReplaceGroup();
                    canCheckIn = checkInAllowed;
                    // currentDay is passed in two argument positions, alongside totalDays,
                    // claimedToday, busy and actionable. resolvedTag is forwarded as the dialog's
                    // tag. The dialog is emitted inside this card's composition before the card
                    // body.
                    SignInConfirmDialogKt.SignInConfirmDialog(preview, currentDay, currentDay, totalDays, claimedToday, busy,
                            actionable, reward, collapse, primaryAction, resolvedTag, group,
                            0x70000 & changed << 12 | 0x1000008, changed >> 15 & 0xe, 0);
                }
                group.endReplaceGroup();
                Modifier.Companion modifierCompanion = Modifier.Companion;
                Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                // The whole card becomes a tap target that opens the dialog. It is disabled while
                // busy, so a request in flight cannot be confirmed again from a freshly opened
                // dialog.
                boolean cardEnabled = !busy;
                group.startReplaceGroup(818104493);
                boolean expandChanged = group.changed(expandedState);
                Object rememberedExpand = group.rememberedValue();
                if (expandChanged || rememberedExpand == Composer.Companion.getEmpty()) {
                    MutableState state = expandedState;
                    final class ExpandCard extends Lambda implements Function0 {
                        public ExpandCard() {
                            super(0);
                        }

                        public final void run() {
                            TaskCenterCardsKt.accessSetCheckInExpanded(state, true);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }
                    rememberedExpand = new ExpandCard();
                    group.updateRememberedValue(rememberedExpand);
                }
                Function0 expand = (Function0) rememberedExpand;
                group.endReplaceGroup();
                // quietClickDefault gets the full-width modifier, the enabled flag and the expand
                // callback. The null and false arguments, together with the mask 14, leave its
                // other options at their defaults.
                Modifier clickableCard = QuietClickKt.quietClickDefault(fillWidth, cardEnabled, null,
                        null, false, expand, 14, null);
                long cardBackground = appearance.getCardBackground();
                float cardRadius = 12;
                // The card background is drawn with 12dp rounded corners, and 12dp of padding is
                // applied inside it, so content never reaches the rounded edge.
                Modifier cardModifier = ComposeBridgesKt.padding_3ABfNKs(ComposeBridgesKt.background_bw27NRU(
                        clickableCard, cardBackground, ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(cardRadius))), ComposeBridgesKt.Dp_constructor_impl(cardRadius));
                Arrangement arrangement = Arrangement.INSTANCE;
                Arrangement.HorizontalOrVertical cardSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, ComposeBridgesKt.Dp_constructor_impl(10));
                group.startReplaceableGroup(-483455358);
                Alignment.Companion alignment = Alignment.Companion;
                MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(cardSpacing, alignment.getStart(), group, 6);
                group.startReplaceableGroup(-1323940314);
                int cardHash = ComposablesKt.getCurrentCompositeKeyHash(group, 0);
                CompositionLocalMap cardLocals = group.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion nodeOps = ComposeUiNode.Companion;
                Function0 cardFactory = nodeOps.getConstructor();
                Function3 cardContent = LayoutKt.modifierMaterializerOf(cardModifier);
                // Every layout node in this file is emitted in the same order: check the applier,
                // open a reusable node, create it on first insert or reuse it otherwise, then set
                // the measure policy, the composition locals and the composite key hash. Its
                // modifier is materialized after that, and the matching ends come last in reverse
                // order.
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(cardFactory);
                } else {
                    group.useNode();
                }
                Composer cardUpdater = ComposeBridgesKt.Updater_constructor_impl(group);
                ComposeBridgesKt.Updater_set_impl(cardUpdater, cardPolicy, nodeOps.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(cardUpdater, cardLocals, nodeOps.getSetResolvedCompositionLocals());
                Function2 cardSetHash = nodeOps.getSetCompositeKeyHash();
                // The key hash is applied only on first insert or when it differs from the stored
                // value. This avoids rewriting the node on every recomposition while still
                // updating it when the node moves to a different key.
                if (cardUpdater.getInserting() || !Intrinsics.areEqual(cardUpdater.rememberedValue(), cardHash)) {
                    cardUpdater.updateRememberedValue(cardHash);
                    cardUpdater.apply(cardHash, cardSetHash);
                }
                cardContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(group)), group, 0);
                group.startReplaceableGroup(2058660585);
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // Large font scales stack the title and hint vertically instead of in a row.
                if (((Density) group.consume(CompositionLocalsKt.getLocalDensity())).getFontScale() > 1.1F) {
                    group.startReplaceGroup(-1210775258);
                    Arrangement.HorizontalOrVertical headerSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, ComposeBridgesKt.Dp_constructor_impl(6));
                    group.startReplaceableGroup(-483455358);
                    MeasurePolicy headerPolicy = ColumnKt.columnMeasurePolicy(headerSpacing, alignment.getStart(), group, 6);
                    group.startReplaceableGroup(-1323940314);
                    int headerHash = ComposablesKt.getCurrentCompositeKeyHash(group, 0);
                    CompositionLocalMap headerLocals = group.getCurrentCompositionLocalMap();
                    Function0 headerFactory = nodeOps.getConstructor();
                    Function3 headerContent = LayoutKt.modifierMaterializerOf(modifierCompanion);
                    if (group.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    group.startReusableNode();
                    if (group.getInserting()) {
                        group.createNode(headerFactory);
                    } else {
                        group.useNode();
                    }
                    Composer headerUpdater = ComposeBridgesKt.Updater_constructor_impl(group);
                    ComposeBridgesKt.Updater_set_impl(headerUpdater, headerPolicy, nodeOps.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(headerUpdater, headerLocals, nodeOps.getSetResolvedCompositionLocals());
                    Function2 headerSetHash = nodeOps.getSetCompositeKeyHash();
                    if (headerUpdater.getInserting() || !Intrinsics.areEqual(headerUpdater.rememberedValue(), headerHash)) {
                        headerUpdater.updateRememberedValue(headerHash);
                        headerUpdater.apply(headerHash, headerSetHash);
                    }
                    headerContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(group)), group, 0);
                    group.startReplaceableGroup(2058660585);
                    Intrinsics.checkNotNull(task);
                    // The title goes through TaskLocalizer with its default extra arguments, so a
                    // localized "name" is used where the task supplies one. checkNotNull(task)
                    // only satisfies the nullability contract, because getJSONObject already
                    // returned a non-null task.
                    ComposeBridgesKt.Text_4IGK_g(TaskLocalizer.localizeTaskField$default(task, "name", null, 4, null), null,
                            appearance.getTextPrimary(), TextUnitKt.getSp(16), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, group, 199680, 0, 131026);
                    ComposeBridgesKt.Text_4IGK_g(Strings.text("account_bb8b73bb2587"), null, appearance.getTextSecondary(), TextUnitKt.getSp(11),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0, 131058);
                    group.endReplaceableGroup();
                    group.endNode();
                    group.endReplaceableGroup();
                    group.endReplaceableGroup();
                    group.endReplaceGroup();
                } else {
                    // At normal font scales the title and hint share a row. The title takes a
                    // filled weight of 1, so it absorbs the spare width and the 11sp hint keeps
                    // its natural size at the end.
                    group.startReplaceGroup(1120949188);
                    Modifier headerModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    Alignment.Vertical centerVertically = alignment.getCenterVertically();
                    Arrangement.HorizontalOrVertical headerSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, ComposeBridgesKt.Dp_constructor_impl(8));
                    group.startReplaceableGroup(693286680);
                    MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(headerSpacing, centerVertically, group, 54);
                    group.startReplaceableGroup(-1323940314);
                    int headerHash = ComposablesKt.getCurrentCompositeKeyHash(group, 0);
                    CompositionLocalMap headerLocals = group.getCurrentCompositionLocalMap();
                    Function0 headerFactory = nodeOps.getConstructor();
                    Function3 headerContent = LayoutKt.modifierMaterializerOf(headerModifier);
                    if (group.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    group.startReusableNode();
                    if (group.getInserting()) {
                        group.createNode(headerFactory);
                    } else {
                        group.useNode();
                    }
                    Composer headerUpdater = ComposeBridgesKt.Updater_constructor_impl(group);
                    ComposeBridgesKt.Updater_set_impl(headerUpdater, headerPolicy, nodeOps.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(headerUpdater, headerLocals, nodeOps.getSetResolvedCompositionLocals());
                    Function2 headerSetHash = nodeOps.getSetCompositeKeyHash();
                    if (headerUpdater.getInserting() || !Intrinsics.areEqual(headerUpdater.rememberedValue(), headerHash)) {
                        headerUpdater.updateRememberedValue(headerHash);
                        headerUpdater.apply(headerHash, headerSetHash);
                    }
                    headerContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(group)), group, 0);
                    group.startReplaceableGroup(2058660585);
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    Intrinsics.checkNotNull(task);
                    ComposeBridgesKt.Text_4IGK_g(TaskLocalizer.localizeTaskField$default(task, "name", null, 4, null),
                            rowScope.weight(modifierCompanion, 1.0F, true), appearance.getTextPrimary(),
                            TextUnitKt.getSp(16), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group,
                            199680, 0, 131024);
                    ComposeBridgesKt.Text_4IGK_g(Strings.text("account_bb8b73bb2587"), null, appearance.getTextSecondary(), TextUnitKt.getSp(11),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0, 131058);
                    group.endReplaceableGroup();
                    group.endNode();
                    group.endReplaceableGroup();
                    group.endReplaceableGroup();
                    group.endReplaceGroup();
                }
                // The reward strip is disabled while busy, and tapping it opens the same dialog as
                // the card. Like the card and claim callbacks, its lambda is remembered keyed on
                // the state object.
                boolean stripEnabled = !busy;
                group.startReplaceGroup(-1210752692);
                boolean stripChanged = group.changed(expandedState);
                Object rememberedStripExpand = group.rememberedValue();
                if (stripChanged || rememberedStripExpand == Composer.Companion.getEmpty()) {
                    MutableState state = expandedState;
                    final class ExpandFromStrip extends Lambda implements Function0 {
                        public ExpandFromStrip() {
                            super(0);
                        }

                        public final void run() {
                            TaskCenterCardsKt.accessSetCheckInExpanded(state, true);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }
                    rememberedStripExpand = new ExpandFromStrip();
                    group.updateRememberedValue(rememberedStripExpand);
                }
                Function0 stripExpand = (Function0) rememberedStripExpand;
                group.endReplaceGroup();
                // The strip is passed the preview, the current day and claimedToday, and receives
                // currentDay again as its last value argument. Flag 8 marks the JSONArray argument
                // to the strip.
                CheckInRewardStripKt.CheckInRewardStrip(preview, currentDay, claimedToday, stripEnabled, stripExpand,
                        currentDay, group, 8, 0);
                // The plan summary describes the latest check-in plan when the entry carries one,
                // and otherwise the task itself. This is the same choice checkInPreview makes.
                JSONObject plan = entry.optJSONObject("latest_check_in_plan");
                if (plan == null) {
                    plan = task;
                }
                Intrinsics.checkNotNull(plan);
                CheckInPlanSummaryKt.CheckInPlanSummary(plan, totalDays, group, 8);
                Modifier footerModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                Alignment.Vertical footerAlignment = alignment.getCenterVertically();
                group.startReplaceableGroup(693286680);
                // The footer row puts the status text, which takes all spare width through its
                // weight, before the optional claim button.
                MeasurePolicy footerPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), footerAlignment, group, 48);
                group.startReplaceableGroup(-1323940314);
                int footerHash = ComposablesKt.getCurrentCompositeKeyHash(group, 0);
                CompositionLocalMap footerLocals = group.getCurrentCompositionLocalMap();
                Function0 footerFactory = nodeOps.getConstructor();
                Function3 footerContent = LayoutKt.modifierMaterializerOf(footerModifier);
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(footerFactory);
                } else {
                    group.useNode();
                }
                Composer footerUpdater = ComposeBridgesKt.Updater_constructor_impl(group);
                ComposeBridgesKt.Updater_set_impl(footerUpdater, footerPolicy, nodeOps.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(footerUpdater, footerLocals, nodeOps.getSetResolvedCompositionLocals());
                Function2 footerSetHash = nodeOps.getSetCompositeKeyHash();
                if (footerUpdater.getInserting() || !Intrinsics.areEqual(footerUpdater.rememberedValue(), footerHash)) {
                    footerUpdater.updateRememberedValue(footerHash);
                    footerUpdater.apply(footerHash, footerSetHash);
                }
                footerContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(group)), group, 0);
                group.startReplaceableGroup(2058660585);
                RowScopeInstance footerScope = RowScopeInstance.INSTANCE;
                // While a check-in is still possible, the footer shows a fixed prompt text. Once
                // the user has checked in today, or check-in is blocked, it shows the derived
                // statusText instead.
                ComposeBridgesKt.Text_4IGK_g(checkedInToday != 0 || !canCheckIn ? statusText : Strings.text("account_0e1af5e93336"),
                        footerScope.weight(modifierCompanion, 1.0F, true), appearance.getTextSecondary(),
                        TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0,
                        131056);
                group.startReplaceGroup(1888579936);
                // The claim button does not claim directly; it opens the dialog. The claim then
                // goes through CheckInAction, which repeats the busy and canClaim checks at press
                // time.
                if (canClaim) {
                    boolean claimEnabled = !busy;
                    group.startReplaceGroup(1888581259);
                    boolean claimStateChanged = group.changed(expandedState);
                    Object rememberedClaimExpand = group.rememberedValue();
                    if (claimStateChanged || rememberedClaimExpand == Composer.Companion.getEmpty()) {
                        MutableState state = expandedState;
                        final class ExpandFromClaim extends Lambda implements Function0 {
                            public ExpandFromClaim() {
                                super(0);
                            }

                            public final void run() {
                                TaskCenterCardsKt.accessSetCheckInExpanded(state, true);
                            }

                            @Override
                            public Object invoke() {
                                run();
                                return Unit.INSTANCE;
                            }
                        }
                        rememberedClaimExpand = new ExpandFromClaim();
                        group.updateRememberedValue(rememberedClaimExpand);
                    }
                    Function0 claimExpand = (Function0) rememberedClaimExpand;
                    group.endReplaceGroup();
                    ButtonKt.TextButton(claimExpand, null, claimEnabled, null, null, null, null, null, null,
                            TaskCenterCardsLambdas.INSTANCE.getClaimButtonContent(), group, 805306368, 506);
                }
                group.endReplaceGroup();
                // Closes the footer row, then the column card, then this check-in branch's replace
                // group. Each end matches an open made earlier in this branch, in reverse order,
                // so the slot table stays balanced before the early return.
                group.endReplaceableGroup();
                group.endNode();
                group.endReplaceableGroup();
                group.endReplaceableGroup();
                group.endReplaceableGroup();
                group.endNode();
                group.endReplaceableGroup();
                group.endReplaceableGroup();
                group.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scope = group.endRestartGroup();
                if (scope != null) {
                    String restartTag = resolvedTag;
                    final class RecomposeCheckIn extends Lambda implements Function2 {
                        public RecomposeCheckIn() {
                            super(2);
                        }

                        public final void run(Composer restartComposer, int ignored) {
                            TaskCenterCardsKt.TaskRewardCard(entry, busy, onClaim, onCheckIn, onGo, restartTag,
                                    restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                        }

                        @Override
                        public Object invoke(Object first, Object second) {
                            run((Composer) first, ((Number) second).intValue());
                            return Unit.INSTANCE;
                        }
                    }
                    scope.updateScope(new RecomposeCheckIn());
                }
                return;
            }
            group.endReplaceGroup();
            // The generic layout, used for tasks that are not check-in and for check-in tasks
            // without the special layout. It draws a bordered card with a header row and, below
            // it, either a reward strip or a progress section, followed by optional text lines.
            long accent = appearance.getAccent();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            String buttonLabel = buttonText;
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            long surface = appearance.getSurface();
            float cardRadius = 12;
            // Modifiers are applied from the inside out: full width, a rounded background, a 1dp
            // border in the border colour with the same 12dp corners, and then 14dp of inner
            // padding. The padding sits inside the border.
            Modifier cardModifier = ComposeBridgesKt.padding_3ABfNKs(ComposeBridgesKt.border_xT4_qwU(ComposeBridgesKt.background_bw27NRU(fillWidth, surface, ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(cardRadius))), ComposeBridgesKt.Dp_constructor_impl(1),
                    appearance.getBorderColor(), ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(cardRadius))), ComposeBridgesKt.Dp_constructor_impl(14));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical cardSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, ComposeBridgesKt.Dp_constructor_impl(8));
            group.startReplaceableGroup(-483455358);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(cardSpacing, alignment.getStart(), group, 6);
            group.startReplaceableGroup(-1323940314);
            int cardHash = ComposablesKt.getCurrentCompositeKeyHash(group, 0);
            CompositionLocalMap cardLocals = group.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeOps = ComposeUiNode.Companion;
            Function0 cardFactory = nodeOps.getConstructor();
            Function3 cardContent = LayoutKt.modifierMaterializerOf(cardModifier);
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(cardFactory);
            } else {
                group.useNode();
            }
            Composer cardUpdater = ComposeBridgesKt.Updater_constructor_impl(group);
            ComposeBridgesKt.Updater_set_impl(cardUpdater, cardPolicy, nodeOps.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(cardUpdater, cardLocals, nodeOps.getSetResolvedCompositionLocals());
            Function2 cardSetHash = nodeOps.getSetCompositeKeyHash();
            if (cardUpdater.getInserting() || !Intrinsics.areEqual(cardUpdater.rememberedValue(), cardHash)) {
                cardUpdater.updateRememberedValue(cardHash);
                cardUpdater.apply(cardHash, cardSetHash);
            }
            cardContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(group)), group, 0);
            group.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier headerModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // The header row spacing reuses the 12 held in cardRadius, so the icon, text column
            // and button are 12dp apart.
            Arrangement.HorizontalOrVertical headerSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, ComposeBridgesKt.Dp_constructor_impl(cardRadius));
            group.startReplaceableGroup(693286680);
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(headerSpacing, centerVertically, group, 54);
            group.startReplaceableGroup(-1323940314);
            int headerHash = ComposablesKt.getCurrentCompositeKeyHash(group, 0);
            CompositionLocalMap headerLocals = group.getCurrentCompositionLocalMap();
            Function0 headerFactory = nodeOps.getConstructor();
            Function3 headerContent = LayoutKt.modifierMaterializerOf(headerModifier);
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(headerFactory);
            } else {
                group.useNode();
            }
            Composer headerUpdater = ComposeBridgesKt.Updater_constructor_impl(group);
            ComposeBridgesKt.Updater_set_impl(headerUpdater, headerPolicy, nodeOps.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(headerUpdater, headerLocals, nodeOps.getSetResolvedCompositionLocals());
            Function2 headerSetHash = nodeOps.getSetCompositeKeyHash();
            if (headerUpdater.getInserting() || !Intrinsics.areEqual(headerUpdater.rememberedValue(), headerHash)) {
                headerUpdater.updateRememberedValue(headerHash);
                headerUpdater.apply(headerHash, headerSetHash);
            }
            headerContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(group)), group, 0);
            group.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // A blank icon field is treated the same as a missing one: optString yields an empty
            // string, isBlank turns it into null, and the kind-based choice below runs.
            String customIcon = task.optString("icon");
            Intrinsics.checkNotNull(customIcon);
            if (StringsKt.isBlank(customIcon)) {
                customIcon = null;
            }
            // Without a custom icon, the icon follows the task kind.
            if (customIcon == null) {
                if (kind != null) {
                    // The string hash is compared first and equals confirms each match. The result
                    // is "check" for check_in, the preset "danmaku" for danmaku, "comment" for
                    // comment, and "timer" for everything else, including a hash collision whose
                    // text does not match.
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
            Modifier iconModifier = ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(22));
            String iconDescription = Strings.text("account_14d614e81c9d");
            Color.Companion colors = Color.Companion;
            // The icon is 22dp and drawn with the accent colour and white. The literal 24624 is
            // the changed mask for this call.
            TaskIconKt.TaskIcon(iconName, iconModifier, accent, iconDescription, ComposeBridgesKt.getWhite_0d7_KjU(), group, 24624, 0);
            // The text column takes all width left over by the icon and the button, so a long
            // title or reward line wraps instead of pushing the button off the card.
            Modifier textColumnModifier = rowScope.weight(modifierCompanion, 1.0F, true);
            float smallGap = 4;
            Arrangement.HorizontalOrVertical textSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, ComposeBridgesKt.Dp_constructor_impl(smallGap));
            group.startReplaceableGroup(-483455358);
            MeasurePolicy textPolicy = ColumnKt.columnMeasurePolicy(textSpacing, alignment.getStart(), group, 6);
            group.startReplaceableGroup(-1323940314);
            int textHash = ComposablesKt.getCurrentCompositeKeyHash(group, 0);
            CompositionLocalMap textLocals = group.getCurrentCompositionLocalMap();
            Function0 textFactory = nodeOps.getConstructor();
            Function3 textContent = LayoutKt.modifierMaterializerOf(textColumnModifier);
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(textFactory);
            } else {
                group.useNode();
            }
            Composer textUpdater = ComposeBridgesKt.Updater_constructor_impl(group);
            ComposeBridgesKt.Updater_set_impl(textUpdater, textPolicy, nodeOps.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(textUpdater, textLocals, nodeOps.getSetResolvedCompositionLocals());
            Function2 textSetHash = nodeOps.getSetCompositeKeyHash();
            if (textUpdater.getInserting() || !Intrinsics.areEqual(textUpdater.rememberedValue(), textHash)) {
                textUpdater.updateRememberedValue(textHash);
                textUpdater.apply(textHash, textSetHash);
            }
            textContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(group)), group, 0);
            group.startReplaceableGroup(2058660585);
            Intrinsics.checkNotNull(task);
            ComposeBridgesKt.Text_4IGK_g(TaskLocalizer.localizeTaskField$default(task, "name", null, 4, null), null, appearance.getTaskTitle(),
                    TextUnitKt.getSp(15), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 199680,
                    0, 131026);
            group.startReplaceGroup(-1712469528);
            // The label line is emitted only when the localized "label" is not blank. The
            // localization runs twice, once for the test and once for the text.
            if (!StringsKt.isBlank(TaskLocalizer.localizeTaskField$default(task, "label", null, 4, null))) {
                ComposeBridgesKt.Text_4IGK_g(TaskLocalizer.localizeTaskField$default(task, "label", null, 4, null), null, accent,
                        TextUnitKt.getSp(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0,
                        131058);
            }
            group.endReplaceGroup();
            // The reward summary from above is drawn in the accent colour. When the reward has
            // neither coins nor VIP time, it is an empty Text that still takes its place in the
            // column.
            ComposeBridgesKt.Text_4IGK_g(rewardText, null, accent, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, group, 3072, 0, 131058);
            group.endReplaceableGroup();
            group.endNode();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            // The button is enabled only when not busy and at least one action is possible. This
            // is why TaskAction itself does not check busy.
            boolean buttonEnabled = !busy && (canClaim || canCheckIn || canGo);
            // RoundedCornerShape with the int 50 is a percentage of the size, which gives a pill
            // shape. Horizontal padding is 13dp and vertical padding uses the default of the
            // $default variant.
            RoundedCornerShape buttonShape = RoundedCornerShapeKt.RoundedCornerShape(50);
            PaddingValues buttonPadding = ComposeBridgesKt.PaddingValues_YgX7TsA$default(ComposeBridgesKt.Dp_constructor_impl(13), 0.0F, 2, null);
            ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
            group.startReplaceGroup(1888628202);
            long containerColor;
            // A claimable button takes its container and content colours from the reward palette
            // when one is provided, and otherwise from fixed fallbacks. All other states use the
            // row appearance's container with accent text. Disabled buttons use the disabled
            // container with secondary text.
            if (canClaim) {
                RewardPalette palette = (RewardPalette) group.consume(RewardPaletteKt.getLocalRewardPalette());
                containerColor = palette != null ? palette.getButtonContainer() : ColorKt.Color(4286138331L);
            } else {
                containerColor = appearance.getButtonContainer();
            }
            group.endReplaceGroup();
            group.startReplaceGroup(1888631299);
            long contentColor;
            if (canClaim) {
                RewardPalette palette = (RewardPalette) group.consume(RewardPaletteKt.getLocalRewardPalette());
                contentColor = palette != null ? palette.getButtonContent() : ComposeBridgesKt.getWhite_0d7_KjU();
            } else {
                contentColor = accent;
            }
            group.endReplaceGroup();
            ButtonColors buttonColors = ComposeBridgesKt.filledTonalButtonColors_ro_MJ88(ButtonDefaults.INSTANCE, containerColor, contentColor, appearance.getDisabledContainer(),
                    appearance.getTextSecondary(), group, ButtonDefaults.$stable << 12, 0);
            group.startReplaceGroup(1888621750);
            // The click lambda is rebuilt whenever canClaim, isCheckIn or any of the three
            // callbacks may have changed, so a press never runs a callback for a state the card no
            // longer shows.
            boolean clickChanged = group.changed(canClaim)
                    | ((changed & 0x380 ^ 0x180) > 256 && group.changed(onClaim) || (changed & 0x180) == 256)
                    | group.changed(isCheckIn)
                    | ((changed & 0x1c00 ^ 0xc00) > 2048 && group.changed(onCheckIn) || (changed & 0xc00) == 2048)
                    | ((0xe000 & changed ^ 0x6000) > 16384 && group.changed(onGo) || (changed & 0x6000) == 16384);
            Object rememberedClick = group.rememberedValue();
            if (clickChanged || rememberedClick == Composer.Companion.getEmpty()) {
                boolean claimable = canClaim;
                boolean checkIn = isCheckIn;
                // Chooses one callback at press time from the values captured when the lambda was
                // built: claim if claimable, else check-in for a check-in task, else go. It never
                // runs more than one.
                final class TaskAction extends Lambda implements Function0 {
                    public TaskAction() {
                        super(0);
                    }

                    public final void run() {
                        (claimable ? onClaim : checkIn ? onCheckIn : onGo).invoke();
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                TaskAction action = new TaskAction();
                group.updateRememberedValue(action);
                rememberedClick = action;
            }
            Function0 onButtonClick = (Function0) rememberedClick;
            group.endReplaceGroup();
            // Button content that draws the label at 12sp. It skips itself when the composer
            // reports no change. buttonLabel is a captured final copy of buttonText, so the lambda
            // sees the text computed in this pass.
            final class ButtonLabel extends Lambda implements Function3 {
                public ButtonLabel() {
                    super(3);
                }

                public final void run(RowScope $this$FilledTonalButton, Composer labelComposer, int labelChanged) {
                    Intrinsics.checkNotNullParameter($this$FilledTonalButton, "$this$FilledTonalButton");
                    if ((labelChanged & 0x51) == 16 && labelComposer.getSkipping()) {
                        labelComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1328000462, labelChanged, -1,
                                    "com.eldetor.app.ui.TaskRewardCard.<anonymous>.<anonymous>.<anonymous> (TaskCenterCards.kt:162)");
                        }
                        ComposeBridgesKt.Text_4IGK_g(buttonLabel, null, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, labelComposer, 3072, 0, 131062);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object first, Object second, Object third) {
                    run((RowScope) first, (Composer) second, ((Number) third).intValue());
                    return Unit.INSTANCE;
                }
            }
            ButtonKt.FilledTonalButton(onButtonClick, null, buttonEnabled, buttonShape, buttonColors, null, null, buttonPadding, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1328000462, true, new ButtonLabel(), group, 54), group, 817889280, 354);
            group.endReplaceableGroup();
            group.endNode();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            if (isCheckIn) {
                group.startReplaceGroup(1123564875);
                JSONArray checkInRewards = task.optJSONArray("check_in_rewards");
                // Check-in tasks show a non-interactive strip of the task's check_in_rewards with
                // check_in_day as the highlighted day. A missing check_in_day reads as 0, and
                // nothing is drawn when the array is absent or empty.
                if (checkInRewards != null && checkInRewards.length() > 0) {
                    CheckInRewardStripKt.CheckInRewardStrip(checkInRewards, entry.optInt("check_in_day"), claimedToday,
                            false, null, 0, group, 8, 56);
                }
                group.endReplaceGroup();
            } else {
                group.startReplaceGroup(1123778992);
                long target = task.optLong("target");
                // The progress value displayed comes from TaskProgressKt.displayedProgress, which
                // also receives the remaining quota and the claimed flag. The bar and the text
                // below both use this value, not the raw progress.
                long shownProgress = TaskProgressKt.displayedProgress(progress.optLong("progress"), target, remainingToday,
                        claimedToday);
                group.startReplaceGroup(-1210669376);
                // The fraction lambda is remembered against the target and the displayed progress,
                // so the bar reads a new value only when one of them changes.
                boolean progressChanged = group.changed(target) | group.changed(shownProgress);
                Object rememberedFraction = group.rememberedValue();
                if (progressChanged || rememberedFraction == Composer.Companion.getEmpty()) {
                    final class ProgressFraction extends Lambda implements Function0 {
                        public ProgressFraction() {
                            super(0);
                        }

                        @Override
                        public final Float invoke() {
                            long total = target;
                            // A positive target yields ProgressCalculator's percentage divided by
                            // 100, a fraction in the 0 to 1 range that the indicator expects. A
                            // target of 0 or less gives 0, so a task with no target shows an empty
                            // bar and no division happens.
                            return total > 0L ? ProgressCalculator.computePercent((int) shownProgress, 0, (int) total, 1.0F, false) / 100.0F : 0.0F;
                        }
                    }
                    rememberedFraction = new ProgressFraction();
                    group.updateRememberedValue(rememberedFraction);
                }
                Function0 fraction = (Function0) rememberedFraction;
                group.endReplaceGroup();
                // The indicator receives the fraction as a lambda, so the value is read when the
                // bar draws. It is full width, 4dp high (smallGap), with the accent colour on the
                // appearance's track colour.
                ComposeBridgesKt.LinearProgressIndicator__5eSR_E(fraction,
                        ComposeBridgesKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifierCompanion,
                        1.0f), ComposeBridgesKt.Dp_constructor_impl(smallGap)), accent, appearance.getTrack(), 0, group, 48, 16);
                Modifier progressRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                Arrangement.HorizontalOrVertical spaceBetween = arrangement.getSpaceBetween();
                group.startReplaceableGroup(693286680);
                // SpaceBetween pushes the progress text to the start and the remaining count to
                // the end. The progress text also has a weight, so it wraps rather than
                // overlapping the count.
                MeasurePolicy progressPolicy = RowKt.rowMeasurePolicy(spaceBetween, alignment.getTop(), group, 6);
                group.startReplaceableGroup(-1323940314);
                int progressHash = ComposablesKt.getCurrentCompositeKeyHash(group, 0);
                CompositionLocalMap progressLocals = group.getCurrentCompositionLocalMap();
                Function0 progressFactory = nodeOps.getConstructor();
                Function3 progressContent = LayoutKt.modifierMaterializerOf(progressRowModifier);
                if (group.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                group.startReusableNode();
                if (group.getInserting()) {
                    group.createNode(progressFactory);
                } else {
                    group.useNode();
                }
                Composer progressUpdater = ComposeBridgesKt.Updater_constructor_impl(group);
                ComposeBridgesKt.Updater_set_impl(progressUpdater, progressPolicy, nodeOps.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(progressUpdater, progressLocals, nodeOps.getSetResolvedCompositionLocals());
                Function2 progressSetHash = nodeOps.getSetCompositeKeyHash();
                if (progressUpdater.getInserting() || !Intrinsics.areEqual(progressUpdater.rememberedValue(), progressHash)) {
                    progressUpdater.updateRememberedValue(progressHash);
                    progressUpdater.apply(progressHash, progressSetHash);
                }
                progressContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(group)), group, 0);
                group.startReplaceableGroup(2058660585);
                // When today's reward is claimed but quota remains, the progress line is prefixed
                // to show a new round has started. Otherwise it is left without a prefix.
                String prefix = claimedToday && remainingToday > 0 ? Strings.text("account_f8af23f6344b") : noPrefix;
                Intrinsics.checkNotNull(kind);
                // checkNotNull(kind) cannot fail, because optString never returns null.
                // ProgressText formats the progress against the target according to the kind.
                String progressLine = prefix + ProgressText.format(kind, shownProgress, target);
                long mutedColor = appearance.getMutedText();
                long smallSize = TextUnitKt.getSp(11);
                ComposeBridgesKt.Text_4IGK_g(progressLine, rowScope.weight(modifierCompanion, 1.0F, true), mutedColor, smallSize,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0, 131056);
                // The remaining count is passed as a format argument. The text keeps showing even
                // when it is zero or negative, because remainingToday is not clamped here.
                ComposeBridgesKt.Text_4IGK_g(Strings.text("account_d790da5d3a6a", remainingToday), null, appearance.getMutedText(),
                        TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0,
                        131058);
                group.endReplaceableGroup();
                group.endNode();
                group.endReplaceableGroup();
                group.endReplaceableGroup();
                group.endReplaceGroup();
            }
            group.startReplaceGroup(-1210650037);
            // An extra muted note for tasks other than check-in that were claimed today and can
            // run again.
            if (!isCheckIn && claimedToday && remainingToday > 0) {
                ComposeBridgesKt.Text_4IGK_g(Strings.text("account_134fa89a1421"), null, appearance.getMutedText(), TextUnitKt.getSp(11), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, group, 3072, 0, 131058);
            }
            group.endReplaceGroup();
            group.startReplaceGroup(-1210646052);
            if (!StringsKt.isBlank(TaskLocalizer.localizeTaskField$default(task, "description", null, 4, null))) {
                ComposeBridgesKt.Text_4IGK_g(TaskLocalizer.localizeTaskField$default(task, "description", null, 4, null), null,
                        appearance.getMutedText(), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, group, 3072, 0, 131058);
            }
            group.endReplaceGroup();
            group.startReplaceGroup(-1210641488);
            // The status line shows only for blocking or finished states: ineligible, missing
            // prerequisites, unavailable reward, a check-in pending claim, no progress accepted,
            // cooldown, no quota, or a reached target on a task that is not check-in. Plain
            // in-progress tasks rely on the progress section instead.
            if (!eligible || !prerequisitesMet || !rewardAvailable && !claimedToday
                    || isCheckIn && checkedInToday != 0 && !claimedToday || !acceptsProgress || coolingDown != 0
                    || remainingToday <= 0 || !isCheckIn && targetReached != 0) {
                ComposeBridgesKt.Text_4IGK_g(statusText, null, appearance.getMutedText(), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, group, 3072, 0, 131058);
            }
            group.endReplaceGroup();
            group.endReplaceableGroup();
            group.endNode();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The common exit for the generic layout. Like the two early returns, it ends tracing,
            // closes the restart group, and registers a rerun with identical arguments.
            ScopeUpdateScope scope = group.endRestartGroup();
            if (scope != null) {
                String restartTag = resolvedTag;
                final class RecomposeTask extends Lambda implements Function2 {
                    public RecomposeTask() {
                        super(2);
                    }

                    public final void run(Composer restartComposer, int ignored) {
                        TaskCenterCardsKt.TaskRewardCard(entry, busy, onClaim, onCheckIn, onGo, restartTag,
                                restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    }

                    @Override
                    public Object invoke(Object first, Object second) {
                        run((Composer) first, ((Number) second).intValue());
                        return Unit.INSTANCE;
                    }
                }
                scope.updateScope(new RecomposeTask());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes the expanded flag. Only the card's tap targets and the dialog's collapse lambda call
     * it, through accessSetCheckInExpanded.
     */
    public static final void setCheckInExpanded(MutableState state, boolean expanded) {
        state.setValue(expanded);
    }

    /**
     * Reads the flag created as Boolean.FALSE in TaskRewardCard. The unboxing cast assumes the
     * state only ever holds a Boolean, which setCheckInExpanded keeps true.
     */
    public static final boolean isCheckInExpanded(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Draws the coin wallet card. balance may be null and then shows a dash. onHistory and
     * onExchange are required. When bit 8 of defaults is set, the benefits link reuses onExchange.
     * The method is restartable and skippable: it registers a rerun even when its body was
     * skipped.
     */
    public static final void TaskWalletCard(Long balance, Function0 onHistory, Function0 onExchange, Function0 onBenefits,
            Composer composer, int changed, int defaults) {
        Function0 exchangeAction = onExchange;
        int flags = changed;
        Intrinsics.checkNotNullParameter(onHistory, "onHistory");
        Intrinsics.checkNotNullParameter(onExchange, "onExchange");
        Composer group = composer.startRestartGroup(-1087651558);
        // Builds flags from changed, one 3-bit slot per parameter. A slot the caller left at zero
        // is filled by asking the composer whether that argument changed. Bits that defaults marks
        // as unsupplied are set to the static value instead.
        if ((defaults & 1) != 0) {
            flags = changed | 6;
        } else if ((changed & 0xe) == 0) {
            flags = (group.changed(balance) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            flags |= 0x30;
        } else if ((changed & 0x70) == 0) {
            flags |= group.changedInstance(onHistory) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            flags |= 0x180;
        } else if ((changed & 0x380) == 0) {
            flags |= group.changedInstance(onExchange) ? 256 : 128;
        }
        Function0 benefitsAction;
        if ((changed & 0x1c00) == 0) {
            int benefitsFlag;
            if ((defaults & 8) == 0) {
                benefitsAction = onBenefits;
                if (group.changedInstance(onBenefits)) {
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
        // When every slot says unchanged and the composer allows skipping, the whole body is
        // skipped and the card keeps its previous content.
        if ((flags & 0x16db) == 1170 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            group.startDefaults();
            // On a forced rerun with valid defaults, the earlier default handling is reused and
            // the group is skipped. The benefits slot is still cleared so the flags stay
            // consistent. Only a fresh call resolves the benefits default again.
            if ((changed & 1) != 0 && !group.getDefaultsInvalid()) {
                group.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    flags &= ~0x1c00;
                }
            } else if ((defaults & 8) != 0) {
                flags &= ~0x1c00;
                // Benefits falls back to the exchange action when not given.
                benefitsAction = exchangeAction;
            }
            group.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1087651558, flags, -1, "com.eldetor.app.ui.TaskWalletCard (TaskCenterCards.kt:25)");
            }
            AnimeAppearance appearance = (AnimeAppearance) group.consume(RowColorsKt.getLocalRowColors());
            Density density = (Density) group.consume(CompositionLocalsKt.getLocalDensity());
            // One TextMeasurer, remembered here, is shared by both BoxWithConstraints lambdas to
            // measure labels before layout.
            TextMeasurer textMeasurer = TextMeasurerHelperKt.rememberTextMeasurer(0, group, 0, 1);
            String formatted;
            // The balance is formatted with the default locale's integer grouping. For example,
            // 1234567 becomes "1,234,567" where that locale groups with commas. TaskWalletBalance
            // later breaks on those commas.
            if (balance != null) {
                long value = balance.longValue();
                formatted = NumberFormat.getIntegerInstance().format(value);
            } else {
                formatted = null;
            }
            // A null balance shows an em dash, which is also the string measured when choosing the
            // balance row layout.
            String shownBalance = formatted == null ? "\u2014" : formatted;
            String exchangeLabel = Strings.text("account_14542c1f8e17");
            String historyLabel = Strings.text("wallet_history");
            String benefitsLabel = Strings.text("wallet_benefits");
            long balanceSize = TextUnitKt.getSp(28);
            long balanceLineHeight = TextUnitKt.getSp(36);
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight balanceWeight = fontWeights.getBold();
            // The balance style is 28sp bold with a 36sp line height. The label style below is
            // 13sp semibold. Both are also the exact styles measured, so the layout decision
            // matches what is drawn.
            TextStyle balanceStyle = ComposeBridgesKt.TextStyle_init$default(0L, balanceSize, balanceWeight, null, null, null, null, 0L, null, null, null,
                    0L, null, null, null, 0, 0, balanceLineHeight, null, null, null, 0, 0, null, 16646137, null);
            TextStyle labelStyle = ComposeBridgesKt.TextStyle_init$default(0L, TextUnitKt.getSp(13), fontWeights.getSemiBold(), null, null, null, null, 0L, null, null,
                    null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
            // The gold colour comes from the reward palette when one is provided. The divider uses
            // the same gold at 22% alpha for the card border and both separators.
            long gold = getTaskGold(group, 0);
            String balanceText = shownBalance;
            long dividerColor = ComposeBridgesKt.copy_wmQWz5c$default(gold, 0.22F, 0.0F, 0.0F, 0.0F, 14, null);
            float cardPadding = 16;
            RoundedCornerShape cardShape = ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(cardPadding));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The card background is a horizontal gradient from the card colour blended 8% toward
            // gold to the plain card colour. It has a 1dp gold border and 16dp rounded corners,
            // and the 16dp horizontal padding is applied inside the border.
            Modifier cardModifier = ComposeBridgesKt.padding_VpY3zN4$default(ComposeBridgesKt.border_xT4_qwU(BackgroundKt.background(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), ComposeBridgesKt.horizontalGradient_8A_3gB4$default(Brush.Companion,
                    CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.lerp_jxsXWHM(appearance.getCardBackground(), getTaskGold(group, 0), 0.08F)),
                    ComposeBridgesKt.Color_box_impl(appearance.getCardBackground())}), 0.0F, 0.0F, 0, 14, null), cardShape, 1.0f),
                    ComposeBridgesKt.Dp_constructor_impl(1), dividerColor, cardShape), ComposeBridgesKt.Dp_constructor_impl(cardPadding), 0.0F, 2, null);
            group.startReplaceableGroup(-483455358);
            MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), group, 0);
            group.startReplaceableGroup(-1323940314);
            int cardHash = ComposablesKt.getCurrentCompositeKeyHash(group, 0);
            CompositionLocalMap cardLocals = group.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeOps = ComposeUiNode.Companion;
            Function0 cardFactory = nodeOps.getConstructor();
            Function3 cardContent = LayoutKt.modifierMaterializerOf(cardModifier);
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(cardFactory);
            } else {
                group.useNode();
            }
            Composer cardUpdater = ComposeBridgesKt.Updater_constructor_impl(group);
            ComposeBridgesKt.Updater_set_impl(cardUpdater, cardPolicy, nodeOps.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(cardUpdater, cardLocals, nodeOps.getSetResolvedCompositionLocals());
            Function2 cardSetHash = nodeOps.getSetCompositeKeyHash();
            if (cardUpdater.getInserting() || !Intrinsics.areEqual(cardUpdater.rememberedValue(), cardHash)) {
                cardUpdater.updateRememberedValue(cardHash);
                cardUpdater.apply(cardHash, cardSetHash);
            }
            cardContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(group)), group, 0);
            group.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Content of the balance BoxWithConstraints. It runs with the box's measured
            // constraints, so the row-or-stack choice depends on the actual width the card gets.
            final class BalanceRow extends Lambda implements Function3 {
                public BalanceRow() {
                    super(3);
                }

                public final void run(BoxWithConstraintsScope $this$BoxWithConstraints, Composer rowComposer, int rowChanged) {
                    Intrinsics.checkNotNullParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
                    if ((rowChanged & 0xe) == 0) {
                        rowChanged |= rowComposer.changed($this$BoxWithConstraints) ? 4 : 2;
                    }
                    if ((rowChanged & 0x5b) == 18 && rowComposer.getSkipping()) {
                        rowComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-741247538, rowChanged, -1,
                                    "com.eldetor.app.ui.TaskWalletCard.<anonymous>.<anonymous> (TaskCenterCards.kt:63)");
                        }
                        // Balance and exchange share a row only when both fit at a normal font scale.
                        if (!(density.getFontScale() >= 1.5F) && ComposeBridgesKt.compareTo_0680j_4(ComposeBridgesKt.Dp_constructor_impl(ComposeBridgesKt.Dp_constructor_impl(
                                TaskCenterCardsKt.measureTextWidthOf(density, textMeasurer, balanceText, balanceStyle)
                                + TaskCenterCardsKt.measureTextWidthOf(density, textMeasurer, exchangeLabel, labelStyle))
                                + ComposeBridgesKt.Dp_constructor_impl(40)), ComposeBridgesKt.getMaxWidth_D9Ej5fM($this$BoxWithConstraints)) <= 0) {
                            // Row layout. For example, a 120dp balance plus a 60dp label plus 40dp
                            // of slack is 220dp, which fits in 300dp. The balance gets a weight of
                            // 1, so the exchange button keeps its natural width at the end.
                            rowComposer.startReplaceGroup(-2036121698);
                            Modifier.Companion companion = Modifier.Companion;
                            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0f);
                            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                            Arrangement.HorizontalOrVertical rowSpacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(12));
                            String text = balanceText;
                            AnimeAppearance colors = appearance;
                            TextStyle textStyle = balanceStyle;
                            Function0 action = onExchange;
                            String label = exchangeLabel;
                            TextStyle buttonStyle = labelStyle;
                            rowComposer.startReplaceableGroup(693286680);
                            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowSpacing, centerVertically, rowComposer, 54);
                            rowComposer.startReplaceableGroup(-1323940314);
                            int rowHash = ComposablesKt.getCurrentCompositeKeyHash(rowComposer, 0);
                            CompositionLocalMap rowLocals = rowComposer.getCurrentCompositionLocalMap();
                            ComposeUiNode.Companion rowNodeOps = ComposeUiNode.Companion;
                            Function0 rowFactory = rowNodeOps.getConstructor();
                            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
                            if (rowComposer.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            rowComposer.startReusableNode();
                            if (rowComposer.getInserting()) {
                                rowComposer.createNode(rowFactory);
                            } else {
                                rowComposer.useNode();
                            }
                            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(rowComposer);
                            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, rowNodeOps.getSetMeasurePolicy());
                            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, rowNodeOps.getSetResolvedCompositionLocals());
                            Function2 rowSetHash = rowNodeOps.getSetCompositeKeyHash();
                            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowHash)) {
                                rowUpdater.updateRememberedValue(rowHash);
                                rowUpdater.apply(rowHash, rowSetHash);
                            }
                            rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(rowComposer)), rowComposer, 0);
                            rowComposer.startReplaceableGroup(2058660585);
                            TaskCenterCardsKt.showTaskWalletBalance(text, colors, textStyle,
                                    RowScopeInstance.INSTANCE.weight(companion, 1.0F, true), rowComposer, 0, 0);
                            TaskCenterCardsKt.showTaskWalletExchange(action, label, buttonStyle, null, rowComposer, 0, 1);
                            rowComposer.endReplaceableGroup();
                            rowComposer.endNode();
                            rowComposer.endReplaceableGroup();
                            rowComposer.endReplaceableGroup();
                            rowComposer.endReplaceGroup();
                        } else {
                            // Stacked layout for large fonts or narrow widths. The balance fills
                            // the width and the exchange button sits below it, aligned to the end,
                            // 10dp lower.
                            rowComposer.startReplaceGroup(1181238553);
                            Modifier.Companion companion = Modifier.Companion;
                            Modifier stackModifier = SizeKt.fillMaxWidth(companion, 1.0f);
                            Arrangement.HorizontalOrVertical stackSpacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(10));
                            String text = balanceText;
                            AnimeAppearance colors = appearance;
                            TextStyle textStyle = balanceStyle;
                            Function0 action = onExchange;
                            String label = exchangeLabel;
                            TextStyle buttonStyle = labelStyle;
                            rowComposer.startReplaceableGroup(-483455358);
                            Alignment.Companion stackAlignment = Alignment.Companion;
                            MeasurePolicy stackPolicy = ColumnKt.columnMeasurePolicy(stackSpacing, stackAlignment.getStart(), rowComposer, 6);
                            rowComposer.startReplaceableGroup(-1323940314);
                            int stackHash = ComposablesKt.getCurrentCompositeKeyHash(rowComposer, 0);
                            CompositionLocalMap stackLocals = rowComposer.getCurrentCompositionLocalMap();
                            ComposeUiNode.Companion stackNodeOps = ComposeUiNode.Companion;
                            Function0 stackFactory = stackNodeOps.getConstructor();
                            Function3 stackContent = LayoutKt.modifierMaterializerOf(stackModifier);
                            if (rowComposer.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            rowComposer.startReusableNode();
                            if (rowComposer.getInserting()) {
                                rowComposer.createNode(stackFactory);
                            } else {
                                rowComposer.useNode();
                            }
                            Composer stackUpdater = ComposeBridgesKt.Updater_constructor_impl(rowComposer);
                            ComposeBridgesKt.Updater_set_impl(stackUpdater, stackPolicy, stackNodeOps.getSetMeasurePolicy());
                            ComposeBridgesKt.Updater_set_impl(stackUpdater, stackLocals, stackNodeOps.getSetResolvedCompositionLocals());
                            Function2 stackSetHash = stackNodeOps.getSetCompositeKeyHash();
                            if (stackUpdater.getInserting() || !Intrinsics.areEqual(stackUpdater.rememberedValue(), stackHash)) {
                                stackUpdater.updateRememberedValue(stackHash);
                                stackUpdater.apply(stackHash, stackSetHash);
                            }
                            stackContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(rowComposer)), rowComposer, 0);
                            rowComposer.startReplaceableGroup(2058660585);
                            ColumnScope stackScope = ColumnScopeInstance.INSTANCE;
                            TaskCenterCardsKt.showTaskWalletBalance(text, colors, textStyle,
                                    SizeKt.fillMaxWidth(companion, 1.0f), rowComposer, 6, 0);
                            TaskCenterCardsKt.showTaskWalletExchange(action, label, buttonStyle,
                                    stackScope.align(companion, stackAlignment.getEnd()), rowComposer, 0, 0);
                            rowComposer.endReplaceableGroup();
                            rowComposer.endNode();
                            rowComposer.endReplaceableGroup();
                            rowComposer.endReplaceableGroup();
                            rowComposer.endReplaceGroup();
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object first, Object second, Object third) {
                    run((BoxWithConstraintsScope) first, (Composer) second, ((Number) third).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The balance area has 16dp top padding and 12dp bottom padding. The mask 5 leaves the
            // start and end at their default. The divider below separates it from the links.
            BoxWithConstraintsKt.BoxWithConstraints(ComposeBridgesKt.padding_qDBjuR0$default(SizeKt.fillMaxWidth(modifierCompanion,
                    1.0f), 0.0F, ComposeBridgesKt.Dp_constructor_impl(cardPadding), 0.0F, ComposeBridgesKt.Dp_constructor_impl(12), 5, null), null, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-741247538, true, new BalanceRow(), group, 54), group, 3078, 6);
            ComposeBridgesKt.HorizontalDivider_9IZ8Weo(null, 0.0F, dividerColor, group, 0, 3);
            Modifier linksModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            // Captured after default resolution, so the links and the restart lambda use
            // onExchange whenever benefits was not supplied.
            Function0 onBenefitsClick = benefitsAction;
            // Content of the links BoxWithConstraints. It compares the wider of the two link
            // labels, plus 40dp, against half the available width.
            final class LinksRow extends Lambda implements Function3 {
                public LinksRow() {
                    super(3);
                }

                public final void run(BoxWithConstraintsScope $this$BoxWithConstraints, Composer rowComposer, int rowChanged) {
                    Intrinsics.checkNotNullParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
                    if ((rowChanged & 0xe) == 0) {
                        rowChanged |= rowComposer.changed($this$BoxWithConstraints) ? 4 : 2;
                    }
                    if ((rowChanged & 0x5b) == 18 && rowComposer.getSkipping()) {
                        rowComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1707064119, rowChanged, -1,
                                    "com.eldetor.app.ui.TaskWalletCard.<anonymous>.<anonymous> (TaskCenterCards.kt:72)");
                        }
                        // Links stack vertically when the wider label does not fit in half the width.
                        if (ComposeBridgesKt.compareTo_0680j_4(ComposeBridgesKt.Dp_constructor_impl(((Dp) ComparisonsKt.maxOf(ComposeBridgesKt.Dp_box_impl(TaskCenterCardsKt.measureTextWidthOf(density,
                                textMeasurer, historyLabel, labelStyle)), ComposeBridgesKt.Dp_box_impl(TaskCenterCardsKt.measureTextWidthOf(
                                density, textMeasurer, benefitsLabel, labelStyle)))).getValue() + ComposeBridgesKt.Dp_constructor_impl(40)),
                                ComposeBridgesKt.Dp_constructor_impl(ComposeBridgesKt.getMaxWidth_D9Ej5fM($this$BoxWithConstraints) / 2)) > 0) {
                            // Stacked links, separated by a horizontal divider. For example, with
                            // a maxWidth of 280dp the half is 140dp, and a 110dp label plus 40dp
                            // is 150dp, which does not fit, so this branch is taken.
                            rowComposer.startReplaceGroup(1181258909);
                            String firstLabel = historyLabel;
                            Function0 firstAction = onHistory;
                            long separatorColor = dividerColor;
                            String secondLabel = benefitsLabel;
                            Function0 secondAction = onBenefitsClick;
                            AnimeAppearance colors = appearance;
                            rowComposer.startReplaceableGroup(-483455358);
                            Modifier.Companion companion = Modifier.Companion;
                            MeasurePolicy stackPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), rowComposer, 0);
                            rowComposer.startReplaceableGroup(-1323940314);
                            int stackHash = ComposablesKt.getCurrentCompositeKeyHash(rowComposer, 0);
                            CompositionLocalMap stackLocals = rowComposer.getCurrentCompositionLocalMap();
                            ComposeUiNode.Companion stackNodeOps = ComposeUiNode.Companion;
                            Function0 stackFactory = stackNodeOps.getConstructor();
                            Function3 stackContent = LayoutKt.modifierMaterializerOf(companion);
                            if (rowComposer.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            rowComposer.startReusableNode();
                            if (rowComposer.getInserting()) {
                                rowComposer.createNode(stackFactory);
                            } else {
                                rowComposer.useNode();
                            }
                            Composer stackUpdater = ComposeBridgesKt.Updater_constructor_impl(rowComposer);
                            ComposeBridgesKt.Updater_set_impl(stackUpdater, stackPolicy, stackNodeOps.getSetMeasurePolicy());
                            ComposeBridgesKt.Updater_set_impl(stackUpdater, stackLocals, stackNodeOps.getSetResolvedCompositionLocals());
                            Function2 stackSetHash = stackNodeOps.getSetCompositeKeyHash();
                            if (stackUpdater.getInserting() || !Intrinsics.areEqual(stackUpdater.rememberedValue(), stackHash)) {
                                stackUpdater.updateRememberedValue(stackHash);
                                stackUpdater.apply(stackHash, stackSetHash);
                            }
                            stackContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(rowComposer)), rowComposer, 0);
                            rowComposer.startReplaceableGroup(2058660585);
                            ColumnScopeInstance stackScope = ColumnScopeInstance.INSTANCE;
                            TaskCenterCardsKt.showTaskWalletLink(colors, firstLabel, Strings.text("copy_f94f371dfa29"),
                                    firstAction, null, rowComposer, 0, 8);
                            ComposeBridgesKt.HorizontalDivider_9IZ8Weo(null, 0.0F, separatorColor, rowComposer, 0, 3);
                            TaskCenterCardsKt.showTaskWalletLink(colors, secondLabel, Strings.text("copy_d0c44dc05874"),
                                    secondAction, null, rowComposer, 0, 8);
                            rowComposer.endReplaceableGroup();
                            rowComposer.endNode();
                            rowComposer.endReplaceableGroup();
                            rowComposer.endReplaceableGroup();
                            rowComposer.endReplaceGroup();
                        } else {
                            // Side-by-side links. The row's height is IntrinsicSize.Min, so the
                            // vertical divider, which has no height of its own, stretches to the
                            // taller link instead of collapsing.
                            rowComposer.startReplaceGroup(1181266267);
                            Modifier.Companion companion = Modifier.Companion;
                            Modifier rowModifier = IntrinsicKt.height(
                                    SizeKt.fillMaxWidth(companion, 1.0f),
                                    IntrinsicSize.Min);
                            String firstLabel = historyLabel;
                            Function0 firstAction = onHistory;
                            long separatorColor = dividerColor;
                            String secondLabel = benefitsLabel;
                            Function0 secondAction = onBenefitsClick;
                            AnimeAppearance colors = appearance;
                            rowComposer.startReplaceableGroup(693286680);
                            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), rowComposer, 0);
                            rowComposer.startReplaceableGroup(-1323940314);
                            int rowHash = ComposablesKt.getCurrentCompositeKeyHash(rowComposer, 0);
                            CompositionLocalMap rowLocals = rowComposer.getCurrentCompositionLocalMap();
                            ComposeUiNode.Companion rowNodeOps = ComposeUiNode.Companion;
                            Function0 rowFactory = rowNodeOps.getConstructor();
                            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
                            if (rowComposer.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            rowComposer.startReusableNode();
                            if (rowComposer.getInserting()) {
                                rowComposer.createNode(rowFactory);
                            } else {
                                rowComposer.useNode();
                            }
                            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(rowComposer);
                            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, rowNodeOps.getSetMeasurePolicy());
                            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, rowNodeOps.getSetResolvedCompositionLocals());
                            Function2 rowSetHash = rowNodeOps.getSetCompositeKeyHash();
                            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowHash)) {
                                rowUpdater.updateRememberedValue(rowHash);
                                rowUpdater.apply(rowHash, rowSetHash);
                            }
                            rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(rowComposer)), rowComposer, 0);
                            rowComposer.startReplaceableGroup(2058660585);
                            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                            String firstAccessibility = Strings.text("copy_f94f371dfa29");
                            Modifier firstWeight = rowScope.weight(companion, 1.0F, true);
                            float linkGap = 16;
                            // Each link takes half the width through an equal weight. The first
                            // gets 16dp end padding (mask 11 keeps only end) and the second 16dp
                            // start padding (mask 14 keeps only start), so there is space around
                            // the divider.
                            TaskCenterCardsKt.showTaskWalletLink(colors, firstLabel, firstAccessibility, firstAction,
                                    ComposeBridgesKt.padding_qDBjuR0$default(firstWeight, 0.0F, 0.0F, ComposeBridgesKt.Dp_constructor_impl(linkGap), 0.0F,
                                    11, null), rowComposer, 0, 0);
                            ComposeBridgesKt.VerticalDivider_9IZ8Weo(null, 0.0F, separatorColor, rowComposer, 0, 3);
                            TaskCenterCardsKt.showTaskWalletLink(colors, secondLabel, Strings.text("copy_d0c44dc05874"),
                                    secondAction, ComposeBridgesKt.padding_qDBjuR0$default(rowScope.weight(companion, 1.0F,
                                    true), ComposeBridgesKt.Dp_constructor_impl(linkGap), 0.0F, 0.0F, 0.0F, 14, null), rowComposer, 0, 0);
                            rowComposer.endReplaceableGroup();
                            rowComposer.endNode();
                            rowComposer.endReplaceableGroup();
                            rowComposer.endReplaceableGroup();
                            rowComposer.endReplaceGroup();
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object first, Object second, Object third) {
                    run((BoxWithConstraintsScope) first, (Composer) second, ((Number) third).intValue());
                    return Unit.INSTANCE;
                }
            }
            BoxWithConstraintsKt.BoxWithConstraints(linksModifier, null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(1707064119, true, new LinksRow(), group, 54), group, 3078,
                    6);
            group.endReplaceableGroup();
            group.endNode();
            group.endReplaceableGroup();
            group.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Runs whether or not the body was skipped, so the rerun lambda is always registered with
        // the latest arguments.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Function0 benefits = benefitsAction;
            final class RecomposeWallet extends Lambda implements Function2 {
                public RecomposeWallet() {
                    super(2);
                }

                public final void run(Composer restartComposer, int ignored) {
                    TaskCenterCardsKt.TaskWalletCard(balance, onHistory, onExchange, benefits, restartComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    run((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RecomposeWallet());
        }
    }

    /**
     * Draws the balance caption row and the balance text. It is not restartable: it opens a plain
     * replace group inside the caller's group. Bit 1 of defaults replaces modifier with the empty
     * Modifier.
     */
    public static final void TaskWalletBalance(String balanceText, AnimeAppearance appearance, TextStyle style,
            Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(976142381);
        Modifier resolvedModifier = (defaults & 1) != 0 ? Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(976142381, changed, -1, "com.eldetor.app.ui.TaskWalletCard.balance (TaskCenterCards.kt:38)");
        }
        composer.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical top = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int columnHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeOps = ComposeUiNode.Companion;
        Function0 columnFactory = nodeOps.getConstructor();
        Function3 columnContent = LayoutKt.modifierMaterializerOf(resolvedModifier);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(columnFactory);
        } else {
            composer.useNode();
        }
        Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
        ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, nodeOps.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, nodeOps.getSetResolvedCompositionLocals());
        Function2 columnSetHash = nodeOps.getSetCompositeKeyHash();
        if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnHash)) {
            columnUpdater.updateRememberedValue(columnHash);
            columnUpdater.apply(columnHash, columnSetHash);
        }
        columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        Alignment.Vertical centerVertically = alignment.getCenterVertically();
        Arrangement.HorizontalOrVertical labelSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, ComposeBridgesKt.Dp_constructor_impl(6));
        composer.startReplaceableGroup(693286680);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        MeasurePolicy labelPolicy = RowKt.rowMeasurePolicy(labelSpacing, centerVertically, composer, 54);
        composer.startReplaceableGroup(-1323940314);
        int labelHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap labelLocals = composer.getCurrentCompositionLocalMap();
        Function0 labelFactory = nodeOps.getConstructor();
        Function3 labelContent = LayoutKt.modifierMaterializerOf(modifierCompanion);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(labelFactory);
        } else {
            composer.useNode();
        }
        Composer labelUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
        ComposeBridgesKt.Updater_set_impl(labelUpdater, labelPolicy, nodeOps.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(labelUpdater, labelLocals, nodeOps.getSetResolvedCompositionLocals());
        Function2 labelSetHash = nodeOps.getSetCompositeKeyHash();
        if (labelUpdater.getInserting() || !Intrinsics.areEqual(labelUpdater.rememberedValue(), labelHash)) {
            labelUpdater.updateRememberedValue(labelHash);
            labelUpdater.apply(labelHash, labelSetHash);
        }
        labelContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // A small coin glyph: a 16dp circle with a 1dp gold outline, and a 3 by 7dp gold bar with
        // 1dp corners centred inside it.
        Modifier coinSize = ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(16));
        float stroke = 1;
        Modifier coinModifier = ComposeBridgesKt.border_xT4_qwU(coinSize, ComposeBridgesKt.Dp_constructor_impl(stroke), getTaskGold(composer, 0),
                RoundedCornerShapeKt.getCircleShape());
        Alignment center = alignment.getCenter();
        composer.startReplaceableGroup(733328855);
        MeasurePolicy coinPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6);
        composer.startReplaceableGroup(-1323940314);
        int coinHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap coinLocals = composer.getCurrentCompositionLocalMap();
        Function0 coinFactory = nodeOps.getConstructor();
        Function3 coinContent = LayoutKt.modifierMaterializerOf(coinModifier);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(coinFactory);
        } else {
            composer.useNode();
        }
        Composer coinUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
        ComposeBridgesKt.Updater_set_impl(coinUpdater, coinPolicy, nodeOps.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(coinUpdater, coinLocals, nodeOps.getSetResolvedCompositionLocals());
        Function2 coinSetHash = nodeOps.getSetCompositeKeyHash();
        if (coinUpdater.getInserting() || !Intrinsics.areEqual(coinUpdater.rememberedValue(), coinHash)) {
            coinUpdater.updateRememberedValue(coinHash);
            coinUpdater.apply(coinHash, coinSetHash);
        }
        coinContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        BoxKt.Box(ComposeBridgesKt.background_bw27NRU(ComposeBridgesKt.size_VpY3zN4(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(3),
                ComposeBridgesKt.Dp_constructor_impl(7)), getTaskGold(composer, 0), ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(stroke))), composer, 0);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // The caption is 12sp secondary text with an 18sp line height, placed 6dp after the glyph
        // and centred vertically in the row.
        ComposeBridgesKt.Text_4IGK_g(Strings.text("account_649f2f77d47f"), null, appearance.getTextSecondary(), TextUnitKt.getSp(12), null, null,
                null, 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null, null, composer, 3072, 6, 130034);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // Zero-width spaces after the group separators let long balances wrap.
        String wrappable = StringsKt.replace(balanceText, ",", ",\u200b", false);
        // 4dp of top padding separates the balance from the caption row. The mask 13 keeps only
        // the top value.
        Modifier balanceModifier = ComposeBridgesKt.padding_qDBjuR0$default(modifierCompanion, 0.0F,
                ComposeBridgesKt.Dp_constructor_impl(4), 0.0F, 0.0F, 13, null);
        composer.startReplaceGroup(990544941);
        // The content description is remembered keyed on balanceText and set to that text.
        // Accessibility therefore reads the formatted balance without the zero-width spaces that
        // the drawn text contains.
        boolean textChanged = composer.changed(balanceText);
        Object rememberedSemantics = composer.rememberedValue();
        if (textChanged || rememberedSemantics == Composer.Companion.getEmpty()) {
            final class BalanceDescription extends Lambda implements Function1 {
                public BalanceDescription() {
                    super(1);
                }

                public final void run(SemanticsPropertyReceiver $this$semantics) {
                    Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
                    SemanticsPropertiesKt.setContentDescription($this$semantics, balanceText);
                }

                @Override
                public Object invoke(Object receiver) {
                    run((SemanticsPropertyReceiver) receiver);
                    return Unit.INSTANCE;
                }
            }
            rememberedSemantics = new BalanceDescription();
            composer.updateRememberedValue(rememberedSemantics);
        }
        Function1 semantics = (Function1) rememberedSemantics;
        composer.endReplaceGroup();
        // The balance is drawn in the primary text colour with the caller's style. The same style
        // object was measured in TaskWalletCard, so the width check and the drawn text agree.
        ComposeBridgesKt.Text_4IGK_g(wrappable, SemanticsModifierKt.semantics(balanceModifier, false, semantics), appearance.getTextPrimary(), 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    /**
     * Draws the exchange button. It is at least 48dp tall, has 10dp rounded corners, 14dp
     * horizontal padding and 10dp vertical padding, and shows label in the given style. Bit 1 of
     * defaults replaces modifier with the empty Modifier.
     */
    public static final void TaskWalletExchange(Function0 onExchange, String label, TextStyle style,
            Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(1384979114);
        Modifier resolvedModifier = (defaults & 1) != 0 ? Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1384979114, changed, -1, "com.eldetor.app.ui.TaskWalletCard.exchange (TaskCenterCards.kt:50)");
        }
        float minHeight = ComposeBridgesKt.Dp_constructor_impl(48);
        Color paletteContainer = null;
        Modifier sized = ComposeBridgesKt.heightIn_VpY3zN4$default(resolvedModifier, minHeight, 0.0F, 2, null);
        float radius = 10;
        RoundedCornerShape shape = ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(radius));
        PaddingValues padding = ComposeBridgesKt.PaddingValues_YgX7TsA(ComposeBridgesKt.Dp_constructor_impl(14), ComposeBridgesKt.Dp_constructor_impl(radius));
        ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
        RewardPalette palette = (RewardPalette) composer.consume(RewardPaletteKt.getLocalRewardPalette());
        // The palette's container colour is boxed so that a missing palette can be told apart.
        // Without a palette, the container falls back to the task gold read in its own replace
        // group.
        if (palette != null) {
            paletteContainer = ComposeBridgesKt.Color_box_impl(palette.getButtonContainer());
        }
        composer.startReplaceGroup(-994415336);
        long container = paletteContainer == null ? getTaskGold(composer, 0) : ComposeBridgesKt.Color_unbox_impl(paletteContainer);
        composer.endReplaceGroup();
        // The content colour is read from the palette again, falling back to white, so palette
        // text stays legible on the palette container.
        RewardPalette contentPalette = (RewardPalette) composer.consume(RewardPaletteKt.getLocalRewardPalette());
        // The button label. It skips when unchanged and otherwise draws label with the captured
        // style, leaving colour and size to the button and the style.
        final class ExchangeLabel extends Lambda implements Function3 {
            public ExchangeLabel() {
                super(3);
            }

            public final void run(RowScope $this$Button, Composer labelComposer, int labelChanged) {
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                if ((labelChanged & 0x51) == 16 && labelComposer.getSkipping()) {
                    labelComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1939388058, labelChanged, -1,
                                "com.eldetor.app.ui.TaskWalletCard.exchange.<anonymous> (TaskCenterCards.kt:52)");
                    }
                    ComposeBridgesKt.Text_4IGK_g(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            labelComposer, 0, 1572864, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object first, Object second, Object third) {
                run((RowScope) first, (Composer) second, ((Number) third).intValue());
                return Unit.INSTANCE;
            }
        }
        ButtonKt.Button(onExchange, sized, false, shape, ComposeBridgesKt.buttonColors_ro_MJ88(ButtonDefaults.INSTANCE, container,
                contentPalette != null ? contentPalette.getButtonContent() : ComposeBridgesKt.getWhite_0d7_KjU(), 0L, 0L, composer,
                ButtonDefaults.$stable << 12, 12), null, null, padding, null,
                (Function3) ComposableLambdaKt.rememberComposableLambda(1939388058, true, new ExchangeLabel(), composer, 54), composer, 817889280, 356);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    /**
     * Draws one wallet link: a clickable row at least 48dp tall, containing the label and a
     * chevron. clickLabel is handed to quietClickDefault and used only for accessibility. Bit 8 of
     * defaults replaces modifier with the empty Modifier.
     */
    public static final void TaskWalletLink(AnimeAppearance appearance, String label, String clickLabel,
            Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(400887943);
        Modifier resolvedModifier = (defaults & 8) != 0 ? Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(400887943, changed, -1, "com.eldetor.app.ui.TaskWalletCard.link (TaskCenterCards.kt:55)");
        }
        Modifier clickable = QuietClickKt.quietClickDefault(
                ComposeBridgesKt.heightIn_VpY3zN4$default(resolvedModifier, ComposeBridgesKt.Dp_constructor_impl(48), 0.0F, 2, null), false, clickLabel,
                null, false, onClick, 13, null);
        float gap = 8;
        // 8dp of vertical padding inside the click area enlarges the visual gap without shrinking
        // the 48dp target. The same 8dp separates the label from the chevron.
        Modifier padded = ComposeBridgesKt.padding_VpY3zN4$default(clickable, 0.0F, ComposeBridgesKt.Dp_constructor_impl(gap), 1, null);
        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        Arrangement.HorizontalOrVertical spacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(gap));
        composer.startReplaceableGroup(693286680);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, centerVertically, composer, 54);
        composer.startReplaceableGroup(-1323940314);
        int rowHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeOps = ComposeUiNode.Companion;
        Function0 rowFactory = nodeOps.getConstructor();
        Function3 rowContent = LayoutKt.modifierMaterializerOf(padded);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(rowFactory);
        } else {
            composer.useNode();
        }
        Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
        ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, nodeOps.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, nodeOps.getSetResolvedCompositionLocals());
        Function2 rowSetHash = nodeOps.getSetCompositeKeyHash();
        if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowHash)) {
            rowUpdater.updateRememberedValue(rowHash);
            rowUpdater.apply(rowHash, rowSetHash);
        }
        rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        // The label takes the remaining width through a weight, so the chevron always sits at the
        // end. Its text is 13sp with a 20sp line height.
        ComposeBridgesKt.Text_4IGK_g(label, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), appearance.getTextPrimary(),
                TextUnitKt.getSp(13), null, null, null, 0L, null, null, TextUnitKt.getSp(20), 0, false, 0, 0, null, null, composer,
                changed & 0xe | 0xc00, 6, 130032);
        // The chevron is 19sp secondary text and takes no part in the label's weight.
        ComposeBridgesKt.Text_4IGK_g("\u203a", null, appearance.getTextSecondary(), TextUnitKt.getSp(19), null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3078, 0, 131058);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    /**
     * Measures text with the given style, takes the width in pixels from the layout size, and
     * converts it to dp with the density. The 1012 mask leaves the other measure options at their
     * defaults. The result is compared directly against Dp constraints in TaskWalletCard.
     */
    public static final float measureTextWidth(Density density, TextMeasurer textMeasurer, String text, TextStyle style) {
        return ComposeBridgesKt.toDp_u2uoSUM(density, ComposeBridgesKt.IntSize_getWidth_impl(ComposeBridgesKt.getSize_YbymL2g(ComposeBridgesKt.measure_wNUYSr0$default(textMeasurer, text, style, 0, false, 0, 0L, null, null, null, false, 1012,
                null))));
    }

    /**
     * Forwarder used by the remembered lambdas to set the expanded flag. Keeping writes in one
     * path means every expand and collapse goes through setCheckInExpanded.
     */
    public static final void accessSetCheckInExpanded(MutableState state, boolean expanded) {
        setCheckInExpanded(state, expanded);
    }

    /**
     * Forwarder that TaskWalletCard's balance lambda calls. Arguments pass unchanged, including
     * the composer masks.
     */
    public static final void showTaskWalletBalance(String balanceText, AnimeAppearance appearance, TextStyle style,
            Modifier modifier, Composer composer, int changed, int defaults) {
        TaskWalletBalance(balanceText, appearance, style, modifier, composer, changed, defaults);
    }

    /**
     * Forwarder that TaskWalletCard's balance lambda uses for the exchange button. Arguments pass
     * unchanged.
     */
    public static final void showTaskWalletExchange(Function0 onExchange, String label, TextStyle style,
            Modifier modifier, Composer composer, int changed, int defaults) {
        TaskWalletExchange(onExchange, label, style, modifier, composer, changed, defaults);
    }

    /**
     * Forwarder that TaskWalletCard's links lambda uses for each link. Arguments pass unchanged.
     */
    public static final void showTaskWalletLink(AnimeAppearance appearance, String label, String clickLabel,
            Function0 onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        TaskWalletLink(appearance, label, clickLabel, onClick, modifier, composer, changed, defaults);
    }

    /**
     * Forwarder that the BoxWithConstraints lambdas use to measure labels. It returns the width in
     * dp.
     */
    public static final float measureTextWidthOf(Density density, TextMeasurer textMeasurer, String text, TextStyle style) {
        return measureTextWidth(density, textMeasurer, text, style);
    }

    /**
     * Returns coin rewards for seven consecutive days starting at startDay, computed from the
     * task's check_in_ranges. It throws JSONException when the task has no ranges array. Each
     * entry holds coins and a zero vip_seconds, and checkInPreview uses only the first.
     */
    public static final JSONArray checkInRangeRewards(JSONObject task, int startDay) throws JSONException {
        Intrinsics.checkNotNullParameter(task, "task");
        JSONArray ranges = task.getJSONArray("check_in_ranges");
        JSONArray rewards = new JSONArray();
        // Worked example with ranges {end_day 3, coins 10, daily_increase 5} then {end_day 0,
        // coins 30, daily_increase 2}, from startDay 2: day 2 gives 15, day 3 gives 20, day 4
        // gives 30 and day 5 gives 32.
        for (int offset = 0; offset < 7; offset++) {
            int day = startDay + offset;
            int length = ranges.length();
            int rangeStart = 1;
            int index = 0;
            long coins;
            // Each range covers days up to its end_day; an end_day of 0 is open-ended.
            while (true) {
                // A day past the last closed range, with no open-ended range after it, gets 0
                // coins rather than an exception.
                if (index >= length) {
                    coins = 0L;
                    break;
                }
                JSONObject range = ranges.getJSONObject(index);
                int endDay = range.optInt("end_day");
                if (endDay == 0 || day <= endDay) {
                    // The coins start from the range's base and grow by daily_increase for each
                    // day past the range's first day. In the example, day 3 in the first range is
                    // 10 + (3 − 1) × 5 = 20.
                    coins = range.optLong("coins") + (day - rangeStart) * range.optLong("daily_increase");
                    break;
                }
                // The next range begins the day after this one ends. rangeStart starts at 1, so
                // the first range always covers day 1 onward.
                rangeStart = endDay + 1;
                index++;
            }
            rewards.put(new JSONObject().put("coins", coins).put("vip_seconds", 0));
        }
        return rewards;
    }

    /**
     * Returns the gold colour: the reward palette's gold when a palette is provided through the
     * composition local, otherwise a fixed fallback colour. Each call opens and closes its own
     * replace group, so it can be called from any composable in any order.
     */
    public static final long getTaskGold(Composer composer, int changed) {
        composer.startReplaceGroup(-1631120062);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1631120062, changed, -1, "com.eldetor.app.ui.<get-TaskGold> (TaskCenterCards.kt:22)");
        }
        RewardPalette palette = (RewardPalette) composer.consume(RewardPaletteKt.getLocalRewardPalette());
        long gold = palette != null ? palette.getGold() : ColorKt.Color(4294936087L);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return gold;
    }

    /**
     * Builds the seven-day reward preview. An entry's own check_in_preview is used as-is when it
     * has exactly seven items. Otherwise day one is today's reward, and the other six come from
     * the latest plan or the task, through ranges, a reward list, or a single reward.
     */
    public static final JSONArray checkInPreview(JSONObject entry) throws JSONException {
        Intrinsics.checkNotNullParameter(entry, "entry");
        JSONArray preview = entry.optJSONArray("check_in_preview");
        if (preview != null) {
            // A preview with any other length is discarded and rebuilt. Callers can therefore
            // always rely on seven items.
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
        // check_in_day defaults to 1 and is raised to at least 1, so later day numbers stay
        // positive.
        int checkInDay = RangesKt.coerceAtLeast(entry.optInt("check_in_day", 1), 1);
        JSONArray planRewards = plan.optJSONArray("check_in_rewards");
        JSONArray result = new JSONArray();
        for (int index = 0; index < 7; index++) {
            // The first item is always today's actual reward: the entry's reward when present,
            // otherwise the task's.
            if (index == 0) {
                JSONObject todayReward = entry.optJSONObject("reward");
                if (todayReward == null) {
                    todayReward = task.getJSONObject("reward");
                }
                result.put(todayReward);
            } else {
                int day;
                // With a latest plan, days are counted from the start of that plan (1 to 6).
                // Without one, they continue from the current check-in day. For example,
                // check_in_day 4 gives days 5 to 10.
                if (latestPlan != null) {
                    day = index;
                } else {
                    day = checkInDay + index;
                }
                JSONArray ranges = plan.optJSONArray("check_in_ranges");
                if (ranges != null && ranges.length() > 0) {
                    Intrinsics.checkNotNull(plan);
                    // Only the first of the seven computed rewards is used, which is the reward
                    // for exactly this day.
                    result.put(checkInRangeRewards(plan, day).getJSONObject(0));
                } else if (planRewards != null && planRewards.length() > 0) {
                    // "hold" keeps the last reward after the list ends; otherwise the list repeats.
                    boolean hold = Intrinsics.areEqual(plan.optString("check_in_end"), "hold");
                    // Converts the 1-based day to a list index. For example, with 3 rewards and
                    // day 5 the index is 4: a "hold" end gives min(4, 2) = 2, the last reward, and
                    // otherwise 4 % 3 = 1.
                    day--;
                    result.put(planRewards.getJSONObject(hold ? RangesKt.coerceAtMost(day, planRewards.length() - 1)
                            : day % planRewards.length()));
                } else {
                    // With neither ranges nor a reward list, every later day repeats the plan's
                    // single reward. getJSONObject throws if that is also missing.
                    result.put(plan.getJSONObject("reward"));
                }
            }
        }
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a call site write "throw rethrow(thrown)", so the original
        // Throwable propagates with its own type while the method's signature declares no checked
        // exception.
        throw (T) thrown;
    }
}
