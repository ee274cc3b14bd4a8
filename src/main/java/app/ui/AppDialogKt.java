package app.ui;

import H.Z0_2;

import android.content.res.Configuration;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import s.W_2;

/**
 * Composable entry points for the app dialog and its buttons. Each takes changed and
 * changedDefault after its own parameters. A set bit in changedDefault marks the parameter at that
 * position, in declaration order, as not passed, so its default is used.
 */
public abstract class AppDialogKt {
    /**
     * Provided as true for the confirm slot and false for the dismiss slot of the dialog;
     * AppDialogButton reads it when no override is passed.
     */
    public static final H.J0_2 enabledLocal = H.w_2.e(TrueSupplier.instance);

    /**
     * Defaults are: dismissButton, title and subtitle null, cancelable false, dimAlpha 0.32.
     * onDismissRequest, confirmButton and text must be non-null, and they are checked before
     * anything is composed. Only cancelable dialogs take over the window and draw their own scrim.
     * A non-null subtitle replaces the whole card.
     */
    public static final void AppDialog(y3.a_2 onDismissRequest, y3.p_2 confirmButton, y3.p_2 dismissButton,
            y3.p_2 title, y3.p_2 text, boolean cancelable, float dimAlpha, y3.p_2 subtitle,
            H.m_2 parentComposer, int changed, int changedDefault) {
        int dirty = changed;
        z3.o_2.e(onDismissRequest, "onDismissRequest");
        z3.o_2.e(confirmButton, "confirmButton");
        z3.o_2.e(text, "text");
        H.m_2 composer = parentComposer.x(-1080816685);
        // Each parameter owns a three-bit field in dirty, in order: onDismissRequest 0xe,
        // confirmButton 0x70, dismissButton 0x380, and so on up to subtitle at 0x1c00000. A
        // defaulted slot gets 0b11 in its field (6, 0x30, 0x180...). Otherwise, if the caller left
        // the field empty, it gets 4 or 2 depending on composer.n.
        if ((changedDefault & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.n(onDismissRequest) ? 4 : 2) | changed;
        }
        if ((changedDefault & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.n(confirmButton) ? 32 : 16;
        }
        int dismissDefault = changedDefault & 4;
        if (dismissDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.n(dismissButton) ? 256 : 128;
        }
        int titleDefault = changedDefault & 8;
        if (titleDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.n(title) ? 2048 : 1024;
        }
        if ((changedDefault & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.n(text) ? 16384 : 8192;
        }
        int cancelableDefault = changedDefault & 0x20;
        if (cancelableDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.c(cancelable) ? 131072 : 65536;
        }
        int dimAlphaDefault = changedDefault & 0x40;
        if (dimAlphaDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x380000 & changed) == 0) {
            dirty |= composer.j(dimAlpha) ? 1048576 : 524288;
        }
        int subtitleDefault = changedDefault & 0x80;
        if (subtitleDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.n(subtitle) ? 8388608 : 4194304;
        }
        y3.p_2 dismissValue;
        y3.p_2 titleValue;
        y3.p_2 subtitleValue;
        // 0x16db6db keeps the low two bits of all eight fields. 4793490 is 0x492492, which is
        // value 2 in every field. The body is skipped only then, and only if composer.C() is also
        // true.
        if ((dirty & 0x16db6db) == 4793490 && composer.C()) {
            composer.f();
            dismissValue = dismissButton;
            titleValue = title;
            subtitleValue = subtitle;
        } else {
            // Defaults are applied only on the non-skipped path. On skip, the raw arguments go
            // into the restart lambda unchanged.
            if (dismissDefault != 0) {
                dismissValue = null;
            } else {
                dismissValue = dismissButton;
            }
            if (titleDefault != 0) {
                titleValue = null;
            } else {
                titleValue = title;
            }
            if (cancelableDefault != 0) {
                cancelable = false;
            }
            if (dimAlphaDefault != 0) {
                dimAlpha = 0.32F;
            }
            if (subtitleDefault != 0) {
                subtitleValue = null;
            } else {
                subtitleValue = subtitle;
            }
            if (H.p_2.J()) {
                H.p_2.S(-1080816685, dirty, -1, "com.eldetor.app.ui.AppDialog (AppDialog.kt:39)");
            }
            ThemeColors colors = (ThemeColors) composer.K(ThemeColorsKt.getLocalThemeColors());
            Configuration configuration = (Configuration) composer.K(AndroidCompositionLocals_androidKt.f());
            I0.d_2 density = (I0.d_2) composer.K(p0.g0_2.e());
            // Large font scale or a narrow screen: the buttons are stacked vertically.
            boolean stackButtons = density.H() > 1.3F || configuration.screenWidthDp < 340;
            // cancelable and its negation are passed together, so those two flags are always
            // opposite.
            M0.g_2 properties = new M0.g_2(false, false, null, cancelable, !cancelable, 7, null);
            // Local classes can capture only effectively final locals. cancelable and dimAlpha may
            // be reassigned above, so they are copied first.
            boolean cancelableValue = cancelable;
            float dimAlphaValue = dimAlpha;
            y3.p_2 subtitleContent = subtitleValue;
            boolean stacked = stackButtons;
            y3.p_2 titleContent = titleValue;
            y3.p_2 dismissContent = dismissValue;
            final class DialogWindowContent extends z3.p_2 implements y3.p_2 {
                public DialogWindowContent() {
                    super(2);
                }

                public final void render(H.m_2 contentComposer, int contentChanged) {
                    if ((contentChanged & 0xb) == 2 && contentComposer.C()) {
                        contentComposer.f();
                    } else {
                        if (H.p_2.J()) {
                            H.p_2.S(-321049252, contentChanged, -1, "com.eldetor.app.ui.AppDialog.<anonymous> (AppDialog.kt:45)");
                        }
                        // composer.O and composer.z bracket the optional block and must stay
                        // paired on every path.
                        contentComposer.O(-1464738978);
                        // The window setup and its restoring effect run only for cancelable
                        // dialogs. A non-cancelable dialog keeps its window as created.
                        if (cancelableValue) {
                            View view = (View) contentComposer.K(AndroidCompositionLocals_androidKt.j());
                            H.O_2.i(new DialogWindowConfigurer(view), contentComposer, 0);
                            H.O_2.c(view, new DialogWindowEffect(view), contentComposer, 8);
                        }
                        contentComposer.z();
                        // The density read from the outer composition is provided again inside the
                        // dialog. That way the stacking check above and the content use the same
                        // value.
                        H.w_2.a(p0.g0_2.e().d(density),
                                P.c_2.e(2000912540, true, new DialogProviders(colors, cancelableValue, dimAlphaValue,
                                        onDismissRequest, subtitleContent, configuration, stacked, titleContent, text,
                                        dismissContent, confirmButton), contentComposer, 54), contentComposer,
                                H.K0_2.i | 0x30);
                        if (H.p_2.J()) {
                            H.p_2.R();
                        }
                    }
                }

                @Override
                public Object j(Object obj, Object obj2) {
                    render((H.m_2) obj, ((Number) obj2).intValue());
                    return l3.w_2.a;
                }
            }
            // Only onDismissRequest's field (dirty & 0xe) is forwarded. 0x180 fills the third
            // argument's field, the same value the defaulted branches above store.
            M0.a_2.a(onDismissRequest, properties, P.c_2.e(-321049252, true, new DialogWindowContent(), composer, 54),
                    composer, dirty & 0xe | 0x180, 0);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        // The restart lambda calls AppDialog again with the resolved values and the same
        // changedDefault. The defaults are then reapplied to values that already equal them.
        // changed is passed with bit 0 set.
        Z0_2 scope = composer.R();
        if (scope != null) {
            y3.p_2 restartDismiss = dismissValue;
            y3.p_2 restartTitle = titleValue;
            boolean restartCancelable = cancelable;
            float restartDimAlpha = dimAlpha;
            y3.p_2 restartSubtitle = subtitleValue;
            final class AppDialogRestart extends z3.p_2 implements y3.p_2 {
                public AppDialogRestart() {
                    super(2);
                }

                public final void render(H.m_2 restartComposer, int restartChanged) {
                    AppDialogKt.AppDialog(onDismissRequest, confirmButton, restartDismiss, restartTitle, text,
                            restartCancelable, restartDimAlpha, restartSubtitle, restartComposer,
                            H.N0_2.a(changed | 1), changedDefault);
                }

                @Override
                public Object j(Object obj, Object obj2) {
                    render((H.m_2) obj, ((Number) obj2).intValue());
                    return l3.w_2.a;
                }
            }
            scope.a(new AppDialogRestart());
        }
    }

    /**
     * Defaults are: primary true, enabled false, enabledOverride null, modifier d_2.a_5. enabled
     * also picks the sizes: 18sp font on 25sp line vs 16sp on 22sp, 0 vs 10dp corners, and 8 vs
     * 10dp as the first padding value.
     */
    public static final void AppDialogButton(y3.a_2 onClick, boolean primary, boolean enabled,
            Boolean enabledOverride, androidx.compose.ui.d_2 modifier, y3.q_2 content, H.m_2 parentComposer,
            int changed, int changedDefault) {
        int dirty = changed;
        z3.o_2.e(onClick, "onClick");
        z3.o_2.e(content, "content");
        H.m_2 composer = parentComposer.x(-1125397337);
        if ((changedDefault & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.n(onClick) ? 4 : 2) | changed;
        }
        int primaryDefault = changedDefault & 2;
        if (primaryDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.c(primary) ? 32 : 16;
        }
        int enabledDefault = changedDefault & 4;
        if (enabledDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.c(enabled) ? 256 : 128;
        }
        int overrideDefault = changedDefault & 8;
        Boolean overrideValue;
        if (overrideDefault != 0) {
            dirty |= 0xc00;
            overrideValue = enabledOverride;
        } else if ((changed & 0x1c00) == 0) {
            overrideValue = enabledOverride;
            dirty |= composer.M(enabledOverride) ? 2048 : 1024;
        } else {
            overrideValue = enabledOverride;
        }
        int modifierDefault = changedDefault & 0x10;
        androidx.compose.ui.d_2 modifierValue;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            modifierValue = modifier;
        } else if ((0xe000 & changed) == 0) {
            modifierValue = modifier;
            dirty |= composer.M(modifier) ? 16384 : 8192;
        } else {
            modifierValue = modifier;
        }
        int contentDirty;
        if ((changedDefault & 0x20) != 0) {
            contentDirty = 196608;
            dirty |= contentDirty;
        } else if ((0x70000 & changed) == 0) {
            contentDirty = composer.n(content) ? 131072 : 65536;
            dirty |= contentDirty;
        }
        // 0x5b6db covers the six parameter fields. 74898 is 0x12492, which is value 2 in each of
        // them.
        if ((0x5b6db & dirty) == 74898 && composer.C()) {
            composer.f();
        } else {
            if (primaryDefault != 0) {
                primary = true;
            }
            if (enabledDefault != 0) {
                enabled = false;
            }
            if (overrideDefault != 0) {
                overrideValue = null;
            }
            if (modifierDefault != 0) {
                modifierValue = androidx.compose.ui.d_2.a_5;
            }
            if (H.p_2.J()) {
                H.p_2.S(-1125397337, dirty, -1, "com.eldetor.app.ui.AppDialogButton (AppDialog.kt:147)");
            }
            ThemeColors colors = (ThemeColors) composer.K(ThemeColorsKt.getLocalThemeColors());
            composer.O(999257707);
            // enabledOverride wins when non-null. Otherwise enabledLocal supplies the value: true
            // for confirm and false for dismiss inside AppDialog, and TrueSupplier's true
            // elsewhere.
            boolean isPrimary = overrideValue == null ? ((Boolean) composer.K(enabledLocal)).booleanValue()
                    : overrideValue.booleanValue();
            composer.z();
            long accent = Z.t0_2.d(colors.isDark() ? 4290156020L : 4288242421L);
            long contentColor = colors.isDark() ? Z.t0_2.d(4280489524L) : Z.r0_2.b.h();
            androidx.compose.ui.d_2 buttonModifier = androidx.compose.foundation.layout.f_2.k(
                    androidx.compose.foundation.layout.f_2.h(modifierValue, 0.0F, 1, null), I0.h_2.g(48), 0.0F, 2,
                    null);
            z.f_2 shape = z.g_2.c(I0.h_2.g(enabled ? (float) 0 : 10));
            // There is a border only when both enabled and isPrimary are false. Its accent alpha
            // is 1.0 when primary is true and 0.35 otherwise.
            o.h_2 border = !enabled && !isPrimary
                    ? o.i_2.a(I0.h_2.g(1), Z.r0_2.q(accent, primary ? 1.0F : 0.35F, 0.0F, 0.0F, 0.0F, 14, null))
                    : null;
            E.h_2 buttonDefaults = E.h_2.a;
            // By case: enabled with isPrimary uses accent text, and enabled without it uses
            // textPrimary. Not enabled with isPrimary fills with accent and keeps the
            // theme-dependent contentColor set above. Not enabled without isPrimary uses accent
            // text. disabledContainerColor is accent at 0.25 alpha only in the filled case.
            long containerColor = !enabled && isPrimary ? accent : Z.r0_2.b.f();
            if (enabled) {
                if (!isPrimary) {
                    contentColor = colors.textPrimary();
                } else {
                    contentColor = accent;
                }
            } else if (!isPrimary) {
                contentColor = accent;
            }
            long disabledContainerColor = !enabled && isPrimary
                    ? Z.r0_2.q(accent, 0.25F, 0.0F, 0.0F, 0.0F, 14, null) : Z.r0_2.b.f();
            long disabledContentColor = colors.textSecondary();
            int colorsChanged = E.h_2.o_3 << 12;
            // This final copy is what ButtonLabel captures.
            boolean enabledValue = enabled;
            final class ButtonLabel extends z3.p_2 implements y3.q_2 {
                public ButtonLabel() {
                    super(3);
                }

                public final void render(W_2 $this$AppButton, H.m_2 labelComposer, int labelChanged) {
                    z3.o_2.e($this$AppButton, "$this$AppButton");
                    if ((labelChanged & 0xe) == 0) {
                        labelChanged |= labelComposer.M($this$AppButton) ? 4 : 2;
                    }
                    if ((labelChanged & 0x5b) == 18 && labelComposer.C()) {
                        labelComposer.f();
                    } else {
                        if (H.p_2.J()) {
                            H.p_2.S(932066846, labelChanged, -1,
                                    "com.eldetor.app.ui.AppDialogButton.<anonymous> (AppDialog.kt:163)");
                        }
                        long fontSize = enabledValue ? I0.w_2.g(18) : I0.w_2.g(16);
                        long lineHeight = I0.w_2.g(enabledValue ? 25 : 22);
                        boolean large = enabledValue;
                        // The weight is B0.z_2.o.d() when enabled and not isPrimary, and o.e()
                        // when enabled and isPrimary. It is o.c() whenever enabled is false.
                        B0.z_2 fontWeight = large && !isPrimary ? B0.z_2.o.d()
                                : large ? B0.z_2.o.e() : B0.z_2.o.c();
                        int textAlign = H0.j_2.b.a();
                        E.J0_2.a(new w0.L_2(0L, fontSize, fontWeight, null, null, null, null, 0L, null, null, null,
                                0L, null, null, null, textAlign, 0, lineHeight, null, null, null, 0, 0, null,
                                16613369, null),
                                P.c_2.e(685999247, true, new ButtonContent(content, $this$AppButton), labelComposer,
                                        54), labelComposer, 48);
                        if (H.p_2.J()) {
                            H.p_2.R();
                        }
                    }
                }

                @Override
                public Object i(Object obj, Object obj2, Object obj3) {
                    render((W_2) obj, (H.m_2) obj2, ((Number) obj3).intValue());
                    return l3.w_2.a;
                }
            }
            // The last flag forwards onClick's field (dirty & 0xe). It also shifts primary's field
            // from 0x70 to 0x380 (dirty << 3), matching primary's third position among AppButton's
            // arguments.
            AppButtonKt.AppButton(onClick, buttonModifier, primary, shape,
                    buttonDefaults.b(containerColor, contentColor, disabledContainerColor, disabledContentColor,
                            composer, colorsChanged, 0), null, border,
                    androidx.compose.foundation.layout.e_2.b(I0.h_2.g(enabledValue ? (float) 8 : 10), I0.h_2.g(12)),
                    null, P.c_2.e(932066846, true, new ButtonLabel(), composer, 54), composer,
                    0x30000000 | dirty & 0xe | dirty << 3 & 0x380, 288);
            if (H.p_2.J()) {
                H.p_2.R();
            }
            enabled = enabledValue;
        }
        // The restart passes the resolved values back with the original changedDefault, as in
        // AppDialog.
        Z0_2 scope = composer.R();
        if (scope != null) {
            boolean restartPrimary = primary;
            boolean restartEnabled = enabled;
            Boolean restartOverride = overrideValue;
            androidx.compose.ui.d_2 restartModifier = modifierValue;
            final class AppDialogButtonRestart extends z3.p_2 implements y3.p_2 {
                public AppDialogButtonRestart() {
                    super(2);
                }

                public final void render(H.m_2 restartComposer, int restartChanged) {
                    AppDialogKt.AppDialogButton(onClick, restartPrimary, restartEnabled, restartOverride,
                            restartModifier, content, restartComposer, H.N0_2.a(changed | 1), changedDefault);
                }

                @Override
                public Object j(Object obj, Object obj2) {
                    render((H.m_2) obj, ((Number) obj2).intValue());
                    return l3.w_2.a;
                }
            }
            scope.a(new AppDialogButtonRestart());
        }
    }

    public static final H.J0_2 getEnabledLocal() {
        return enabledLocal;
    }
}
