package app.ui.views

import android.view.View
import app.compat.removeFromParent as detachFromParent

/** app.compat's removeFromParent under the package the ad holders name. */
fun View.removeFromParent() = detachFromParent()
