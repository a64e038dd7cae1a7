package com.dortavik.toerax.speedcleaner.http

import com.dortavik.toerax.speedcleaner.firebase.InstallReferManagers
import com.dortavik.toerax.speedcleaner.http.bean.InstallBean
import com.dortavik.toerax.speedcleaner.room.AppDataBase
import com.dortavik.toerax.speedcleaner.room.FBEvent
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object InstallServers {
    val mmkv: MMKV = MMKV.mmkvWithID("install_refer", 0)
    val lock  = Mutex()

    suspend fun send(){
        // The mutex makes concurrent calls run one at a time, so two callers cannot both see the
        // flag unset and both post the same install data.
        lock.withLock {
            // Nothing is sent until the referrer fetch has recorded success in its own store.
            val referrerFetched = InstallReferManagers.mmkv.decodeBool("isGetInstallReferSuccess", false)
            if (!referrerFetched){
                return
            }
            val isUploaded = mmkv.decodeBool("isUploadInstallSuccess", false)
            if (isUploaded){
                return
            }
            val data = InstallBean()
            // Two attempts, 10 s apart. Success sets the flag and breaks out. After the second
            // failure the data is stored and the flag is set, so later calls return early.
            var time = 2;
            while (time>0){
                val builder = Request.Builder()
                builder.url(HttpClient.apiServers)
                builder.method("POST",Gson().toJson(data).toRequestBody())
                val request = builder.build()
                val newCall = HttpClient.client.newCall(request)
                if (newCall.join()){
                    mmkv.encode("isUploadInstallSuccess",true)
                    break
                }
                time--
                if (time==0){
                    // Keep the install data locally after the last failed attempt
                    AppDataBase.getInstance().fbEventDao().insertFBEvent(FBEvent(Gson().toJson(data)))
                    mmkv.encode("isUploadInstallSuccess",true)
                }else{
                    // The delay runs inside withLock, so other callers wait the full 10 s too.
                    delay(10_000)
                }

            }
        }

    }
}
