/*
 * Composes a full-size box that centres the white 14 sp text "粘贴二维码链接" ("Paste QR code link"). The
 * box layout is spelled out step by step: a replaceable group, a remembered centre measure policy,
 * and a layout node created on first composition and reused later. The modifier is then applied
 * through its materializer, and the text is placed inside. The start and end calls must stay
 * balanced and in reverse order, or the composer's group structure falls out of step.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasteLinkColumnContent extends Lambda implements Function2 {

    public static final PasteLinkColumnContent INSTANCE = new PasteLinkColumnContent();

    public PasteLinkColumnContent() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Skips when (i & 0xb) == 2 and the composer allows it. For example, i = 2 skips, while i
        // = 3 keeps bit 0 and composes.
        if ((i & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1163356517, i, -1, "com.eldetor.app.ui.ComposableSingletons$PcQrLoginScreenKt.lambda-5.<anonymous> (PcQrLoginScreen.kt:617)");
        }
        Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        Alignment alignment = Alignment.Companion.getCenter();
        composer.startReplaceableGroup(733328855);
        // Passing false means the box does not propagate minimum constraints to its child.
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 6);
        composer.startReplaceableGroup(-1323940314);
        // The key hash and current locals are captured before the node starts, for the setters
        // below.
        int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = composeUiNodeCompanion.getConstructor();
        Function3 materializer = LayoutKt.materializerOf(modifier);
        // Building a UI node needs an applier; without one the composer reports an invalid
        // applier.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startNode();
        // Creates the node on first insertion and reuses the existing one on recomposition.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer nodeComposer = ComposeBridgesKt.Updater_constructor_impl(composer);
        ComposeBridgesKt.Updater_set_impl(nodeComposer, measurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(nodeComposer, localMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
        // Pushes the key hash to the node only on insertion or when it differs from the remembered
        // value.
        if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), (Object) currentCompositeKeyHash)) {
            nodeComposer.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
            nodeComposer.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
        }
        // Applies the fill-size modifier to the node just created or reused.
        materializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // Unlike the button labels, this call passes a white colour, with flags 200070 and mask
        // 131026 instead of 199686 and 131030.
        ComposeBridgesKt.Text_4IGK_g("粘贴二维码链接", null, ComposeBridgesKt.getWhite_0d7_KjU(), TextUnitKt.getSp(14), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
        // Closes the content group, then the node, then the two outer groups, reversing the order
        // they were opened.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
