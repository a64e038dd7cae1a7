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
    if (androidData.exists() && !androidData.isFile) {
        val pkgs = androidData.listFiles()
        if (pkgs != null) {
            val pkgs_tmp = pkgs.filter {
                // Own package is not excluded here, unlike the cache scan.
                it.exists() && it.isDirectory
            }
            val pkgs_onlyInstall = pkgs_tmp.filter {
                // The inverse of the cache scan's filter, so folders of packages no longer
                // installed.
                !isInstall(it.name)
            }
            pkgs_onlyInstall.forEach {
                val pkg = it
                val residualFiles = pkg.listFiles() ?: return@forEach
                val residualFile_tmp = residualFiles.filter {
                    // Every non-empty subdirectory counts, whatever its name. Loose files directly
                    // under the package folder are ignored.
                    it.isDirectory
                }
                val residualFile_haveSize = residualFile_tmp.filter {
                    getFileSize(it) > 0L
                }
                residualFile_haveSize.forEach {
                    log(
                        "getResidualFiles",
                        "appName:${getAppName(it.parentFile!!.name)} packageName:" +
                                "${it.parentFile!!.name}" +
                                "  cacheSize:${getFileSize(it)}" +
                                " path:${it.path}"
                    )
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
