/*
 * Keeps the offline download index for one content scope, or for the anime store, and coordinates
 * the downloads that run against it. The constructor loads the rows, finishes deletions left
 * half-done by an earlier process and sends interrupted transfers back to the queue. startTask
 * hands out a DownloadTask token registered in activeTasks. Task-side calls check that token by
 * identity before they touch a row, and finishTask releases the slot. Every row change goes
 * through persist, which writes the index and rolls the rows back to the last committed JSON
 * snapshot on failure. The revision and changeCount flows announce changes to observers.
 */
package com.eldetor.app.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AtomicFile;

import app.account.Strings;
import app.media.ApiMappers;
import app.media.ContentScope;
import app.media.Episode;
import app.media.Show;
import app.media.ShowDetail;
import app.media2.TitlePrefixes;
import app.media2.ChannelFilter;
import app.media2.RemoteEpisode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

import kotlin.sequences.SequencesKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offline download index and in-process task bookkeeping for one content scope, or for the
 * separate anime store. Rows are kept as JSON objects keyed by episode id and persisted through
 * {@link OfflineIndexStore}.
 */
public final class OfflineDownloadManager {

    public static final int MAX_CONCURRENT = 8;
    /**
     * updateProgress writes the index at most once per this interval and only bumps revision in
     * between; with the last write at 10_000 ms, a tick at 13_000 ms only bumps revision, while
     * one at 15_000 ms calls persist(false).
     */
    private static final long PERSIST_INTERVAL_MS = 5_000L;

    /** One manager per scope key. */
    public static final Map<String, OfflineDownloadManager> instances = new LinkedHashMap<>();

    /**
     * Static registry that caches managers and supplies the SHA-256 helpers used by
     * verifyComplete.
     */
    public static final CacheRegistry registry = new CacheRegistry();

    public final Context context;
    /**
     * Millisecond clock, elapsedRealtime when built by the registry, used only to stamp
     * lastUpdateTime for the progress-write throttle.
     */
    public final Function0<Long> clock;
    public final ContentScope contentScope;
    /**
     * Selects the storage directory, the preference suffix, the scope key and whether rows and
     * playback descriptors carry the line fields.
     */
    public final boolean anime;

    /**
     * Holds the index files, the delete markers and every payload file named after an episode id.
     */
    public final File directory;
    public final OfflineIndexStore store;

    /**
     * Insertion-ordered rows that are mutated in place; a failed persist replaces this map with
     * freshly parsed copies, so references to old row objects go stale.
     */
    public LinkedHashMap<String, JSONObject> entries;

    /** JSON text of the rows last committed to the index; failed writes roll back to it. */
    public String entriesJson;

    /** {@code false} when the loaded index must not be rewritten. */
    public boolean writable;
    /**
     * Clock time of the last successful persist, or of construction before any write.
     */
    public long lastUpdateTime;

    /**
     * Starts with the notice from loading the index, then receives a prefixed message whenever a
     * cleanup or write step fails without throwing.
     */
    public final MutableStateFlow<String> errorMessage;
    /**
     * At most one token per episode id, compared by identity so that a token from an earlier run
     * of the same id cannot act on the row.
     */
    public final Map<String, DownloadTask> activeTasks;
    /**
     * Bumped after each successful persist, each throttled progress tick, each finishTask and each
     * mobile-data change, so observers can re-read state.
     */
    public final MutableStateFlow<Long> revision;
    /**
     * Bumped only when a row's completed SHA-256 appears, disappears or changes, so consumers of
     * getSha256Map know to refresh.
     */
    public final MutableStateFlow<Long> changeCount;

    /** Scoped options: played positions and the last watched episode per show. */
    public final SharedPreferences optionsPrefs;
    /** Options shared across scopes (mobile data preference). */
    public final SharedPreferences globalPrefs;

