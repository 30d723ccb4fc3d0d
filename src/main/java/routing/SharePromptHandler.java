package routing;

import app.content.MediaTitle;
import app.deeplink.RatingPromptDismissAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the share prompt does when it is declined or closed: records the dismissal (date, count)
 * and logs CloseShareMediaPrompt, as RatingPromptDismissAction does for the title.
 */
public final class SharePromptHandler implements Function0<Unit> {
    public final MediaTitle title;

    public SharePromptHandler(MediaTitle title) {
        this.title = title;
    }

    @Override
    public Unit invoke() {
        new RatingPromptDismissAction(this.title).invoke();
        return Unit.INSTANCE;
    }
}
