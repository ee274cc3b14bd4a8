/*
 * Keeps an index of offline downloads as a JSON array under a root directory, with the main index
 * and a separate recovery copy both written through AtomicFile. readIndex first tries the backup
 * and main index files, in that order, and returns the first parse if it validates. Otherwise it
 * copies every surviving index file into a fresh recovery folder and merges rows from the parsed
 * candidates, with earlier files winning. It then adds rows known only to the recovery index and
 * re-checks completed rows on disk. parseIndex does the per-row validation that both paths rely
 * on.
 */
package com.eldetor.app.offline;

import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.account.Strings;
import app.media2.TitlePrefixes;

import android.util.AtomicFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

public final class OfflineIndexStore {
   /**
    * The index is written to root/index.json; readIndex also looks at the sibling .bak and .new
    * names by path.
    */
   public final AtomicFile indexFile;
   /**
    * The recovery copy, written to root/index.recovery.json, is read only when readIndex has to
    * repair the index.
    */
   public final AtomicFile recoveryFile;
   public final File root;

   public OfflineIndexStore(File root) {
      Intrinsics.checkNotNullParameter(root, "root");
      this.root = root;
      this.indexFile = new AtomicFile(new File(root, "index.json"));
      this.recoveryFile = new AtomicFile(new File(root, "index.recovery.json"));
   }

   /**
    * The bytes are stored as given and are not validated; readIndex later parses them with
    * parseIndex.
    */
   public final void writeRecovery(byte[] bytes) throws IOException {
      Intrinsics.checkNotNullParameter(bytes, "bytes");
      this.writeAtomic(this.recoveryFile, bytes);
   }

