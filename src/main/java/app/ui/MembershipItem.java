/*
 * Composes the membership summary card for a lazy list item. A gradient-backed column holds a
 * header row (avatar plus membership details), then a progress label, a progress bar and a
 * remaining-count label. The colors, appearance, entitlements, profile JSON and cached account
 * decide the avatar, the membership and expiry lines, and the bar colors. The completed and total
 * counts drive the progress text and the bar. Each column or row is emitted by hand: it opens
 * groups, creates or reuses a node, pushes its measure policy, locals and key hash, and
 * materializes its modifier; every opening must be closed in reverse order.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.Strings;
import app.media.ApiMappers;
import app.media.ContentRepository;
import app.media.MemberEntitlements;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.BackgroundKt;

/**
 * Either of the boxed Long counts may be null, and each label and the bar handle the missing case
 * on their own.
 */
public final class MembershipItem extends Lambda implements Function3 {
   public final AnimeColors $colors;
   public final ContentRepository $repository;
   public final MemberEntitlements $entitlements;
   public final Long $completed;
   public final Long $total;
   public final long $textColor;
   public final JSONObject $profile;
   public final AnimeAppearance $appearance;
   public final boolean $showDefault;

   public MembershipItem(AnimeColors colors, AnimeAppearance appearance, Long completed, Long total, long textColor, ContentRepository repository, JSONObject profile, MemberEntitlements entitlements, boolean showDefault) {
      super(3);
      this.$colors = colors;
      this.$appearance = appearance;
      this.$completed = completed;
      this.$total = total;
      this.$textColor = textColor;
      this.$repository = repository;
      this.$profile = profile;
      this.$entitlements = entitlements;
      this.$showDefault = showDefault;
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.invoke((LazyItemScope)scope, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   /**
    * The whole card is skipped via skipToGroupEnd only when the masked flags equal 16 and the
    * composer reports skipping; otherwise everything is rebuilt.
    */
   public final void invoke(LazyItemScope $this$item, Composer $composer, int $changed) {
      // A null item scope throws before any node is emitted.
      Intrinsics.checkNotNullParameter($this$item, "");
      if ((($changed & 81) != 16 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(844226985, $changed, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:70)");
         }

         Modifier.Companion companion = Modifier.Companion;
         Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
         // Card background: theme gradient when colors are present, otherwise a dark default
         Brush.Companion brushFactory = Brush.Companion;
         AnimeColors colors = this.$colors;
         // With colors present, the gradient runs from the theme's gradient start to the
         // appearance's accent color; with null colors, two fixed colors are used instead.
         Brush gradient = ComposeBridgesKt.horizontalGradient_8A_3gB4$default(brushFactory, colors != null ? CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(colors.getGradientStart()), ComposeBridgesKt.Color_box_impl(this.$appearance.getAccentColor())}) : CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(ColorKt.Color(4281345817L)), ComposeBridgesKt.Color_box_impl(ColorKt.Color(4280623902L))}), 0.0F, 0.0F, 0, 14, null);
         // This one value sets the corner radius, the inner padding and later the header row's
         // spacing, so changing it changes all three.
         float cardSpacing = 12;
         // Background comes before padding, so the rounded gradient fills the full card while the
         // content sits 12 dp inside it.
         Modifier cardModifier = ComposeBridgesKt.padding_3ABfNKs(BackgroundKt.background(fillWidth, gradient, ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(cardSpacing)), 1.0F), DpKt.getDp(cardSpacing));
         Arrangement arrangement = Arrangement.INSTANCE;
         // Direct children of the card column are spaced 10 dp apart.
         Arrangement.HorizontalOrVertical cardArrangement = ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(10));

         // Outer column
         $composer.startReplaceableGroup(-483455358);
         Alignment.Companion alignment = Alignment.Companion;
         MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(cardArrangement, alignment.getStart(), $composer, 6);
         $composer.startReplaceableGroup(-1323940314);
         int cardKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
         CompositionLocalMap cardLocals = $composer.getCurrentCompositionLocalMap();
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 cardFactory = node.getConstructor();
         Function3 cardMaterializer = LayoutKt.modifierMaterializerOf(cardModifier);
         // Nodes can be emitted only through an applier; if none is present, invalidApplier is
         // called before startNode.
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer.startNode();
         // On first composition a new layout node is built from the factory; on recomposition the
         // node already at this slot is reused.
         if ($composer.getInserting()) {
            $composer.createNode(cardFactory);
         } else {
            $composer.useNode();
         }

         Composer cardUpdater = ComposeBridgesKt.Updater_constructor_impl($composer);
         ComposeBridgesKt.Updater_set_impl(cardUpdater, cardPolicy, node.getSetMeasurePolicy());
         ComposeBridgesKt.Updater_set_impl(cardUpdater, cardLocals, node.getSetResolvedCompositionLocals());
         Function2 cardSetKeyHash = node.getSetCompositeKeyHash();
         // The key hash is pushed to the node only when inserting or when it differs from the
         // remembered one, which avoids repeating the update on every recomposition.
         if (cardUpdater.getInserting() || !Intrinsics.areEqual(cardUpdater.rememberedValue(), cardKeyHash)) {
            cardUpdater.updateRememberedValue(cardKeyHash);
            cardUpdater.apply(cardKeyHash, cardSetKeyHash);
         }

         // Materializing applies the card modifier (width, gradient, shape, padding) to the node
         // before any child is composed.
         cardMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer)), $composer, 0);
         $composer.startReplaceableGroup(2058660585);
         ColumnScopeInstance cardScope = ColumnScopeInstance.INSTANCE;

         // Header row: avatar and membership details
         Alignment.Vertical rowAlignment = alignment.getCenterVertically();
         // Header children are spaced by the same 12 dp and centered vertically.
         Arrangement.HorizontalOrVertical rowArrangement = ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(cardSpacing));
         $composer.startReplaceableGroup(693286680);
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, $composer, 54);
         $composer.startReplaceableGroup(-1323940314);
         int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
         CompositionLocalMap rowLocals = $composer.getCurrentCompositionLocalMap();
         Function0 rowFactory = node.getConstructor();
         // The row itself gets the empty modifier; the weighted details column below is what makes
         // the row fill the card's width.
         Function3 rowMaterializer = LayoutKt.modifierMaterializerOf(companion);
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer.startNode();
         if ($composer.getInserting()) {
            $composer.createNode(rowFactory);
         } else {
            $composer.useNode();
         }

         Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl($composer);
         ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
         ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
         Function2 rowSetKeyHash = node.getSetCompositeKeyHash();
         if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
            rowUpdater.updateRememberedValue(rowKeyHash);
            rowUpdater.apply(rowKeyHash, rowSetKeyHash);
         }

         rowMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer)), $composer, 0);
         $composer.startReplaceableGroup(2058660585);
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

         // Pick the avatar item whose id matches the session's avatar
         JSONObject session = this.$repository.readCachedAccount();
         JSONObject selected = null;
         // The loop breaks at the first match, so if several items match, the earliest one in the
         // array wins.
         for (Object element : ApiMappers.toJsonObjectList(this.$profile.optJSONArray("items"))) {
            JSONObject it = (JSONObject)element;
            if (session != null && it.optInt("") == session.optInt("avatar")) {
               selected = it;
               break;
            }
         }

         String avatarUrl;
         if (selected != null) {
            avatarUrl = selected.optString("url");
         } else {
            avatarUrl = null;
         }

         // A missing match and a missing url both end as an empty string, so AvatarImage is handed
         // a non-null URL together with the profile's default_url.
         if (avatarUrl == null) {
            avatarUrl = "";
         }

         String defaultUrl = this.$profile.optString("default_url");
         // optString returns an empty string, not null, for an absent key; the check enforces the
         // non-null contract AvatarImage expects.
         Intrinsics.checkNotNullExpressionValue(defaultUrl, "optString(...)");
         // The avatar is 56 dp, clipped to a circle, with a 2 dp white circular border.
         AvatarImageKt.AvatarImage(avatarUrl, defaultUrl, ComposeBridgesKt.border_xT4_qwU(ClipKt.clip(ComposeBridgesKt.size_3ABfNKs(companion, DpKt.getDp(56)), RoundedCornerShapeKt.getCircleShape()), DpKt.getDp(2), ComposeBridgesKt.getWhite_0d7_KjU(), RoundedCornerShapeKt.getCircleShape()), $composer, 0, 0);
         // With fill set to true, the details column takes all the width left beside the avatar
         // and the 12 dp gap.
         Modifier detailsModifier = rowScope.weight(companion, 1.0F, true);
         // Lines in the details column are 5 dp apart.
         Arrangement.HorizontalOrVertical detailsArrangement = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, DpKt.getDp(5));

         // Details column
         $composer.startReplaceableGroup(-483455358);
         MeasurePolicy detailsPolicy = ColumnKt.columnMeasurePolicy(detailsArrangement, Alignment.Companion.getStart(), $composer, 6);
         $composer.startReplaceableGroup(-1323940314);
         int detailsKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
         CompositionLocalMap detailsLocals = $composer.getCurrentCompositionLocalMap();
         ComposeUiNode.Companion detailsNode = ComposeUiNode.Companion;
         Function0 detailsFactory = detailsNode.getConstructor();
         Function3 detailsMaterializer = LayoutKt.modifierMaterializerOf(detailsModifier);
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer.startNode();
         if ($composer.getInserting()) {
            $composer.createNode(detailsFactory);
         } else {
            $composer.useNode();
         }

         Composer detailsUpdater = ComposeBridgesKt.Updater_constructor_impl($composer);
         ComposeBridgesKt.Updater_set_impl(detailsUpdater, detailsPolicy, detailsNode.getSetMeasurePolicy());
         ComposeBridgesKt.Updater_set_impl(detailsUpdater, detailsLocals, detailsNode.getSetResolvedCompositionLocals());
         Function2 detailsSetKeyHash = detailsNode.getSetCompositeKeyHash();
         if (detailsUpdater.getInserting() || !Intrinsics.areEqual(detailsUpdater.rememberedValue(), detailsKeyHash)) {
            detailsUpdater.updateRememberedValue(detailsKeyHash);
            detailsUpdater.apply(detailsKeyHash, detailsSetKeyHash);
         }

         detailsMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer)), $composer, 0);
         $composer.startReplaceableGroup(2058660585);
         ColumnScopeInstance detailsScope = ColumnScopeInstance.INSTANCE;
         // Label line in the text color at 60% alpha, 12 sp.
         ComposeBridgesKt.Text_4IGK_g(Strings.text(""), null, ComposeBridgesKt.copy_wmQWz5c$default(this.$textColor, 0.6F, 0.0F, 0.0F, 0.0F, 14, null), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
         String membershipText;
         // formatMembership is used only when entitlements exist and it returns non-null;
         // otherwise showDefault chooses between the two fallback strings.
         if (this.$entitlements == null || (membershipText = this.$entitlements.formatMembership()) == null) {
            if (this.$showDefault) {
               membershipText = Strings.text("");
            } else {
               membershipText = Strings.text("");
            }
         }

         // The main membership line is 20 sp semibold in the full text color.
         ComposeBridgesKt.Text_4IGK_g(membershipText, null, this.$textColor, TextUnitKt.getSp(20), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199680, 0, 131026);
         String expiryText;
         // A date is shown only for a positive expiresAt. Entitlements with a zero or negative
         // value take one fallback string, and absent entitlements take another.
         if (this.$entitlements != null && this.$entitlements.getExpiresAt() > 0L) {
            // The pattern uses the device's default locale and time zone. For example, expiresAt
            // 86400 times 1000 is 86400000 ms, which in UTC prints as 1970.01.02 00:00.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            // Expiry is stored in seconds
            expiryText = Strings.text("") + dateFormat.format(new Date(this.$entitlements.getExpiresAt() * 1000));
         } else if (this.$entitlements != null) {
            expiryText = Strings.text("");
         } else {
            expiryText = Strings.text("");
         }

         // The expiry line is 11 sp in the text color at 60% alpha.
         ComposeBridgesKt.Text_4IGK_g(expiryText, null, ComposeBridgesKt.copy_wmQWz5c$default(this.$textColor, 0.6F, 0.0F, 0.0F, 0.0F, 14, null), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
         // Unwinds in reverse: the details column's content group, node and layout groups, then
         // the same for the header row. The card column stays open for the progress section.
         $composer.endReplaceableGroup();
         $composer.endNode();
         $composer.endReplaceableGroup();
         $composer.endReplaceableGroup();
         $composer.endReplaceableGroup();
         $composer.endNode();
         $composer.endReplaceableGroup();
         $composer.endReplaceableGroup();

         // A null completed count becomes an empty string; otherwise the boxed Long itself is
         // passed as a format argument.
         Object completedText = this.$completed == null ? "" : this.$completed;
         String totalText;
         // totalText is the decimal form of the total, for example 40 gives "40", or empty when
         // total is null.
         if (this.$total == null || (totalText = "" + this.$total.longValue()) == null) {
            totalText = "";
         }

         // Both counts are passed to Strings as format arguments for the 13 sp progress label.
         ComposeBridgesKt.Text_4IGK_g(Strings.text("", completedText, totalText), null, this.$textColor, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
         $composer.startReplaceGroup(-1832717815);
         // The progress lambda is rebuilt only when completed or total changes, or on first use.
         // Otherwise the bar receives the same remembered instance.
         boolean invalid = $composer.changed(this.$completed) | $composer.changed(this.$total);
         Object cached = $composer.rememberedValue();
         if (invalid || cached == Composer.Companion.getEmpty()) {
            cached = new ProgressFraction(this.$completed, this.$total);
            $composer.updateRememberedValue(cached);
         }

         Function0 progress = (Function0)cached;
         $composer.endReplaceGroup();
         // The bar fills the width at 4 dp tall. With colors present it uses the progress color,
         // and that color at 17% alpha as its track; with null colors, two fixed colors are used.
         ComposeBridgesKt.LinearProgressIndicator__5eSR_E(progress, ComposeBridgesKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0F), DpKt.getDp(4)), colors != null ? colors.getProgressColor() : ColorKt.Color(4292128105L), colors != null ? ComposeBridgesKt.copy_wmQWz5c$default(colors.getProgressColor(), 0.17F, 0.0F, 0.0F, 0.0F, 14, null) : ColorKt.Color(4285357115L), 0, $composer, 48, 16);
         String remainingText;
         // Each null count has its own fallback text. Otherwise the remaining count is total minus
         // completed, floored at zero: total 10 with completed 4 gives 6, with completed 13 gives
         // 0.
         if (this.$total == null) {
            remainingText = Strings.text("");
         } else if (this.$completed == null) {
            remainingText = Strings.text("");
         } else {
            remainingText = Strings.text("", Long.valueOf(Math.max(0L, this.$total.longValue() - this.$completed.longValue())));
         }

         // The remaining label is 12 sp in the text color at 65% alpha.
         ComposeBridgesKt.Text_4IGK_g(remainingText, null, ComposeBridgesKt.copy_wmQWz5c$default(this.$textColor, 0.65F, 0.0F, 0.0F, 0.0F, 14, null), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
         // Closes the card column's content group, node and layout groups opened at the top,
         // balancing every start in this method.
         $composer.endReplaceableGroup();
         $composer.endNode();
         $composer.endReplaceableGroup();
         $composer.endReplaceableGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }
}
