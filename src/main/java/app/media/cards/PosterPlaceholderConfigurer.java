package app.media.cards;

import com.brisavo.reelgood.R;

/**
 * It holds no state, so one shared INSTANCE serves every call. It applies the poster placeholder
 * drawable.
 */
public final class PosterPlaceholderConfigurer extends de.h_2 implements ce.l_2 {
    public static final PosterPlaceholderConfigurer INSTANCE = new PosterPlaceholderConfigurer();

    public PosterPlaceholderConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        u1.d_2 builder = (u1.d_2) obj;
        builder.d(R.drawable.rg_media_poster_placeholder);
        builder.q = R.drawable.rg_media_poster_placeholder;
        builder.s = null;
        builder.c(true);
        return rd.n_2.a;
    }
}
