package app.ui;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.Dialog_skikoKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import android.content.res.Configuration;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;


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
    public static final ProvidableCompositionLocal enabledLocal = CompositionLocalKt.staticCompositionLocalOf(TrueSupplier.instance);

    /**
     * Defaults are: dismissButton, title and subtitle null, cancelable false, dimAlpha 0.32.
     * onDismissRequest, confirmButton and text must be non-null, and they are checked before
     * anything is composed. Only cancelable dialogs take over the window and draw their own scrim.
     * A non-null subtitle replaces the whole card.
     */
    public static final void AppDialog(Function0 onDismissRequest, Function2 confirmButton, Function2 dismissButton,
            Function2 title, Function2 text, boolean cancelable, float dimAlpha, Function2 subtitle,
            Composer parentComposer, int changed, int changedDefault) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onDismissRequest, "onDismissRequest");
        Intrinsics.checkNotNullParameter(confirmButton, "confirmButton");
        Intrinsics.checkNotNullParameter(text, "text");
        Composer composer = parentComposer.startRestartGroup(-1080816685);
        // Each parameter owns a three-bit field in dirty, in order: onDismissRequest 0xe,
        // confirmButton 0x70, dismissButton 0x380, and so on up to subtitle at 0x1c00000. A
        // defaulted slot gets 0b11 in its field (6, 0x30, 0x180...). Otherwise, if the caller left
        // the field empty, it gets 4 or 2 depending on composer.n.
        if ((changedDefault & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changedInstance(onDismissRequest) ? 4 : 2) | changed;
        }
        if ((changedDefault & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changedInstance(confirmButton) ? 32 : 16;
        }
        int dismissDefault = changedDefault & 4;
        if (dismissDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changedInstance(dismissButton) ? 256 : 128;
        }
        int titleDefault = changedDefault & 8;
        if (titleDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changedInstance(title) ? 2048 : 1024;
        }
        if ((changedDefault & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.changedInstance(text) ? 16384 : 8192;
        }
        int cancelableDefault = changedDefault & 0x20;
        if (cancelableDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.changed(cancelable) ? 131072 : 65536;
        }
        int dimAlphaDefault = changedDefault & 0x40;
        if (dimAlphaDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x380000 & changed) == 0) {
            dirty |= composer.changed(dimAlpha) ? 1048576 : 524288;
        }
        int subtitleDefault = changedDefault & 0x80;
        if (subtitleDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.changedInstance(subtitle) ? 8388608 : 4194304;
        }
        Function2 dismissValue;
        Function2 titleValue;
        Function2 subtitleValue;
        // 0x16db6db keeps the low two bits of all eight fields. 4793490 is 0x492492, which is
        // value 2 in every field. The body is skipped only then, and only if composer.getSkipping() is also
        // true.
        if ((dirty & 0x16db6db) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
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
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1080816685, dirty, -1, "com.eldetor.app.ui.AppDialog (AppDialog.kt:39)");
            }
            ThemeColors colors = (ThemeColors) composer.consume(ThemeColorsKt.getLocalThemeColors());
            Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            // Large font scale or a narrow screen: the buttons are stacked vertically.
            boolean stackButtons = density.getFontScale() > 1.3F || configuration.screenWidthDp < 340;
            // cancelable and its negation are passed together, so those two flags are always
            // opposite.
            DialogProperties properties = ComposeBridgesADKt.DialogProperties(false, false, null, cancelable, !cancelable, 7, null);
            // Local classes can capture only effectively final locals. cancelable and dimAlpha may
            // be reassigned above, so they are copied first.
            boolean cancelableValue = cancelable;
            float dimAlphaValue = dimAlpha;
            Function2 subtitleContent = subtitleValue;
            boolean stacked = stackButtons;
            Function2 titleContent = titleValue;
            Function2 dismissContent = dismissValue;
            final class DialogWindowContent extends Lambda implements Function2 {
                public DialogWindowContent() {
                    super(2);
                }

                public final void render(Composer contentComposer, int contentChanged) {
                    if ((contentChanged & 0xb) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-321049252, contentChanged, -1, "com.eldetor.app.ui.AppDialog.<anonymous> (AppDialog.kt:45)");
                        }
                        // composer.O and composer.z bracket the optional block and must stay
                        // paired on every path.
                        contentComposer.startReplaceGroup(-1464738978);
                        // The window setup and its restoring effect run only for cancelable
                        // dialogs. A non-cancelable dialog keeps its window as created.
                        if (cancelableValue) {
                            View view = (View) contentComposer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                            EffectsKt.SideEffect(new DialogWindowConfigurer(view), contentComposer, 0);
                            EffectsKt.DisposableEffect(view, new DialogWindowEffect(view), contentComposer, 8);
                        }
                        contentComposer.endReplaceGroup();
                        // The density read from the outer composition is provided again inside the
                        // dialog. That way the stacking check above and the content use the same
                        // value.
                        CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalDensity().provides(density),
                                (Function2) ComposableLambdaKt.rememberComposableLambda(2000912540, true, new DialogProviders(colors, cancelableValue, dimAlphaValue,
                                        onDismissRequest, subtitleContent, configuration, stacked, titleContent, text,
                                        dismissContent, confirmButton), contentComposer, 54), contentComposer,
                                ProvidedValue.$stable | 0x30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    render((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Only onDismissRequest's field (dirty & 0xe) is forwarded. 0x180 fills the third
            // argument's field, the same value the defaulted branches above store.
            Dialog_skikoKt.Dialog(onDismissRequest, properties, (Function2) ComposableLambdaKt.rememberComposableLambda(-321049252, true, new DialogWindowContent(), composer, 54),
                    composer, dirty & 0xe | 0x180, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda calls AppDialog again with the resolved values and the same
        // changedDefault. The defaults are then reapplied to values that already equal them.
        // changed is passed with bit 0 set.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Function2 restartDismiss = dismissValue;
            Function2 restartTitle = titleValue;
            boolean restartCancelable = cancelable;
            float restartDimAlpha = dimAlpha;
            Function2 restartSubtitle = subtitleValue;
            final class AppDialogRestart extends Lambda implements Function2 {
                public AppDialogRestart() {
                    super(2);
                }

                public final void render(Composer restartComposer, int restartChanged) {
                    AppDialogKt.AppDialog(onDismissRequest, confirmButton, restartDismiss, restartTitle, text,
                            restartCancelable, restartDimAlpha, restartSubtitle, restartComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedDefault);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    render((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new AppDialogRestart());
        }
    }

    /**
     * Defaults are: primary true, enabled false, enabledOverride null, modifier Modifier.Companion. enabled
     * also picks the sizes: 18sp font on 25sp line vs 16sp on 22sp, 0 vs 10dp corners, and 8 vs
     * 10dp as the first padding value.
     */
    public static final void AppDialogButton(Function0 onClick, boolean primary, boolean enabled,
            Boolean enabledOverride, Modifier modifier, Function3 content, Composer parentComposer,
            int changed, int changedDefault) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer composer = parentComposer.startRestartGroup(-1125397337);
        if ((changedDefault & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
        }
        int primaryDefault = changedDefault & 2;
        if (primaryDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(primary) ? 32 : 16;
        }
        int enabledDefault = changedDefault & 4;
        if (enabledDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(enabled) ? 256 : 128;
        }
        int overrideDefault = changedDefault & 8;
        Boolean overrideValue;
        if (overrideDefault != 0) {
            dirty |= 0xc00;
            overrideValue = enabledOverride;
        } else if ((changed & 0x1c00) == 0) {
            overrideValue = enabledOverride;
            dirty |= composer.changed(enabledOverride) ? 2048 : 1024;
        } else {
            overrideValue = enabledOverride;
        }
        int modifierDefault = changedDefault & 0x10;
        Modifier modifierValue;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            modifierValue = modifier;
        } else if ((0xe000 & changed) == 0) {
            modifierValue = modifier;
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        } else {
            modifierValue = modifier;
        }
        int contentDirty;
        if ((changedDefault & 0x20) != 0) {
            contentDirty = 196608;
            dirty |= contentDirty;
        } else if ((0x70000 & changed) == 0) {
            contentDirty = composer.changedInstance(content) ? 131072 : 65536;
            dirty |= contentDirty;
        }
        // 0x5b6db covers the six parameter fields. 74898 is 0x12492, which is value 2 in each of
        // them.
        if ((0x5b6db & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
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
                modifierValue = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1125397337, dirty, -1, "com.eldetor.app.ui.AppDialogButton (AppDialog.kt:147)");
            }
            ThemeColors colors = (ThemeColors) composer.consume(ThemeColorsKt.getLocalThemeColors());
            composer.startReplaceGroup(999257707);
            // enabledOverride wins when non-null. Otherwise enabledLocal supplies the value: true
            // for confirm and false for dismiss inside AppDialog, and TrueSupplier's true
            // elsewhere.
            boolean isPrimary = overrideValue == null ? ((Boolean) composer.consume(enabledLocal)).booleanValue()
                    : overrideValue.booleanValue();
            composer.endReplaceGroup();
            long accent = ColorKt.Color(colors.isDark() ? 4290156020L : 4288242421L);
            long contentColor = colors.isDark() ? ColorKt.Color(4280489524L) : ComposeBridgesADKt.getWhite_0d7_KjU();
            Modifier buttonModifier = ComposeBridgesADKt.heightIn_VpY3zN4$default(
                    SizeKt.fillMaxWidth(modifierValue, 1.0F), DpKt.getDp(48), 0.0F, 2,
                    null);
            RoundedCornerShape shape = ComposeBridgesADKt.RoundedCornerShape_0680j_4(DpKt.getDp(enabled ? (float) 0 : 10));
            // There is a border only when both enabled and isPrimary are false. Its accent alpha
            // is 1.0 when primary is true and 0.35 otherwise.
            BorderStroke border = !enabled && !isPrimary
                    ? ComposeBridgesADKt.BorderStroke_cXLIe8U(DpKt.getDp(1), ComposeBridgesADKt.copy_wmQWz5c$default(accent, primary ? 1.0F : 0.35F, 0.0F, 0.0F, 0.0F, 14, null))
                    : null;
            ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
            // By case: enabled with isPrimary uses accent text, and enabled without it uses
            // textPrimary. Not enabled with isPrimary fills with accent and keeps the
            // theme-dependent contentColor set above. Not enabled without isPrimary uses accent
            // text. disabledContainerColor is accent at 0.25 alpha only in the filled case.
            long containerColor = !enabled && isPrimary ? accent : ComposeBridgesADKt.getTransparent_0d7_KjU();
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
                    ? ComposeBridgesADKt.copy_wmQWz5c$default(accent, 0.25F, 0.0F, 0.0F, 0.0F, 14, null) : ComposeBridgesADKt.getTransparent_0d7_KjU();
            long disabledContentColor = colors.textSecondary();
            int colorsChanged = ButtonDefaults.$stable << 12;
            // This final copy is what ButtonLabel captures.
            boolean enabledValue = enabled;
            final class ButtonLabel extends Lambda implements Function3 {
                public ButtonLabel() {
                    super(3);
                }

                public final void render(RowScope $this$AppButton, Composer labelComposer, int labelChanged) {
                    Intrinsics.checkNotNullParameter($this$AppButton, "$this$AppButton");
                    if ((labelChanged & 0xe) == 0) {
                        labelChanged |= labelComposer.changed($this$AppButton) ? 4 : 2;
                    }
                    if ((labelChanged & 0x5b) == 18 && labelComposer.getSkipping()) {
                        labelComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(932066846, labelChanged, -1,
                                    "com.eldetor.app.ui.AppDialogButton.<anonymous> (AppDialog.kt:163)");
                        }
                        long fontSize = enabledValue ? TextUnitKt.getSp(18) : TextUnitKt.getSp(16);
                        long lineHeight = TextUnitKt.getSp(enabledValue ? 25 : 22);
                        boolean large = enabledValue;
                        // The weight is FontWeight.Companion.getNormal() when enabled and not isPrimary, and getSemiBold()
                        // when enabled and isPrimary. It is getMedium() whenever enabled is false.
                        FontWeight fontWeight = large && !isPrimary ? FontWeight.Companion.getNormal()
                                : large ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getMedium();
                        int textAlign = ComposeBridgesADKt.getCenter_e0LSkKk();
                        TextKt.ProvideTextStyle(ComposeBridgesADKt.TextStyle(0L, fontSize, fontWeight, null, null, null, null, 0L, null, null, null,
                                0L, null, null, null, textAlign, 0, lineHeight, null, null, null, 0, 0, null,
                                16613369, null),
                                (Function2) ComposableLambdaKt.rememberComposableLambda(685999247, true, new ButtonContent(content, $this$AppButton), labelComposer,
                                        54), labelComposer, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    render((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The last flag forwards onClick's field (dirty & 0xe). It also shifts primary's field
            // from 0x70 to 0x380 (dirty << 3), matching primary's third position among AppButton's
            // arguments.
            AppButtonKt.AppButton(onClick, buttonModifier, primary, shape,
                    ComposeBridgesADKt.buttonColors_ro_MJ88(buttonDefaults, containerColor, contentColor, disabledContainerColor, disabledContentColor,
                            composer, colorsChanged, 0), null, border,
                    ComposeBridgesADKt.PaddingValues_YgX7TsA(DpKt.getDp(enabledValue ? (float) 8 : 10), DpKt.getDp(12)),
                    null, (Function3) ComposableLambdaKt.rememberComposableLambda(932066846, true, new ButtonLabel(), composer, 54), composer,
                    0x30000000 | dirty & 0xe | dirty << 3 & 0x380, 288);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            enabled = enabledValue;
        }
        // The restart passes the resolved values back with the original changedDefault, as in
        // AppDialog.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            boolean restartPrimary = primary;
            boolean restartEnabled = enabled;
            Boolean restartOverride = overrideValue;
            Modifier restartModifier = modifierValue;
            final class AppDialogButtonRestart extends Lambda implements Function2 {
                public AppDialogButtonRestart() {
                    super(2);
                }

                public final void render(Composer restartComposer, int restartChanged) {
                    AppDialogKt.AppDialogButton(onClick, restartPrimary, restartEnabled, restartOverride,
                            restartModifier, content, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedDefault);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    render((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new AppDialogButtonRestart());
        }
    }

    public static final ProvidableCompositionLocal getEnabledLocal() {
        return enabledLocal;
    }
}
