/*
 * Supplies the membership centre's button contents and the redeem sheet's close icon as Kotlin
 * function objects. Label subclasses only choose a string, and Label.invoke draws it through text.
 * MembershipButtonLabel and LevelButtonLabel work out their string from member or plan data each
 * time they draw. MembershipSingletons holds one fixed retry label and one fixed pending-exchange
 * label. Every body either draws or, when its changed flags report nothing new and the composer is
 * skipping, jumps to the group end and keeps its last output.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;

import app.account.Strings;
import app.media.MemberEntitlements;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/** The membership centre's button texts, as the function objects its compiled layout builds. */
final class MembershipLabels {
    private MembershipLabels() {
    }

    /**
     * Draws [text] at 14 sp in [color] through the shared Text bridge, so every label looks the
     * same.
     */
    static void text(String text, long color, Composer composer) {
        ComposeBridgesKt.Text_4IGK_g(text, null, color, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3072, 0, 131058);
    }

    /** A button text in the button's own content colour. */
    abstract static class Label extends Lambda implements Function3 {
        Label() {
            super(3);
        }

        abstract String label();

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            Composer c = (Composer) composer;
            // Draws unless the changed flags show no new input and the composer is skipping; in
            // that case the group's earlier output is kept.
            if ((((Number) changed).intValue() & 81) != 16 || !c.getSkipping()) {
                text(label(), ComposeBridgesKt.getUnspecified_0d7_KjU(), c);
            } else {
                c.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}

/** The close button of the redeem sheet. */
final class SheetHeader extends Lambda implements Function2 {
    private final ThemeColors colors;

    SheetHeader(ThemeColors colors) {
        super(2);
        this.colors = colors;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Uses the same skip rule as Label.invoke, with the flag test for this two-argument body.
        if ((((Number) changed).intValue() & 11) != 2 || !c.getSkipping()) {
            PlayerIconKt.playerIcon("close", null, colors.getTextPrimary(), Strings.text("close"), 0L, c, 6, 18);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/** The main button of the centre: opens the sheet, worded for a member or not. */
final class MembershipButtonLabel extends MembershipLabels.Label {
    private final MemberEntitlements entitlements;

    MembershipButtonLabel(MemberEntitlements entitlements) {
        this.entitlements = entitlements;
    }

    @Override
    String label() {
        // Null entitlements or the code "ordinary" count as no membership and give the join text;
        // any other code gives the renew text.
        return entitlements != null && !"ordinary".equals(entitlements.getCode()) ? Strings.text("membership_renew") : Strings.text("membership_join");
    }
}

/** The sheet's redeem button: the chosen plan's price, or what the balance lacks. */
final class LevelButtonLabel extends MembershipLabels.Label {
    private final Long coinBalance;
    private final JSONObject plan;
    private final boolean affordable;

    LevelButtonLabel(Long coinBalance, JSONObject plan, boolean affordable) {
        this.coinBalance = coinBalance;
        this.plan = plan;
        this.affordable = affordable;
    }

    @Override
    String label() {
        // With no plan chosen, the button asks for one. An affordable plan shows its price.
        // Otherwise the button shows the plan's coins minus the balance, with a null balance
        // counted as 0: a 500-coin plan and 320 coins show 180, and with no known balance it shows
        // 500.
        if (plan == null) return Strings.text("membership_choose_plan");
        if (affordable) return Strings.text("membership_redeem_coins", plan.optLong("coins"));
        return Strings.text("membership_coins_short", plan.optLong("coins") - (coinBalance == null ? 0L : coinBalance));
    }
}

/** Texts of the sheet's load and pending-exchange buttons. */
final class MembershipSingletons {
    /**
     * There is one shared instance, so each getter returns the same label object on every call.
     */
    static final MembershipSingletons INSTANCE = new MembershipSingletons();
    private final Function3 loadButtonContent = new MembershipLabels.Label() {
        @Override
        String label() {
            return Strings.text("retry");
        }
    };
    private final Function3 pendingButtonContent = new MembershipLabels.Label() {
        @Override
        String label() {
            return Strings.text("membership_pending_exchange");
        }
    };

    Function3 getLoadButtonContent() {
        return loadButtonContent;
    }

    Function3 getPendingButtonContent() {
        return pendingButtonContent;
    }
}
