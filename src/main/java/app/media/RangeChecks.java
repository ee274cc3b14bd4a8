/*
 * Two numeric helpers: a bounds check on a count, and a choice of counter by tab label.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public abstract class RangeChecks {
   public static final boolean isWithinLimit(long value, long upper, long absoluteMax) {
      boolean var10000;
      // value must be at least 0 and upper above 0. Then value passes if it is below upper or at
      // most absoluteMax; e.g. value 10, upper 5, absoluteMax 10 gives true.
      if (value >= 0L && upper > 0L && (upper > value || absoluteMax >= value)) {
         var10000 = true;
      } else {
         var10000 = false;
      }

      return var10000;
   }

   public static final long selectCountByTab(String tab, long total, long favorites, long likes) {
      Intrinsics.checkNotNullParameter(tab, "tab");
      long var10000;
      // Labels match exactly; any other string, empty included, selects total.
      if (Intrinsics.areEqual(tab, "收藏")) {
         var10000 = favorites;
      } else if (Intrinsics.areEqual(tab, "点赞")) {
         var10000 = likes;
      } else {
         var10000 = total;
      }

      return var10000;
   }
}
