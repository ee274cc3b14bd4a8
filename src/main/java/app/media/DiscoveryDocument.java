/*
 * Immutable record of one discovery response: a revision number, an expiry value, a list of
 * endpoints, and two strings, digest and envelope. Only the endpoint list has a getter; the other
 * fields are read directly. Equality and hashing cover all five fields.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryDocument {
    public final long revision;

    public final long expires;

    /**
     * Stored as passed in, without copying.
     */
    public final List endpoints;

    public final String digest;

    public final String envelope;

    /**
     * Revision and expires are primitives and need no check; the three reference arguments are
     * rejected when null.
     */
    public DiscoveryDocument(long revision, long expires, List endpoints, String digest, String envelope) {
        Intrinsics.checkNotNullParameter(endpoints, "endpoints");
        Intrinsics.checkNotNullParameter(digest, "digest");
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        this.revision = revision;
        this.expires = expires;
        this.endpoints = endpoints;
        this.digest = digest;
        this.envelope = envelope;
    }

    public final List getEndpoints() {
        return this.endpoints;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiscoveryDocument)) {
            return false;
        }
        DiscoveryDocument document = (DiscoveryDocument) other;
        if (this.revision != document.revision) {
            return false;
        }
        if (this.expires != document.expires) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endpoints, document.endpoints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.digest, document.digest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.envelope, document.envelope)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds both longs through Long.hashCode and then the three references, in declaration
        // order, with multiplier 31.
        return (((Long.hashCode(this.revision) * 31 + Long.hashCode(this.expires)) * 31 + this.endpoints.hashCode())
                * 31 + this.digest.hashCode()) * 31 + this.envelope.hashCode();
    }

    @Override
    public String toString() {
        return "DiscoveryDocument(revision=" + this.revision + ", expires=" + this.expires + ", endpoints="
                + this.endpoints + ", digest=" + this.digest + ", envelope=" + this.envelope + ")";
    }
}
