package app.media;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CacheNamespace {

    public static final Companion Companion = new Companion();

    /** Companion factory for wiring cache namespace from Context and ContentScope. */
    public static final class Companion {
        public Companion() {}

        public static final String sha256HexOf(Companion c, String input) {
            return c.sha256Hex(input);
        }

        public final String sha256Hex(String input) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] bytes = input.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                byte[] hashed = digest.digest(bytes);
                Intrinsics.checkNotNullExpressionValue(hashed, "digest(...)");
                return ArraysKt.joinToString(hashed, "", "", "", -1, "...",
                        v -> {
                            String s = String.format("%02x", Arrays.copyOf(new Object[]{((Number) v).byteValue() & 255}, 1));
                            Intrinsics.checkNotNullExpressionValue(s, "format(...)");
                            return s;
                        });
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        /** Create a namespace with app-level version and device info suppliers. */
        public final CacheNamespace create(Context context, ContentScope contentScope) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(contentScope, "contentScope");
            return new CacheNamespace(
                () -> "391:1.2.9",
                () -> CachedResponseStore.Companion.fromContext(context),
                contentScope
            );
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public final Function0 appVersionProvider;
    public final Function0 deviceInfoProvider;
    public final ContentScope contentScope;

    public CacheNamespace(Function0 appVersionProvider, Function0 deviceInfoProvider, ContentScope contentScope) {
        this.appVersionProvider = appVersionProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.contentScope = contentScope;
    }

    /** Versioned SHA-256 fingerprint of the namespace inputs. */
    public final String fingerprint(String originFingerprint) {
        Intrinsics.checkNotNullParameter(originFingerprint, "identity");
        String joined = CollectionsKt.joinToString(
            CollectionsKt.listOf(
                "v3",
                (String) appVersionProvider.invoke(),
                (String) deviceInfoProvider.invoke(),
                contentScope.getScopeKey(),
                originFingerprint
            ),
            "\u0000", "", "", -1, "...", null);
        return Companion.sha256HexOf(Companion, joined);
    }
}
