/*
 * Lets OkHttp use the platform TLS stack on API 29 and above by enabling session tickets and ALPN
 * protocol names on a socket, then reading back the negotiated protocol.
 */
package net.ralmero

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.platform.Android10Platform
import okhttp3.internal.platform.Platform

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {

  override fun isSupported(): Boolean {
    // The NewApi lint is suppressed on the class because this API-level check is the guard.
    return Android10Platform.isSupported && Build.VERSION.SDK_INT >= 29
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // An empty string means no protocol was negotiated and becomes null.
    return sslSocket.applicationProtocol.takeIf { it != "" }
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    try {
      SSLSockets.setUseSessionTickets(sslSocket, true)

      // The parameters come back as a copy, so they are changed and then assigned back.
      val sslParameters = sslSocket.sslParameters
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      sslSocket.sslParameters = sslParameters
    } catch (iae: IllegalArgumentException) {
      // Rethrown so callers see the failure as an I/O error.
      throw IOException("Android internal error", iae)
    }
  }

  override fun matchesSocket(socket: SSLSocket): Boolean {
    return SSLSockets.isSupportedSocket(socket)
  }

  override fun trustManager(sslSocketFactory: javax.net.ssl.SSLSocketFactory): javax.net.ssl.X509TrustManager? = null
}
