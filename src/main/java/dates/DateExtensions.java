package dates;

import java.util.Date;

/** Date helpers under the name the share-prompt check uses. */
public final class DateExtensions {
    private DateExtensions() {
    }

    /**
     * The date as Unix seconds (milliseconds dropped), the unit RG_DISMISS_SHARE_MEDIA_PROMPT_DATE
     * is stored in (app.view2.ViewUtils.toUnixSeconds).
     */
    public static int toTimestamp(Date date) {
        return (int) (date.getTime() / 1000);
    }
}
