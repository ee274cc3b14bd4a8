/*
 * Caches JSON values per path in SharedPreferences, each stored as a string {at, value} under a
 * key built by scopedKey. read validates an entry and deletes it when it is oversized,
 * unparseable, future-dated or expired. write prunes invalid and expired entries, evicts the
 * oldest ones to make room, then stores the new entry. One companion lock serializes all access,
 * and the suspend variants run on Dispatchers.IO.
 */
package app.media

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 持久化的浏览目录 / 首屏预览缓存。
 *
 * 条目 (path-hash → {at, value}) 落 SharedPreferences：按 maxAgeMillis 过期，按 maxEntries 做 LRU 裁剪，
 * 单条不超过 maxBytes。异步读写在 Dispatchers.IO 上进行，所有访问受 [lock] 串行化。
 */
class DiskStore(
    private val prefs: SharedPreferences,
    private val namespace: CacheNamespace,
    private val clock: () -> Long = { System.currentTimeMillis() },
    private val scope: String = "",
    private val maxAgeMillis: Long = 600_000L,
    private val maxEntries: Int = 12,
    /** true：读取时不按 maxAgeMillis 过期；写入用 commit()，失败时恢复写入前的条目并抛出异常。 */
    private val persistent: Boolean = false,
    private val maxBytes: Int = 262_144,
) {
    init {
        // A maxEntries above 12, a maxBytes above 524,288, or a non-positive maxAgeMillis throws
        // IllegalArgumentException at construction.
        require(maxAgeMillis > 0 && maxEntries in 1..12 && maxBytes in 1..524_288)
    }

    constructor(context: Context, contentScope: ContentScope) : this(
        context.getSharedPreferences("browse_preview_v1", Context.MODE_PRIVATE),
        CacheNamespace.Companion().create(context, contentScope),
    )

    companion object {
        // Because the lock lives in the companion, every DiskStore instance shares it, even across
        // different prefs files.
        private val lock = Any()

        /** 清空给定 prefs 中的全部缓存条目，与实例读写共用同一把 [lock]。 */
        fun clearAllScoped(prefs: SharedPreferences) {
            synchronized(lock) {
                prefs.edit().clear().commit()
            }
        }

        /** 个人空间预览缓存：独立的 prefs 文件，以个人空间作用域作 key 前缀。 */
        fun createPersonal(context: Context, contentScope: ContentScope): DiskStore {
            PersonalSpace.prepare(context)
            return DiskStore(
                prefs = context.getSharedPreferences("personal_preview_v1", Context.MODE_PRIVATE),
                namespace = CacheNamespace.Companion().create(context, contentScope),
                scope = personalScopeKey(),
            )
        }
    }

    fun scopedKey(path: String): String {
        val base = "browse:path=$path"
        // With scope "s" and path "/a", the fingerprint input is "s:browse:path=/a". An empty
        // scope leaves it as "browse:path=/a".
        return namespace.fingerprint(if (scope.isEmpty()) base else "$scope:$base")
    }

    /**
     * Removes the entry for [path] only when its current scoped key still equals [verifier].
     */
    suspend fun removeIfMatch(path: String, verifier: String) = withContext(Dispatchers.IO) {
        synchronized(lock) {
            val key = scopedKey(path)
            // A stale verifier leaves the entry untouched.
            if (key == verifier) prefs.edit().remove(key).commit()
        }
    }

    fun removePaths(paths: List<String>) {
        synchronized(lock) {
            val edit = prefs.edit()
            paths.forEach { path -> edit.remove(scopedKey(path)) }
            edit.commit()
        }
    }

    /** 读缓存响应体；过期/损坏返回 null 并清理该条目。 */
    suspend fun readAsync(path: String): JSONObject? = withContext(Dispatchers.IO) { read(path) }

    fun read(path: String): JSONObject? = synchronized(lock) {
        val key = scopedKey(path)
        val parsed = runCatching {
            val raw = prefs.getString(key, "")!!
            require(raw.toByteArray(Charsets.UTF_8).size <= maxBytes)
            val obj = JSONObject(raw)
            val at = obj.getLong("at")
            require(at >= 0)
            // For example, with at=1000 and maxAge 600000, the entry is kept at clock 601000 and
            // expired at 601001. A timestamp later than the clock is dropped even in persistent
            // mode.
            if (clock() - at >= 0 && (persistent || clock() - at <= maxAgeMillis)) {
                obj.getJSONObject("value")
            } else {
                prefs.edit().remove(key).commit()
                null
            }
        }.getOrNull()
        // Any failure inside runCatching, such as an oversize entry, bad JSON or a missing field,
        // yields null. This line removes the faulty entry.
        if (parsed == null && prefs.contains(key)) prefs.edit().remove(key).commit()
        parsed
    }

    /** 写入缓存。先裁剪无法解析和过期的条目，再排除目标 key 后做 LRU 裁剪。 */
    suspend fun write(
        path: String,
        value: JSONObject,
        expectedKey: String? = null,
        stillValid: () -> Boolean = { true },
    ): Boolean =
        withContext(Dispatchers.IO) {
        // 序列化在锁外完成。
        val body = JSONObject().put("at", clock()).put("value", value).toString()
        synchronized(lock) {
        val key = scopedKey(path)
        // If the scoped key no longer matches the key the caller captured earlier, nothing is
        // written.
        if (expectedKey != null && key != expectedKey) return@synchronized false
        if (!stillValid()) return@synchronized false
        // This snapshot of every entry is taken before any edit, and is used only to restore state
        // after a failed commit.
        val recovery = if (persistent) prefs.all.toMap() else emptyMap()
        val edit = prefs.edit()
        if (body.toByteArray(Charsets.UTF_8).size > maxBytes) {
            // In non-persistent mode an oversized body also drops the old entry for this path, so
            // the stale value is no longer served.
            if (!persistent) edit.remove(key).apply()
            return@synchronized false
        }
        val now = clock()
        // Collects key-to-timestamp pairs for every parseable entry in the prefs file, including
        // entries written by other scopes that share it.
        val entries = prefs.all.entries.mapNotNull { (key, raw) ->
            val at = runCatching {
                val text = raw.toString()
                require(text.toByteArray(Charsets.UTF_8).size <= maxBytes)
                val stamp = JSONObject(text).getLong("at")
                require(stamp >= 0)
                stamp
            }.getOrNull()
            if (at == null) null else key to at
        }
        // 删除无法解析的条目。
        prefs.all.keys.filter { candidate -> entries.none { it.first == candidate } }
            .forEach(edit::remove)
        // 删除已过期或时间戳晚于当前时间的条目。
        entries.filter { (_, at) -> !(at <= now && (persistent || now - at <= maxAgeMillis)) }
            .forEach { (candidateKey, _) -> edit.remove(candidateKey) }
        // The target key is excluded so that overwriting an existing path does not count toward
        // eviction.
        val valid = entries.filter { (candidateKey, at) ->
            at <= now &&
                (now - at <= maxAgeMillis || persistent) && candidateKey != key
        }
        if (valid.size >= maxEntries) {
            // For example, with maxEntries 12 and 12 other valid entries, 12-12+1 = 1 oldest entry
            // is removed, leaving 11 plus the new one.
            valid.sortedBy { it.second }.take(valid.size - maxEntries + 1)
                .forEach { (candidateKey, _) -> edit.remove(candidateKey) }
        }
        edit.putString(key, body)
        if (persistent) {
            if (!edit.commit()) {
                // 提交失败：清空后恢复写入前的全部字符串条目，再报错。
                val recoveryEdit = prefs.edit().clear()
                recovery.forEach { (name, oldValue) ->
                    if (oldValue is String) recoveryEdit.putString(name, oldValue)
                }
                recoveryEdit.commit()
                throw IllegalStateException("home preview persistence unavailable")
            }
        } else {
            // apply writes asynchronously, so true is returned whether or not the disk write later
            // succeeds.
            edit.apply()
        }
        true
        }
    }
}
