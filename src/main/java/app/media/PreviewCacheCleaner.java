/*
 * Clears the app's cached previews kept in SharedPreferences. Generation counters in
 * PersonalPreview and AnimeSearchCache are bumped first, then each listed store is handled in list
 * order. clearPreviewCache binds store names to the context's private preferences, while
 * clearPreferences accepts any name-to-store function.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewCacheCleaner {
   public static final PreviewCacheCleaner INSTANCE = new PreviewCacheCleaner();
   public static final List previewKeys = CollectionsKt.listOf(new String[]{"search_results_v1", "search_results_v3", "browse_preview_v1", "home_preview_v1", "home_preview_intl_v1", "personal_preview_v1", "anime_reviews_preview_v1"});
   public static final int $stable = 8;

   public final void clearPreviewCache(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.clearPreferences(name -> {
         Intrinsics.checkNotNullParameter(name, "name");
         // Mode 0 is Context.MODE_PRIVATE.
         SharedPreferences preferences = context.getSharedPreferences(name, 0);
         Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
         return preferences;
      });
   }

   public final void clearPreferences(Function1<? super String, ? extends SharedPreferences> store) {
      Intrinsics.checkNotNullParameter(store, "store");
      // Both counters are bumped before any store is touched, so they advance even if a later
      // store call throws.
      PersonalPreview.Companion.incrementGeneration();
      AnimeSearchCache.Companion.bump();

      for(Object element : previewKeys) {
         String key = (String)element;
         // These two stores are handed to PreviewCache instead of being wiped outright.
         if (Intrinsics.areEqual(key, "personal_preview_v1") || Intrinsics.areEqual(key, "anime_reviews_preview_v1")) {
            // The store function is invoked once per key, and the returned preferences are passed
            // to DiskStore.clearAllScoped.
            DiskStore.Companion.clearAllScoped((SharedPreferences)store.invoke(key));
         } else {
            ((SharedPreferences)store.invoke(key)).edit().clear().commit();
         }
      }
   }
}
