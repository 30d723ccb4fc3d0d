package cast

import n3.c_2
import n3.g_2
import n3.h_2

class SsdpResponse(var host: String?, response: String)
{
    var server: String?
    var searchTarget: String?
    var uniqueServiceName: String?
    var cacheControl: String?
    var priority: Int?
    var location: String?
    
    fun findHeader(header: String, response: String): String?
    {
        // Lines are split on CRLF; the first whose start matches the name, ignoring case, is used.
        val res = response.trim().split("\r\n").find {
            it.trim().startsWith(header, true)
        }
        
        // Returns null when no line matches; the name and separator are stripped ignoring case.
        return res?.replace("$header: ", "", true)
    }
    
    fun readDescription(root: c_2)
    {
        e.c_2.d(root, "root") { element: c_2 ->
            val names = arrayOf("URLBase", "device")
            check(names.isNotEmpty()) { "name cannot be empty" }
            g_2.a(
                element,
                if (names.size == 1) h_2.c_2(names[0]) else h_2.b_2(sd.h_2.L0(names)),
                { _: c_2 -> })
        }
    }
    
    init
    {
        server = findHeader("SERVER", response)
        searchTarget = findHeader("ST", response)
        uniqueServiceName = findHeader("USN", response)
        // These headers are not parsed and stay null.
        cacheControl = null
        priority = null
        location = findHeader("LOCATION", response)
    }
}
