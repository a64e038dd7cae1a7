/*
 * Posts a report that carries only the event name, with no properties.
 */
package com.dortavik.toerax.speedcleaner.http

object SessionServers {
    suspend fun send(pedantic: String) = postOrKeep(LogEventServersForV3.json(pedantic, emptyMap()))
}
