package com.eldetor.app.offline

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.IBinder
import android.util.Log
import app.attest.SecureSessionClient
import app.media.ApiClient
import app.media.PlaybackRepository
import app.media.RelayDiscovery
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The offline download worker that the manifest's service runs. It takes the queued rows of every
 * scope's OfflineDownloadManager, resolves each through PlaybackRepository (the player's own ticket
 * and play path, asked for an offline download), downloads the media into the row's ".part" file
 * with progress, moves it to the final file and marks the row complete with its size and sha256,
 * as getPlaybackSource and verifyComplete read them. A failed transfer is retried, then reported
 * on the row as failed with its message.
 */
class OfflineDownloadService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!running) {
            running = true
            scope.launch {
                try {
                    drain(applicationContext)
                } finally {
                    running = false
                    stopSelf()
                }
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        running = false
        super.onDestroy()
    }

    /** Runs queued rows until none is left that can start, or downloading is no longer allowed. */
    private suspend fun CoroutineScope.drain(context: Context) {
        val apiClient = ApiClient()
        val client = SecureSessionClient(RelayDiscovery(context, apiClient), apiClient)
        while (isActive && canDownload(context)) {
            val next = OfflineDownloadManager.registry.listScopes(context).firstNotNullOfOrNull { manager ->
                manager.allItems.firstOrNull { it.state in listOf("queued", "waiting") }
                    ?.let { item -> manager.startTask(item.id)?.let { manager to it } }
            } ?: return
            val (manager, task) = next
            try {
                download(manager, task, PlaybackRepository(context, client, manager.contentScope)) { isActive && !task.isCancelled }
            } finally {
                manager.finishTask(task)
            }
        }
    }

    companion object {
        @Volatile
        private var running = false

        /** Attempts per transfer before the row is reported as failed. */
        const val ATTEMPTS = 3

        fun start(context: Context) {
            context.startService(Intent(context, OfflineDownloadService::class.java))
        }

        fun isRunning(context: Context): Boolean = running

        /** True when a validated network with internet access is up. */
        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = manager.activeNetwork ?: return false
            val capabilities = manager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        /** Downloads run on an unmetered network, or on mobile data when the user allowed it. */
        fun canDownload(context: Context): Boolean {
            if (!isNetworkAvailable(context)) return false
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ||
                context.getSharedPreferences("offline-options", Context.MODE_PRIVATE).getBoolean("mobile", false)
        }

        /**
         * One row's transfer: resolve, fetch into the ".part" file with progress, verify and index.
         * Each failure is retried up to [ATTEMPTS] times; the last one marks the row failed.
         */
        internal suspend fun download(
            manager: OfflineDownloadManager,
            task: OfflineDownloadManager.DownloadTask,
            playback: PlaybackRepository,
            active: () -> Boolean,
        ) {
            var failure: Throwable? = null
            for (attempt in 1..ATTEMPTS) {
                if (!active()) return
                try {
                    transfer(manager, task, playback, active)
                    return
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                    failure = e
                    Log.w("OfflineDownloadService", "download ${task.taskId} attempt $attempt failed: $e")
                    if (attempt < ATTEMPTS) delay(500L * attempt)
                }
            }
            manager.editTask(task) { row ->
                row.put("state", "failed").put("message", failure?.message ?: failure.toString())
            }
        }

        private fun transfer(
            manager: OfflineDownloadManager,
            task: OfflineDownloadManager.DownloadTask,
            playback: PlaybackRepository,
            active: () -> Boolean,
        ) {
            val id = task.taskId
            val source = playback.fetchPlayback(id, "", false, active, false, true, true)
            manager.getDownloadingItem(task)
            val part = manager.getFile(id, "part")
            val call = ApiClient().newMediaCall(source.getString("url"), false)
            try {
                if (call.statusCode != 200) throw java.io.IOException("HTTP ${call.statusCode}")
                val expected = call.response.body?.contentLength() ?: -1L
                if (expected > 0) manager.editTask(task) { it.put("total", expected) }
                var bytes = 0L
                call.bodyStream.use { body ->
                    part.outputStream().use { out ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            if (!active()) throw kotlinx.coroutines.CancellationException()
                            val n = body.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            bytes += n
                            manager.updateProgress(task, bytes)
                        }
                    }
                }
                if (expected > 0 && bytes != expected) throw java.io.IOException("short body: $bytes of $expected")
            } finally {
                call.close()
            }
            manager.editTask(task) { it.put("state", "verifying") }
            val target: File = manager.getFile(id)
            if (!part.renameTo(target)) throw java.io.IOException("rename failed: $target")
            val sha256 = OfflineDownloadManager.registry.sha256File(target)
            manager.editTask(task) { row ->
                row.put("state", "complete").put("bytes", target.length()).put("total", target.length())
                    .put("sha256", sha256).put("codec", source.optString("codec"))
                    .put("quality", source.optInt("quality", row.optInt("quality"))).put("message", "")
            }
        }
    }
}
