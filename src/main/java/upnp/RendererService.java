/*
 * Describes a renderer's control endpoint: the URI that requests go to and a service type string,
 * both required to be non-null. Equality and hashing use both fields, so two services with the
 * same URI but different types are not equal.
 */
package upnp;

import java.net.URI;

import kotlin.jvm.internal.Intrinsics;

public final class RendererService {

    public final URI control;
    public final String type;

    public RendererService(URI control, String type) {
        Intrinsics.checkNotNullParameter(control, "control");
        Intrinsics.checkNotNullParameter(type, "type");
        this.control = control;
        this.type = type;
    }

    public final URI getControl() {
        return this.control;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RendererService)) {
            return false;
        }
        RendererService that = (RendererService) other;
        if (!Intrinsics.areEqual(this.control, that.control)) {
            return false;
        }
        return Intrinsics.areEqual(this.type, that.type);
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it hashes both fields. Both are non-null by construction,
        // so no null handling is needed.
        return (this.control.hashCode() * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "RendererService(control=" + this.control + ", type=" + this.type + ")";
    }
}
