/*
 * Renders the update dialog for a download URL as a restartable composable. showPrompt records
 * which of its two arguments changed and skips its body when neither did. Otherwise it keeps a
 * remembered message state and passes two URL-opening actions plus onClose to UpdateDialog. Both
 * actions reach openUrl, which on a launch failure writes a message into that state. The restart
 * scope is then given a lambda that reruns showPrompt with the same arguments.
 */
package app.update;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;

import app.account.Strings;
import app.media.PinningManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/// Update prompt for a given download URL
public abstract class UpdatePrompt {
    /// Shows the update dialog for the URL; onClose dismisses it.
    public static final void showPrompt(final String urlString, final Function0 onClose, Composer composer, final int $changed) {
        int i;
        Composer $composer = composer;
        Intrinsics.checkNotNullParameter(urlString, "url");
        Intrinsics.checkNotNullParameter(onClose, "");
        $composer = $composer.startRestartGroup(-1992876527);
        // Bits 1 to 3 of $changed describe the URL; when the caller left them at 0, the composer
        // compares the value itself, giving 4 for changed and 2 for unchanged.
        if (($changed & 14) == 0) {
            i = (($composer.changed(urlString) ? 4 : 2) | $changed);
        } else {
            i = $changed;
        }
        // onClose is handled the same way in bits 4 to 6, giving 32 or 16, compared by instance
        // identity.
        if (($changed & 112) == 0) {
            i |= $composer.changedInstance(onClose) ? 32 : 16;
        }
        int dirty = i;
        // 91 masks both parameters' bits and bit 0; the value 18 means both are unchanged (2|16)
        // with no force bit, and only then, while the composer is skipping, is the body skipped.
        if ((dirty & 91) != 18 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1992876527, dirty, -1, "");
            }
            // This CDN check selects the message text given to the dialog and sets the last two
            // boolean flags.
            boolean isVerifiedUpdate = PinningManager.isUpdateFromCdn(urlString);
            Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            $composer.startReplaceGroup(-1670486722);
            // The message state is created once for this position in the composition and reused
            // later, so a failure message written by openUrl survives recomposition.
            Object remembered = $composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = SnapshotStateKt.mutableStateOf(Strings.text(""), SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(remembered);
            }
            MutableState messageState = (MutableState) remembered;
            $composer.endReplaceGroup();

            // Both action classes capture the same context, URL and message state and behave
            // identically.
            final class OpenUrlAction extends Lambda implements Function0 {
                public OpenUrlAction() {
                    super(0);
                }

                public final void perform() {
                    UpdatePrompt.launchUpdate(context, urlString, messageState);
                }

                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }
            }

            final class OpenUrlAlternateAction extends Lambda implements Function0 {
                public OpenUrlAlternateAction() {
                    super(0);
                }

                public final void perform() {
                    UpdatePrompt.launchUpdate(context, urlString, messageState);
                }

                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }
            }

            // (dirty << 12) & 458752 moves onClose's bits 4 to 6 into bits 16 to 18, the slot of
            // the sixth argument where onClose is passed. 384 sets bits 7 and 8 for the third
            // argument, the literal false. The remembered message is read here only when the URL
            // passed the CDN check.
            UpdateDialog.show(InstalledVersion.companion.fromContext(context), new ForceUpdatePolicy(Long.MAX_VALUE, Strings.text(""), urlString, 0L, null, 0L, 0L, null, Strings.text(""), false, 752, null), false, isVerifiedUpdate ? getText(messageState) : Strings.text(""), new OpenUrlAction(), onClose, new OpenUrlAlternateAction(), false, false, 0.0f, false, null, null, Strings.text(""), isVerifiedUpdate ? Strings.text("") : Strings.text(""), isVerifiedUpdate, isVerifiedUpdate, $composer, ((dirty << 12) & 458752) | 384, 0, 8064);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            final class RecomposeLambda extends Lambda implements Function2 {
                public RecomposeLambda() {
                    super(2);
                }

                public final void renderContent(Composer composer, int i) {
                    // OR-ing 1 sets the force bit, so the rerun executes the body instead of
                    // skipping it.
                    UpdatePrompt.showPrompt(urlString, onClose, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    renderContent((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            scope.updateScope(new RecomposeLambda());
        }
    }

    public static final String getText(MutableState tdState) {
        return (String) tdState.getValue();
    }

    public static final void setText(MutableState tdState, String t) {
        tdState.setValue(t);
    }

    /**
     * A launch failure is caught as Exception and turned into a fixed message in the state instead
     * of propagating, so the dialog stays open.
     */
    public static final void openUrl(final Context context, final String urlString, final MutableState messageState) {
        try {
            SessionRepository.INSTANCE.launch(context, urlString);
        } catch (Exception e) {
            setText(messageState, Strings.text(""));
        }
    }

    /**
     * Delegates unchanged to openUrl.
     */
    public static final void launchUpdate(Context context, String urlString, MutableState messageState) {
        openUrl(context, urlString, messageState);
    }
}
