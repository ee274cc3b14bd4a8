/*
 * Immutable value for an update policy: the minimum installed version, the offered APK's name,
 * URL, hash, size, version code, certificate digest and notes, the policy revision, and whether it
 * is mandatory. supersedes decides whether a new policy may replace a previous one, and
 * isUpdateRequired compares the policy with an installed version code. equals and hashCode cover
 * all ten fields, so supersedes accepts a policy with the same revision only when it is identical.
 */
package app.update;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ForceUpdatePolicy {
	public final long minimumVersionCode;
	public final String requiredName;
	public final String url;
	public final long revision;
	public final String sha256;
	public final long sizeBytes;
	public final long versionCode;
	public final String certificateSha256;
	public final String notes;
	public final boolean mandatory;

	public ForceUpdatePolicy(long minimumVersionCode, String requiredName, String url, long revision, String sha256, long sizeBytes, long versionCode, String certificateSha256, String notes, boolean mandatory) {
		Intrinsics.checkNotNullParameter(requiredName, "requiredName");
		Intrinsics.checkNotNullParameter(url, "url");
		Intrinsics.checkNotNullParameter(sha256, "sha256");
		Intrinsics.checkNotNullParameter(certificateSha256, "certificateSha256");
		Intrinsics.checkNotNullParameter(notes, "notes");
		this.minimumVersionCode = minimumVersionCode;
		this.requiredName = requiredName;
		this.url = url;
		this.revision = revision;
		this.sha256 = sha256;
		this.sizeBytes = sizeBytes;
		this.versionCode = versionCode;
		this.certificateSha256 = certificateSha256;
		this.notes = notes;
		this.mandatory = mandatory;
	}

	/**
	 * Bits 16, 0x20, 0x40, 0x80 and 0x100 of mask replace sha256, sizeBytes, versionCode,
	 * certificateSha256 and notes with empty or 0, and bit 0x200 forces mandatory to true. Mask
	 * 1008 sets all six, so nulls passed for those arguments never reach the null checks; the
	 * marker is ignored.
	 */
	public ForceUpdatePolicy(long minimumVersionCode, String requiredName, String url, long revision, String sha256, long sizeBytes, long versionCode, String certificateSha256, String notes, boolean mandatory, int mask, DefaultConstructorMarker marker) {
		this(minimumVersionCode, requiredName, url, revision, ((mask & 16) == 0 ? sha256 : ""), ((mask & 0x20) == 0 ? sizeBytes : 0L), ((mask & 0x40) == 0 ? versionCode : 0L), ((mask & 0x80) == 0 ? certificateSha256 : ""), ((mask & 0x100) == 0 ? notes : ""), ((mask & 0x200) != 0 || mandatory));
	}

	public final boolean supersedes(ForceUpdatePolicy forceUpdatePolicy) {
		// A null previous policy or a strictly higher revision always wins; otherwise every field
		// must match. Revision 7 supersedes 6, but two revision-7 policies with different URLs do
		// not supersede each other.
		return forceUpdatePolicy == null || this.revision > forceUpdatePolicy.revision || Intrinsics.areEqual(this, forceUpdatePolicy);
	}

	public final boolean isBelowMinimum(long installedVersionCode) {
		// True only for a mandatory policy with a positive minimum: mandatory with minimum 120 and
		// installed 118 gives true; installed 120, or minimum 0, gives false.
		return this.mandatory && this.minimumVersionCode > 0L && installedVersionCode < this.minimumVersionCode;
	}

	public final boolean isUpdateRequired(long installedVersionCode) {
		// Also true whenever the offered version code is newer, even if the policy is not
		// mandatory: versionCode 130 with installed 125 gives true. A placeholder with versionCode
		// 0 never requires an update for a non-negative installed code.
		return this.isBelowMinimum(installedVersionCode) || this.versionCode > installedVersionCode;
	}

	public final String getCertificateSha256() {
		return this.certificateSha256;
	}

	public final long getMinimumVersionCode() {
		return this.minimumVersionCode;
	}

	public final String getNotes() {
		return this.notes;
	}

	public final String getRequiredName() {
		return this.requiredName;
	}

	public final long getRevision() {
		return this.revision;
	}

	public final String getSha256() {
		return this.sha256;
	}

	public final long getSizeBytes() {
		return this.sizeBytes;
	}

	public final String getUrl() {
		return this.url;
	}

	public final long getVersionCode() {
		return this.versionCode;
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		}

		if(!(other instanceof ForceUpdatePolicy)) {
			return false;
		}

		ForceUpdatePolicy policy = (ForceUpdatePolicy) other;
		if(this.minimumVersionCode != policy.minimumVersionCode) {
			return false;
		}

		if(!Intrinsics.areEqual(this.requiredName, policy.requiredName)) {
			return false;
		}

		if(!Intrinsics.areEqual(this.url, policy.url)) {
			return false;
		}

		if(this.revision != policy.revision) {
			return false;
		}

		if(!Intrinsics.areEqual(this.sha256, policy.sha256)) {
			return false;
		}

		if(this.sizeBytes != policy.sizeBytes) {
			return false;
		}

		if(this.versionCode != policy.versionCode) {
			return false;
		}

		if(!Intrinsics.areEqual(this.certificateSha256, policy.certificateSha256)) {
			return false;
		}

		if(!Intrinsics.areEqual(this.notes, policy.notes)) {
			return false;
		}

		return this.mandatory == policy.mandatory;
	}

	@Override
	public int hashCode() {
		// Uses the same ten fields as equals, so equal policies hash alike.
		return ((((((((Long.hashCode(this.minimumVersionCode) * 31 + this.requiredName.hashCode()) * 31 + this.url.hashCode()) * 31 + Long.hashCode(this.revision)) * 31
				+ this.sha256.hashCode()) * 31 + Long.hashCode(this.sizeBytes)) * 31 + Long.hashCode(this.versionCode)) * 31 + this.certificateSha256.hashCode()) * 31
				+ this.notes.hashCode()) * 31 + Boolean.hashCode(this.mandatory);
	}

	@Override
	public String toString() {
		return "ForceUpdatePolicy(minimum=" + this.minimumVersionCode + ", requiredName=" + this.requiredName + ", url=" + this.url + ", revision=" + this.revision + ", sha256="
				+ this.sha256 + ", sizeBytes=" + this.sizeBytes + ", versionCode=" + this.versionCode + ", certificateSha256=" + this.certificateSha256 + ", notes=" + this.notes
				+ ", mandatory=" + this.mandatory + ")";
	}
}
