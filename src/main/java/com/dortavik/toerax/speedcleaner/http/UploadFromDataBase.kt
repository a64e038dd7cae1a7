package com.dortavik.toerax.speedcleaner.http

import com.dortavik.toerax.speedcleaner.room.AppDataBase
import kotlinx.coroutines.sync.Mutex
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object UploadFromDataBase {
    private val lock = Mutex()

    /**
     * Posts every stored report again and removes the ones answered with 200. A run already under
     * way takes the rows, so a second one returns at once.
     */
    suspend fun send() {
        if (!lock.tryLock()) return
        try {
            val dao = AppDataBase.getInstance().fbEventDao()
            dao.getAll().forEach {
                val request = Request.Builder().url(HttpClient.apiServers).post(it.json.toByteArray().toRequestBody()).build()
                if (HttpClient.client.newCall(request).join(isFromDatabase = true)) dao.delete(it)
            }
        } finally {
            lock.unlock()
        }
    }
}
