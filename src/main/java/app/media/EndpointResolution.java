/*
 * Immutable result pairing a list of endpoints with two revision numbers, compared and hashed on
 * all three.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EndpointResolution {

    public final List endpoints;
    public final long policyRevision;
    public final long privateRevision;

    /**
     * Keeps the list by reference and the revisions as given. No range is enforced, so zero or
     * negative revisions are accepted.
     */
    public EndpointResolution(List endpoints, long policyRevision, long privateRevision) {
        Intrinsics.checkNotNullParameter(endpoints, "endpoints");
        this.endpoints = endpoints;
        this.policyRevision = policyRevision;
        this.privateRevision = privateRevision;
    }
    public final List getEndpoints() {
        return this.endpoints;
    }
    public final long getPolicyRevision() {
        return this.policyRevision;
    }
    public final long getPrivateRevision() {
        return this.privateRevision;
    }
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof EndpointResolution) {
                EndpointResolution endpointResolution = (EndpointResolution) object;
                // Two results are equal only when the lists hold equal elements in the same order
                // and both revisions match exactly.
                if (Intrinsics.areEqual(this.endpoints, endpointResolution.endpoints) && this.policyRevision == endpointResolution.policyRevision && this.privateRevision == endpointResolution.privateRevision) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so revisions beyond the int range still
        // affect the hash.
        return (((this.endpoints.hashCode() * 31) + Long.hashCode(this.policyRevision)) * 31) + Long.hashCode(this.privateRevision);
    }
    public String toString() {
        return "EndpointResolution(endpoints=" + this.endpoints + ", policyRevision=" + this.policyRevision + ", privateRevision=" + this.privateRevision + ")";
    }

}
