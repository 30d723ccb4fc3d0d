/*
 * Shows a title's collections as a grid of cards, each with its name and an image loaded through
 * Coil. The constructor follows the title's data, selects its collections and hands each distinct
 * list, on the main thread, to ItemsUpdateHandler together with the adapter. Binding and counting
 * read the latest list from the items relay, so both see nothing until a list is stored there. The
 * subscription is kept in compositeDisposable, which the adapter returns as its instance
 * disposables for the binder's default clearing.
 */
package app.home2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.RequestDefaults;
import androidx.recyclerview.widget.RecyclerView;

import coil.target.ImageViewTarget;

import com.brisavo.reelgood.R;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import java.util.ArrayList;

import app.binding.InstanceDisposableBinder;
import binding.WeakBindings;
import app.catalog.Genre;
import app.catalog.MediaCategory;
import app.filter.CollectionCardSource;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import io.reactivex.disposables.CompositeDisposable;
import app.adholder.ClickableViewHolder;
import okhttp3.Headers;
import coil.Coil;
import coil.size.Precision;
import coil.ImageLoader;
import coil.DefaultRequestOptions;
import coil.request.CachePolicy;
import coil.request.LoadRequest;
import coil.request.Parameters;
import coil.transition.Transition;
import scheduling.MainThreadSchedulers;
import app.content.MediaTitle;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.BehaviorRelay;
import selectors.DataSelectors;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import app.compat.GridViewUtils;

public final class BrowseCollectionAdapter2 extends RecyclerView.Adapter<ClickableViewHolder> implements InstanceDisposableBinder {

    public final MediaTitle viewModel;

    public final CompositeDisposable compositeDisposable;

    /**
     * The latest collection list. It is created with no initial value, so getValue returns null
     * until a list is accepted, and binding and counting treat that null as empty.
     */
    public final BehaviorRelay<ArrayList<CollectionCardSource>> items;

