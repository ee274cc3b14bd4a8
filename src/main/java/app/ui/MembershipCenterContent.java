/*
 * Captures every input of a MembershipCenterLayoutKt.MembershipCenterLayout call in final fields
 * and replays that call when j is invoked with a composer and an int, so the same layout can be
 * run again with identical arguments. The constructor only stores values and checks nothing. The
 * replayed call passes the fields in the order the constructor received them, with the composer
 * inserted before the three trailing ints.
 */
package app.ui;

import java.util.List;

import org.json.JSONObject;

import data.SessionState;
import data.WalletState;

public final class MembershipCenterContent extends z3.p_2 implements y3.p_2 {
    public final SessionState val$session;
    public final JSONObject val$profile;
    public final WalletState val$wallet;
    public final long val$accentColor;
    public final boolean val$loaded;
    public final List val$levels;
    public final JSONObject val$pendingEntry;
    public final List val$benefits;
    public final JSONObject val$membership;
    public final boolean val$busy;
    public final boolean val$sheetOpen;
    public final String val$statusMessage;
    public final y3.a_2 val$onLoad;
    public final y3.a_2 val$onClose;
    public final y3.a_2 val$onBack;
    public final y3.l_2 val$onPendingClick;
    public final y3.l_2 val$onRedeem;
    public final boolean val$darkTheme;
    public final MembershipOptions val$options;
    public final int val$changed;
    public final int val$changed1;
    public final int val$default;

    /**
     * Each argument is stored one to one, with no copying or validation. The parameter named
     * defaults lands in the field val$default, and the three trailing ints are only adjusted
     * later, in MembershipCenterLayout.
     */
    public MembershipCenterContent(SessionState session, JSONObject profile, WalletState wallet, long accentColor, boolean loaded, List levels, JSONObject pendingEntry, List benefits, JSONObject membership, boolean busy, boolean sheetOpen, String statusMessage, y3.a_2 onLoad, y3.a_2 onClose, y3.a_2 onBack, y3.l_2 onPendingClick, y3.l_2 onRedeem, boolean darkTheme, MembershipOptions options, int changed, int changed1, int defaults) {
        super(2);
        this.val$session = session;
        this.val$profile = profile;
        this.val$wallet = wallet;
        this.val$accentColor = accentColor;
        this.val$loaded = loaded;
        this.val$levels = levels;
        this.val$pendingEntry = pendingEntry;
        this.val$benefits = benefits;
        this.val$membership = membership;
        this.val$busy = busy;
        this.val$sheetOpen = sheetOpen;
        this.val$statusMessage = statusMessage;
        this.val$onLoad = onLoad;
        this.val$onClose = onClose;
        this.val$onBack = onBack;
        this.val$onPendingClick = onPendingClick;
        this.val$onRedeem = onRedeem;
        this.val$darkTheme = darkTheme;
        this.val$options = options;
        this.val$changed = changed;
        this.val$changed1 = changed1;
        this.val$default = defaults;
    }

    /**
     * Casts the first argument to H.m_2 and the second to Number, so a caller passing other types
     * gets a ClassCastException. The int it extracts is forwarded but then ignored, because
     * MembershipCenterLayout reads the stored change value instead.
     */
    @Override
    public Object j(Object p1, Object p2) {
        MembershipCenterLayout((H.m_2) p1, ((Number) p2).intValue());
        return l3.w_2.a;
    }

    /**
     * The stored val$changed has its lowest bit set before it goes through H.N0_2.a. val$changed1
     * goes through H.N0_2.a unchanged, and val$default is passed raw. The composer is the only
     * argument not taken from a field.
     */
    public final void MembershipCenterLayout(H.m_2 composer, int changed) {
        MembershipCenterLayoutKt.MembershipCenterLayout(this.val$session, this.val$profile, this.val$wallet, this.val$accentColor, this.val$loaded, this.val$levels, this.val$pendingEntry, this.val$benefits, this.val$membership, this.val$busy, this.val$sheetOpen, this.val$statusMessage, this.val$onLoad, this.val$onClose, this.val$onBack, this.val$onPendingClick, this.val$onRedeem, this.val$darkTheme, this.val$options, composer, H.N0_2.a(this.val$changed | 1), H.N0_2.a(this.val$changed1), this.val$default);
    }
}
