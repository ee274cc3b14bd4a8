/*
 * Makes a modifier clickable with no press feedback unless asked for. quietClick wraps the click
 * setup in a composed modifier so that each element using it remembers its own
 * MutableInteractionSource. That source feeds both the optional indication and the clickable.
 * quietClickDefault fills in omitted arguments before delegating.
 */
package app.ui;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.InspectableValueKt;

public abstract class QuietClickKt {
    /**
     * Each set bit of mask marks an omitted argument: 1 enables the click, 2 clears the label, 4
     * clears the role and 8 turns the indication off. With mask 15, only modifier and onClick come
     * from the caller.
     */
    public static Modifier quietClickDefault(Modifier modifier, boolean enabled, String onClickLabel, Role role, boolean showIndication, Function0 onClick, int mask, Object marker) {
        if ((mask & 1) != 0) {
            enabled = true;
        }
        if ((mask & 2) != 0) {
            onClickLabel = null;
        }
        if ((mask & 4) != 0) {
            role = null;
        }
        if ((mask & 8) != 0) {
            showIndication = false;
        }
        return quietClick(modifier, enabled, onClickLabel, role, showIndication, onClick);
    }

    public static final Modifier quietClick(Modifier modifier, final boolean enabled, final String onClickLabel, final Role role, final boolean showIndication, final Function0 onClick) {
        Intrinsics.checkNotNullParameter(modifier, "$this$quietClick");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        final class QuietClickModifier extends Lambda<Modifier> implements Function3<Modifier, Composer, Integer, Modifier> {
            QuietClickModifier() {
                super(3);
            }

            public final Modifier invoke(Modifier composedModifier, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter(composedModifier, "$this$composed");
                composer.startReplaceGroup(1282027546);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1282027546, changed, -1, "com.eldetor.app.ui.quietClick.<anonymous> (QuietClick.kt:9)");
                }
                composer.startReplaceGroup(534158060);
                Object rememberedValue = composer.rememberedValue();
                // The interaction source is created on first composition and then reused, so press
                // state survives recompositions.
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = InteractionSourceKt.MutableInteractionSource();
                    composer.updateRememberedValue(rememberedValue);
                }
                MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedValue;
                composer.endReplaceGroup();
                // When showIndication is true, the indication from LocalIndication is attached
                // ahead of the clickable and shares its interaction source, so it reacts to the
                // same presses. clickable itself gets null for its indication, so with
                // showIndication false there is no visual feedback at all.
                Modifier clickable = ComposeBridgesKt.clickable_O2vRcR0(showIndication ? IndicationKt.indication(composedModifier, interactionSource, (Indication) composer.consume(IndicationKt.getLocalIndication())) : composedModifier, interactionSource, null, enabled, onClickLabel, role, onClick);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return clickable;
            }

            @Override
            public Modifier invoke(Modifier composedModifier, Composer composer, Integer changed) {
                return invoke(composedModifier, composer, changed.intValue());
            }
        }
        // The lambda captures every argument, so each call builds a new composed modifier with
        // those values.
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), new QuietClickModifier());
    }
}