   /**
    * Does not write index.json or the recovery file. Repaired rows are only returned, and writes
    * to disk during a load go only to the new recovery folder.
    */
   public final LoadResult readIndex() {
      try {
         // Starts true and turns false when any surviving file cannot be read or copied into the
         // recovery folder.
         boolean writable = true;
         // The order matters: index.json.bak comes before the base file, so it is the one checked
         // for validity and the one that wins the merge.
         List bakIndex = CollectionsKt.listOf(new File[]{new File(this.root, "index.json.bak"), this.indexFile.getBaseFile()});

         List readable = new ArrayList();

         for (Object element : bakIndex) {
            File candidate = (File)element;
            if (candidate.exists()) {
               readable.add(element);
            }
         }

         // With no index file and no leftover .new, recovery or recovery backup file, the store
         // counts as fresh: empty rows, not repaired, writable.
         if (readable.isEmpty() && !(new File(this.root, "index.json.new")).exists() && !this.recoveryFile.getBaseFile().exists() && !(new File(this.root, "index.recovery.json.bak")).exists()) {
            LinkedHashMap emptyRows = new LinkedHashMap();
            return new LoadResult(emptyRows, false, true, "");
         } else {
            ArrayList readResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(readable, 10));

            for (Object element : readable) {
               File indexSource = (File)element;
               Object read;
               try {
                  // Read errors are captured as Result failures, so an unreadable file becomes
                  // null content instead of aborting the load.
                  read = OfflineBridgesKt.constructor_impl(FilesKt.readBytes(indexSource));
               } catch (Throwable e) {
                  read = OfflineBridgesKt.constructor_impl(ResultKt.createFailure(e));
               }

               Object content = null;
               if (!OfflineBridgesKt.isFailure_impl(read)) {
                  content = read;
               }

               readResults.add(TuplesKt.to(indexSource, content));
            }

            ArrayList parsedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(readResults, 10));

            for (Object element : readResults) {
               byte[] content = (byte[])((Pair)element).getSecond();
               ParsedIndex parsed;
               if (content == null) {
                  parsed = null;
               } else {
                  // A file that was read always yields a ParsedIndex, possibly invalid; null here
                  // means only that the read failed.
                  parsed = this.parseIndex(content);
               }

               parsedList.add(parsed);
            }

            // firstOrNull takes the first element even when it is null. For example, if
            // index.json.bak exists but cannot be read, repair runs even when index.json itself is
            // fine. If only .new or recovery files exist, the list is empty and repair also runs.
            ParsedIndex firstParsed = (ParsedIndex)CollectionsKt.firstOrNull(parsedList);

            // A valid first candidate is returned as-is; the files after it are ignored and
            // nothing is copied.
            if (firstParsed != null && firstParsed.isValid()) {
               return new LoadResult(firstParsed.getRows(), false, true, "");
            } else {
               // A random UUID gives each repair its own folder, so copies from an earlier repair
               // are not overwritten.
               File recoveryDir = new File(this.root, "recovery/" + UUID.randomUUID());
               // The mkdirs result is not checked. If the folder is missing, each copy below fails
               // and the load reports not writable.
               recoveryDir.mkdirs();

               // The candidates are the readable index files followed by index.json.new, the
               // recovery base file and its .bak.
               Iterable candidates = CollectionsKt.plus(readable, CollectionsKt.listOf(
                       new File[]{
                               new File(this.root, "index.json.new"),
                               this.recoveryFile.getBaseFile(),
                               new File(this.root, "index.recovery.json.bak")
                       }
               ));

               Collection existing = new ArrayList();

               Iterator backupFile = candidates.iterator();
               while (backupFile.hasNext()) {
                  Object element = backupFile.next();
                  File candidate = (File)element;
                  if (candidate.exists()) {
                     existing.add(element);
                  }
               }

               Iterable existingFiles = CollectionsKt.toList(existing);
               ArrayList backups = new ArrayList(CollectionsKt.collectionSizeOrDefault(existingFiles, 10));
               Iterator backupItem = existingFiles.iterator();
               while (backupItem.hasNext()) {
                  File backupSource = (File)backupItem.next();
                  Object read;
                  try {
                     // The candidate files are read again from disk here, independently of the
                     // first pass, so the copies reflect this read.
                     read = OfflineBridgesKt.constructor_impl(FilesKt.readBytes(backupSource));
                  } catch (Throwable e) {
                     read = OfflineBridgesKt.constructor_impl(ResultKt.createFailure(e));
                  }

                  if (OfflineBridgesKt.isFailure_impl(read)) {
                     read = null;
                  }

                  backups.add(TuplesKt.to(backupSource, read));
               }

               // Every surviving index file is copied into the recovery directory before repair.
               Iterator copyIterator = backups.iterator();

               while (copyIterator.hasNext()) {
                  Pair backup = (Pair)copyIterator.next();
                  File backupSource = (File)backup.getFirst();
                  byte[] content = (byte[])backup.getSecond();
                  if (content == null) {
                     // A file that exists but cannot be read cannot be preserved, so the result is
                     // marked not writable.
                     writable = false;
                  } else {
                     Object copied;
                     try {
                        // Copies keep the source name; for example, index.json.bak lands as
                        // recovery/<uuid>/index.json.bak.
                        FileOutputStream out = new FileOutputStream(new File(recoveryDir, backupSource.getName()));

                        try {
                           out.write(content);
                           // The sync forces the copy to storage before close. A sync failure
                           // counts like a write failure and clears writable.
                           out.getFD().sync();
                        } catch (Throwable e) {
                           // closeFinally closes the stream while keeping the original exception
                           // as the one that propagates.
                           CloseableKt.closeFinally(out, e);
                           throw e;
                        }

                        CloseableKt.closeFinally(out, null);
                        copied = OfflineBridgesKt.constructor_impl(Unit.INSTANCE);
                     } catch (Throwable e) {
                        copied = OfflineBridgesKt.constructor_impl(ResultKt.createFailure(e));
                     }

                     if (OfflineBridgesKt.isFailure_impl(copied)) {
                        writable = false;
                     }
                  }
               }

               // Insertion order decides the winner for each id: rows from index.json.bak go in
               // before rows from index.json. For example, .bak rows {a, b} and index.json rows
               // {b, c} merge to a and b from .bak and c from index.json. Files that parsed as
               // invalid still contribute the rows that passed validation.
               LinkedHashMap mergedRows = new LinkedHashMap();
               Iterator parsedIterator = parsedList.iterator();

               while (parsedIterator.hasNext()) {
                  ParsedIndex parsed = (ParsedIndex)parsedIterator.next();
                  if (parsed != null) {
                     Map parsedRows = parsed.getRows();
                     if (parsedRows != null) {
                        Iterator entries = parsedRows.entrySet().iterator();

                        while (entries.hasNext()) {
                           Map.Entry entry = (Map.Entry)entries.next();
                           String key = (String)entry.getKey();
                           JSONObject value = (JSONObject)entry.getValue();
                           if (!mergedRows.containsKey(key)) {
                              mergedRows.put(key, value);
                           }
                        }
                     }
                  }
               }

               Object recovered;
               try {
                  // A missing recovery file makes openRead throw, which is caught below and leaves
                  // recoveryIndex null.
                  FileInputStream in = this.recoveryFile.openRead();
                  ParsedIndex parsedRecovery;

                  try {
                     Intrinsics.checkNotNull(in);
                     parsedRecovery = this.parseIndex(ByteStreamsKt.readBytes(in));
                  } catch (Throwable e) {
                     CloseableKt.closeFinally(in, e);
                     throw e;
                  }

                  CloseableKt.closeFinally(in, null);
                  recovered = OfflineBridgesKt.constructor_impl(parsedRecovery);
               } catch (Throwable e) {
                  recovered = OfflineBridgesKt.constructor_impl(ResultKt.createFailure(e));
               }

               // A recovery index that could not be opened or read is dropped. One that parsed but
               // was invalid still offers the rows that passed validation.
               ParsedIndex recoveryIndex = (ParsedIndex)(!OfflineBridgesKt.isFailure_impl(recovered) ? recovered : null);

               // Rows only known from the recovery index are kept when their files are still on disk.
               if (recoveryIndex != null) {
                  Map recoveryRows = recoveryIndex.getRows();
                  if (recoveryRows != null) {
                     Iterator recoveryEntries = recoveryRows.entrySet().iterator();

                     while (recoveryEntries.hasNext()) {
                        Map.Entry entry = (Map.Entry) recoveryEntries.next();
                        String id = (String) entry.getKey();
                        JSONObject row = (JSONObject) entry.getValue();
                        // Ids already taken from the main index files are never replaced by
                        // recovery rows.
                        if (!mergedRows.containsKey(id)) {
                           File temp = new File(this.root, id + "");
                           File partial = new File(this.root, id + ".part");

                           if (Intrinsics.areEqual(row.optString("state"), "complete") && temp.isFile() || partial.isFile()) {
                              mergedRows.put(id, row);
                           }
                        }
                     }
                  }
               }

               // Every merged row is then normalized in place, so the JSONObjects in the returned
               // map carry these updated states.
               Collection mergedValues = mergedRows.values();
               Intrinsics.checkNotNullExpressionValue(mergedValues, "<get-values>(...)");
               Iterator rowIterator = mergedValues.iterator();

               while (rowIterator.hasNext()) {
                  JSONObject row = (JSONObject)rowIterator.next();
                  File rowFile = new File(this.root, row.getString("") + "");
                  if (Intrinsics.areEqual(row.getString("state"), "complete")) {
                     Object checked;
                     try {
                        // A complete row passes only if its file exists, its length equals "total"
                        // and its SHA-256 equals "sha256" ignoring case. Any exception while
                        // checking counts as not verified.
                        checked = OfflineBridgesKt.constructor_impl(rowFile.isFile() && rowFile.length() == row.getLong("total")
                                && StringsKt.equals(OfflineDownloadManager.registry.sha256File(rowFile), row.getString("sha256"), true));
                     } catch (Throwable e) {
                        checked = OfflineBridgesKt.constructor_impl(ResultKt.createFailure(e));
                     }

                     Boolean verified = (Boolean)(OfflineBridgesKt.isFailure_impl(checked)
                             ? Boolean.FALSE
                             : checked);

                     if (!verified) {
                        // An unverified complete row becomes failed and gets a message built
                        // through TitlePrefixes.
                        row.put("state", "failed")
                                .put("message", TitlePrefixes.instance.withPrefix(""));
                     }
                  } else if (CollectionsKt.listOf(
                          new String[]{"queued", "downloading", "verifying", "waiting"}
                  ).contains(row.getString("state"))) {
                     // The in-flight states queued, downloading, verifying and waiting become
                     // paused. Rows already paused or failed keep their state.
                     row.put("state", "paused")
                             .put("message", TitlePrefixes.instance.withPrefix(""));
                  }
               }

               String notice;
               if (writable) {
                  notice = Strings.text("");
               } else {
                  notice = Strings.text("");
               }
               // Repair always reports repaired as true; writable tells the caller whether every
               // surviving file was preserved.
               return new LoadResult(mergedRows, true, writable, notice);
            }
         }
      } catch (Throwable undeclared) {
         // Any throwable escaping the load is rethrown unchanged, including checked ones, rather
         // than being wrapped.
         throw rethrow(undeclared);
      }
   }

   /**
    * Trimmed text must start with "[" and end with "]", or the result is empty and invalid. Each
    * element is checked on its own, so a failing row is skipped and marks the result invalid while
    * the rows that pass are kept. For example, in a three-element array whose second row has
    * number 0, the rows hold the first and third entries and valid is false.
    */
   public final ParsedIndex parseIndex(byte[] bytes) {
      LinkedHashMap rows = new LinkedHashMap();
      Object parsed;

      try {
         String text = StringsKt.trim((CharSequence) new String(bytes, Charsets.UTF_8)).toString();
         if (!StringsKt.startsWith(text, "[", false) || !StringsKt.endsWith(text, "]", false)) {
            throw new IllegalArgumentException("Failed requirement.");
         }

         parsed = OfflineBridgesKt.constructor_impl(new JSONArray(text));
      } catch (Throwable e) {
         parsed = OfflineBridgesKt.constructor_impl(ResultKt.createFailure(e));
      }

      JSONArray array = (JSONArray)(OfflineBridgesKt.isFailure_impl(parsed)
              ? null
              : parsed);

      if (array == null) {
         return new ParsedIndex(rows, false);
      } else {
         boolean valid = true;

         for (int index = 0, length = array.length(); index < length; ++index) {
            // optJSONObject yields null for elements that are not objects, so such an element
            // fails its row.
            JSONObject entry = array.optJSONObject(index);
            Object outcome;

            try {
               if (entry == null) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               String id = entry.getString("");
               Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
               if (!new Regex("").matches(id)) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               // getJSONObject throws when "show" is missing or is not an object, which fails the
               // row.
               JSONObject show = entry.getJSONObject("show");
               String showId = show.getString("");
               Intrinsics.checkNotNullExpressionValue(showId, "getString(...)");
               if (StringsKt.isBlank(showId)) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               // A missing title reads through optString as blank and fails the row.
               String title = show.optString("title");
               Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
               if (StringsKt.isBlank(title)) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               // getInt throws when "number" is missing or not numeric; otherwise the number must
               // be at least 1.
               if (entry.getInt("number") <= 0) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               // The state must be one of the seven known states; getString throws when it is
               // missing.
               if (!SetsKt.setOf(
                       new String[]{"queued", "downloading", "verifying", "waiting", "paused", "failed", "complete"}
               ).contains(entry.getString("state"))) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               // The counters are optional: optLong gives 0 when one is missing, so only negative
               // values fail. For example, "bytes": -1 rejects the row.
               List counters = CollectionsKt.listOf(
                       new String[]{"bytes", "total", "duration"}
               );
               Iterator counterIterator = counters.iterator();
               while (counterIterator.hasNext()) {
                  if (entry.optLong((String)counterIterator.next()) < 0L) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }
               }

               // Tags are optional; when metadata holds a tags array, every element must be a JSON
               // object.
               JSONObject metadata = show.optJSONObject("metadata");
               JSONArray tags;
               if (metadata != null) {
                  tags = metadata.optJSONArray("tags");
               } else {
                  tags = null;
               }

               if (tags != null) {
                  Iterable tagIndices = RangesKt.until(0, tags.length());
                  Iterator tagIterator = tagIndices.iterator();
                  while (tagIterator.hasNext()) {
                     if (tags.optJSONObject(((IntIterator)tagIterator).nextInt()) == null) {
                        throw new IllegalArgumentException("Failed requirement.");
                     }
                  }
               }

               // Completed rows need a positive size and a checksum.
               if (Intrinsics.areEqual(entry.getString("state"), "complete")) {
                  // A complete row needs a total of at least 1 byte, which readIndex later
                  // compares with the file length.
                  if (entry.optLong("total") <= 0L) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  String sha256 = entry.optString("sha256");
                  Intrinsics.checkNotNullExpressionValue(sha256, "optString(...)");
                  if (!new Regex("").matches(sha256)) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }
               }

               // A repeated id fails that later row, while the first occurrence stays in rows;
               // valid becomes false.
               if (rows.containsKey(entry.getString(""))) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               String key = entry.getString("");
               Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
               rows.put(key, entry);
               outcome = OfflineBridgesKt.constructor_impl(Unit.INSTANCE);
            } catch (Throwable e) {
               outcome = OfflineBridgesKt.constructor_impl(ResultKt.createFailure(e));
            }

            // A row failure only clears valid; the loop continues with the remaining elements.
            if (!OfflineBridgesKt.isSuccess_impl(outcome)) {
               valid = false;
            }
         }

         return new ParsedIndex(rows, valid);
      }
   }

   /**
    * Stores the bytes as given, without parsing them first; readIndex validates them only when it
    * loads the index.
    */
   public final void writeIndex(byte[] bytes) throws IOException {
      Intrinsics.checkNotNullParameter(bytes, "bytes");
      this.writeAtomic(this.indexFile, bytes);
   }

   /**
    * The stream comes from startWrite, and finishWrite commits it. On an exception, failWrite
    * discards the partial write before the exception is rethrown.
    */
   public final void writeAtomic(AtomicFile file, byte[] bytes) throws IOException {
      FileOutputStream stream = file.startWrite();

      try {
         stream.write(bytes);
         file.finishWrite(stream);
      } catch (Exception e) {
         file.failWrite(stream);
         throw e;
      }
   }

   @SuppressWarnings("unchecked")
   private static final <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Outcome of readIndex: the rows by id, whether the repair path ran, whether every surviving
    * file could be read and preserved, and a notice.
    */
   public static final class LoadResult {
      public final LinkedHashMap rows;
      public final boolean repaired;
      public final boolean writable;
      public final String notice;

      public LoadResult(LinkedHashMap rows, boolean repaired, boolean writable, String notice) {
         Intrinsics.checkNotNullParameter(rows, "rows");
         Intrinsics.checkNotNullParameter(notice, "notice");
         this.rows = rows;
         this.repaired = repaired;
         this.writable = writable;
         this.notice = notice;
      }

      public final String getNotice() {
         return this.notice;
      }

      public final boolean isRepaired() {
         return this.repaired;
      }

      public final LinkedHashMap getRows() {
         return this.rows;
      }

      public final boolean isWritable() {
         return this.writable;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof LoadResult)) {
            return false;
         } else {
            LoadResult that = (LoadResult)other;
            if (!Intrinsics.areEqual(this.rows, that.rows)) {
               return false;
            } else if (this.repaired != that.repaired) {
               return false;
            } else if (this.writable != that.writable) {
               return false;
            } else {
               return Intrinsics.areEqual(this.notice, that.notice);
            }
         }
      }

      @Override
      public int hashCode() {
         // The hash combines all four fields with the multiplier 31, matching the fields that
         // equals compares.
         return ((this.rows.hashCode() * 31 + Boolean.hashCode(this.repaired)) * 31
                 + Boolean.hashCode(this.writable)) * 31 + this.notice.hashCode();
      }

      @Override
      public String toString() {
         LinkedHashMap rows = this.rows;
         boolean repaired = this.repaired;
         boolean writable = this.writable;
         String notice = this.notice;
         return "Loaded(rows=" + rows + ", repaired=" + repaired + ", writable=" + writable + ", notice=" + notice + ")";
      }
   }

   /**
    * Rows from one parseIndex call that passed validation, keyed by id; valid is false if the text
    * was not an array or any element failed.
    */
   public static final class ParsedIndex {
      public final LinkedHashMap rows;
      public final boolean valid;

      public ParsedIndex(LinkedHashMap rows, boolean valid) {
         Intrinsics.checkNotNullParameter(rows, "rows");
         this.rows = rows;
         this.valid = valid;
      }

      public final LinkedHashMap getRows() {
         return this.rows;
      }

      public final boolean isValid() {
         return this.valid;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ParsedIndex)) {
            return false;
         } else {
            ParsedIndex that = (ParsedIndex)other;
            if (!Intrinsics.areEqual(this.rows, that.rows)) {
               return false;
            } else {
               return this.valid == that.valid;
            }
         }
      }

      @Override
      public int hashCode() {
         return this.rows.hashCode() * 31 + Boolean.hashCode(this.valid);
      }

      @Override
      public String toString() {
         LinkedHashMap rows = this.rows;
         boolean valid = this.valid;
         return "Parsed(rows=" + rows + ", valid=" + valid + ")";
      }
   }
}
