package com.dortavik.toerax.speedcleaner.clean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the memory, cache-directory and residual scans as three child coroutines of the receiver
 * scope and returns without waiting.
 */
fun CoroutineScope.launchCacheScans() {
    //扫内存
    launch {
        scanMemoryUsage()
    }
    //扫缓存
    launch {
        scanCacheDirectories()
    }

    launch {
        scanResidualDirectories()
    }
}
