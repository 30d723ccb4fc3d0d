/*
 * Represents one genre card in a list and fills a PopupViewHolder with it. The genre name goes
 * into the title text, and the genre's default card image is loaded with Coil. getKey returns
 * PopupViewHolder's class name, the same key CollectionHolderFactory reports, which pairs this
 * item with the holders that factory creates. The image request is assembled directly from the
 * shared loader's defaults, so every option appears in a single constructor call.
 */
package app.browse2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.RequestDefaults;
import androidx.recyclerview.widget.RecyclerView;

import coil.target.ImageViewTarget;

import com.brisavo.reelgood.R;

import app.browse.BrowseFeed;
import app.browse.collection.BrowseMediaCollection;
import app.catalog.Genre;
import app.filter.CollectionCardSource;
import app.filters.PopupViewHolder;
import app.list.ListItem;
import app.imageloader.DefaultRequestOptions;
import coil.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineDispatcher;
import coil.request.CachePolicy;
import coil.request.LoadRequest;
import coil.request.Parameters;
import coil.size.Precision;
import okhttp3.Headers;
import coil.transition.Transition;

public final class GenreCollectionItem extends ListItem {
    public final Genre genre;

    public GenreCollectionItem(Genre genre) {
        super();
        this.genre = genre;
    }

    @Override
    public String getKey() {
        String className = PopupViewHolder.class.getName();

        return className;
    }

    @Override
    public void bind(RecyclerView.ViewHolder vh) {
        Intrinsics.checkNotNullParameter(vh, "holder");
        // Holders of any other type are left untouched.
        if (vh instanceof PopupViewHolder) {
            PopupViewHolder viewHolder = (PopupViewHolder) vh;
            Genre genre = this.genre;
            // This is only checked for null. The card URL comes from the genre alone.
            BrowseMediaCollection forFilterable = BrowseFeed.allMediaListing;

            Intrinsics.checkNotNullParameter(genre, "genre");
            Intrinsics.checkNotNullParameter(forFilterable, "forFilterable");
            TextView titleTextView = (TextView) viewHolder.itemView.findViewById(R.id.browseCollectionItemCollectionTitleTextView);
            // A layout that lacks the title view or the image view skips that step instead of
            // failing.
            if (titleTextView != null) {
                titleTextView.setText(genre.name);
            }
            ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.browseCollectionItemCollectionImageView);
            if (imageView != null) {
                String imageData = CollectionCardSource.CardUrls.getDefaultCardUrl(genre);
                ImageLoader imageLoader = coil.Coil.loader();
                Context context = imageView.getContext();
                // Precision, dispatcher, the hardware and RGB565 flags, the transition, and the
                // placeholder, error and fallback drawables all come from the loader's defaults,
                // so this card loads the same way as other images.
                DefaultRequestOptions defaults = RequestDefaults.of(imageLoader);
                EmptyList emptyList = EmptyList.INSTANCE;
                Precision precision = defaults.precision;
                CoroutineDispatcher dispatcher = defaults.dispatcher;
                // HARDWARE bitmaps exist only from API 26, so older devices fall back to
                // ARGB_8888.
                Bitmap.Config bitmapConfig = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                // This one policy is passed for the memory, disk and network caches alike.
                CachePolicy cachePolicy = CachePolicy.ENABLED;
                boolean allowHardware = defaults.allowHardware;
                boolean allowRgb565 = defaults.allowRgb565;
                Transition transition = defaults.transition;
                Drawable placeholderDrawable = defaults.placeholder;
                Drawable errorDrawable = defaults.error;
                Drawable fallbackDrawable = defaults.fallback;
                ImageViewTarget target = new ImageViewTarget(imageView);
                // No extra request headers are sent.
                Headers networkHeaders = Headers.of();
                Intrinsics.checkExpressionValueIsNotNull(networkHeaders, "headers?.build().orEmpty()");
                Parameters parameters = Parameters.EMPTY;
                // The request targets the image view, so Coil sets the loaded drawable on it.
                LoadRequest request = new LoadRequest(context, imageData, target, null, transition, null, emptyList, null, null,
                        null, precision, null, dispatcher, emptyList, bitmapConfig, null, networkHeaders, parameters,
                        cachePolicy, cachePolicy, cachePolicy, allowHardware, allowRgb565, 0, 0, 0, placeholderDrawable,
                        errorDrawable, fallbackDrawable);

                // Starts the load asynchronously; the image reaches the view later.
                imageLoader.load(request);
            }
        }
    }
}
