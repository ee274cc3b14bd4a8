package app.ui;

import H.Z0_2;

/**
 * Bottom sheet of playback speeds. speed selects the highlighted row. onSpeed and onDismiss go to
 * every row, and onDismiss also goes to the sheet itself.
 */
public abstract class PortraitSpeedSheet {
    public static final void SpeedSheet(float speed, y3.l_2 onSpeed, y3.a_2 onDismiss, H.m_2 composer, int changed) {
        int dirty = changed;
        z3.o_2.e(onSpeed, "onSpeed");
        z3.o_2.e(onDismiss, "onDismiss");
        H.m_2 restarted = composer.x(-928992646);
        // changed packs three bits per parameter: speed in bits 0-2, onSpeed in 3-5, onDismiss in
        // 6-8. A slot left at zero is filled here with 4 or 2, 32 or 16, 256 or 128.
        if ((changed & 0xe) == 0) {
            dirty = (restarted.j(speed) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restarted.n(onSpeed) ? 32 : 16;
        }
        int flags = (changed & 0x380) == 0 ? dirty | (restarted.n(onDismiss) ? 256 : 128) : dirty;
        // 0x2db keeps the low two bits of each slot, and 146 is 2 + 16 + 128. So this branch is
        // taken only when all three slots hold their lower value and restarted.C() is true.
        if ((flags & 0x2db) == 146 && restarted.C()) {
            restarted.f();
        } else {
            if (H.p_2.J()) {
                H.p_2.S(-928992646, flags, -1, "com.eldetor.app.ui.PortraitSpeedSheet (PortraitSpeedSheet.kt:19)");
            }
            E.n0_2 sheetState = E.V_2.n(true, null, restarted, 6, 2);
            long surfaceColor = ((AnimeAppearance) restarted.K(RowColorsKt.getLocalRowColors())).getSurface();
            // Only the two top corners are rounded, 16 each. The bottom corners pass 0.
            float cornerRadius = 16;
            final class SheetContent extends z3.p_2 implements y3.q_2 {
                public SheetContent() {
                    super(3);
                }

                public final void render(s.l_2 $this$ModalBottomSheet, H.m_2 sheetComposer, int sheetChanged) {
                    z3.o_2.e($this$ModalBottomSheet, "$this$ModalBottomSheet");
                    if ((sheetChanged & 0x51) == 16 && sheetComposer.C()) {
                        sheetComposer.f();
                    } else {
                        if (H.p_2.J()) {
                            H.p_2.S(-1931351747, sheetChanged, -1,
                                    "com.eldetor.app.ui.PortraitSpeedSheet.<anonymous> (PortraitSpeedSheet.kt:22)");
                        }
                        s.h_2.a(androidx.compose.foundation.layout.f_2.h(androidx.compose.ui.d_2.a_5, 0.0F, 1, null),
                                null, false, P.c_2.e(-240896109, true, new SpeedSheetBoxContent(onDismiss, onSpeed, speed),
                                        sheetComposer, 54), sheetComposer, 3078, 6);
                        if (H.p_2.J()) {
                            H.p_2.R();
                        }
                    }
                }

                @Override
                public Object i(Object scope, Object sheetComposer, Object sheetChanged) {
                    render((s.l_2) scope, (H.m_2) sheetComposer, ((Number) sheetChanged).intValue());
                    return l3.w_2.a;
                }
            }
            // Shifting flags right by 6 moves the onDismiss slot to the low bits, matching
            // onDismiss as the first argument. 0xe keeps its bits 1-3.
            E.V_2.a(onDismiss, null, sheetState, 0.0F,
                    z.g_2.e(I0.h_2.g(cornerRadius), I0.h_2.g(cornerRadius), 0.0F, 0.0F, 12, null), surfaceColor, 0L,
                    0.0F, 0L, null, null, null, P.c_2.e(-1931351747, true, new SheetContent(), restarted, 54),
                    restarted, flags >> 6 & 0xe | 0x30000000, 384, 3530);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        // The block handed to scope calls SpeedSheet again with the same arguments and changed |
        // 1.
        Z0_2 scope = restarted.R();
        if (scope != null) {
            final class RecreateBlock extends z3.p_2 implements y3.p_2 {
                public RecreateBlock() {
                    super(2);
                }

                public final void recompose(H.m_2 nextComposer, int ignored) {
                    PortraitSpeedSheet.SpeedSheet(speed, onSpeed, onDismiss, nextComposer, H.N0_2.a(changed | 1));
                }

                @Override
                public Object j(Object nextComposer, Object ignored) {
                    recompose((H.m_2) nextComposer, ((Number) ignored).intValue());
                    return l3.w_2.a;
                }
            }
            scope.a(new RecreateBlock());
        }
    }
}
