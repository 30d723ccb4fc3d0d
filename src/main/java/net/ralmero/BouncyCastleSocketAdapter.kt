/*
 * Lets OkHttp set and read ALPN on Bouncy Castle JSSE sockets, applying changes only to
 * BCSSLSocket instances.
 */
package net.ralmero

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {

  override fun isSupported(): Boolean {
    return BouncyCastlePlatform.isSupported
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // Casts without checking, so the socket must be one that matchesSocket accepts; a null result
    // and an empty one both become null.
    return (sslSocket as BCSSLSocket).applicationProtocol?.takeIf { it != "" }
  }

  override fun matchesSocket(socket: SSLSocket): Boolean {
    return socket is BCSSLSocket
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Any other socket type is left unchanged.
    if (matchesSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket
      // The whole parameter object is read, changed and assigned back.
      var sslParameters = bcSocket.parameters
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      bcSocket.parameters = sslParameters
    }
  }

  override fun trustManager(sslSocketFactory: javax.net.ssl.SSLSocketFactory): javax.net.ssl.X509TrustManager? = null
}
