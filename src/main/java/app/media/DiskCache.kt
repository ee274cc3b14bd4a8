package app.media

import java.io.File
import java.security.MessageDigest

/**
 * Byte cache in one directory: one file per key (named by the key's SHA-256), at most
 * [maxDiskBytes] in total and [maxWriteBytes] per entry. Entries older than [defaultTtlMillis] read
 * as missing. When the directory is over budget the least recently written entries go first.
 */
internal class DiskCache(
    private val dir: File,
    private val maxDiskBytes: Long = 64L * 1024L * 1024L,
    private val defaultTtlMillis: Long = 7L * 24L * 60L * 60L * 1_000L,
    private val maxWriteBytes: Long = 4L * 1024L * 1024L,
) {
    /** One stored file: ordered by write time, then by size. */
    class Entry(val file: File, val primaryKey: Long, val tieBreakKey: Long?)

    private val lock = Any()

    fun read(key: String): ByteArray? = synchronized(lock) {
        val file = fileFor(key)
        if (!file.isFile) return null
        val age = System.currentTimeMillis() - file.lastModified()
        if (age < 0 || age > defaultTtlMillis) {
            file.delete()
            return null
        }
        runCatching { file.readBytes() }.getOrNull()
    }

    /** Writes through a temporary file, so a reader never sees half an entry. */
    fun put(key: String, bytes: ByteArray) = synchronized(lock) {
        require(bytes.size <= maxWriteBytes)
        dir.mkdirs()
        val target = fileFor(key)
        val temp = File(dir, target.name + ".tmp")
        temp.writeBytes(bytes)
        check(temp.renameTo(target) || (target.delete() && temp.renameTo(target)))
        trim()
    }

    fun remove(key: String) {
        synchronized(lock) { fileFor(key).delete() }
    }

    fun clear() {
        synchronized(lock) { dir.listFiles()?.forEach { it.delete() } }
    }

    /** Bytes on disk. */
    fun size(): Long = synchronized(lock) { dir.listFiles()?.sumOf { it.length() } ?: 0L }

    /** When [key] was written, or 0 when it is not stored. */
    fun timestampOf(key: String): Long = synchronized(lock) {
        fileFor(key).takeIf { it.isFile }?.lastModified() ?: 0L
    }

    private fun trim() {
        val entries = dir.listFiles()?.map { Entry(it, it.lastModified(), it.length()) } ?: return
        var total = entries.sumOf { it.file.length() }
        for (entry in entries.sortedWith(TieBreakComparator(PrimaryKeyComparator()))) {
            if (total <= maxDiskBytes) break
            total -= entry.file.length()
            entry.file.delete()
        }
    }

    private fun fileFor(key: String): File {
        val hash = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        return File(dir, hash.joinToString("") { "%02x".format(it) })
    }
}
