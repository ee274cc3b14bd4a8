// Stand-in for androidx.media3.datasource.TransferListener (media3 is not served here).
package androidx.media3.datasource;

public interface TransferListener {
}
