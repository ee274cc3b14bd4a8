// Stand-in for androidx.media3.database.DatabaseProvider (media3 is not served here).
package androidx.media3.database;

public interface DatabaseProvider {
}
