package net.ralmero

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.Android10Platform
import okhttp3.internal.platform.Platform

/**
 * The API 29 calls are only reached when isSupported() confirms SDK 29 or newer.
 */
@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {

  override fun isSupported(): Boolean {
    return Android10Platform.isSupported && Build.VERSION.SDK_INT >= 29
  }

  override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
    // An empty string means no protocol was negotiated and is reported as null.
    return sslSocket.applicationProtocol.takeIf { it != "" }
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    try {
      // Enables session tickets so later connections can resume the session.
      SSLSockets.setUseSessionTickets(sslSocket, true)

      val sslParameters = sslSocket.sslParameters
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      sslSocket.sslParameters = sslParameters
    } catch (iae: IllegalArgumentException) {
      // Rethrown as IOException so callers treat it as a connection failure.
      throw IOException("Android internal error", iae)
    }
  }

  override fun isSupportedSocket(socket: SSLSocket): Boolean {
    return SSLSockets.isSupportedSocket(socket)
  }
}
