/*
 * Logs in with the key lowercased in the default locale, ignoring the invoked argument.
 */
package app.browse

import java.util.Locale

class LowercaseInvoker(private val key: String, private val value: String) : (Any) -> Unit {
    override fun invoke(obj: Any) {
        AccountManager.instance.login(key.lowercase(Locale.getDefault()), value)
    }
}
