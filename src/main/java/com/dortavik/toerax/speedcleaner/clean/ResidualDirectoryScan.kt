/*
 * Finds folders under Android/data whose names match no installed package and records each
 * non-empty subfolder into CacheManagers.residualFileList. It follows the cache scan but reverses
 * the isInstall test and takes every subfolder, not only cache-named ones. Like that scan, it
 * appends to the shared list, so repeated runs duplicate entries.
 */
package com.dortavik.toerax.speedcleaner.clean

import com.dortavik.toerax.speedcleaner.bean.Junk
import com.dortavik.toerax.speedcleaner.tools.getAppLogo
import com.dortavik.toerax.speedcleaner.tools.getAppName
import com.dortavik.toerax.speedcleaner.tools.getExternalRealPath
import com.dortavik.toerax.speedcleaner.tools.getFileSize
import com.dortavik.toerax.speedcleaner.tools.isInstall
import com.dortavik.toerax.speedcleaner.tools.log

import java.io.File

internal fun scanResidualDirectories() {
    val externalRealPath = getExternalRealPath()
    val androidData = File(externalRealPath, "/Android/data")
    // A missing folder, or one whose listing returns null, leaves the list unchanged.
    if (androidData.exists() && !androidData.isFile) {
        val pkgs = androidData.listFiles()
        if (pkgs != null) {
            val packageDirs = pkgs.filter {
                it.exists() && it.isDirectory
            }
            val uninstalledPackageDirs = packageDirs.filter {
                // Each folder name is treated as a package name, and a false isInstall result
                // marks that folder's contents as leftovers.
                !isInstall(it.name)
            }
            uninstalledPackageDirs.forEach { pkg ->
                val residualFiles = pkg.listFiles() ?: return@forEach
                val residualDirs = residualFiles.filter {
                    it.isDirectory
                }
                val nonEmptyResidualDirs = residualDirs.filter {
                    // Empty subfolders are dropped. Each kept subfolder is measured again for the
                    // log and for the entry.
                    getFileSize(it) > 0L
                }
                nonEmptyResidualDirs.forEach {
                    log(
                        "getResidualFiles",
                        "appName:${getAppName(it.parentFile!!.name)} packageName:" +
                                "${it.parentFile!!.name}" +
                                "  cacheSize:${getFileSize(it)}" +
                                " path:${it.path}"
                    )
                    // Each leftover subfolder becomes its own entry, holding the owning package
                    // name and the subfolder path.
                    CacheManagers.residualFileList.add(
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
