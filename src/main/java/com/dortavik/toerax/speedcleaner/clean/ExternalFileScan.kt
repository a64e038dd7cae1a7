/*
 * Runs the recursive junk-file scan on the IO dispatcher from the external storage root at depth
 * 0, only when that path exists and is not a plain file.
 */
package com.dortavik.toerax.speedcleaner.clean

import com.dortavik.toerax.speedcleaner.tools.getExternalRealPath
import java.io.File
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

suspend fun scanExternalFiles() {
    withContext(IO) {
        val rPath = File(getExternalRealPath())
        if (rPath.exists() && !rPath.isFile) {
            FileManagers.scanFile(rPath, 0)
        }
    }
}
