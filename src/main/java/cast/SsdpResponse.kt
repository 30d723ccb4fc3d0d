/*
 * Holds one SSDP reply: the sender's host and the SERVER, ST, USN and LOCATION header values taken
 * from the raw text when constructed. readDescription later reads a device description XML through
 * Konsumer and hands URLBase and device elements to DeviceXmlHandler, which can fill further
 * fields such as port.
 */
package cast

import com.gitlab.mvysny.konsumexml.Konsumer
import com.gitlab.mvysny.konsumexml.allChildrenAutoIgnore
import com.gitlab.mvysny.konsumexml.Names

class SsdpResponse(@JvmField var host: String?, response: String)
{
    @JvmField var server: String?
    @JvmField var searchTarget: String?
    @JvmField var uniqueServiceName: String?
    @JvmField var cacheControl: String?
    @JvmField var priority: Int?
    @JvmField var location: String?
    /** The port of the device's Application-URL (DIAL), once its description is read. */
    @JvmField var port: Int? = null
    
    fun findHeader(header: String, response: String): String?
    {
        val res = response.trim().split("\r\n").find {
            it.trim().startsWith(header, true)
        }
        
        return res?.replace("$header: ", "", true)
    }
    
    fun readDescription(root: Konsumer)
    {
        // Expects a root element and passes only its URLBase and device children to
        // DeviceXmlHandler, skipping any others.
        root.child("root") {
            val names = arrayOf("URLBase", "device")
            check(names.isNotEmpty()) { "name cannot be empty" }
            allChildrenAutoIgnore(
                Names.of(*names),
                { DeviceXmlHandler(this@SsdpResponse).invoke(this) })
        }
    }
    
    init
    {
        server = findHeader("SERVER", response)
        searchTarget = findHeader("ST", response)
        uniqueServiceName = findHeader("USN", response)
        // These two are never read from the reply headers.
        cacheControl = null
        priority = null
        location = findHeader("LOCATION", response)
    }
}