    public BrowseCollectionAdapter2(MediaTitle viewModel) {
        this.viewModel = viewModel;
        this.compositeDisposable = new CompositeDisposable();
        this.items = BehaviorRelay.create();
        // distinctUntilChanged skips a list equal to the previous one, so identical data does not redraw the whole
        // grid. observeOn moves updates to the main thread before they reach the adapter.
        Observable collections = new ObservableMap<>(new ObservableFromPublisher<>(viewModel.observeData()), DataSelectors.COLLECTIONS).distinctUntilChanged().observeOn(MainThreadSchedulers.main());
        // The adapter is passed as the subscription's target, not captured in a lambda.
        // ItemsUpdateHandler takes each list and ItemsErrorHandler any failure, and the disposable
        // joins compositeDisposable so that clearing the adapter ends it.
        this.compositeDisposable.add(WeakBindings.subscribeWeakWithError(collections, this, ItemsUpdateHandler.INSTANCE, ItemsErrorHandler.INSTANCE));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ArrayList<CollectionCardSource> arrayList = this.items.getValue();
        // getOrNull gives null for a position outside the list, so a stale position leaves the
        // holder as it was instead of throwing.
        if (arrayList == null || CollectionsKt.getOrNull(arrayList, position) == null) {
            return;
        }
        CollectionCardSource collectionCardSource = arrayList.get(position);
        // Cards lead to the all-movies category for a movie title and to all-TV for any other
        // content type.
        MediaCategory mediaCategory = this.viewModel.getContentType() == RGMediaContentType.movie ? MediaCategory.allMovies : MediaCategory.allTV;
        // One policy fills all three cache slots of each request, so an image may be read from and
        // written to every cache.
        final CachePolicy cacheMode = CachePolicy.ENABLED;
        // These are set before the view lookups, so the holder carries its card and category even
        // when a view below is missing.
        holder.item = collectionCardSource;
        holder.category = mediaCategory;
        TextView textView = (TextView) holder.view.findViewById(R.id.browseCollectionItemCollectionTitleTextView);
        if (textView != null) {
            textView.setText(collectionCardSource.getTitle());
        }
        // Genres and other collections build the same request: the card's sort key is loaded as
        // the image data into the card's image view.
        if (collectionCardSource instanceof Genre) {
            ImageView imageView = (ImageView) holder.view.findViewById(R.id.browseCollectionItemCollectionImageView);
            if (imageView == null) {
                return;
            }
            String sortKey = collectionCardSource.getSortKey();
            ImageLoader imageLoader = Coil.loader();
            Context context = imageView.getContext();
            app.imageloader.DefaultRequestOptions defaults = RequestDefaults.of(imageLoader);
            EmptyList emptyList = EmptyList.INSTANCE;
            // The local named memoryCache holds the loader's default precision and the one named
            // precision its default transition; each goes to its matching request slot.
            Precision memoryCache = defaults.precision;
            CoroutineDispatcher dispatcher = defaults.dispatcher;
            // Hardware bitmaps exist only from API 26, so older devices decode to ARGB_8888.
            Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
            boolean allowHardware = defaults.allowHardware;
            boolean allowRgb565 = defaults.allowRgb565;
            Transition precision = defaults.transition;
            Drawable placeholder = defaults.placeholder;
            Drawable error = defaults.error;
            Drawable fallback = defaults.fallback;
            ImageViewTarget imageViewTarget = new ImageViewTarget(imageView);
            Headers headers = Headers.of();
            Parameters parameters = Parameters.EMPTY;
            // The placeholder, error and fallback drawables come from the loader's defaults, so a
            // card shows those images while loading, on failure or without data.
            LoadRequest request = new LoadRequest(context, sortKey, imageViewTarget, null, precision, null, emptyList, null, null, null, memoryCache, null, dispatcher, emptyList, config, null, headers, parameters, cacheMode, cacheMode, cacheMode, allowHardware, allowRgb565, 0, 0, 0, placeholder, error, fallback);
            // The request is queued and the method returns; the image reaches the view later
            // through the target.
            imageLoader.load(request);
            return;
        }
        ImageView imageView2 = (ImageView) holder.view.findViewById(R.id.browseCollectionItemCollectionImageView);
        if (imageView2 == null) {
            return;
        }
        String sortKey2 = collectionCardSource.getSortKey();
        ImageLoader imageLoader2 = Coil.loader();
        Context context2 = imageView2.getContext();
        app.imageloader.DefaultRequestOptions defaults2 = RequestDefaults.of(imageLoader2);
        EmptyList emptyList2 = EmptyList.INSTANCE;
        Precision memoryCache2 = defaults2.precision;
        CoroutineDispatcher dispatcher2 = defaults2.dispatcher;
        Bitmap.Config config2 = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
        boolean allowHardware2 = defaults2.allowHardware;
        boolean allowRgb5652 = defaults2.allowRgb565;
        Transition precision2 = defaults2.transition;
        Drawable placeholder2 = defaults2.placeholder;
        Drawable error2 = defaults2.error;
        Drawable fallback2 = defaults2.fallback;
        ImageViewTarget imageViewTarget2 = new ImageViewTarget(imageView2);
        Headers headers2 = Headers.of();
        Parameters parameters2 = Parameters.EMPTY;
        LoadRequest request2 = new LoadRequest(context2, sortKey2, imageViewTarget2, null, precision2, null, emptyList2, null, null, null, memoryCache2, null, dispatcher2, emptyList2, config2, null, headers2, parameters2, cacheMode, cacheMode, cacheMode, allowHardware2, allowRgb5652, 0, 0, 0, placeholder2, error2, fallback2);
        imageLoader2.load(request2);
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card layout is inflated without attaching it to the parent, because RecyclerView
        // attaches holders itself.
        return new ClickableViewHolder(GridViewUtils.inflate(parent, R.layout.layout_browse_collection_item, false));
    }

    @Override
    public int getItemCount() {
        ArrayList<CollectionCardSource> arrayList = this.items.getValue();
        // The count is 0 before any list is stored, so the grid stays empty until the first
        // update.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.compositeDisposable;
    }

    @Override
    public void onCleared() {
        // Clearing is left to the binder's default, which reaches the subscriptions through
        // getInstanceCompositeDisposable.
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }
}
