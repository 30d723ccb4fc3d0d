/*
 * One click listener class that serves two callers, chosen by kind. Kind 0 is a feed card whose
 * tap reports its entry as removed. Every other kind is a card row whose tap opens the media
 * options sheet.
 */
package app.home2;

import android.view.View;
import app.browse.collection.BestOfItem;
import app.deeplink.MediaActions;
import app.deeplink.RGRouter;
import app.event.PromoSurface;
import app.ui.holders.CardRowHolder;
import grid2.CellPosition;
import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class TaggedClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * What these two fields hold depends on kind. Kind 0 needs a WeakReference to a FeedAdapter
     * and a RankingEntry. Any other kind needs a String key and a CardRowHolder, and the casts
     * fail otherwise.
     */
    public final Object first;  // WeakReference or String
    public final Object second; // RankingEntry or CardRowHolder

    public TaggedClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                WeakReference weakSelf = (WeakReference) first;
                RankingEntry item = (RankingEntry) second;
                Intrinsics.checkNotNullParameter(weakSelf, "$weakSelf");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The adapter may already be collected, and then the tap does nothing.
                FeedAdapter adapter = (FeedAdapter) weakSelf.get();
                if (adapter != null) {
                    adapter.feedSource.onItemRemoved(item);
                }
                break;
            }
            default: {
                String pKey = (String) first;
                CardRowHolder cardRowHolder = (CardRowHolder) second;
                CardRowHolder.CardRowFactory factory = CardRowHolder.Companion;
                Intrinsics.checkNotNullParameter(pKey, "$pKey");
                Intrinsics.checkNotNullParameter(cardRowHolder, "this$0");
                RGRouter.ActionSheetPresenter presenter = RGRouter.ActionSheetPresenter.INSTANCE;
                WeakReference<BestOfItem> weakRef = cardRowHolder.getListingRef();
                // The listing is read through the holder's weak reference. When the reference or
                // its target is gone, null is passed on as the listing.
                BestOfItem listing = weakRef == null ? null : weakRef.get();
                MediaActions.showMediaOptionsDefault(presenter, pKey, listing, null,
                        PromoSurface.poster, new CellPosition(null, cardRowHolder.getAdapterPosition()), 4);
                break;
            }
        }
    }
}
