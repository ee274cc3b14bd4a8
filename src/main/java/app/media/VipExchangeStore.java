/*
 * Keeps at most one unconfirmed VIP exchange per member in the "vip-exchange-pending" preferences,
 * stored as JSON under the member id. getOrCreateExchange issues a request id once and returns the
 * same record for repeat calls. getPending reads the record, and clearPending removes it when the
 * given request id matches. Every method runs under the class-wide LOCK, and writes use commit, so
 * a failed write throws.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VipExchangeStore {

    public static final Object LOCK = new Object();

    public final SharedPreferences userPrefs;
    public final SharedPreferences exchangePrefs;
    /**
     * Captured once at construction. verifyMember rejects later calls if the stored session value
     * has changed since then.
     */
    public final String memberId;

    public VipExchangeStore(Context context) {
        this.userPrefs = context.getSharedPreferences("user-session", Context.MODE_PRIVATE);
        this.exchangePrefs = context.getSharedPreferences("vip-exchange-pending", Context.MODE_PRIVATE);
        String storedMemberId = userPrefs.getString("member_id", "");
        this.memberId = storedMemberId != null ? storedMemberId : "";
    }

    public void clearPending(String requestId) throws JSONException {
        Intrinsics.checkNotNullParameter(requestId, "requestID");
        synchronized (LOCK) {
            String stored = exchangePrefs.getString(memberId, null);
            JSONObject pending = stored != null ? new JSONObject(stored) : null;
            String pendingId = pending != null ? pending.optString("request_id") : null;
            // Only an exactly equal request_id removes the record. With nothing stored, pendingId
            // is null and the call does nothing.
            if (Objects.equals(pendingId, requestId)) {
                if (!exchangePrefs.edit().remove(memberId).commit()) {
                    throw new IllegalStateException("Check failed.");
                }
            }
        }
    }

    public JSONObject getPending() {
        try {
            synchronized (LOCK) {
                verifyMember();
                String stored = exchangePrefs.getString(memberId, null);
                return stored != null ? new JSONObject(stored) : null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public JSONObject getOrCreateExchange(String packageId, long version) throws JSONException {
        Intrinsics.checkNotNullParameter(packageId, "packageID");
        synchronized (LOCK) {
            verifyMember();
            if (!packageId.matches("[a-f0-9]{32}") || version <= 0L) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            String stored = exchangePrefs.getString(memberId, null);
            JSONObject existing = stored != null ? new JSONObject(stored) : null;
            JSONObject result;
            if (existing != null) {
                String existingPackageId = existing.getString("package_id");
                // A stored exchange for another package or version blocks new ones until it is
                // cleared. The same package and version return the stored record with its original
                // request_id, so retries reuse one request.
                if (!Objects.equals(existingPackageId, packageId) || existing.getLong("version") != version) {
                    throw new IllegalStateException("上一笔兑换尚未确认，请先重试上一笔");
                }
                result = existing;
            } else {
                JSONObject json = new JSONObject();
                String uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                // The request id is the random UUID with its dashes removed, giving 32 lowercase
                // hex characters.
                String requestId = StringsKt.replace(uuid, "-", "", false);
                json.put("request_id", requestId)
                    .put("package_id", packageId)
                    .put("version", version);
                if (!exchangePrefs.edit().putString(memberId, json.toString()).commit()) {
                    throw new IllegalStateException("兑换记录保存失败");
                }
                result = json;
            }
            return result;
        }
    }

    public void verifyMember() {
        String mid = memberId;
        // Fails if the id is not 32 lowercase hex characters, or if it no longer equals the live
        // session value, for example after the session was switched to another member.
        if (!mid.matches("[a-f0-9]{32}") || !Objects.equals(userPrefs.getString("member_id", ""), memberId)) {
            throw new IllegalStateException("请重新登录后进入会员中心");
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged.
        // getPending relies on this to pass a JSONException on without declaring it.
        throw (T) thrown;
    }
}
