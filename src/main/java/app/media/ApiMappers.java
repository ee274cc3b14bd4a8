/*
 * Static helpers that convert between app values and server JSON: a language tag for an AppTexts
 * value, a list of the objects in a JSONArray, and a ResultCode read from a region object.
 */
package app.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.account.AppTexts;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ApiMappers {
	public static final String languageCode(AppTexts language) {
		Intrinsics.checkNotNullParameter(language, "language");
		// Any value other than ENGLISH maps to zh-Hant.
		return language == AppTexts.ENGLISH ? "en" : "zh-Hant";
	}

	public static final List<JSONObject> toJsonObjectList(JSONArray array) {
		try {
			// A null array yields an empty list rather than an exception.
			if (array == null) {
				return CollectionsKt.emptyList();
			} else {
				Iterable indices = RangesKt.until(0, array.length());
				Collection objects = new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault(indices, 10));
				Iterator iterator = indices.iterator();

				while(iterator.hasNext()) {
					int index = ((IntIterator)iterator).nextInt();
					// getJSONObject throws if an element is not an object, and rethrow passes that
					// exception on unchanged.
					objects.add(array.getJSONObject(index));
				}

				return (List)objects;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static final ResultCode parseRegionPolicy(JSONObject region) {
		Intrinsics.checkNotNullParameter(region, "region");
		// allowed takes priority; otherwise only the code region_denied means Denied, and a
		// missing code reads as empty and gives Retry.
		return region.optBoolean("allowed", false) ? ResultCode.Allowed : (Intrinsics.areEqual(region.optString("code"), "region_denied") ? ResultCode.Denied : ResultCode.Retry);
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
