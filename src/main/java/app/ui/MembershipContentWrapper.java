/*
 * Re-invokes the membership center layout with a fixed set of screen inputs, as a two-argument
 * lambda over a composer and a changed value. It holds the repository, the profile, settings and
 * policy JSON, entitlements, a time value, the item and plan lists, callbacks, flags and a
 * failure. It also keeps the caller's two changed masks and its default mask. Each call passes all
 * of these to membershipCenterLayout; the changed value given to invoke is ignored in favour of
 * the stored masks.
 */
package app.ui;

import java.util.List;

import org.json.JSONObject;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.media.ContentRepository;
import app.media.MemberEntitlements;

public final class MembershipContentWrapper extends Lambda implements Function2 {
   public final ContentRepository $repository;
   public final JSONObject $policy;
   public final MemberEntitlements $entitlements;
   public final long $nowMillis;
   public final boolean $loggedIn;
   public final List $plans;
   public final List $items;
   public final JSONObject $settings;
   public final Function0 $onBack;
   public final Function0 $onAction;
   public final Function0 $onRetry;
   public final Function1 $onItemClick;
   public final Function1 $onToggle;
   public final boolean $showFooter;
   public final String $title;
   public final JSONObject $profileJson;
   public final UiRequestFailure $failure;
   public final boolean $showBadge;
   public final boolean $compact;
   /**
    * These three masks are the caller's changed and default flags, kept so that a later call
    * reproduces them.
    */
   public final int $$changed;
   public final int $$changed1;
   public final int $$default;

   /**
    * No argument is checked here; whatever the caller passes, including nulls, reaches the layout
    * as is.
    */
   public MembershipContentWrapper(ContentRepository repository, JSONObject profileJson, MemberEntitlements entitlements, long nowMillis, boolean loggedIn, List items, JSONObject settings, List plans, JSONObject policy, boolean showFooter, boolean showBadge, String title, Function0 onBack, Function0 onAction, Function0 onRetry, Function1 onItemClick, Function1 onToggle, boolean compact, UiRequestFailure failure, int changed, int changed1, int defaults) {
      super(2);
      this.$repository = repository;
      this.$profileJson = profileJson;
      this.$entitlements = entitlements;
      this.$nowMillis = nowMillis;
      this.$loggedIn = loggedIn;
      this.$items = items;
      this.$settings = settings;
      this.$plans = plans;
      this.$policy = policy;
      this.$showFooter = showFooter;
      this.$showBadge = showBadge;
      this.$title = title;
      this.$onBack = onBack;
      this.$onAction = onAction;
      this.$onRetry = onRetry;
      this.$onItemClick = onItemClick;
      this.$onToggle = onToggle;
      this.$compact = compact;
      this.$failure = failure;
      this.$$changed = changed;
      this.$$changed1 = changed1;
      this.$$default = defaults;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer composer, int changed) {
      // Arguments follow the constructor's order, so a new parameter must be added to the
      // constructor, the fields and this call together. The first changed mask has bit 1 OR-ed in
      // before updateChangedFlags; the second goes through updateChangedFlags alone; the default
      // mask is passed untouched.
      MembershipCenterLayoutKt.membershipCenterLayout(this.$repository, this.$profileJson, this.$entitlements, this.$nowMillis, this.$loggedIn, this.$items, this.$settings, this.$plans, this.$policy, this.$showFooter, this.$showBadge, this.$title, this.$onBack, this.$onAction, this.$onRetry, this.$onItemClick, this.$onToggle, this.$compact, this.$failure, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
   }
}
