package app.ui;

import app.media.DanmakuItem;
import app.media.InteractionBadge;
import app.media.ItemKind;

/** The text a danmaku flies with: a member's badge (as the overlay spans it) before the words. */
public final class ItemTextFormatter {
    private ItemTextFormatter() {
    }

    public static CharSequence format(DanmakuItem item) {
        InteractionBadge badge = item.getAuthor() == ItemKind.REGISTERED ? item.getBadge() : null;
        return badge == null ? item.getText() : badge.toDisplayString() + item.getText();
    }
}
