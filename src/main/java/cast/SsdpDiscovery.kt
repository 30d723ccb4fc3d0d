/*
 * Finds devices by sending SSDP M-SEARCH requests over UDP multicast and passing each reply to the
 * listener as an SsdpResponse. discover starts an IO coroutine that replaces the socket and
 * launches broadcast alongside a receive loop. The two loops share socket, active, receiving and
 * elapsed: broadcast clears the flags once the timeout has passed, and the receive loop notices
 * within one socket timeout. Replies reach the listener on the Main dispatcher, while start, stop
 * and errors are reported on the IO thread. Calling stop closes the socket, which ends the receive
 * loop without a second onStopped.
 */
package cast

import app.core.RGKit as SdkRuntime
import java.io.IOException
import java.io.InterruptedIOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.ErrorReporter

class SsdpDiscovery()
{
    var socket: DatagramSocket
    var elapsed : Int = 0
    /**
     * Destination of every search packet built by buildSearchPacket.
     */
    val group : InetAddress = InetAddress.getByName("239.255.255.250")
    /**
     * Sets the time between sends, the socket receive timeout and the step by which elapsed grows.
     */
    val intervalSeconds = 1
    var active : Boolean = true
    var receiving : Boolean = true
    
    @JvmField var listener: DiscoveryCallback? = null
    
    fun handlePacket(packet: DatagramPacket)
    {
        try
        {
            // Decodes only packet.length bytes, because the 4096-byte buffer is reused and may
            // still hold an older, longer reply.
            val data = String(packet.data, 0, packet.length)
            var host = packet.address.toString()
            if (host.startsWith("/"))
                host = host.substring(1)
            
            val response = SsdpResponse(host, data)
            // When SdkRuntime.scope is null, the reply is dropped without a callback.
            SdkRuntime.scope?.launch(Dispatchers.Main) {
                listener?.onResponse(this@SsdpDiscovery, response)
            }
        }
        catch (e: Exception)
        {
            listener?.onError(this, e)
        }
    }
    
    fun discover(_timeoutSeconds: Int, serviceType: String)
    {
        // Nothing runs, not even onStarted, when SdkRuntime.scope is null.
        SdkRuntime.scope?.launch(Dispatchers.IO) {
            // Each discovery opens a fresh socket, closing and replacing the previous one.
            socket.close()
            socket = DatagramSocket()
            socket.broadcast = true
            // Makes receive return at least once per interval, so the loop can re-check receiving
            // after broadcast has cleared it.
            socket.soTimeout = intervalSeconds * 1000
            listener?.onStarted(this@SsdpDiscovery)
            val buf = ByteArray(4096)
            
            // Both flags are reset before broadcast starts, because a previous run that timed out
            // left them false and would end this run at once.
            active = true
            receiving = true
            var job = SdkRuntime.scope?.launch(Dispatchers.IO) { broadcast(serviceType, _timeoutSeconds) }
            
            while (receiving)
            {
                var packet: DatagramPacket
                try
                {
                    packet = DatagramPacket(buf, buf.size)
                    socket.receive(packet)
                    handlePacket(packet)
                }
                catch (bloackedException: InterruptedIOException)
                {
                    // Socket timeouts are InterruptedIOException subclasses, so each quiet
                    // interval is reported and the loop keeps going. This catch has to come before
                    // the IOException catch.
                    listener?.onError(this@SsdpDiscovery, bloackedException)
                }
                catch (ioException: IOException)
                {
                    // stop closes the socket, which makes receive throw. A closed socket means the
                    // stop was asked for, so no error is reported.
                    if (!socket.isClosed) listener?.onError(this@SsdpDiscovery, ioException)
                    break
                }
                catch (illegalArgException: IllegalArgumentException)
                {
                    listener?.onError(this@SsdpDiscovery, illegalArgException)
                    break
                }
            }
            
            active = false
            job?.cancel()
            // onStopped fires here only on timeout or error, because stop already fired it when it
            // closed the socket.
            if (!socket.isClosed) listener?.onStopped(this@SsdpDiscovery)
        }
    }
    
    private suspend fun broadcast(serviceType: String, timeoutSeconds: Int)
    {
        while (active)
        {
            try
            {
                try {
                    socket.send(buildSearchPacket(serviceType))
                } catch (e: Throwable) {
                    // send failures are ignored
                }
                
                try
                {
                    delay(intervalSeconds * 1000L)
                }
                catch (e: InterruptedException)
                {
                    ErrorReporter.report(e)
                }
                
                // With timeoutSeconds 3, elapsed reaches 1, 2, 3, then 4 > 3, so the loop sends
                // four requests over about four seconds before stopping.
                elapsed += intervalSeconds
                if (elapsed > timeoutSeconds)
                {
                    active = false
                    receiving = false
                    elapsed = 0
                }
            }
            catch (cancellation: CancellationException)
            {
                // Rethrown so that job.cancel from discover ends this loop instead of landing in
                // the generic handler below.
                throw cancellation
            }
            catch (throwable: Throwable)
            {
                ErrorReporter.report(throwable)
                active = false
                receiving = false
                elapsed = 0
            }
        }
    }
    
    /**
     * Builds a CRLF-delimited M-SEARCH request ending in a blank line, with ST set to the given
     * service type, sent to the group on port 1900.
     */
    fun buildSearchPacket(serviceType: String): DatagramPacket
    {
        val searchString = "" +
                "M-SEARCH * HTTP/1.1\r\n" +
                "HOST: 239.255.255.250:1900\r\n" +
                "MAN: \"ssdp:discover\"\r\n" +
                "MX: 10\r\n" +
                "ST: $serviceType\r\n" +
                "\r\n"
            
            
        val data = searchString.toByteArray()
        return  DatagramPacket(data, data.size, group, 1900)
    }
    
    /** discover, under the name the webOS client uses. */
    fun search(timeoutSeconds: Int, serviceType: String) = discover(timeoutSeconds, serviceType)

    /**
     * Closing the socket also unblocks a pending receive in discover. A second call returns early,
     * so onStopped fires only once.
     */
    fun stop()
    {
        if (socket.isClosed) return
        socket.close()
        listener?.onStopped(this)
    }
    
    init
    {
        // A socket exists from construction, so the first discover has one to close.
        socket = DatagramSocket()
        socket.broadcast = true
    }
}
