package impressions

import android.content.Context
import app.details.SessionListener

/**
 * The "Play On <service>" card of one source with its subtitle lines, 48dp high when [tall], else
 * 32dp; a tap hands [key] to [viewModel], which is also the card's parent impression context.
 */
fun MediaAvailabilityCard(
    context: Context,
    tall: Boolean,
    key: String,
    title: String,
    subtitle: List<String>,
    viewModel: SessionListener?
): MediaAvailabilityCard = MediaAvailabilityCard(context, null, 0, tall, key, title, subtitle, viewModel, 0)
