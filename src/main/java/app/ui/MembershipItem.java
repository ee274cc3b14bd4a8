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

   public final void invoke(LazyItemScope $this$item, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$item, "");
      if ((($changed & 81) != 16 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(844226985, $changed, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:70)");
         }

         Modifier.Companion companion = Modifier.Companion;
         Modifier fillWidth = androidx.compose.foundation.layout.f_2.h(companion, 0.0F, 1, null);
         // Card background: theme gradient when colors are present, otherwise a dark default
         Z.h0_2.a_2 brushFactory = Z.h0_2.b;
         AnimeColors colors = this.$colors;
         Z.h0_2 gradient = Z.h0_2.a_2.c(brushFactory, colors != null ? m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(colors.getGradientStart()), Z.r0_2.i(this.$appearance.getAccentColor())}) : m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(Z.t0_2.d(4281345817L)), Z.r0_2.i(Z.t0_2.d(4280623902L))}), 0.0F, 0.0F, 0, 14, null);
         float cardSpacing = 12;
         Modifier cardModifier = androidx.compose.foundation.layout.e_2.i(androidx.compose.foundation.c_2.b(fillWidth, gradient, z.g_2.c(I0.h_2.g(cardSpacing)), 0.0F, 4, null), I0.h_2.g(cardSpacing));
         s.b_2 arrangement = s.b_2.a;
         s.b_2.f_2 cardArrangement = arrangement.o(I0.h_2.g(10));

         // Outer column
         $composer.startReplaceableGroup(-483455358);
         Alignment.Companion alignment = Alignment.Companion;
         MeasurePolicy cardPolicy = s.k_2.a(cardArrangement, alignment.getStart(), $composer, 6);
         $composer.startReplaceableGroup(-1323940314);
         int cardKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
         CompositionLocalMap cardLocals = $composer.getCurrentCompositionLocalMap();
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 cardFactory = node.getConstructor();
         Function3 cardMaterializer = m0.v_2.a(cardModifier);
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer.startNode();
         if ($composer.getInserting()) {
            $composer.createNode(cardFactory);
         } else {
            $composer.useNode();
         }

         Composer cardUpdater = H.J1_2.a($composer);
         H.J1_2.b(cardUpdater, cardPolicy, node.getSetMeasurePolicy());
         H.J1_2.b(cardUpdater, cardLocals, node.getSetCompositionLocalMap());
         Function2 cardSetKeyHash = node.getSetCompositeKeyHash();
         if (cardUpdater.getInserting() || !Intrinsics.areEqual(cardUpdater.rememberedValue(), cardKeyHash)) {
            cardUpdater.updateRememberedValue(cardKeyHash);
            cardUpdater.apply(cardKeyHash, cardSetKeyHash);
         }

         cardMaterializer.invoke(H.b1_2.a(H.b1_2.b($composer)), $composer, 0);
         $composer.startReplaceableGroup(2058660585);
         s.m_2 cardScope = s.m_2.a;

         // Header row: avatar and membership details
         Alignment.Vertical rowAlignment = alignment.getCenterVertically();
         s.b_2.f_2 rowArrangement = arrangement.o(I0.h_2.g(cardSpacing));
         $composer.startReplaceableGroup(693286680);
         MeasurePolicy rowPolicy = s.V_2.a(rowArrangement, rowAlignment, $composer, 54);
         $composer.startReplaceableGroup(-1323940314);
         int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
         CompositionLocalMap rowLocals = $composer.getCurrentCompositionLocalMap();
         Function0 rowFactory = node.getConstructor();
         Function3 rowMaterializer = m0.v_2.a(companion);
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer.startNode();
         if ($composer.getInserting()) {
            $composer.createNode(rowFactory);
         } else {
            $composer.useNode();
         }

         Composer rowUpdater = H.J1_2.a($composer);
         H.J1_2.b(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
         H.J1_2.b(rowUpdater, rowLocals, node.getSetCompositionLocalMap());
         Function2 rowSetKeyHash = node.getSetCompositeKeyHash();
         if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
            rowUpdater.updateRememberedValue(rowKeyHash);
            rowUpdater.apply(rowKeyHash, rowSetKeyHash);
         }

         rowMaterializer.invoke(H.b1_2.a(H.b1_2.b($composer)), $composer, 0);
         $composer.startReplaceableGroup(2058660585);
         s.X_2 rowScope = s.X_2.a;

         // Pick the avatar item whose id matches the session's avatar
         JSONObject session = this.$repository.getSession();
         JSONObject selected = null;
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

         if (avatarUrl == null) {
            avatarUrl = "";
         }

         String defaultUrl = this.$profile.optString("default_url");
         Intrinsics.checkNotNullExpressionValue(defaultUrl, "optString(...)");
         AvatarImageKt.AvatarImage(avatarUrl, defaultUrl, o.f_2.f(W.f_2.a(androidx.compose.foundation.layout.f_2.p(companion, I0.h_2.g(56)), z.g_2.f()), I0.h_2.g(2), Z.r0_2.b.h(), z.g_2.f()), $composer, 0, 0);
         Modifier detailsModifier = s.W_2.c(rowScope, companion, 1.0F, false, 2, null);
         s.b_2.f_2 detailsArrangement = s.b_2.a.o(I0.h_2.g(5));

         // Details column
         $composer.startReplaceableGroup(-483455358);
         MeasurePolicy detailsPolicy = s.k_2.a(detailsArrangement, Alignment.Companion.getStart(), $composer, 6);
         $composer.startReplaceableGroup(-1323940314);
         int detailsKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
         CompositionLocalMap detailsLocals = $composer.getCurrentCompositionLocalMap();
         ComposeUiNode.Companion detailsNode = ComposeUiNode.Companion;
         Function0 detailsFactory = detailsNode.getConstructor();
         Function3 detailsMaterializer = m0.v_2.a(detailsModifier);
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer.startNode();
         if ($composer.getInserting()) {
            $composer.createNode(detailsFactory);
         } else {
            $composer.useNode();
         }

         Composer detailsUpdater = H.J1_2.a($composer);
         H.J1_2.b(detailsUpdater, detailsPolicy, detailsNode.getSetMeasurePolicy());
         H.J1_2.b(detailsUpdater, detailsLocals, detailsNode.getSetCompositionLocalMap());
         Function2 detailsSetKeyHash = detailsNode.getSetCompositeKeyHash();
         if (detailsUpdater.getInserting() || !Intrinsics.areEqual(detailsUpdater.rememberedValue(), detailsKeyHash)) {
            detailsUpdater.updateRememberedValue(detailsKeyHash);
            detailsUpdater.apply(detailsKeyHash, detailsSetKeyHash);
         }

         detailsMaterializer.invoke(H.b1_2.a(H.b1_2.b($composer)), $composer, 0);
         $composer.startReplaceableGroup(2058660585);
         s.m_2 detailsScope = s.m_2.a;
         E.J0_2.b(Strings.text(""), null, Z.r0_2.q(this.$textColor, 0.6F, 0.0F, 0.0F, 0.0F, 14, null), I0.w_2.g(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
         String membershipText;
         if (this.$entitlements == null || (membershipText = this.$entitlements.formatMembership()) == null) {
            if (this.$showDefault) {
               membershipText = Strings.text("");
            } else {
               membershipText = Strings.text("");
            }
         }

         E.J0_2.b(membershipText, null, this.$textColor, I0.w_2.g(20), null, B0.z_2.o.e(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199680, 0, 131026);
         String expiryText;
         if (this.$entitlements != null && this.$entitlements.getExpiresAt() > 0L) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            // Expiry is stored in seconds
            expiryText = Strings.text("") + dateFormat.format(new Date(this.$entitlements.getExpiresAt() * 1000));
         } else if (this.$entitlements != null) {
            expiryText = Strings.text("");
         } else {
            expiryText = Strings.text("");
         }

         E.J0_2.b(expiryText, null, Z.r0_2.q(this.$textColor, 0.6F, 0.0F, 0.0F, 0.0F, 14, null), I0.w_2.g(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
         $composer.endReplaceableGroup();
         $composer.endNode();
         $composer.endReplaceableGroup();
         $composer.endReplaceableGroup();
         $composer.endReplaceableGroup();
         $composer.endNode();
         $composer.endReplaceableGroup();
         $composer.endReplaceableGroup();

         Object completedText = this.$completed == null ? "" : this.$completed;
         String totalText;
         if (this.$total == null || (totalText = "" + this.$total.longValue()) == null) {
            totalText = "";
         }

         E.J0_2.b(Strings.text("", completedText, totalText), null, this.$textColor, I0.w_2.g(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
         $composer.startReplaceGroup(-1832717815);
         boolean invalid = $composer.changed(this.$completed) | $composer.changed(this.$total);
         Object cached = $composer.rememberedValue();
         if (invalid || cached == Composer.Companion.getEmpty()) {
            cached = new ProgressFraction(this.$completed, this.$total);
            $composer.updateRememberedValue(cached);
         }

         Function0 progress = (Function0)cached;
         $composer.endReplaceGroup();
         E.b0_2.e(progress, androidx.compose.foundation.layout.f_2.i(androidx.compose.foundation.layout.f_2.h(companion, 0.0F, 1, null), I0.h_2.g(4)), colors != null ? colors.getProgressColor() : Z.t0_2.d(4292128105L), colors != null ? Z.r0_2.q(colors.getProgressColor(), 0.17F, 0.0F, 0.0F, 0.0F, 14, null) : Z.t0_2.d(4285357115L), 0, $composer, 48, 16);
         String remainingText;
         if (this.$total == null) {
            remainingText = Strings.text("");
         } else if (this.$completed == null) {
            remainingText = Strings.text("");
         } else {
            remainingText = Strings.text("", Long.valueOf(Math.max(0L, this.$total.longValue() - this.$completed.longValue())));
         }

         E.J0_2.b(remainingText, null, Z.r0_2.q(this.$textColor, 0.65F, 0.0F, 0.0F, 0.0F, 14, null), I0.w_2.g(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131058);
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
