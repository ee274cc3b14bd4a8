/*
 * Persists at most one pending danmaku draft per signed-in member and episode in the
 * "pending-danmaku" preferences, stored as JSON under a "member:episode" key. draftKey builds and
 * guards that key. load parses a stored draft, saveOrGet writes one only if none exists yet, and
 * discard removes one only if it still matches. All three take the class-wide LOCK, and every
 * write uses commit, so a failed write surfaces as an exception.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class DanmakuDraftStore {

    /**
     * Static, so every store instance in the process locks on the same monitor. Java monitors are
     * reentrant, so saveOrGet and discard can call load while already holding it.
     */
    public static final Object LOCK = new Object();

    public final SharedPreferences sessionPrefs;
    public final SharedPreferences danmakuPrefs;
    /**
     * Read once at construction, while draftKey compares it with the live preference value on each
     * call.
     */
    public final String memberId;

    public DanmakuDraftStore(Context context) {
        this.sessionPrefs = context.getSharedPreferences("user-session", Context.MODE_PRIVATE);
        String storedMemberId = sessionPrefs.getString("member_id", "");
        this.memberId = storedMemberId != null ? storedMemberId : "";
        this.danmakuPrefs = context.getSharedPreferences("pending-danmaku", Context.MODE_PRIVATE);
    }

    public String draftKey(String episodeId) {
        String mid = memberId;
        // Rejects a member id that is not 32 lowercase hex characters. It also rejects one that no
        // longer equals the stored session value, for example when the session changed after this
        // store was built.
        if (!mid.matches("[a-f0-9]{32}") || !Objects.equals(sessionPrefs.getString("member_id", ""), memberId)) {
            throw new IllegalStateException("Check failed.");
        }
        if (!episodeId.matches("[a-f0-9]{32}")) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Example: a 32-hex member "aa…" and a 32-hex episode "bb…" give the 65-character key
        // "aa…:bb…".
        return memberId + ":" + episodeId;
    }

    public DanmakuDraft load(String episodeId) {
        try {
            Intrinsics.checkNotNullParameter(episodeId, "episode");
            synchronized (LOCK) {
                String stored = danmakuPrefs.getString(draftKey(episodeId), null);
                DanmakuDraft draft = null;
                if (stored != null) {
                    JSONObject object = new JSONObject(stored);
                    String requestId = object.getString("request_id");
                    Intrinsics.checkNotNullExpressionValue(requestId, "getString(...)");
                    String dramaId = object.getString("drama_id");
                    Intrinsics.checkNotNullExpressionValue(dramaId, "getString(...)");
                    String episodeStored = object.getString("episode_id");
                    Intrinsics.checkNotNullExpressionValue(episodeStored, "getString(...)");
                    String body = object.getString("body");
                    Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
                    long positionMs = object.getLong("position_ms");
                    String color = object.getString("color");
                    Intrinsics.checkNotNullExpressionValue(color, "getString(...)");
                    int fontSize = object.getInt("font_size");
                    DanmakuDraft parsed = new DanmakuDraft(
                            requestId, dramaId, episodeStored, body, positionMs, color, fontSize
                    );
                    // The stored episode_id must equal the requested one, so a mismatch throws
                    // instead of returning another episode's draft.
                    if (!Objects.equals(parsed.getEpisodeId(), episodeId)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    parsed.toJson();
                    draft = parsed;
                }
                return draft;
            }
        } catch (Throwable t) {
            // A JSONException from a malformed or incomplete record, and the exceptions thrown by
            // the key checks, leave through here without being declared.
            throw rethrow(t);
        }
    }

    public DanmakuDraft saveOrGet(DanmakuDraft draft) throws JSONException {
        Intrinsics.checkNotNullParameter(draft, "draft");
        synchronized (LOCK) {
            DanmakuDraft existing = load(draft.getEpisodeId());
            if (existing != null) {
                // An existing but different draft for the same episode is an error. An equal one
                // is returned, so repeating the same save has no further effect.
                if (!Objects.equals(existing, draft)) {
                    throw new IllegalStateException("Check failed.");
                }
                return existing;
            }
            JSONObject json = draft.toJson();
            if (!danmakuPrefs.edit().putString(draftKey(draft.getEpisodeId()), json.toString()).commit()) {
                throw new IllegalStateException("Check failed.");
            }
            return draft;
        }
    }

    public void discard(DanmakuDraft draft) {
        Intrinsics.checkNotNullParameter(draft, "draft");
        synchronized (LOCK) {
            DanmakuDraft current = load(draft.getEpisodeId());
            // Removes the record only when the stored draft equals the given one, so discarding an
            // older copy leaves a newer stored draft in place. When nothing is stored, the call
            // does nothing.
            if (Objects.equals(current, draft)) {
                if (!danmakuPrefs.edit().remove(draftKey(draft.getEpisodeId())).commit()) {
                    throw new IllegalStateException("Check failed.");
                }
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown unchanged
        // whatever its type.
        throw (T) thrown;
    }
}
