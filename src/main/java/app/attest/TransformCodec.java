/*
 * Validates the parameters of a byte transform and hands the work to XkCoreNative.transformApply.
 * parseSpec turns a JSON object into a TransformSpec, whose constructor rejects bad versions,
 * epochs, profile ids, op lists and seed sizes. encodeWithSpec and decodeWithSpec pick a spec's op
 * list for a direction and forward to encode and decode. Those two recheck every argument and
 * return an empty array for empty input without calling native code; they differ only in the final
 * flag passed to transformApply.
 */
package app.attest;

import com.eldetor.app.security.XkCoreNative;

import java.util.Arrays;
import java.util.Base64;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class TransformCodec {
    public static final TransformCodec INSTANCE = new TransformCodec();

    private TransformCodec() {
    }

    /**
     * Holds one transform setup; equals and hashCode compare arrays by content, so two specs
     * parsed from the same JSON are equal.
     */
    public static final class TransformSpec {
        public final long epoch;
        public final int profileId;
        public final byte[] reqOps;
        public final byte[] respOps;
        public final long rotateAt;
        public final byte[] seed;
        public final int version;

        public TransformSpec(int version, long epoch, int profileId, @NotNull byte[] reqOps, @NotNull byte[] respOps, @NotNull byte[] seed, long rotateAt) {
            this.version = version;
            this.epoch = epoch;
            this.profileId = profileId;
            this.reqOps = reqOps;
            this.respOps = respOps;
            this.seed = seed;
            this.rotateAt = rotateAt;
            // Fields are set before the checks, but a failing check throws, so no invalid spec is
            // handed out.
            if (version != 1) {
                throw new IllegalArgumentException("unsupported transform version".toString());
            }
            if (epoch < 1) {
                throw new IllegalArgumentException("invalid transform epoch".toString());
            }
            // profileId must lie in 1..255; 0 and 256 both throw.
            if (1 > profileId || profileId >= 256) {
                throw new IllegalArgumentException("invalid transform profile_id".toString());
            }
            // A spec needs 2 to 4 ops per direction, stricter than the 1 to 4 that encode and
            // decode accept.
            TransformCodec.INSTANCE.validateOps(reqOps, 2, 4);
            TransformCodec.INSTANCE.validateOps(respOps, 2, 4);
            // The seed must be exactly 16 bytes; rotateAt is never checked, so parseSpec's default
            // of 0 is kept.
            if (seed.length != 16) {
                throw new IllegalArgumentException("invalid transform seed length".toString());
            }
        }

        public final int getProfileId() {
            return this.profileId;
        }

        @NotNull
        public final byte[] getSeed() {
            return this.seed;
        }

        /** Direction 1 uses the request ops, direction 2 the response ops. */
        @NotNull
        public final byte[] opsForDirection(int direction) {
            if (direction == 1) {
                return this.reqOps;
            }
            if (direction == 2) {
                return this.respOps;
            }
            // Any other value, such as 0, throws.
            throw new IllegalArgumentException("invalid transform direction " + direction);
        }

        @NotNull
        public String toString() {
            return "Spec(version=" + this.version + ", epoch=" + this.epoch + ", profileId=" + this.profileId + ", reqOps=" + Arrays.toString(this.reqOps) + ", respOps=" + Arrays.toString(this.respOps) + ", seed=" + Arrays.toString(this.seed) + ", rotateAt=" + this.rotateAt + ")";
        }

        public int hashCode() {
            // Combines the fields in constructor order with factor 31, hashing arrays by content
            // to match equals.
            return (((((((((((Integer.hashCode(this.version) * 31) + Long.hashCode(this.epoch)) * 31) + Integer.hashCode(this.profileId)) * 31) + Arrays.hashCode(this.reqOps)) * 31) + Arrays.hashCode(this.respOps)) * 31) + Arrays.hashCode(this.seed)) * 31) + Long.hashCode(this.rotateAt);
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TransformSpec)) {
                return false;
            }
            TransformSpec transformSpec = (TransformSpec) other;
            return this.version == transformSpec.version && this.epoch == transformSpec.epoch && this.profileId == transformSpec.profileId && Arrays.equals(this.reqOps, transformSpec.reqOps) && Arrays.equals(this.respOps, transformSpec.respOps) && Arrays.equals(this.seed, transformSpec.seed) && this.rotateAt == transformSpec.rotateAt;
        }
    }

    @NotNull
    public final byte[] encodeWithSpec(@NotNull byte[] input, @NotNull TransformSpec spec, @NotNull byte[] master, int direction, long epoch, @NotNull byte[] nonce) {
        // The epoch argument is passed on as given; spec.epoch is not used here.
        return encode(input, spec.opsForDirection(direction), spec.getSeed(), spec.getProfileId(), master, direction, epoch, nonce);
    }

    @NotNull
    public final byte[] encode(@NotNull byte[] input, @NotNull byte[] ops, @NotNull byte[] seed, int profileId, @NotNull byte[] master, int direction, long epoch, @NotNull byte[] nonce) {
        validateOps(ops, 1, 4);
        // master must be 32 bytes, seed 16 and nonce 12; any other size throws before the native
        // call.
        if (master.length != 32 || seed.length != 16 || nonce.length != 12) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // direction must be 1 or 2, the same values opsForDirection accepts.
        if (1 > profileId || profileId >= 256 || (direction != 1 && direction != 2)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Empty input returns a new empty array, so the native call never sees zero-length data.
        if (input.length == 0) {
            return new byte[0];
        }
        // The trailing true selects encoding; decode passes false with otherwise identical
        // arguments.
        return XkCoreNative.INSTANCE.transformApply(input, ops, seed, profileId, master, direction, epoch, nonce, true);
    }

    @NotNull
    public final byte[] decodeWithSpec(@NotNull byte[] input, @NotNull TransformSpec spec, @NotNull byte[] master, int direction, long epoch, @NotNull byte[] nonce) {
        return decode(input, spec.opsForDirection(direction), spec.getSeed(), spec.getProfileId(), master, direction, epoch, nonce);
    }

    @NotNull
    public final byte[] decode(@NotNull byte[] input, @NotNull byte[] ops, @NotNull byte[] seed, int profileId, @NotNull byte[] master, int direction, long epoch, @NotNull byte[] nonce) {
        validateOps(ops, 1, 4);
        if (master.length != 32 || seed.length != 16 || nonce.length != 12) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (1 > profileId || profileId >= 256 || (direction != 1 && direction != 2)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (input.length == 0) {
            return new byte[0];
        }
        return XkCoreNative.INSTANCE.transformApply(input, ops, seed, profileId, master, direction, epoch, nonce, false);
    }

    @Nullable
    public final TransformSpec parseSpec(@Nullable JSONObject jSONObject) throws JSONException {
        TransformSpec transformSpec;
        if (jSONObject == null) {
            // A null object yields null; a missing required key throws JSONException instead.
            return null;
        }
        // Keys: v is the version, e the epoch, p the profile id, or the request ops, od the
        // response ops and s the seed, the last three base64; x, the rotateAt, defaults to 0. Bad
        // base64 throws IllegalArgumentException, as do the spec checks.
        transformSpec = new TransformSpec(jSONObject.getInt("v"), jSONObject.getLong("e"), jSONObject.getInt("p"), Base64.getDecoder().decode(jSONObject.getString("or")), Base64.getDecoder().decode(jSONObject.getString("od")), Base64.getDecoder().decode(jSONObject.getString("s")), jSONObject.optLong("x", 0L));
        return transformSpec;
    }

    /** Checks the op count and that every op code lies in 1..5. */
    public final void validateOps(byte[] ops, int minLength, int maxLength) {
        int length = ops.length;
        // For example, five ops fail against a maximum of 4.
        if (minLength > length || length > maxLength) {
            throw new IllegalArgumentException("invalid transform ops length".toString());
        }
        int count = ops.length;
        for (int index = 0; index < count; index++) {
            // Masking makes bytes unsigned, so -1 is read as 255 and rejected; ops {1, 5} are
            // valid, while {0} and {6} throw.
            int op = ops[index] & 255;
            if (1 > op || op >= 6) {
                throw new IllegalArgumentException(("invalid transform op " + op).toString());
            }
        }
    }
}
