/*
 * When invoked, shows a fixed help dialog about Search Party from the navigation presenter and
 * returns Unit.
 */
package app.deeplink;

import app.compat.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchPartyInfoAction extends Lambda implements Function0 {

    /**
     * The lambda holds no state, so this single object serves every caller and the alias below
     * points to it.
     */
    public static final SearchPartyInfoAction INSTANCE = new SearchPartyInfoAction();
    /** INSTANCE under the name the swipe screen's click handler reads. */
    public static final SearchPartyInfoAction instance = INSTANCE;

    @Override
    public Object invoke() {

        RGRouter.NavigationPresenter presenter = RGRouter.NavigationPresenter.instance;

        // Title and message are literal text here, not resources, so wording changes are made in
        // this method.
        String title   = "Search Party";
        String message = "Tap on the link at the top of the screen to share it with the people you " +
                         "want to decide with. Under the settings section you can select the streaming " +
                         "services and other filters you want to use to refine the list of things to " +
                         "swipe through. Then swipe left on things you don't want to watch, and right " +
                         "on things you do. We'll let you know when people in your group \"match\" on " +
                         "something you all want to see.";

        // The trailing argument is null, so nothing extra is attached to the dialog by this call.
        AppUtils.showDialog(presenter, title, message, null);
        return Unit.INSTANCE;
    }

    public SearchPartyInfoAction() {
        // Arity 0 matches Function0.
        super(0);
    }

}
