/*
 * Holds the update download URL in a Compose snapshot state, so composables that read getUrl
 * recompose when it changes. acceptUrl parses and filters a raw URL and stores either the URL or
 * an empty string, while clearUrl stores null. Readers can therefore tell "no URL" (null) apart
 * from "rejected URL" ("").
 */
package app.update;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.net.URI;

public final class DownloadUrlHolder {
    public static final DownloadUrlHolder INSTANCE = new DownloadUrlHolder();
    /**
     * Structural equality means setting an equal string again does not invalidate readers.
     */
    public static final MutableState urlState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public final String getUrl() {
        return (String) urlState.getValue();
    }

    /// Keeps only https URLs with a non-blank host and no user info or fragment; anything else is stored as "".
    public final void acceptUrl(String rawUrl) {
        Intrinsics.checkNotNullParameter(rawUrl, "url");
        Object parsed;
        // A URI syntax failure is caught and kept as a failed Result instead of escaping, so
        // malformed input is stored as "".
        try {
            parsed = UpdateBridgesKt.constructor_impl(new URI(rawUrl));
        } catch (Throwable e) {
            parsed = UpdateBridgesKt.constructor_impl(ResultKt.createFailure(e));
        }
        boolean accepted = false;
        URI uri = (URI) (UpdateBridgesKt.isFailure_impl(parsed) ? null : parsed);
        // The scheme comparison is exact, so an upper-case "HTTPS" or a URI with no scheme fails;
        // an https URL with a #fragment also ends as "".
        if (Intrinsics.areEqual(uri != null ? uri.getScheme() : null, "https")) {
            String host = uri.getHost();
            if (host != null && !StringsKt.isBlank(host) && uri.getRawUserInfo() == null && uri.getFragment() == null) {
                accepted = true;
            }
        }
        if (!accepted) {
            rawUrl = "";
        }
        setUrl(rawUrl);
    }

    public final void clearUrl() {
        setUrl(null);
    }

    public final void setUrl(String str) {
        urlState.setValue(str);
    }
}
