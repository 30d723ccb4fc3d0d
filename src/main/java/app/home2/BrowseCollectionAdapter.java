/*
 * Shows a grid of collection cards, each with a heading and an image loaded through Coil. The
 * constructor subscribes to BrowseFeed.filteredListings and logs, flattens and deduplicates each
 * list before SetItemsAction stores it in items and redraws. Errors go to ErrorLogAction. Binding
 * and item counts read the relay's current value, and the subscription stays in subscriptions
 * until onCleared disposes it.
 */
package app.home2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.RequestDefaults;
import androidx.recyclerview.widget.RecyclerView;

import coil.target.ImageViewTarget;

import com.brisavo.reelgood.R;

import app.actions.ActionResultHandler;
import app.avatar.CaseMapper;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.browse.BrowseFeed;
import app.browse.collection.CollectionRow;
import app.compat.GridViewUtils;
import app.drawable.DispatchFunction;
import app.filter.CollectionCardSource;
import app.imageloader.DefaultRequestOptions;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.LoadRequest;
import coil.request.Parameters;
import coil.Coil;
import app.rx.Subjects;
import app.ui.holders.CardViewHolder;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.Headers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.schedulers.Schedulers;
import scheduling.MainThreadSchedulers;

import java.util.ArrayList;

public final class BrowseCollectionAdapter extends RecyclerView.Adapter<CardViewHolder> implements InstanceDisposableBinder {
    /**
     * Holds the feed subscription made in the constructor and is returned by
     * getInstanceCompositeDisposable.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Holds the rows read while binding; it starts from Subjects.emptyEventList() and is replaced
     * on each new feed list.
     */
    public final BehaviorRelay<ArrayList<CollectionRow>> items = Subjects.emptyEventList();

    @Override // app.binding.InstanceDisposableBinder
    public CompositeDisposable getInstanceCompositeDisposable() {
        return subscriptions;
    }

    @Override // app.binding.InstanceDisposableBinder
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view is inflated unattached because RecyclerView adds item views to the parent
        // itself.
        View it = GridViewUtils.inflate(viewGroup, R.layout.layout_browse_collection_item, false);
        return new CardViewHolder(it);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CardViewHolder cardViewHolder, int position) {
        CollectionRow collectionRow;

        Intrinsics.checkNotNullParameter(cardViewHolder, "holder");
        ArrayList<CollectionRow> rows = this.items.getValue();
        // getOrNull returns null for a position past the end, so a missing or shorter list leaves
        // the holder unchanged instead of throwing.
        if (rows != null && (collectionRow = CollectionsKt.getOrNull(rows, position)) != null) {
            cardViewHolder.item = collectionRow;
            TextView textView = (TextView) cardViewHolder.itemView.findViewById(R.id.browseCollectionItemCollectionTitleTextView);
            // Both view lookups are null-checked, so a layout that lacks one of the views still
            // binds the other.
            if (textView != null) {
                textView.setText(collectionRow.getHeading());
            }
            ImageView imageView = (ImageView) cardViewHolder.itemView.findViewById(R.id.browseCollectionItemCollectionImageView);
            if (imageView != null) {
                String defaultCardUrl = CollectionCardSource.CardUrls.getDefaultCardUrl(collectionRow);
                ImageLoader imageLoader = Coil.loader();
                Context context = imageView.getContext();
                DefaultRequestOptions defaultRequestOptions = RequestDefaults.of(imageLoader);
                // Bitmap.Config.HARDWARE exists only from API 26, so older devices decode to
                // ARGB_8888.
                Bitmap.Config bitmapConfig = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                CachePolicy enabledPolicy = CachePolicy.ENABLED;
                ImageViewTarget target = new ImageViewTarget(imageView);
                Headers headers = Headers.of();
                Intrinsics.checkNotNull(headers, "headers?.build().orEmpty()");
                // The request targets the card's ImageView and takes transition, precision,
                // dispatcher, bitmap flags and placeholder, error and fallback drawables from the
                // loader defaults. It sends empty headers and passes enabledPolicy for all three
                // cache policies.
                imageLoader.load(new LoadRequest(context, defaultCardUrl, target, null, defaultRequestOptions.transition, null, EmptyList.INSTANCE, null, null, null, defaultRequestOptions.precision, null, defaultRequestOptions.dispatcher, EmptyList.INSTANCE, bitmapConfig, null, headers, Parameters.EMPTY, enabledPolicy, enabledPolicy, enabledPolicy, defaultRequestOptions.allowHardware, defaultRequestOptions.allowRgb565, 0, 0, 0, defaultRequestOptions.placeholder, defaultRequestOptions.error, defaultRequestOptions.fallback));
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<CollectionRow> rows = this.items.getValue();
        // A relay that holds no value counts as an empty list.
        if (rows == null) {
            return 0;
        }
        return rows.size();
    }

    public BrowseCollectionAdapter() {
        // subscribeOn places the subscription to the feed on the io scheduler, and observeOn
        // delivers lists to SetItemsAction on the main thread, where adapter notifications must
        // run. Because distinctUntilChanged comes before copyList, a flattened list equal to the
        // previous one causes no redraw.
        subscriptions.add(WeakObservables.consumeWeakWithError(
            BrowseFeed.filteredListings
                .doOnNext(ActionResultHandler.browseCategoriesLogger)
                .subscribeOn(Schedulers.io())
                .map(CaseMapper.FLATTEN_VALUES)
                .distinctUntilChanged()
                .map(DispatchFunction.copyList)
                .observeOn(MainThreadSchedulers.getMainThread()), this, SetItemsAction.instance, ErrorLogAction.instance));
    }
}
