/*
 * Result kinds, one constant for each tool that produces a result.
 */
package com.dortavik.toerax.speedcleaner.tools

enum class ResultType {
    CLEAN,
    PHONEBOOSTER,
    NETWORK,
    CPUCOOLIER,
    BATTERSAVER
}
