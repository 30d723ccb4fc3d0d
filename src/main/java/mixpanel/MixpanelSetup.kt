package mixpanel

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.concurrent.Callable

/**
 * Creates (or reuses) the Mixpanel instance for the app's token and this context.
 */
class MixpanelSetup(private val context: Context) : Callable<MixpanelAPI> {
    override fun call(): MixpanelAPI = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN")
}
