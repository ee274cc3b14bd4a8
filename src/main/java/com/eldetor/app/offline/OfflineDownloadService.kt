package com.eldetor.app.offline

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.IBinder

/**
 * The offline download service, started when downloads are queued or resumed. The transfer worker
 * (fetch, decrypt, merge, verify) is not written yet: the service finds the waiting rows, leaves
 * them queued and stops.
 */
class OfflineDownloadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        running = true
        val pending = OfflineDownloadManager.registry.listScopes(this).any { manager ->
            manager.allItems.any { it.state in listOf("queued", "waiting") }
        }
        if (pending && canDownload(this)) {
            android.util.Log.i("OfflineDownloadService", "queued downloads wait: no transfer worker")
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        running = false
        super.onDestroy()
    }

    companion object {
        @Volatile
        private var running = false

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
    }
}
