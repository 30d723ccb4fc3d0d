package app.binding

import android.content.SharedPreferences

/** Stores a Boolean, Int or String under key (AppUtils.putPreference). */
fun SharedPreferences.putPreference(value: Any, key: String?) = AppUtils.putPreference(this, value, key)

/** Stores the map as a JSON string under key (AppUtils.putJsonMap). */
fun SharedPreferences.putJsonMap(map: Map<*, *>, key: String?) = AppUtils.putJsonMap(this, map, key)
