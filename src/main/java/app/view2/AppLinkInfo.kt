/*
 * Holds a URL and whether it is an app link; prints e.g. Applink(url), or Unclassified without
 * URL.
 */
package app.view2

class AppLinkInfo(
    val url: String?,
    val isApplink: Boolean
) {
    override fun toString(): String {
        return when {
            url != null -> "${if (isApplink) "Applink" else "Unclassified"}($url)"
            else -> "${if (isApplink) "Applink" else "Unclassified"}"
        }
    }
}
