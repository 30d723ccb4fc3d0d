package net.ralmero

import http.Protocol
import javax.net.ssl.SSLSocket
import net.platform.BouncyCastlePlatform
import net.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {

  override fun isSupported(): Boolean {
    return BouncyCastlePlatform.isSupported
  }

  override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
    // Only BCSSLSocket is accepted; any other socket fails the cast. An empty protocol becomes
    // null.
    return (sslSocket as BCSSLSocket).applicationProtocol?.takeIf { it != "" }
  }

  override fun isSupportedSocket(socket: SSLSocket): Boolean {
    return socket is BCSSLSocket
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Other sockets are left unconfigured without error.
    if (isSupportedSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket
      var sslParameters = bcSocket.parameters
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      bcSocket.parameters = sslParameters
    }
  }
}
