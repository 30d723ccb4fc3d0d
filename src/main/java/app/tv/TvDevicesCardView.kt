package app.tv

import android.content.Context
import app.home.MediaPlayCardView
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The "Play on TV" card: the Java [MediaPlayCardView] row with the count of TVs found, a spinner
 * while discovery runs and [buttonClick] on a tap, 48dp high when [tall], else 32dp.
 */
fun TvDevicesCardView(
    context: Context,
    tall: Boolean,
    devicesFound: io.reactivex.Observable<Int>,
    discovering: io.reactivex.Observable<Boolean>,
    buttonClick: () -> Unit
): MediaPlayCardView = MediaPlayCardView(context, null, 0, tall,
    // The card's texts follow the cast service, whose lists change on the threads that change them (a region
    // change from the account's preferences restarts discovery off the main thread): views are touched on the main thread.
    devicesFound.observeOn(AndroidSchedulers.mainThread()), discovering.observeOn(AndroidSchedulers.mainThread()), buttonClick, 0)
