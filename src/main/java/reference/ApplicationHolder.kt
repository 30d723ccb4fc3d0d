package reference

import android.app.Application
import java.lang.ref.WeakReference

/**
 * A weak reference to the running application.
 */
object ApplicationHolder {
    @JvmField
    var reference: WeakReference<Application>? = null
}
