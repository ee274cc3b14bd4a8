// Stand-in for androidx.media3.database.StandaloneDatabaseProvider (media3 is not served here): the
// pass-through cache keeps no index, so this holds nothing.
package androidx.media3.database;

import android.content.Context;

public final class StandaloneDatabaseProvider implements DatabaseProvider {
    public StandaloneDatabaseProvider(Context context) {
    }
}
