/*
 * Lets OkHttp use Conscrypt sockets by enabling session tickets and ALPN on them and reading the
 * negotiated protocol, and does nothing for sockets Conscrypt does not recognize.
 */
package net.ralmero

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt

internal class ConscryptSocketAdapter : SocketAdapter {

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // Non-Conscrypt sockets give null; an empty result is passed through as it is, unlike in the
    // other two adapters.
    return if (Conscrypt.isConscrypt(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
  }

  override fun isSupported(): Boolean {
    return ConscryptPlatform.isSupported
  }

  override fun matchesSocket(socket: SSLSocket): Boolean {
    return Conscrypt.isConscrypt(socket)
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Both settings are applied only to Conscrypt sockets, and any other socket is left as it is.
    if (Conscrypt.isConscrypt(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      Conscrypt.setApplicationProtocols(
        sslSocket,
        Platform.alpnProtocolNames(protocols).toTypedArray()
      )
    }
  }

  override fun trustManager(sslSocketFactory: javax.net.ssl.SSLSocketFactory): javax.net.ssl.X509TrustManager? = null
}
