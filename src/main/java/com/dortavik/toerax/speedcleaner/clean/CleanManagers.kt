/*
 * Deletes the junk files the scanners collected, then resets their lists and size totals.
 * startClean runs on the IO dispatcher and launches one coroutine per category over the lists in
 * CacheManagers and FileManagers. It waits for all of them, then clears those lists and zeroes
 * indexTotalSize and appMemoryCacheSize. Every path goes through deleteFiles.
 */
package com.dortavik.toerax.speedcleaner.clean

import com.dortavik.toerax.speedcleaner.bean.Junk
import com.dortavik.toerax.speedcleaner.tools.log
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CleanManagers {

    internal val memoryJunk = Junk("", null, "", "", 0L)
    /**
     * Its isChecked gates the whole log list in startClean, as apkJunk and residualJunk do for
     * theirs. Cache and temp files are instead filtered item by item.
     */
    internal val logJunk = Junk("", null, "", "", 0L)
    internal val apkJunk = Junk("", null, "", "", 0L)
    internal val residualJunk = Junk("", null, "", "", 0L)
    internal val cacheJunk = Junk("", null, "", "", 0L)
    internal val tempJunk = Junk("", null, "", "", 0L)

    // 处理异常
    private val exceptionHandler =  object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            log("CacheManagers", exception.message ?: "")
        }
    }

    /**
     * Blocking file deletes run on IO, and the handler logs each exception it receives under the
     * tag "CacheManagers".
     */
    private val scope = CoroutineScope(Dispatchers.IO + exceptionHandler)

    private fun cleanTempFiles() {
        FileManagers.tempFileList.filter {it.isChecked }
            .forEach {
                deleteFiles(it.path)
            }
    }

    // Deletes the file or directory tree, children first; failures are ignored.
    fun deleteFiles(filePath: String?) {
        if (filePath.isNullOrEmpty()) return
        val file = File(filePath)
        if (!file.exists()) return
        // Children come before their parent. For dir/a.txt the file is removed first, so dir is
        // empty when its own delete runs.
        file.walkBottomUp().forEach {
            // return@forEach only ends this entry's lambda, so the walk continues with the next
            // one.
            if(!it.delete()) if(it.exists()) return@forEach
        }
    }

    suspend fun startClean(){
        withContext(scope.coroutineContext) {
            // coroutineScope suspends until all five launches finish, so the lists below are
            // cleared only after deletion stops reading them.
            coroutineScope {
                launch {
                    CacheManagers.cacheFileList.filter {it.isChecked }
                        .forEach {
                            deleteFiles(it.path)
                        }
                }
                launch {
                    cleanTempFiles()
                }
                launch {
                    if(logJunk.isChecked)
                    FileManagers.logFileList.forEach {
                        deleteFiles(it.path)
                    }
                }
                launch {
                    if(apkJunk.isChecked)
                    FileManagers.apkFileList.forEach {
                        deleteFiles(it.path)
                    }
                }
                launch {
                    if(residualJunk.isChecked)
                    CacheManagers.residualFileList.forEach {
                        deleteFiles(it.path)
                    }
                }
            }

            // Every list is emptied whether or not its category was checked, so unchecked items
            // are dropped too.
            with(CacheManagers){
                residualFileList.clear()
                FileManagers.apkFileList.clear()
                FileManagers.logFileList.clear()
                FileManagers.tempFileList.clear()
                cacheFileList.clear()
                indexTotalSize = 0L
                appMemoryCacheSize = 0L
            }
        }
    }

    enum class AnimationType {
        SCAN,
        CLEAN,
        PHONE_BOOST,
        CPU_COOLER,
        NET,
        BATTERY;

    }


}
