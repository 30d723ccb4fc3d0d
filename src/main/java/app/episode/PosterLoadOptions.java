/*
 * Option block for a Coil image load. It turns on crossfade, shows the poster placeholder drawable
 * while the image loads, and applies a corner radius of 8.0 to each of the four corners.
 */
package app.episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.brisavo.reelgood.R;

import coil.request.LoadRequestBuilder;
import coil.transform.RoundedCornersTransformation;

public final class PosterLoadOptions extends Lambda<Unit> implements Function1<LoadRequestBuilder, Unit> {
    public static final PosterLoadOptions INSTANCE;

    @Override
    public final Unit invoke(final LoadRequestBuilder o) {
        final LoadRequestBuilder imageRequestBuilder = o;
        // Only the receiver is null-checked; the settings are applied in place to the builder
        // passed in.
        Intrinsics.checkNotNullParameter(imageRequestBuilder, "$this$load");
        imageRequestBuilder.crossfade(true);
        imageRequestBuilder.placeholder(R.drawable.rg_media_poster_placeholder);
        imageRequestBuilder.transformations(new RoundedCornersTransformation(8.0f, 8.0f, 8.0f, 8.0f));
        return Unit.INSTANCE;
    }

    public PosterLoadOptions() {
        super(1);
    }

    static {
        // The block holds no state, so one instance is reused for every load.
        INSTANCE = new PosterLoadOptions();
    }
}
