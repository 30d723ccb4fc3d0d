package mixpanel

import android.content.Context
import com.mixpanel.android.mpmetrics.MPConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.concurrent.Callable

/**
 * Creates (or reuses) the Mixpanel instance for the app's token and this context. Its host is
 * Mixpanel's own unless the system property reelgood.mixpanel.url gives another base (such as the
 * backend stand-in), which then takes the track, engage, groups and decide posts.
 */
class MixpanelSetup(private val context: Context) : Callable<MixpanelAPI> {
    override fun call(): MixpanelAPI {
        System.getProperty("reelgood.mixpanel.url")?.let { base ->
            MPConfig.getInstance(context).apply {
                setEventsEndpoint(base + "track?ip=1")
                setPeopleEndpoint(base + "engage")
                setGroupsEndpoint(base + "groups")
                setDecideEndpoint(base + "decide")
            }
        }
        return MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN")
    }
}
