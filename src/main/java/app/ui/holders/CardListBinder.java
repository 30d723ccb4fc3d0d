/*
 * Rebuilds the detail row of a CardRowHolder from a list of media titles, producing one card per
 * shown title. Each card holds a ConstraintLayout with a poster image loaded through Coil and a
 * small source icon pinned to its top end corner. Clicking a card goes to a TaggedClickListener
 * built from the title's id and the holder. The views are created in code and sized by
 * ConstraintSet rules, with the card added to the holder's details layout last. The lambda returns
 * Unit.
 */
package app.ui.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.avatar.CenterCropImageView;
import common.DisplayUtils;
import app.content.MediaTitle;
import app.filter.ImageSource;
import app.home2.TaggedClickListener;

import kotlin.jvm.functions.Function2;

import coil.target.ImageViewTarget;

import com.brisavo.reelgood.extensions.ImageViewKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CardListBinder extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final CardListBinder INSTANCE = new CardListBinder();

    public CardListBinder() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        CardRowHolder holder = (CardRowHolder) receiver;
        ArrayList titles = (ArrayList) value;
        Intrinsics.checkNotNullParameter(holder, "$this$subscribeWeak");
        Intrinsics.checkNotNullExpressionValue(titles, "it");
        // Only the first two titles get a card
        List shownTitles = CollectionsKt.take(titles, 2);
        CardRowHolder.CardRowFactory factory = CardRowHolder.FACTORY;

        // Clearing first means each call rebuilds the row from scratch, so repeated calls do not
        // stack cards.
        holder.getDetailsLayout().removeAllViews();

        for (MediaTitle mediaTitle : (List<MediaTitle>) shownTitles) {
            String mediaId = mediaTitle.getId();
            String posterUrl = ImageSource.ImageUrls.getPosterUrl(mediaTitle);
            String sourceId = mediaTitle.getPrimarySourceId();

            Context cardContext = holder.context;
            CardView card = new CardView(cardContext, null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and weight 1.0 on each card gives both
            // cards the same share of the details layout.
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
            cardParams.weight = 1.0F;
            card.setLayoutParams(cardParams);
            card.setRadius(DisplayUtils.dpToPixels(4));
            card.setUseCompatPadding(true);
            card.setPreventCornerOverlap(false);
            card.setElevation(0.0F);
            // Color 0 is fully transparent, so with zero elevation the card draws no fill or
            // shadow of its own; only the 4 dp corner radius and compat padding remain.
            card.setCardBackgroundColor(0);
            card.setOnClickListener(new TaggedClickListener(mediaId, holder, 1));
            Context containerContext = holder.context;
            ConstraintLayout container = new ConstraintLayout(containerContext);
            container.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            kotlin.random.Random.Default random = kotlin.random.Random.Default;
            // ConstraintSet connects views by ID, so the container, poster and icon each receive a
            // randomly drawn ID with 1000 added.
            container.setId(random.nextInt() + 1000);
            Context posterContext = holder.context;
            ImageView poster = new CenterCropImageView(posterContext, null, 0, 6);
            // Zero width and height mean match-constraint, so the poster's size comes only from
            // the ratio and edge constraints set after it is added.
            poster.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
            poster.setId(random.nextInt() + 1000);
            coil.ImageLoader imageLoader = coil.Coil.loader();
            Context requestContext = poster.getContext();
            coil.DefaultRequestOptions defaults = imageLoader.getDefaults();
            EmptyList emptyList = EmptyList.INSTANCE;
            coil.size.Precision precision = defaults.getPrecision();
            CoroutineDispatcher dispatcher = defaults.getDispatcher();
            Bitmap.Config config;
            // Hardware bitmaps exist only from API 26, so older devices use ARGB_8888.
            if (Build.VERSION.SDK_INT >= 26) {
                config = Bitmap.Config.HARDWARE;
            } else {
                config = Bitmap.Config.ARGB_8888;
            }

            coil.request.CachePolicy enabledPolicy = coil.request.CachePolicy.ENABLED;
            boolean allowHardware = defaults.getAllowHardware();
            boolean allowRgb565 = defaults.getAllowRgb565();
            Drawable fallback = defaults.getFallback();
            ImageViewTarget target = new ImageViewTarget(poster);

            coil.transition.CrossfadeTransition transition = new coil.transition.CrossfadeTransition(100);
            okhttp3.Headers emptyHeaders = new okhttp3.Headers.Builder().build();
            okhttp3.Headers headers = emptyHeaders;
            Intrinsics.checkExpressionValueIsNotNull(headers, "headers?.build().orEmpty()");
            coil.request.Parameters parameters = coil.request.Parameters.EMPTY;
            FrameLayout cardLayout = card;
            // The request reuses the loader's default precision, dispatcher, hardware and RGB565
            // flags and fallback, enables all three cache policies, crossfades over 100 ms, sends
            // empty headers and parameters, and passes the poster placeholder drawable in two
            // slots.
            imageLoader.load(new coil.request.LoadRequest(requestContext, posterUrl, target, null, transition, null, emptyList, null, null, null,
                    precision, null, dispatcher, emptyList, config, null, headers, parameters, enabledPolicy, enabledPolicy,
                    enabledPolicy, allowHardware, allowRgb565,
                    com.brisavo.reelgood.R.drawable.rg_media_poster_placeholder,
                    com.brisavo.reelgood.R.drawable.rg_media_poster_placeholder, 0, null, null, fallback));
            container.addView(poster);
            ConstraintSet posterConstraints = new ConstraintSet();
            // Start (6), end (7), top (3) and bottom (4) are tied to the container with a 2:3
            // ratio, so the poster keeps portrait proportions; a 300 px wide container gives a 450
            // px tall poster.
            posterConstraints.setDimensionRatio(poster.getId(), "2:3");
            posterConstraints.connect(poster.getId(), 6, container.getId(), 6);
            posterConstraints.connect(poster.getId(), 7, container.getId(), 7);
            posterConstraints.connect(poster.getId(), 3, container.getId(), 3);
            posterConstraints.connect(poster.getId(), 4, container.getId(), 4);
            posterConstraints.applyTo(container);
            container.setConstraintSet(null);
            container.requestLayout();

            Context iconContext = holder.context;
            ImageView icon = new ImageView(iconContext);
            icon.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
            icon.setId(random.nextInt() + 1000);
            ImageViewKt.loadSourceImage(icon, sourceId, 2);
            container.addView(icon);

            ConstraintSet sourceConstraints = new ConstraintSet();
            sourceConstraints.setDimensionRatio(icon.getId(), "2:1");
            // Source icon takes 2/7 of the card width
            sourceConstraints.constrainPercentWidth(icon.getId(), 0.2857143F);
            // The icon sits 4 dp in from the container's end and top; with 2/7 of the width and a
            // 2:1 ratio, a 280 px wide container gives an 80 by 40 px icon.
            sourceConstraints.connect(icon.getId(), 7, container.getId(), 7, DisplayUtils.dpToPixels(4));
            sourceConstraints.connect(icon.getId(), 3, container.getId(), 3, DisplayUtils.dpToPixels(4));
            sourceConstraints.applyTo(container);
            container.setConstraintSet(null);
            container.requestLayout();

            cardLayout.addView(container);
            // The container goes inside the card, then the card into the details layout, once per
            // shown title.
            holder.getDetailsLayout().addView(cardLayout);
        }

        return kotlin.Unit.INSTANCE;
    }
}
