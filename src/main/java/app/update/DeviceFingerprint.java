/*
 * Fetches a signed update manifest, turns it into a ForceUpdatePolicy and keeps the newest
 * accepted policy. fetchPolicy tries each endpoint from the resolver in turn with one fresh nonce.
 * It verifies the envelope, checks the echoed nonce and the expiry, then hands the manifest to
 * parsePolicy, which checks it against the running app's own package name and signing certificate.
 * An accepted policy may not roll back: it is compared with the previous one, held either in the
 * cachedPolicy field (in-memory mode) or in SharedPreferences. There the raw envelope and its
 * revision are stored together and checked again by loadCachedPolicy.
 */
package app.update;

import app.attest.EnvelopeVerifier;
import app.attest.ContentPreference;
import app.account.Strings;
import app.media.ApiClient;
import app.media.PinningManager;
import app.media.RelayDiscovery;

import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URI;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

public final class DeviceFingerprint {
	public final Context context;
	public final RelayDiscovery resolver;
	public final ApiClient http;
	/**
	 * When true, SharedPreferences is never read or written, the previous policy lives only in
	 * cachedPolicy, and parsePolicy builds its policy from the manifest's top-level apk object.
	 */
	public final boolean inMemory;
	/**
	 * The preferences file is opened on the first getPrefs call rather than in the constructor;
	 * mode 0 makes it private to the app.
	 */
	public final Lazy prefs = LazyKt.lazy(new Function0() {
		public final SharedPreferences invoke() {
			return getContext(DeviceFingerprint.this).getSharedPreferences("mandatory_update_v1", 0);
		}
	});

