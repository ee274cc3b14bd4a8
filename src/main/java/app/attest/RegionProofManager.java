/*
 * Gets, caches and stores a region proof string using three pieces: a process-wide
 * ProofMemoryCache, an AtomicFile in the no-backup directory that holds one owner and proof pair,
 * and one OkHttp client that posts a challenge to a single allowed endpoint. initCache must run
 * before loadProof or saveProof can touch the disk; until then both skip file I/O. resolveProof
 * runs ProofResolveBlock under CancelScope, which reads or fills the memory cache and saves newly
 * fetched proofs. loadProof, initCache and saveProof synchronize on the singleton.
 */
package app.attest;

import android.content.Context;
import android.util.AtomicFile;

import app.media.CancelScope;
import app.media.ServiceRequestException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class RegionProofManager {
    @NotNull
    public static final RegionProofManager INSTANCE = new RegionProofManager();
    @NotNull
    public static final ProofMemoryCache memoryCache = new ProofMemoryCache(null, 1, null);
    /**
     * Redirects are not followed, so a 3xx reply reaches requestProof and fails its success check.
     * The 12-second limit covers the whole call.
     */
    @NotNull
    public static final OkHttpClient httpClient = new OkHttpClient.Builder().callTimeout(12L, TimeUnit.SECONDS).followRedirects(false).followSslRedirects(false).build();
    /**
     * Null until initCache runs; while it is null, the file is never read or written.
     */
    @Nullable
    public static AtomicFile cacheFile;

    @NotNull
    public static final ProofMemoryCache getMemoryCache() {
        return memoryCache;
    }

    @NotNull
    public final synchronized String loadProof(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ProofMemoryCache proofMemoryCache = memoryCache;
        if (proofMemoryCache.get(key).length() == 0) {
            try {
                AtomicFile atomicFile = cacheFile;
                if (atomicFile != null) {
                    long length = atomicFile.getBaseFile().length();
                    if (1L <= length && length < 4097L) {
                        byte[] fileBytes = atomicFile.readFully();
                        Intrinsics.checkNotNullExpressionValue(fileBytes, "readFully(...)");
                        Charset charsetUTF_8 = Charsets.UTF_8;
                        JSONObject json = new JSONObject(new String(fileBytes, charsetUTF_8));
                        // A file saved for a different key is ignored but left in place.
                        if (Intrinsics.areEqual(json.optString("owner"), key)) {
                            String string = json.getString("proof");
                            Intrinsics.checkNotNull(string);
                            if (!FeedbackOption.isValid(string)) {
                                throw new IllegalArgumentException("Failed requirement.".toString());
                            }
                            proofMemoryCache.put(key, string);
                        }
                    }
                }
            } catch (Throwable th) {
                // A missing or unreadable saved proof leaves the memory cache empty.
            }
        }
        return memoryCache.get(key);
    }

    /**
     * Safe to call more than once; the first context decides the file location.
     */
    public final synchronized void initCache(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (cacheFile == null) {
            cacheFile = new AtomicFile(new File(context.getNoBackupFilesDir(), "region-last-proof.json"));
        }
    }

    /**
     * Replaces the single stored entry, so the file keeps only the last key saved. A write error
     * rolls back through failWrite and is not reported.
     */
    public final synchronized void saveProof(@NotNull String key, @NotNull String proof) {
        try {
            AtomicFile atomicFile = cacheFile;
            if (atomicFile == null) {
                return;
            }
            byte[] bytes = new JSONObject().put("owner", key).put("proof", proof).toString().getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            // This cap matches the loadProof read limit, so anything written here can be read
            // back.
            if (bytes.length > 4096) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            FileOutputStream outputStream = null;
            try {
                outputStream = atomicFile.startWrite();
                outputStream.write(bytes);
                atomicFile.finishWrite(outputStream);
            } catch (Exception e) {
                atomicFile.failWrite(outputStream);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public final String resolveProof(@NotNull String key, @NotNull String rejected, @NotNull String challenge, @NotNull String endpoint, @NotNull final Function0<Boolean> active) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(rejected, "rejected");
        Intrinsics.checkNotNullParameter(challenge, "challenge");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(active, "active");
        Object resolved = CancelScope.INSTANCE.runWhileActive(active, new ProofResolveBlock(active, key, rejected, challenge, endpoint));
        return (String) resolved;
    }

    /**
     * The endpoint must equal the one allowed URL and the challenge must be 1 to 2048 chars long;
     * otherwise IllegalArgumentException is thrown before any request.
     */
    public final Pair<String, Long> requestProof(String challenge, String endpoint) {
        try {
            CancelScope cancelScope = CancelScope.INSTANCE;
            OkHttpClient client = httpClient;
            if (!Intrinsics.areEqual(endpoint, "https://proof.example/app-region/check")) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            int length = challenge.length();
            if (1 <= length && length < 2049) {
                RequestBody requestBody = RequestBody.Companion.create(new JSONObject().put("challenge", challenge).toString(), MediaType.Companion.parse("application/json"));
                Call call = client.newCall(new Request.Builder().url(endpoint).post(requestBody).build());
                // Registers a cancel action with the scope so the blocking execute can be cut
                // short.
                CancelScope.CancelWatcher cancelWatcher = cancelScope.startWatch(new CancelCallAdapter(call));
                try {
                    Response response = call.execute();
                    Pair<String, Long> proofAndLifetime;
                    try {
                        if (!response.isSuccessful()) {
                            // Any status outside 2xx, redirects included, becomes a
                            // ServiceRequestException carrying that code.
                            throw new ServiceRequestException(response.code(), 0L, false, 6, null);
                        }
                        ResponseBody body = response.body();
                        Intrinsics.checkNotNull(body);
                        InputStream inputStream = body.byteStream();
                        // One byte beyond the limit is read so that an oversized response is detected.
                        byte[] buffer = new byte[4097];
                        int i = 0;
                        while (i < 4097) {
                            int read = inputStream.read(buffer, i, 4097 - i);
                            if (read < 0) {
                                break;
                            }
                            i += read;
                        }
                        // i can pass 4096 only when the body had more than 4096 bytes.
                        if (i > 4096) {
                            throw new IllegalStateException("Check failed.".toString());
                        }
                        JSONObject json = new JSONObject(new String(buffer, 0, i, Charsets.UTF_8));
                        String string = json.getString("proof");
                        Intrinsics.checkNotNull(string);
                        if (!FeedbackOption.isValid(string)) {
                            throw new IllegalArgumentException("Failed requirement.".toString());
                        }
                        // expires is compared in seconds. For example, expires 1000 at 990500 ms
                        // gives (1000 - 990 - 5) * 1000 = 5000 ms, and a proof already past expiry
                        // gives a negative lifetime.
                        long expires = json.getLong("expires");
                        long currentTimeMillis = System.currentTimeMillis();
                        long millisPerSecond = 1000;
                        // Milliseconds left until five seconds before the server-side expiry.
                        proofAndLifetime = TuplesKt.to(string, Long.valueOf((expires - currentTimeMillis / millisPerSecond - 5) * millisPerSecond));
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(response, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(response, null);
                    return proofAndLifetime;
                } catch (Exception e) {
                    // throwIfFailed runs before the rethrow, so any exception it throws replaces
                    // e.
                    if (cancelWatcher != null) {
                        cancelWatcher.throwIfFailed();
                    }
                    throw e;
                } finally {
                    // Closed on every exit path, whether the call succeeded or failed.
                    if (cancelWatcher != null) {
                        cancelWatcher.close();
                    }
                }
            }
            // Reached when the challenge length is outside 1 to 2048.
            throw new IllegalArgumentException("Failed requirement.".toString());
        } catch (Throwable thrown) {
            // Every throwable is rethrown as it is, including checked I/O and JSON errors.
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked exceptions from the network and JSON calls pass through unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
