/*
 * Collects temp, log and installer-package files from external storage into three shared lists and
 * reports their total sizes. getFiles launches scanExternalFiles in a scope that logs failures,
 * which calls scanFile recursively, and scanFile appends a Junk entry to the matching list. The
 * size getters only read what the scan has added so far, so they should run after the returned Job
 * completes.
 */
package com.dortavik.toerax.speedcleaner.clean

import com.dortavik.toerax.speedcleaner.bean.Junk
import com.dortavik.toerax.speedcleaner.tools.getFileSize
import com.dortavik.toerax.speedcleaner.tools.log
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object FileManagers {
    /**
     * Each list is filled by scanFile and summed by its getter.
     */
    val tempFileList = mutableListOf<Junk>()
    val logFileList = mutableListOf<Junk>()
    val apkFileList = mutableListOf<Junk>()
    /**
     * An uncaught exception in a launched scan is logged by message, with an empty string if there
     * is none.
     */
    val exceptionHandler: CoroutineExceptionHandler = object: CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            log("CacheManagers", exception.message ?: "")
        }
    }
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler)

    /**
     * Adds up the entry sizes, and returns 0 for an empty list.
     */
    fun getTmpFileSize(): Long {
        var tmpFileSize = 0L
        tempFileList.forEach {
            tmpFileSize += it.size
        }
        return tmpFileSize
    }

    fun getLogFileSize(): Long {
        var logFileSize = 0L
        logFileList.forEach {
            logFileSize += it.size
        }
        return logFileSize
    }

    fun getAppFileSize(): Long {
        var appFileSize = 0L
        apkFileList.forEach {
            appFileSize += it.size
        }
        return appFileSize
    }

    /** The temp, log and apk file scan of the external storage, as a job. */
    fun getFiles(): Job = scope.launch { scanExternalFiles() }

    fun scanFile(scanFile: File, depth: Int) {
        // Recursion stops below a nesting depth of 8
        if ( !scanFile.isDirectory || depth > 8) {
            return
        }
        // listFiles gives null on an I/O error, and the forEach is then skipped.
        val files = scanFile.listFiles()
        files?.forEach { file ->
            if (file.isDirectory) {
                // The root is at depth 0, so directories down to depth 8 are listed, and a
                // directory at depth 9 returns at once.
                scanFile(file, depth + 1)
            } else {
                val path = file.path
                // Suffixes match case-insensitively and the first matching branch wins; for
                // example "Report.LOG" goes to logFileList, while "notes.txt" gets null and is
                // skipped.
                val list = when {
                    path.endsWith(".tmp", true) || path.endsWith(".temp", true) -> {
                        tempFileList
                    }
                    path.endsWith(".log", true) -> {
                        logFileList
                    }
                    path.endsWith(".aab", true) || path.endsWith(".apk", true) -> {
                        apkFileList
                    }
                    else -> {
                        null
                    }
                }
                if (list != null) {
                    list.add(Junk(file.name, null, "", path, getFileSize(file)) )
                }
            }
        }
    }
}