	public DeviceFingerprint(Context context, RelayDiscovery resolver, ApiClient http, boolean inMemory) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(resolver, "resolver");
		Intrinsics.checkNotNullParameter(http, "http");
		this.context = context;
		this.resolver = resolver;
		this.http = http;
		this.inMemory = inMemory;
	}

	/**
	 * Previous accepted policy, used only in in-memory mode; persisted mode reads the stored
	 * envelope instead. It starts null, so the first fetched policy passes supersedes.
	 */
	public ForceUpdatePolicy cachedPolicy;

	public static final Context getContext(DeviceFingerprint deviceFingerprint) {
		return deviceFingerprint.context;
	}

	/**
	 * Rebuilds the last stored policy and returns null on any failure: a missing envelope, a bad
	 * signature, a parse or validation error, or a revision that differs from the separately
	 * stored one. Callers treat null as nothing cached.
	 */
	public final ForceUpdatePolicy loadCachedPolicy() {
		try {
			if(this.inMemory) {
				return null;
			}

			String envelopeText = this.getPrefs().getString("envelope", (String) null);
			if(envelopeText == null) {
				return null;
			}

			JSONObject envelope = new JSONObject(envelopeText);
			EnvelopeVerifier verifier = EnvelopeVerifier.INSTANCE;
			String payload = envelope.getString("payload");
			Intrinsics.checkNotNullExpressionValue(payload, "getString(...)");
			byte[] payloadBytes = verifier.decodeBase64(payload);
			// The signature is checked over the decoded payload bytes with the verifier's public
			// key; the stored envelope has the payload/signature shape written by fetchPolicy.
			Signature signature = Signature.getInstance("");
			signature.initVerify(verifier.getPublicKey());
			signature.update(payloadBytes);
			String signatureText = envelope.getString("signature");
			Intrinsics.checkNotNullExpressionValue(signatureText, "getString(...)");
			if(!signature.verify(verifier.decodeBase64(signatureText))) {
				throw new IllegalStateException("Check failed.");
			}

			Charset charset = Charsets.UTF_8;
			ForceUpdatePolicy policy = this.parsePolicy(new JSONObject(new String(payloadBytes, charset)));
			// fetchPolicy writes the envelope and the revision in one commit, so a mismatch here
			// (-1 when the key is absent) means the stored pair disagrees and the cache is
			// dropped.
			if(policy.getRevision() != this.getPrefs().getLong("revision", -1L)) {
				throw new IllegalStateException("Check failed.");
			}

			return policy;
		} catch (Throwable thrown) {
			return null;
		}
	}

	public final SharedPreferences getPrefs() {
		return (SharedPreferences)this.prefs.getValue();
	}

	/**
	 * Validates a manifest and builds the policy, throwing IllegalStateException at the first rule
	 * that fails; JSON and package-manager errors propagate unchanged through sneakyThrow.
	 */
	public final ForceUpdatePolicy parsePolicy(JSONObject jsonObject) {
		try {
			if(!Intrinsics.areEqual(jsonObject.getString("purpose"), "launcher-v2") || jsonObject.getInt("wire_version") != 2) {
				throw new IllegalStateException("Check failed.");
			}

			// In in-memory mode update_policy is ignored and replaced by one with minimum 0,
			// mandatory false and the top-level apk, so isBelowMinimum is always false for the
			// result, and a JSON-null apk takes the placeholder path.
			JSONObject policyJson = this.inMemory ? new JSONObject().put("minimum_version_code", 0).put("mandatory", false).put("apk", jsonObject.get("apk")) : jsonObject.getJSONObject("update_policy");

			long minimumVersionCode = policyJson.getLong("minimum_version_code");
			if(minimumVersionCode >= 0L) {
				// mandatory defaults to whether a positive minimum is set: minimum 0 gives false,
				// minimum 120 gives true.
				boolean mandatory = policyJson.optBoolean("mandatory", minimumVersionCode > 0L);
				// A zero minimum that is mandatory or has no apk yields a placeholder carrying
				// only the revision. Mask 1008 sets bits 16 to 0x200, so the hash, certificate and
				// notes become empty, size and version code become 0, and mandatory becomes true.
				if(minimumVersionCode == 0L && (mandatory || policyJson.isNull("apk"))) {
					return new ForceUpdatePolicy(0, "", "", jsonObject.getLong("revision"), null, 0, 0, null, null, false, 1008, null);
				}

				JSONObject apk = policyJson.getJSONObject("apk");
				// The offered APK must be for this app and at least the minimum: minimum 120 with
				// version_code 118 is rejected.
				if(Intrinsics.areEqual(apk.getString("package"), this.context.getPackageName()) && apk.getLong("version_code") >= minimumVersionCode) {
					String sha256 = apk.getString("sha256");
					Intrinsics.checkNotNullExpressionValue(sha256, "getString(...)");
					if(new Regex("").matches(sha256) && apk.getLong("size_bytes") > 0) {
						JSONObject identity = apk.getJSONObject("identity");
						// The identity block must describe the same non-debuggable build as the
						// apk entry: same package, hash and version code.
						if(!identity.getBoolean("debuggable") && Intrinsics.areEqual(identity.getString("package"), this.context.getPackageName()) && Intrinsics.areEqual(identity.getString("sha256"), apk.getString("sha256")) && identity.getLong("version_code") == apk.getLong("version_code")) {
							MessageDigest digest = MessageDigest.getInstance("SHA-256");
							// Flag 0x40 requests the installed package's signatures; exactly one
							// signer is accepted, so there is a single certificate digest to
							// compare with the manifest.
							android.content.pm.Signature[] signatures = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0x40).signatures;
							Intrinsics.checkNotNull(signatures);
							if(signatures.length != 1) {
								throw new IllegalStateException("Check failed.");
							}

							byte[] certificateDigest = digest.digest(signatures[0].toByteArray());
							Intrinsics.checkNotNullExpressionValue(certificateDigest, "digest(...)");
							// Joins the digest bytes with an empty separator, prefix and postfix
							// and no limit; each byte is masked with 0xff so it is formatted as 0
							// to 255 rather than as a negative value.
							String certificateSha256 = ArraysKt.joinToString(certificateDigest, "", "", "", -1, "...", (Function1<Byte, CharSequence>) value -> {
								String formatted = String.format("", Arrays.copyOf(new Object[]{Integer.valueOf(value & 0xff)}, 1));
								Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
								return formatted;
							});
							if(!Intrinsics.areEqual(identity.getString("certificate_sha256"), certificateSha256)) {
								throw new IllegalStateException("Check failed.");
							}

							// Only the first URL is used; it must be https, with a non-blank host
							// and no user info or fragment.
							String url = apk.getJSONArray("urls").getString(0);
							URI uri = new URI(url);
							if(!Intrinsics.areEqual(uri.getScheme(), "https") || !(uri.getHost() != null) || StringsKt.isBlank(uri.getHost()) || uri.getRawUserInfo() != null || uri.getFragment() != null) {
								throw new IllegalStateException("Check failed.");
							}

							String versionName = apk.getString("version_name");
							Intrinsics.checkNotNullExpressionValue(versionName, "getString(...)");
							Intrinsics.checkNotNull(url);
							long revision = jsonObject.getLong("revision");
							String apkSha256 = apk.getString("sha256");
							Intrinsics.checkNotNullExpressionValue(apkSha256, "getString(...)");
							long sizeBytes = apk.getLong("size_bytes");
							long versionCode = apk.getLong("version_code");
							String notes = apk.optString("notes", "");
							Intrinsics.checkNotNullExpressionValue(notes, "optString(...)");
							return new ForceUpdatePolicy(minimumVersionCode, versionName, url, revision, apkSha256, sizeBytes, versionCode, certificateSha256, notes, mandatory);
						}

						throw new IllegalStateException("Check failed.");
					}

					throw new IllegalStateException("Check failed.");
				}

				throw new IllegalStateException("Check failed.");
			}

			throw new IllegalStateException("Check failed.");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the policy from the first endpoint that passes every check, persisting it in
	 * non-memory mode. If all endpoints fail it throws the last endpoint's error, or an
	 * IllegalStateException when the resolver lists none.
	 */
	public final ForceUpdatePolicy fetchPolicy() {
		try {
			// One dash-free UUID per call, shared by all endpoints, must come back inside the
			// signed manifest, so a response recorded for an earlier request fails the nonce
			// check.
			String nonce = StringsKt.replace(UUID.randomUUID().toString(), "-", "", false);
			Exception lastError = null;
			for(Object endpoint: this.resolver.getEndpoints()) {
				try {
					// Trailing slashes are trimmed so the endpoint and the path join with exactly
					// one slash.
					JSONObject envelope = ContentPreference.INSTANCE.toJsonEnvelope(ApiClient.requestBytes$default(this.http, StringsKt.trimEnd(((String)endpoint), '/') + "/launcher/v1/manifest?nonce=" + nonce, null, false, null, 14, null));
					JSONObject manifest = EnvelopeVerifier.INSTANCE.verifyEnvelope(envelope);
					if(Intrinsics.areEqual(manifest.getString("nonce"), nonce)) {
						// Rejects an expires_at more than 600 seconds past the current Unix time:
						// at now 1000, 1600 passes and 1601 fails.
						if(manifest.getLong("expires_at") > System.currentTimeMillis() / 1000L + 600L) {
							throw new IllegalStateException("Check failed.");
						}

						ForceUpdatePolicy policy = this.parsePolicy(manifest);
						if(this.inMemory) {
							// Rollback guard: with a cached revision 5, revision 4 fails, an
							// identical revision 5 passes, a different revision-5 policy fails
							// supersedes, and 6 passes.
							if(policy.getRevision() < (this.cachedPolicy == null ? 0L : this.cachedPolicy.getRevision()) || !policy.supersedes(this.cachedPolicy)) {
								throw new IllegalStateException("Check failed.");
							}

							this.cachedPolicy = policy;
						}
						else {
							// Same guard against the stored revision (0 if absent) and the stored
							// policy. If that policy cannot be loaded it is null, and only the
							// revision check applies.
							if(policy.getRevision() < this.getPrefs().getLong("revision", 0L) || !policy.supersedes(this.loadCachedPolicy())) {
								throw new IllegalStateException("Check failed.");
							}

							// commit writes synchronously and returns false on failure; that fails
							// this endpoint instead of returning a policy that was not saved.
							if(!this.getPrefs().edit().putString("envelope", envelope.toString()).putLong("revision", policy.getRevision()).commit()) {
								throw new IllegalStateException("Check failed.");
							}
						}

						return policy;
					}

					throw new IllegalStateException("Check failed.");
				}
				catch(CancellationException cancelled) {
					throw cancelled;
				}
				catch(Exception error) {
					// Other errors are remembered and passed to
					// PinningManager.rethrowIfPinningError; if that returns, the next endpoint is
					// tried.
					lastError = error;
					PinningManager.rethrowIfPinningError(error);
				}
			}

			if(lastError == null) {
				throw new IllegalStateException(Strings.text(""));
			}

			throw lastError;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
