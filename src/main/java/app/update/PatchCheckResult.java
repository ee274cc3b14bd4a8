/*
 * Immutable result of a patch check: a ShowInfo kind, a message and a target version, compared and
 * hashed by all three fields.
 */
package app.update;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PatchCheckResult {
	public final ShowInfo kind;
	public final String message;
	public final long targetVersion;

	public PatchCheckResult(ShowInfo kind, String message, long targetVersion) {
		Intrinsics.checkNotNullParameter(kind, "kind");
		Intrinsics.checkNotNullParameter(message, "message");
		this.kind = kind;
		this.message = message;
		this.targetVersion = targetVersion;
	}

	/**
	 * Bit 4 of mask replaces targetVersion with 0, so callers can leave it out; other bits and the
	 * marker are ignored.
	 */
	public PatchCheckResult(ShowInfo kind, String message, long targetVersion, int mask, DefaultConstructorMarker marker) {
		this(kind, message, ((mask & 4) != 0 ? 0L : targetVersion));
	}

	public final ShowInfo getKind() {
		return this.kind;
	}

	public final String getMessage() {
		return this.message;
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		}

		if(!(other instanceof PatchCheckResult)) {
			return false;
		}

		PatchCheckResult result = (PatchCheckResult) other;
		if(this.kind != result.kind) {
			return false;
		}

		if(!Intrinsics.areEqual(this.message, result.message)) {
			return false;
		}

		return this.targetVersion == result.targetVersion;
	}

	@Override
	public int hashCode() {
		return (this.kind.hashCode() * 31 + this.message.hashCode()) * 31 + Long.hashCode(this.targetVersion);
	}

	@Override
	public String toString() {
		return "PatchCheckResult(kind=" + this.kind + ", message=" + this.message + ", targetVersion=" + this.targetVersion + ")";
	}
}
