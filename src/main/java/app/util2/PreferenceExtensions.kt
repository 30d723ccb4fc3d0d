package app.util2

import android.content.SharedPreferences
import app.binding.AppUtils

/** Stores value under key in these preferences (AppUtils.putPreference with the receiver first). */
fun SharedPreferences.putPreference(value: Any, key: String?) = AppUtils.putPreference(this, value, key)
