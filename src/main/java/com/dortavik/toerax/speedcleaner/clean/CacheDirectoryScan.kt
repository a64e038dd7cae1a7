/*
 * Walks the per-app folders under Android/data on external storage and records the non-empty cache
 * folders of installed apps into CacheManagers.cacheFileList. It runs as one of the parallel scans
 * started by launchCacheScans. It appends to the shared list rather than replacing it, so running
 * it again without clearing the list adds the same entries twice.
 */
package com.dortavik.toerax.speedcleaner.clean

import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.bean.Junk
import com.dortavik.toerax.speedcleaner.tools.getAppLogo
import com.dortavik.toerax.speedcleaner.tools.getAppName
import com.dortavik.toerax.speedcleaner.tools.getExternalRealPath
import com.dortavik.toerax.speedcleaner.tools.getFileSize
import com.dortavik.toerax.speedcleaner.tools.isInstall
import com.dortavik.toerax.speedcleaner.tools.log

import java.io.File

internal fun scanCacheDirectories() {
    val externalRealPath = getExternalRealPath()
    val androidData = File(externalRealPath, "/Android/data")
    // Listing happens only when the folder exists. If listFiles returns null, for example when the
    // folder cannot be read, nothing is added.
    if (androidData.exists() && !androidData.isFile) {
        val pkgs = androidData.listFiles()
        if (pkgs != null) {
            val packageDirs = pkgs.filter {
                // The app's own package folder is skipped, so its cache is never reported.
                it.exists() && it.isDirectory && it.name != SpeedCleanerApplication.getInstance().packageName
            }
            val installedPackageDirs = packageDirs.filter {
                isInstall(it.name)
            }
            installedPackageDirs.forEach { pkg ->
                val cacheFiles = pkg.listFiles() ?: return@forEach
                val cacheDirs = cacheFiles.filter {
                    // The match is a case-insensitive substring, so "cache", "Cache" and
                    // "code_cache" all count. Only direct children of the package folder are
                    // checked.
                    it.isDirectory && it.name.contains("cache", true)
                }
                val nonEmptyCacheDirs = cacheDirs.filter {
                    // Empty cache folders are dropped. Each kept folder is measured again for the
                    // log and for the Junk entry.
                    getFileSize(it) > 0L
                }
                nonEmptyCacheDirs.forEach {
                    log(
                        "getCacheFiles",
                        "appName:${getAppName(it.parentFile!!.name)} packageName:" +
                                "${it.parentFile!!.name}" +
                                "  cacheSize:${getFileSize(it)}" +
                                " path:${it.path}"
                    )
                    CacheManagers.cacheFileList.add(
                        Junk(
                            getAppName(it.parentFile!!.name),
                            getAppLogo(it.parentFile!!.name),
                            it.parentFile!!.name,
                            it.path,
                            getFileSize(it)
                        )
                    )
                }
            }
        }
    }
}
