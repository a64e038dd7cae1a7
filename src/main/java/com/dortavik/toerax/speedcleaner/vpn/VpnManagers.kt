package com.dortavik.toerax.speedcleaner.vpn

import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.tools.setting
import java.net.InetSocketAddress
import java.net.Socket
import org.json.JSONArray

object VpnManagers {
    const val IDLE = 0
    const val CONNECTING = 1
    const val CONNECTED = 3
    const val CONNECT_TIMEOUT = 10_000L

    /** The server the tunnel last opened to; its host stands for the phone's address while connected. */
    var connectedServer = ProxyNodeModel()

    fun isConnected() = SpeedCleanerApplication.getInstance().currentConnection.value == CONNECTED

    /**
     * The server list: a JSON array of {"name","host","port"}, from the setting "servers" or else the
     * coded list.
     */
    val servers: List<ProxyNodeModel>
        get() {
            val json = JSONArray(setting("servers", "[{\"name\":\"Auto\",\"host\":\"vpn.host.example\",\"port\":443}]"))
            return (0 until json.length()).map {
                val item = json.getJSONObject(it)
                ProxyNodeModel(item.optString("name"), item.getString("host"), item.getInt("port"))
            }
        }

    /** The server that answers a TCP connect fastest, or null when none answers within 2 s. Blocks. */
    fun bestServer(): ProxyNodeModel? = servers.map { server ->
        val start = System.nanoTime()
        val reached = runCatching { Socket().use { it.connect(InetSocketAddress(server.host, server.port), 2000) } }.isSuccess
        server to if (reached) System.nanoTime() - start else Long.MAX_VALUE
    }.filter { it.second != Long.MAX_VALUE }.minByOrNull { it.second }?.first
}
