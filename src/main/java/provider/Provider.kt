package provider

import android.content.Context
import io.reactivex.Observable

/**
 * A service of the kit (RGKit.services): set up once, started with the application context, and
 * told when the process moves to the foreground or the background.
 */
interface Provider {
    fun setup() {}

    fun start(context: Context): Observable<*>

    fun onAppForegrounded() {}

    fun onAppBackgrounded() {}
}
