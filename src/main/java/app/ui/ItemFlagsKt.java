/*
 * Builds a map from each id to a separate copy of that id's object in a JSON response, after
 * checking that the object's required flag fields all hold booleans.
 */
package app.ui;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public abstract class ItemFlagsKt {
    /**
     * Copies the object of each id, requiring its flag fields to hold booleans.
     */
    public static final Map extractItemFlags(final List ids, final JSONObject response) throws JSONException {
        Intrinsics.checkNotNullParameter(ids, "ids");
        Intrinsics.checkNotNullParameter(response, "response");
        // A LinkedHashMap keeps the ids in input order, and a repeated id overwrites its earlier
        // copy.
        final Map flags = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(ids, 10)), 16));
        final Iterator iterator = ids.iterator();

        while (iterator.hasNext()) {
            final Object id = iterator.next();
            // Throws JSONException when the id is missing or its value is not an object.
            final JSONObject itemObj = response.getJSONObject((String) id);
            final List required = CollectionsKt.listOf(new String[]{"liked", "", "can_delete"});
            if (!required.isEmpty()) {
                final Iterator keys = required.iterator();
                while (keys.hasNext()) {
                    // opt returns null for an absent field, so a missing flag fails the same way a
                    // non-boolean one does.
                    if (!(itemObj.opt((String) keys.next()) instanceof Boolean)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                }
            }

            // Re-parsing the serialized text makes a separate object, so later edits in the map
            // never reach the response.
            flags.put(id, new JSONObject(itemObj.toString()));
        }

        return flags;
    }
}
