package ui.actionsheet

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

/** The activity the fragment is attached to, or null. */
fun Fragment.hostActivity(): Activity? = activity

/** The context the fragment is attached to, or null. */
fun Fragment.hostContext(): Context? = context
