package app.tv

import android.content.Context
import app.home.MediaPlayCardView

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
): MediaPlayCardView = MediaPlayCardView(context, null, 0, tall, devicesFound, discovering, buttonClick, 0)
