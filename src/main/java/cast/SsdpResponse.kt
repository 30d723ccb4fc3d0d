package cast

import com.gitlab.mvysny.konsumexml.Konsumer
import com.gitlab.mvysny.konsumexml.KonsumerUtilsKt
import com.gitlab.mvysny.konsumexml.Names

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
    
    fun readDescription(root: Konsumer)
    {
        e.c_2.d(root, "root") { element: Konsumer ->
            val names = arrayOf("URLBase", "device")
            check(names.isNotEmpty()) { "name cannot be empty" }
            KonsumerUtilsKt.a(
                element,
                if (names.size == 1) Names.c_2(names[0]) else Names.b_2(kotlin.collections.ArraysKt.L0(names)),
                { _: Konsumer -> })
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
