/*
 * Handles the choice in a modal about how much of a show to track, using the title, service and
 * prompt details captured at construction. Entry 0 tracks every episode and shows a confirmation.
 * Entry 1 untracks episodes and opens a partial-tracking sheet. Entry 2 updates the title's
 * tracking setting and subscribes to untracking its episodes. Each of these choices first records
 * an analytics event with its scope, and other entries are ignored.
 */
package app.deeplink;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.actions.MediaActions;
import app.catalog.UserListKind;
import app.event.SelectionScope;
import app.event.PromptSurface;
import app.event.UiEvent;
import app.filter.PagedCollection;
import grid2.CellPosition;
import app.model.SheetItem;
import app.dispatch.TaskAdapter;
import app.util2.AppUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import ui.actionsheet.ActionSheetFragment;
import ui.actionsheet.callbacks.ItemClickListener;

public final class TrackingChoiceListener implements ItemClickListener {
    public final String $rgId;
    public final PagedCollection $serviceProvider;
    public final PromptSurface $sourceHandler;
    public final CellPosition $trackingLink;
    public final String $serviceName;
    public final Date $returnDate;
    public final AppNavigation.Presenter $choice;
    public final String $message;

    @Override
    public final void onItemClick(ActionSheetFragment modal, SheetItem.ButtonItem sheetItem, int index, int option) {
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    String rgId = this.$rgId;
                    SelectionScope none = SelectionScope.none;
                    Intrinsics.checkNotNullParameter(rgId, "rgId");
                    AppUtils.trackMixpanelEvent(new UiEvent.ClickTrackingAmountModal(rgId, none));
                    MediaActions mediaActions = MediaActions.INSTANCE;
                    mediaActions.setShowTracking(this.$rgId, UserListKind.tracking, true);
                    // A null Observable means there is nothing to wait on, so nothing is
                    // subscribed.
                    Observable<Object> show = mediaActions.untrackEpisodes(this.$rgId, this.$serviceProvider, this.$sourceHandler, this.$trackingLink);
                    Observable<Object> observed;
                    if (show == null) {
                        observed = null;
                    } else {
                        Observable<Object> onMainThread = show.observeOn(AndroidSchedulers.mainThread());
                        // Because of the observeOn above, this runs on the main thread once
                        // untracking completes.
                        TaskAdapter onComplete = new TaskAdapter(this.$rgId, 4);
                        observed = onMainThread.doOnComplete(onComplete);
                    }
                    if (observed != null) {
                        Disposable disposable = observed.subscribe();
                        // Kept in the shared disposables, so the subscription can be disposed
                        // along with the others held there.
                        AppNavigation.disposables.add(disposable);
                    }
                }
            } else {
                String rgId = this.$rgId;
                SelectionScope some = SelectionScope.some;
                Intrinsics.checkNotNullParameter(rgId, "rgId");
                AppUtils.trackMixpanelEvent(new UiEvent.ClickTrackingAmountModal(rgId, some));
                MediaActions.INSTANCE.untrackEpisodes(this.$rgId, this.$serviceProvider, this.$sourceHandler, this.$trackingLink);
                // Shown right after the untrack call, with the captured presenter and message
                // passed on.
                PartialTrackingSheet.show(this.$choice, this.$message);
            }
        } else {
            String rgId = this.$rgId;
            SelectionScope all = SelectionScope.all;
            Intrinsics.checkNotNullParameter(rgId, "rgId");
            AppUtils.trackMixpanelEvent(new UiEvent.ClickTrackingAmountModal(rgId, all));
            MediaActions.INSTANCE.trackAllEpisodes(this.$rgId, this.$serviceProvider, this.$sourceHandler, this.$trackingLink);
            // The message names the service. When a return date exists, a second line adds it as a
            // month abbreviation, a two-digit day and a four-digit year, formatted in the default
            // locale.
            String completeMessage = Intrinsics.stringPlus("You are now tracking ", this.$serviceName);
            Date date = this.$returnDate;
            String show = date != null
                    ? new StringBuilder().append(completeMessage).append("\nReturning ")
                    .append(new SimpleDateFormat("MMM dd, yyyy").format(date)).toString() : completeMessage;
            RGRouter2.showMessage(AppNavigation.INSTANCE, show);
        }
    }

    public TrackingChoiceListener(String str, PagedCollection pagedCollection, PromptSurface street, CellPosition jSLink, String str2, Date date, AppNavigation.Presenter presenter, String str3) {
        super();
        this.$rgId = str;
        this.$serviceProvider = pagedCollection;
        this.$sourceHandler = street;
        this.$trackingLink = jSLink;
        this.$serviceName = str2;
        this.$returnDate = date;
        this.$choice = presenter;
        this.$message = str3;
    }
}
