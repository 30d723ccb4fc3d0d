/*
 * Runs when a media prompt is dismissed. It stores the current time in Unix seconds and increments
 * a dismissal counter in the shared RGKit preferences, then logs a close-prompt analytics event
 * for the media title passed at construction.
 */
package app.deeplink;

import android.content.SharedPreferences;

import java.util.Date;

import app.binding.AppUtils;
import app.content.MediaTitle;
import app.core.RGKit;
import app.event.ClickRenameDevice;
import app.event.UiEvent;
import app.view2.ViewUtils;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingPromptDismissAction extends Lambda implements Function0 {
    public final MediaTitle mediaContent;

    @Override
    public Object invoke() {
        RGKit rgKit = RGKit.instance;
        // The preferences are fetched again for each step, and each write is skipped when they are
        // null.
        SharedPreferences preferences = rgKit.getPreferences();
        if (preferences != null) {
            AppUtils.putPreference(preferences, ViewUtils.toUnixSeconds(new Date()), "RG_DISMISS_SHARE_MEDIA_PROMPT_DATE");
        }
        SharedPreferences countPreferences = rgKit.getPreferences();
        // The count is read with a default of 0 and incremented, so a stored 2 is saved as 3. With
        // no preferences the computed 1 is never written.
        int dismiss = (countPreferences == null ? 0 : countPreferences.getInt("RG_DISMISS_SHARE_MEDIA_PROMPT_COUNT", 0)) + 1;
        SharedPreferences updatePreferences = rgKit.getPreferences();
        if (updatePreferences != null) {
            AppUtils.putPreference(updatePreferences, dismiss, "RG_DISMISS_SHARE_MEDIA_PROMPT_COUNT");
        }
        // These checks throw if the media lacks a content type, RG id or title. By then both
        // preference writes have already happened, so the dismissal is recorded even though no
        // event is logged.
        RGMediaContentType contentTypeEnum = mediaContent.getContentTypeEnum();
        String rgId = mediaContent.getRgId();
        String title = mediaContent.getTitle();
        ClickRenameDevice clickRenameDevice = ClickRenameDevice.ratingPrompt;
        Intrinsics.checkNotNullParameter(contentTypeEnum, "type");
        Intrinsics.checkNotNullParameter(rgId, "rgId");
        Intrinsics.checkNotNullParameter(title, "title");
        // The event carries the ratingPrompt placement constant alongside the media's type raw
        // value, id and title.
        app.util2.AppUtils.trackMixpanelEvent(new UiEvent.CloseShareMediaPrompt(contentTypeEnum.getRawValue(), rgId, title, clickRenameDevice));
        return Unit.INSTANCE;
    }

    public RatingPromptDismissAction(MediaTitle mediaContent) {
        super(0);
        this.mediaContent = mediaContent;
    }
}
