/*
 * Singleton that builds Media3 OkHttpDataSource factories backed by a MediaCallFactory for a given
 * classification.
 */
package app.media;

public final class MediaClientFactory {
    public static final MediaClientFactory INSTANCE = new MediaClientFactory();

    public MediaClientFactory() {
    }

    public static androidx.media3.datasource.okhttp.OkHttpDataSource.Factory createClient$default(MediaClientFactory mediaClientFactory, MediaClassification mediaClassification, boolean shortTimeout, int mask, Object marker) {
        // Bit 2 makes shortTimeout default to false.
        if ((mask & 2) != 0) {
            shortTimeout = false;
        }
        return mediaClientFactory.createClient(mediaClassification, shortTimeout);
    }

    public final androidx.media3.datasource.okhttp.OkHttpDataSource.Factory createClient(MediaClassification classification, boolean shortTimeout) {
        // Defaults mask 2 replaces the null client with MediaCallFactory's shared default client.
        return new androidx.media3.datasource.okhttp.OkHttpDataSource.Factory(new MediaCallFactory(classification, null, shortTimeout, 2, null));
    }
}
