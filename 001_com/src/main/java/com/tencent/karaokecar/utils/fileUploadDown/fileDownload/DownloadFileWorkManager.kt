package com.tencent.karaokecar.utils.fileUploadDown.fileDownload

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.le.log.LLog
import com.lordaren.ktv.network.ServerHost
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Keeps the device's config files (mic and loopback settings) up to date with the server's copies,
 * one download at a time, in the app's files/config folder.
 */
object DownloadFileWorkManager {
    private const val TAG = "DownloadFileWorkManager"
    private const val CONFIG_URL = "https://car.karaoke.example/config/"

    private val listeners = CopyOnWriteArrayList<OnDownloadFileListener>()
    private val worker = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    private val client by lazy { OkHttpClient() }

    fun getFileDownloadDir(context: Context): File = File(context.filesDir, "config").apply { mkdirs() }

    /**
     * Fetches the file in the background; the listener hears of it (once) unless it is removed first.
     * Returns the listener, to remove it with removeDownloadFileListener.
     */
    fun downModeVersionFile(context: Context, fileName: String, listener: OnDownloadFileListener): OnDownloadFileListener {
        val file = File(getFileDownloadDir(context), fileName)
        listeners.add(listener)
        worker.execute { download(file, listener) }
        return listener
    }

    /** The listener is dropped when the lifecycle ends, so a late download no longer reaches it. */
    fun removeDownloadFileListener(listener: OnDownloadFileListener, lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
            }
        })
    }

    private fun download(file: File, listener: OnDownloadFileListener) {
        val bytes = try {
            client.newCall(Request.Builder().url(ServerHost.of(CONFIG_URL + file.name)).build()).execute().use {
                if (it.isSuccessful) it.body()?.bytes() else null
            }
        } catch (e: Exception) {
            LLog.e(TAG, "download ${file.name}: ${e.message}")
            null
        }
        val old = bytes == null || (file.isFile && file.readBytes().contentEquals(bytes))
        if (!old) {
            val part = File(file.parentFile, file.name + ".part")
            part.writeBytes(bytes!!)
            part.renameTo(file)
        }
        LLog.d(TAG, "${file.name}: ${if (old) "kept" else "new"} (${file.length()} bytes)")
        if (file.isFile) {
            main.post {
                if (listeners.remove(listener)) {
                    listener.onEnd(file, old)
                }
            }
        } else {
            listeners.remove(listener)
        }
    }
}
