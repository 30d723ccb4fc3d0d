/*
 * Configures a Coil load request so the poster placeholder drawable shows both while the image
 * loads and when loading fails, with crossfade enabled.
 */
package app.media.cards;

import com.brisavo.reelgood.R;

public final class PosterPlaceholderConfigurer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The lambda holds no state, so one shared instance serves every request.
     */
    public static final PosterPlaceholderConfigurer INSTANCE = new PosterPlaceholderConfigurer();

    public PosterPlaceholderConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        coil.request.LoadRequestBuilder builder = (coil.request.LoadRequestBuilder) obj;
        builder.placeholder(R.drawable.rg_media_poster_placeholder);
        builder.error(R.drawable.rg_media_poster_placeholder);
        builder.crossfade(true);
        // Returns Unit, as a Kotlin Function1 with no result must.
        return kotlin.Unit.INSTANCE;
    }
}