    /**
     * Construction has side effects: it creates the directory, reads the index, may delete files
     * and may rewrite both the index and its recovery copy.
     */
    public OfflineDownloadManager(
            Context context,
            Function0<Long> clock,
            ContentScope contentScope,
            boolean anime) {
        super();
        this.context = context;
        this.clock = clock;
        this.contentScope = contentScope;
        this.anime = anime;
        // An international scope with market M and locale L maps to offline-international/M/L;
        // every other non-anime scope shares offline-v1.
        String directoryName = anime ? "offline-anime" : contentScope.isInternational()
                ? "offline-international/" + contentScope.getMarket() + "/" + contentScope.getLocale()
                : "offline-v1";
        File scopeDirectory = new File(context.getFilesDir(), directoryName);
        // mkdirs also creates the offline-international and market parents, which listScopes later
        // scans.
        scopeDirectory.mkdirs();
        this.directory = scopeDirectory;
        this.store = new OfflineIndexStore(this.directory);
        this.entries = new LinkedHashMap<>();
        // Placeholder snapshot kept until loading finishes, so that a rollback always has
        // parseable JSON.
        this.entriesJson = "[]";
        this.writable = true;
        this.lastUpdateTime = clock.invoke();
        this.errorMessage = StateFlowKt.MutableStateFlow("");
        this.activeTasks = new LinkedHashMap<>();
        this.revision = StateFlowKt.MutableStateFlow(0L);
        this.changeCount = StateFlowKt.MutableStateFlow(0L);

        // Scoped download options + scoped playback memory.
        String scopeSuffix = anime ? "-anime"
                : contentScope.isInternational()
                        ? "-" + contentScope.getMarket() + "-" + contentScope.getLocale() : "";
        this.optionsPrefs =
                context.getSharedPreferences("offline-options" + scopeSuffix, Context.MODE_PRIVATE);
        this.globalPrefs = context.getSharedPreferences("offline-options", Context.MODE_PRIVATE);

        OfflineIndexStore.LoadResult loaded = this.store.readIndex();
        this.entries = loaded.getRows();
        this.writable = loaded.isWritable();
        this.errorMessage.setValue(loaded.getNotice());
        // The snapshot first matches the rows as loaded; it moves to the cleaned rows only if the
        // writable branch below succeeds.
        this.entriesJson = new JSONArray(new ArrayList<>(this.entries.values())).toString();

        // Finish deletions whose marker files survived a previous process.
        List<String> deleted = new ArrayList<>();
        // listFiles returns null when the directory cannot be listed, which is treated as having
        // no markers.
        File[] scannedFiles = this.directory.listFiles();
        if (scannedFiles == null) {
            scannedFiles = new File[0];
        }
        List<File> markers = new ArrayList<>();
        for (File stale : scannedFiles) {
            String staleName = stale.getName();
            // AtomicFile keeps a backup named with .bak beside the base file, so both names count
            // as a pending deletion.
            if (staleName.endsWith(".delete") || staleName.endsWith(".delete.bak")) {
                markers.add(stale);
            }
        }
        Set<String> markerIds = new LinkedHashSet<>();
        for (File stale : markers) {
            String staleName = stale.getName();
            // The id is the text before the first ".delete", so "E.delete" and "E.delete.bak" both
            // give "E", and the set collapses them into one cleanup.
            int markerStart = staleName.indexOf(".delete");
            markerIds.add(markerStart < 0 ? staleName : staleName.substring(0, markerStart));
        }
        for (String id : markerIds) {
            try {
                this.requireValidId(id);
                // AtomicFile.openRead restores the backup over the base file when a backup exists,
                // so a marker interrupted mid-write is read from its last complete version.
                AtomicFile marker = new AtomicFile(new File(this.directory, id + ".delete"));
                FileInputStream stream = marker.openRead();
                String generation;
                try {
                    generation = new JSONObject(new String(ByteStreamsKt.readBytes(stream), StandardCharsets.UTF_8))
                            .getString("generation");
                } catch (Throwable thrown) {
                    CloseableKt.closeFinally(stream, thrown);
                    throw thrown;
                }
                CloseableKt.closeFinally(stream, null);
                JSONObject current = this.entries.get(id);
                String currentGeneration = current != null ? current.optString("generation") : null;
                // Only the row of the generation the marker was written for leaves the index.
                if (Objects.equals(currentGeneration, generation)) {
                    this.entries.remove(id);
                }
                deleted.add(id);
            } catch (Throwable error) {
                this.errorMessage.setValue(TitlePrefixes.instance.withPrefix(""));
            }
        }

        // Transfers interrupted by the previous process go back to the queue.
        for (JSONObject item : this.entries.values()) {
            // No transfer can still be running in a fresh process, so these states would otherwise
            // never advance.
            if ("downloading".equals(item.optString("state"))
                    || "verifying".equals(item.optString("state"))) {
                try {
                    item.put("state", "queued");
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            }
        }
        String encoded = new JSONArray(new ArrayList<>(this.entries.values())).toString();
        // With a read-only index nothing is written, no files are removed and the markers stay on
        // disk.
        if (this.writable) {
            try {
                // The index is rewritten only when loading repaired it or cleanup handled markers.
                if (loaded.isRepaired() || !deleted.isEmpty()) {
                    this.store.writeIndex(encoded.getBytes(StandardCharsets.UTF_8));
                }
                // The snapshot must exclude the removed rows before removeFiles runs, because
                // removeFiles releases a marker only when no committed row still carries its
                // generation.
                this.entriesJson = encoded;
                for (String id : deleted) {
                    if (!this.removeFiles(id)) {
                        this.errorMessage.setValue(TitlePrefixes.instance.withPrefix(""));
                    }
                }
                // The recovery copy is refreshed on every writable start, even when the index
                // itself was not rewritten.
                this.store.writeRecovery(this.entriesJson.getBytes(StandardCharsets.UTF_8));
            } catch (Throwable saveError) {
                this.errorMessage.setValue(TitlePrefixes.instance.withPrefix(""));
            }
        }
    }

    /** Shared factory and hashing helpers for the per-scope managers. */
    public static final class CacheRegistry {

        public CacheRegistry() {
        }

        /**
         * Streams the file in 256 KiB chunks, so large payloads are never held in memory; read
         * returns -1 only at end of stream.
         */
        public String sha256File(File file) throws IOException, NoSuchAlgorithmException {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            try (FileInputStream stream = new FileInputStream(file)) {
                byte[] buffer = new byte[256 * 1024];
                int length;
                while ((length = stream.read(buffer)) >= 0) {
                    digest.update(buffer, 0, length);
                }
            }
            byte[] bytes = digest.digest();
            StringBuilder result = new StringBuilder(bytes.length * 2);
            for (byte value : bytes) {
                result.append(String.format("", value));
            }
            return result.toString();
        }

        /**
         * Hashes the whole array in one call.
         */
        public String sha256Hex(byte[] data) throws NoSuchAlgorithmException {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(data);
            StringBuilder result = new StringBuilder(bytes.length * 2);
            for (byte value : bytes) {
                result.append(String.format("", value));
            }
            return result.toString();
        }

        /** The same scope key always returns the same manager. */
        public synchronized OfflineDownloadManager getCache(Context context, ContentScope scope) {
            Map<String, OfflineDownloadManager> map = getInstances();
            String key = scope.getScopeKey();
            OfflineDownloadManager existing = map.get(key);
            OfflineDownloadManager manager;
            if (existing == null) {
                existing = new OfflineDownloadManager(
                        context.getApplicationContext(),
                        SystemClock::elapsedRealtime,
                        scope,
                        false
                );
                map.put(key, existing);
            }
            manager = existing;
            return manager;
        }

        /** The anime store is kept as its own cache entry. */
        public synchronized OfflineDownloadManager getAnimeCache(Context context) {
            Map<String, OfflineDownloadManager> map = getInstances();
            OfflineDownloadManager existing = map.get("anime");
            OfflineDownloadManager manager;
            if (existing == null) {
                existing = new OfflineDownloadManager(
                        context.getApplicationContext(),
                        SystemClock::elapsedRealtime,
                        ContentScope.Companion.getDefault(),
                        true);
                map.put("anime", existing);
            }
            manager = existing;
            return manager;
        }

        /**
         * Returns the default scope's manager, one for every international market/locale directory
         * found on disk, and the anime manager when its directory exists.
         */
        public List<OfflineDownloadManager> listScopes(Context context) {
            // The default scope is always included, and building its manager creates its directory
            // if absent; the anime manager is added only when its directory already exists, so
            // listing never creates it.
            List<ContentScope> scopes = new ArrayList<>(Arrays.asList(ContentScope.Companion.getDefault()));
            File international = new File(context.getFilesDir(), "offline-international");
            File[] keyDirectories = international.listFiles();
            if (keyDirectories == null) {
                keyDirectories = new File[0];
            }
            List<File> marketDirectories = new ArrayList<>();
            for (File directory : keyDirectories) {
                if (directory.isDirectory() && directory.getName().matches("")) {
                    marketDirectories.add(directory);
                }
            }
            for (File marketDirectory : marketDirectories) {
                File[] localeDirectories = marketDirectory.listFiles();
                if (localeDirectories == null) {
                    localeDirectories = new File[0];
                }
                List<File> namedLocales = new ArrayList<>();
                for (File directory : localeDirectories) {
                    // Only locale directories whose names are in the supported list become scopes;
                    // any other directory under a market is ignored.
                    if (directory.isDirectory() && ContentScope.Companion.getSupportedLocales().contains(directory.getName())) {
                        namedLocales.add(directory);
                    }
                }
                for (File localeDirectory : namedLocales) {
                    scopes.add(new ContentScope(
                            "international",
                            marketDirectory.getName(),
                            localeDirectory.getName()));
                }
            }
            List<OfflineDownloadManager> result = new ArrayList<>();
            for (ContentScope scope : scopes) {
                // Goes through the static registry, so each listed scope reuses any manager
                // already cached for its key.
                result.add(registry.getCache(context, scope));
            }
            File animeDirectory = new File(context.getFilesDir(), "offline-anime");
            if (animeDirectory.isDirectory()) {
                result.add(this.getAnimeCache(context));
            }
            return result;
        }
    }

    /**
     * A complete row is left untouched, but an active task is still flagged; the flag makes
     * editTask, updateProgress and getTaskItem ignore that task until finishTask frees the slot.
     */
    public synchronized void cancel(String episodeId) {
        this.editEntry(episodeId, item -> {
            try {
                if (!Objects.equals(item.optString("state"), "complete")) {
                    item.put("state", "paused").put("message", "");
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            return null;
        });
        DownloadTask task = this.activeTasks.get(episodeId);
        if (task != null) {
            task.setCancelled(true);
        }
    }

    /**
     * Throws if the index cannot be written, after replacing entries with the last committed
     * snapshot; lastUpdateTime and revision change only after a successful primary write.
     */
    public synchronized void persist(boolean shouldWriteRecovery) {
        try {
            for (JSONObject item : this.entries.values()) {
                // Messages are normalized before encoding, so the written JSON and the in-memory
                // rows agree; a failed write discards this normalization together with the other
                // edits.
                item.put(
                        "message",
                        TitlePrefixes.instance.normalize(item.optString("message"))
                );
            }
            final String encoded = new JSONArray(new ArrayList<>(this.entries.values())).toString();
            try {
                // A read-only index goes through the same rollback as a failed write, so edits
                // never stay in memory unsaved.
                if (!this.writable) {
                    throw new IOException(Strings.text(""));
                }
                this.store.writeIndex(encoded.getBytes(StandardCharsets.UTF_8));
                this.entriesJson = encoded;
            } catch (Exception e) {
                // Roll the in-memory rows back to the last committed snapshot.
                LinkedHashMap<String, JSONObject> restored = new LinkedHashMap<>();
                // Rows are rebuilt as new objects keyed by their id field, which drops every
                // uncommitted edit, added row and removed row.
                List<JSONObject> objects = ApiMappers.toJsonObjectList(new JSONArray(this.entriesJson));
                for (JSONObject obj : objects) {
                    restored.put(obj.getString(""), obj);
                }
                this.entries = restored;
                // Rethrown so callers such as delete can react; the outer catch passes it on
                // unchanged through sneakyThrow.
                throw e;
            }
            if (shouldWriteRecovery) {
                try {
                    this.store.writeRecovery(encoded.getBytes(StandardCharsets.UTF_8));
                } catch (Throwable failure) {
                    // The primary write already succeeded; only report the recovery-copy failure.
                    this.errorMessage.setValue(TitlePrefixes.instance.withPrefix(""));
                }
            }
            this.lastUpdateTime = this.clock.invoke();
            this.revision.setValue(this.revision.getValue() + 1L);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 0 for an episode that was never played.
     */
    public long getPosition(String episodeId) {
        return this.optionsPrefs.getLong("position:" + episodeId, 0L);
    }

    /**
     * Negative positions are stored as 0, so -500 becomes 0; the last-watched entry is written
     * only while the episode still has a row, and apply saves in the background.
     */
    public void setPosition(String episodeId, long milliseconds) {
        SharedPreferences.Editor editor = this.optionsPrefs
                .edit()
                .putLong("position:" + episodeId, Math.max(milliseconds, 0L));
        // Remember the last-watched episode of the show as well.
        RemoteEpisode episode = this.getItem(episodeId);
        if (episode != null) {
            editor.putString("last:" + episode.getShow().getId(), episodeId);
        }
        editor.apply();
    }

    /**
     * Every row must hold a show object, since getJSONObject throws on a row without one; the
     * index is written only when a merge actually added fields.
     */
    public synchronized void updateShowMetadata(Show show) throws JSONException {
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject item : this.entries.values()) {
            JSONObject existingShow = item.getJSONObject("show");
            if (Objects.equals(existingShow.optString(""), show.getId())) {
                matching.add(item);
            }
        }
        boolean changed = false;
        for (JSONObject item : matching) {
            JSONObject existingShow = item.getJSONObject("show");
            JSONObject tags = existingShow.optJSONObject("metadata");
            if (tags == null) {
                tags = new JSONObject();
                existingShow.put("metadata", tags);
            }
            // mergeMissingFields reports whether it changed the tags, and any single change is
            // enough to persist.
            if (ChannelFilter.mergeMissingFields(tags, show.getMetadata())) {
                changed = true;
            }
        }
        if (changed) this.persist(true);
    }

    /**
     * Works in this order: validate, write the delete marker, flag any task, drop the row, then
     * persist. A crash after the marker is written is finished by the next constructor; a missing
     * row makes this a no-op.
     */
    public synchronized void delete(String episodeId) {
        try {
            this.requireValidId(episodeId);
            JSONObject entry = this.entries.get(episodeId);
            if (entry == null) return;
            if (!this.writable) {
                throw new IOException(Strings.text(""));
            }
            // The delete marker is written before the row leaves the index so that cleanup can
            // resume after a crash.
            AtomicFile marker =
                    new AtomicFile(new File(this.directory, episodeId + ".delete"));
            // startWrite writes to the base name while AtomicFile keeps the previous marker as its
            // backup; failWrite removes the partial file and restores that backup.
            FileOutputStream output = marker.startWrite();
            try {
                JSONObject descriptor = new JSONObject()
                        .put("generation", entry.optString("generation"));
                String markerJson = descriptor.toString();
                output.write(markerJson.getBytes(StandardCharsets.UTF_8));
                marker.finishWrite(output);
            } catch (Exception exception) {
                marker.failWrite(output);
                throw exception;
            }
            DownloadTask task = this.activeTasks.get(episodeId);
            if (task != null) {
                task.setCancelled(true);
                // On a deleted task, succeeded tells finishTask to remove all payload files
                // instead of only the clear output.
                task.setSucceeded(true);
            }
            JSONObject removed = entry;
            this.entries.remove(episodeId);
            // A successful persist moves entriesJson past this row, which removeFiles needs before
            // it can release the marker.
            try {
                this.persist(true);
            } catch (Exception exception) {
                // The marker exists, so the row stays hidden even after the index rollback.
                this.entries.remove(episodeId);
                this.revision.setValue(this.revision.getValue() + 1L);
                if (this.getCompletedSha256(removed) != null) {
                    this.changeCount.setValue(this.changeCount.getValue() + 1L);
                }
                throw exception;
            }
            if (this.getCompletedSha256(removed) != null) {
                this.changeCount.setValue(this.changeCount.getValue() + 1L);
            }
            // With a task still registered, file removal waits for finishTask, so files are not
            // pulled from under a running download.
            if (this.activeTasks.get(episodeId) == null) {
                boolean purged = this.removeFiles(episodeId);
                if (!purged) {
                    this.errorMessage.setValue(TitlePrefixes.instance.withPrefix(""));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resets refresh_attempts to 0 along with the state; complete rows and unknown ids are left
     * alone.
     */
    public synchronized void requeue(String episodeId) {
        this.editEntry(episodeId, item -> {
            try {
                if (!Objects.equals(item.optString("state"), "complete")) {
                    item.put("state", "queued").put("message", "").put("refresh_attempts", 0);
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            return null;
        });
    }

    /**
     * Guards every id used to build a file name; a rejected id throws IllegalArgumentException.
     */
    public void requireValidId(String episodeId) {
        if (!episodeId.matches("")) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /**
     * Stored in the preference file shared by all scopes, but only this manager's revision is
     * bumped.
     */
    public void setMobileDataAllowed(boolean allowed) {
        this.globalPrefs.edit().putBoolean("mobile", allowed).apply();
        this.revision.setValue(this.revision.getValue() + 1L);
    }

    /**
     * Unknown keys are a no-op. Four tracked fields are compared before and after the in-place
     * edit, with optString giving "" for missing ones. For example, moving a row from downloading
     * to complete with a sha256 changes the tracked state, so persist(true) runs, and
     * completedBefore goes from null to the hash, so changeCount is bumped.
     */
    public synchronized void editEntry(String key, Function1<JSONObject, ?> action) {
        JSONObject item = this.entries.get(key);
        if (item != null) {
            String completedBefore = getCompletedSha256(item);
            List<String> keys = Arrays.asList("state", "fingerprint", "total", "sha256");
            List<String> before = new ArrayList<>();
            for (String k : keys) {
                before.add(item.optString(k));
            }
            action.invoke(item);
            List<String> after = new ArrayList<>();
            for (String k : keys) {
                after.add(item.optString(k));
            }
            // The recovery copy is refreshed only when identity-relevant fields changed.
            this.persist(!Objects.equals(before, after));
            // Skipped when persist throws, because the rollback restores the earlier completed
            // state.
            if (!Objects.equals(completedBefore, getCompletedSha256(item))) {
                this.changeCount.setValue(this.changeCount.getValue() + 1L);
            }
        }
    }

    /**
     * Edits from a cancelled or replaced token are dropped silently, so a download that is still
     * unwinding cannot overwrite a pause, a delete or a newer run.
     */
    public synchronized void editTask(DownloadTask work, Function1<JSONObject, ?> edit) {
        if (this.activeTasks.get(work.getTaskId()) != work || work.isCancelled()) {
            return;
        }
        this.editEntry(work.getTaskId(), edit);
    }

    /**
     * Ticks count only while the row is downloading; negative byte counts are stored as 0, and the
     * throttle decides between a full write without a recovery copy and a revision bump only.
     */
    public synchronized void updateProgress(DownloadTask work, long bytes) throws JSONException {
        if (this.activeTasks.get(work.getTaskId()) != work || work.isCancelled()) {
            return;
        }
        JSONObject entry = this.entries.get(work.getTaskId());
        if (entry == null || !Objects.equals(entry.optString("state"), "downloading")) {
            return;
        }
        entry.put("bytes", Math.max(bytes, 0L));
        long nowMs = this.clock.invoke();
        if (nowMs - this.lastUpdateTime >= PERSIST_INTERVAL_MS) {
            this.persist(false);
        } else {
            this.revision.setValue(this.revision.getValue() + 1L);
        }
    }

    /**
     * Counts every regular file under the directory, including index copies, markers and partial
     * downloads, not only completed payloads.
     */
    public long getTotalBytes() {
        Iterator<File> files = SequencesKt.filter(FilesKt.walkTopDown(this.directory), (File it) -> {
            return it.isFile();
        }).iterator();
        long total = 0;
        while (files.hasNext()) {
            File file = files.next();
            total += file.length();
        }
        return total;
    }

    /**
     * A row is complete only with state complete, a payload length equal to total and a matching
     * SHA-256; any exception, such as a missing file, counts as not present. The hash is computed
     * outside the manager's lock.
     */
    public boolean verifyComplete(String episodeId) {
        RemoteEpisode item = this.getItem(episodeId);
        if (item == null) return false;

        boolean present;
        try {
            present = Objects.equals(item.getState(), "complete")
                    && this.getFile(episodeId).length() == item.getTotal()
                    && Objects.equals(
                    registry.sha256File(this.getFile(episodeId)),
                    item.getSha256()
            );
        } catch (Throwable e) {
            present = false;
        }

        if (!present) {
            this.editEntry(episodeId, row -> {
                try {
                    // Only complete rows are demoted to failed, so a row that is still queued or
                    // downloading keeps its state.
                    if (Objects.equals(row.optString("state"), "complete")) {
                        row.put("state", "failed").put("message", TitlePrefixes.instance.withPrefix(""));
                    }
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
                return null;
            });
        }
        return present;
    }

    /**
     * Returns null when the index is read-only, a task is already registered, the row is missing
     * or not queued or waiting, or a pending delete marker cannot be released.
     */
    public synchronized DownloadTask startTask(String episodeId) {
        if (!this.writable || this.activeTasks.containsKey(episodeId)) return null;
        JSONObject item = this.entries.get(episodeId);
        if (item == null) return null;

        List<String> allowed = Arrays.asList("queued", "waiting");
        if (!allowed.contains(item.optString("state"))) return null;

        File deleteMarker = new File(this.directory, episodeId + ".delete");
        File deleteBackup = new File(this.directory, episodeId + ".delete.bak");
        if ((deleteMarker.exists() || deleteBackup.exists())
                && !this.removeFiles(episodeId)) {
            return null;
        }

        DownloadTask work = new DownloadTask(episodeId);
        this.editEntry(episodeId, row -> {
            try {
                row.put("state", "downloading").put("message", "");
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            return null;
        });
        // The token is registered only after the state change is persisted, so a failed write
        // leaves no orphaned slot.
        this.activeTasks.put(episodeId, work);
        return work;
    }

    public synchronized RemoteEpisode getDownloadingItem(DownloadTask work) {
        RemoteEpisode item = this.getTaskItem(work);
        if (item != null && Arrays.asList("downloading", "verifying").contains(item.getState())) {
            return item;
        }
        // CancellationException lets a coroutine-based download stop quietly once the row is gone,
        // paused or failed, or the token lost ownership.
        throw new CancellationException("Download no longer owns this task");
    }

    /**
     * Deletes every payload file of the episode and then its delete marker, but only when no
     * committed index row of the marker's generation remains.
     */
    public boolean removeFiles(String episodeId) {
        // Payload deletion stops at the first file that cannot be deleted; the marker is read
        // afterwards and compared with the committed snapshot, not with the in-memory rows.
        boolean cleared = true;
        List<File> files = new ArrayList<>();
        for (String suffix : Arrays.asList("", "part", "audio-part", "clear", "cover")) {
            files.add(this.getFile(episodeId, suffix));
        }

        for (File file : files) {
            if (file.exists() && !file.delete()) {
                cleared = false;
                break;
            }
        }

        AtomicFile marker = new AtomicFile(new File(this.directory, episodeId + ".delete"));
        boolean released;
        try {
            FileInputStream existing = marker.openRead();
            String generation;
            try {
                generation = new JSONObject(new String(ByteStreamsKt.readBytes(existing), StandardCharsets.UTF_8))
                        .getString("generation");
            } catch (Throwable thrown) {
                CloseableKt.closeFinally(existing, thrown);
                throw thrown;
            }
            CloseableKt.closeFinally(existing, null);
            List<JSONObject> currentEntries = ApiMappers.toJsonObjectList(new JSONArray(this.entriesJson));
            boolean unreferenced = true;
            for (JSONObject current : currentEntries) {
                // A committed row with the same id and the marker's generation means the deletion
                // was not committed, so the marker must stay.
                if (Objects.equals(current.getString(""), episodeId)
                        && Objects.equals(current.optString("generation"), generation)) {
                    unreferenced = false;
                    break;
                }
            }
            released = unreferenced;
        } catch (Throwable failure) {
            // A missing or unreadable marker never counts as released.
            released = false;
        }
        if (cleared && released) {
            marker.delete();
        }
        return cleared && released;
    }

    /**
     * A complete row without a sha256 yields "" rather than null, so it still counts as completed.
     */
    public String getCompletedSha256(JSONObject json) {
        boolean complete = Objects.equals(json.optString("state"), "complete");
        return complete ? json.optString("sha256") : null;
    }

    /**
     * The result is a snapshot copy taken under the lock and cannot be modified.
     */
    public synchronized Map<String, String> getSha256Map() {
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, JSONObject> entry : this.entries.entrySet()) {
            String value = this.getCompletedSha256(entry.getValue());
            if (value != null) {
                result.put(entry.getKey(), value);
            }
        }
        return Collections.unmodifiableMap(result);
    }

    /**
     * Returns the cover file of the first row with this cover URL whose cover file exists on disk,
     * or null.
     */
    public synchronized File findCoverFile(String coverUrl) {
        List<RemoteEpisode> items = this.getAllItems();
        RemoteEpisode found = null;
        for (RemoteEpisode item : items) {
            if (!Objects.equals(item.getShow().getCover(), coverUrl)) continue;
            File candidate = this.getFile(item.getId(), "cover");
            if (candidate.isFile()) { found = item; break; }
        }
        return found != null ? this.getFile(found.getId(), "cover") : null;
    }

    /**
     * The first matching row supplies the show. Complete rows are marked available, and the
     * episodes are sorted by number with a stable sort, so equal numbers keep index order. Returns
     * null when the show has no rows.
     */
    public ShowDetail getShowDetails(String showId) {
        List<RemoteEpisode> items = this.getAllItems();
        List<RemoteEpisode> showItems = new ArrayList<>();
        for (RemoteEpisode item : items) {
            if (Objects.equals(item.getShow().getId(), showId)) {
                showItems.add(item);
            }
        }

        ShowDetail result = null;
        RemoteEpisode first = showItems.isEmpty() ? null : showItems.get(0);
        if (first != null) {
            Show show = first.getShow();

            List<Episode> episodes = new ArrayList<>();
            for (RemoteEpisode item : showItems) {
                boolean complete = Objects.equals(item.getState(), "complete");
                Episode episode = new Episode(
                        item.getId(),
                        item.getNumber(),
                        complete,
                        null,
                        null,
                        null,
                        56,
                        null
                );
                episodes.add(episode);
            }

            Comparator<Episode> byNumber = new Comparator<Episode>() {
                @Override
                public int compare(Episode a, Episode b) {
                    return Integer.compare(a.getNumber(), b.getNumber());
                }
            };
            Collections.sort(episodes, byNumber);
            result = new ShowDetail(show, episodes, Collections.emptyList());
        }
        return result;
    }

    /**
     * The merge into existing rows runs first and may persist on its own; a single show object is
     * shared by every row added in this call.
     */
    public synchronized void addEpisodes(Show show, List<Episode> episodes, int quality) {
        try {
            this.updateShowMetadata(show);
            JSONObject showJson = new JSONObject()
                    .put("", show.getId())
                    .put("title", show.getTitle())
                    .put("summary", show.getSummary())
                    .put("cover_url", show.getCover())
                    .put("episode_count", show.getEpisodeCount())
                    .put("finished", show.isFinished())
                    .put("metadata", show.getMetadata());
            List<Episode> available = new ArrayList<>();
            for (Episode episode : episodes) {
                if (episode.getAvailable()) {
                    available.add(episode);
                }
            }
            for (Episode episode : available) {
                this.requireValidId(episode.getId());
                // Existing rows are kept unchanged.
                if (this.entries.containsKey(episode.getId())) continue;

                JSONObject record = new JSONObject()
                        .put("", episode.getId())
                        .put("show", showJson)
                        .put("number", episode.getNumber())
                        .put("quality", quality)
                        .put("state", "queued")
                        .put("generation", UUID.randomUUID().toString());
                // Only the anime store keeps the line fields.
                if (this.anime) {
                    record.put("source_title", episode.getSourceTitle())
                            .put("line_id", episode.getLineId())
                            .put("display_title", episode.getDisplayTitle());
                }
                this.entries.put(episode.getId(), record);
            }
            // Runs even when every episode was skipped, which still rewrites the index and the
            // recovery copy.
            this.persist(true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The id, show, number and state are required and throw when absent; the other fields default
     * to 0 or "" through opt accessors.
     */
    public RemoteEpisode parseItem(JSONObject json) {
        try {
            String id = json.getString("");
            JSONObject showJson = json.getJSONObject("show");
            Show show = Show.Companion.fromJson$default(Show.Companion, showJson, null, 2, null);
            int number = json.getInt("number");
            int quality = json.optInt("quality");
            String state = json.getString("state");
            long bytes = json.optLong("bytes");
            long total = json.optLong("total");
            String message = json.optString("message");
            String codec = json.optString("codec");
            String fingerprint = json.optString("fingerprint");
            String sha256 = json.optString("sha256");
            long duration = json.optLong("duration");
            String sourceTitle = json.optString("source_title");
            String lineId = json.optString("line_id");
            String displayTitle = json.optString("display_title");

            return new RemoteEpisode(
                    id, show, number, quality, state, bytes, total, message, codec, fingerprint, sha256,
                    duration, sourceTitle, lineId, displayTitle
            );
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public File getFile(String episodeId) {
        return this.getFile(episodeId, "");
    }

    /**
     * Rejects any suffix outside the payload set before building the name from the id, a dot and
     * the suffix.
     */
    public File getFile(String episodeId, String suffix) {
        this.requireValidId(episodeId);
        if (!Arrays.asList("", "part", "audio-part", "clear", "cover").contains(suffix)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return new File(this.directory, episodeId + "." + suffix);
    }

    /** Releases a task slot; deleted tasks drop all files, others drop only the clear output. */
    public synchronized void finishTask(DownloadTask work) {
        if (this.activeTasks.get(work.getTaskId()) != work) {
            return;
        }
        try {
            if (work.isSucceeded()) {
                if (!this.removeFiles(work.getTaskId())) {
                    this.errorMessage.setValue(TitlePrefixes.instance.withPrefix(""));
                }
            } else {
                File file = this.getFile(work.getTaskId(), "clear");
                file.delete();
            }
        } catch (Throwable failure) {
            this.errorMessage.setValue(TitlePrefixes.instance.withPrefix(""));
        }
        this.activeTasks.remove(work.getTaskId());
        this.revision.setValue(this.revision.getValue() + 1L);
    }

    /**
     * Each call parses a new RemoteEpisode, so later row edits are not visible through an earlier
     * result.
     */
    public synchronized RemoteEpisode getItem(String key) {
        JSONObject json = this.entries.get(key);
        return json != null ? this.parseItem(json) : null;
    }

    /**
     * Returns null for a cancelled or replaced token, so task code sees a paused or deleted
     * episode as gone.
     */
    public synchronized RemoteEpisode getTaskItem(DownloadTask work) {
        if (this.activeTasks.get(work.getTaskId()) != work || work.isCancelled()) {
            return null;
        }
        return this.getItem(work.getTaskId());
    }

    public boolean isAnime() {
        return this.anime;
    }

    public MutableStateFlow getChangeCounter() {
        return this.changeCount;
    }

    public ContentScope getContentScope() {
        return this.contentScope;
    }

    /** Wi-Fi-only is the default; true allows queued downloads over cellular. */
    public boolean isMobileDataAllowed() {
        // Reads the shared preference file, so the setting applies to every scope.
        return this.globalPrefs.getBoolean("mobile", false);
    }

    public MutableStateFlow getErrorState() {
        return this.errorMessage;
    }

    public MutableStateFlow getRevisionState() {
        return this.revision;
    }

    public File getDirectory() {
        return this.directory;
    }

    /**
     * Matches the key under which the registry caches this manager.
     */
    public String getScopeKey() {
        return this.anime ? "anime" : this.contentScope.getScopeKey();
    }

    /**
     * Null when no position was stored for an episode of this show.
     */
    public String getLastEpisode(String showId) {
        return this.optionsPrefs.getString("last:" + showId, null);
    }

    public synchronized List<RemoteEpisode> getAllItems() {
        List<RemoteEpisode> result = new ArrayList<>(this.entries.size());
        for (JSONObject json : this.entries.values()) {
            result.add(this.parseItem(json));
        }
        return result;
    }

    /**
     * Checks only the byte length, not the hash, to keep the lookup quick; a complete row whose
     * file is missing or has the wrong size is marked failed and returns null.
     */
    public synchronized JSONObject getPlaybackSource(String id) {
        try {
            // Local playback is offered only while the file still has the completed byte length.
            JSONObject item = this.entries.get(id);
            if (item == null) return null;
            if (!Objects.equals(item.optString("state"), "complete")) return null;
            File file = this.getFile(id);
            if (file.isFile() && file.length() == item.optLong("total")) {
                JSONObject descriptor = new JSONObject()
                        .put("url", Uri.fromFile(file).toString())
                        .put("encryption", "clear")
                        .put("quality", item.optInt("quality"))
                        .put("codec", item.optString("codec"))
                        .put("sha256", item.optString("sha256"))
                        .put("offline", true);
                // Include the selected line only in the anime store.
                if (this.anime) descriptor.put("line_id", item.optString("line_id"));
                return descriptor;
            }
            this.editEntry(id, current -> {
                try {
                    current.put("state", "failed").put("message", TitlePrefixes.instance.withPrefix(""));
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
                return null;
            });
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Ownership token of one running download.
     */
    public static final class DownloadTask {
        public boolean cancelled;
        public boolean succeeded;
        public final String taskId;

        public DownloadTask(String taskId) {
            this.taskId = taskId;
        }

        public boolean isCancelled() { return this.cancelled; }

        public boolean isSucceeded() { return this.succeeded; }

        public String getTaskId() { return this.taskId; }

        public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

        public void setSucceeded(boolean succeeded) { this.succeeded = succeeded; }
    }

    /**
     * Backs the registry's cache; access goes through the registry's synchronized methods.
     */
    public static final Map<String, OfflineDownloadManager> getInstances() {
        return instances;
    }

    /** Rethrows any throwable unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the erased type T lets checked exceptions escape unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
