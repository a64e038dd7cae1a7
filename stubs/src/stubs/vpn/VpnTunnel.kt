// Stand-in for the device-level VPN engine (not rebuilt here): "connecting" opens a TCP connection to
// the chosen server's host and port, "stopping" closes it. No traffic is routed through it.
package stubs.vpn

import java.net.InetSocketAddress
import java.net.Socket

class VpnTunnel {
    private var socket: Socket? = null

    /** True once host:port accepted a connection within [timeoutMs]; false when it refused or timed out. */
    fun open(host: String, port: Int, timeoutMs: Int): Boolean {
        close()
        val s = Socket()
        return try {
            s.connect(InetSocketAddress(host, port), timeoutMs)
            socket = s
            true
        } catch (e: Exception) {
            s.close()
            false
        }
    }

    fun close() {
        socket?.close()
        socket = null
    }
}
