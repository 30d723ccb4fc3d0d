package app.media.cards;

import android.widget.ImageView;

import coil.target.ImageViewTarget;

import com.brisavo.reelgood.ui.components.mediacollection.MediaPromotedQuadItemView$3$1$1;

/**
 * Each call wraps the emitter with a one-element target list that holds the host's poster
 * ImageView.
 */
public final class PosterEmitterFunction extends de.h_2 implements ce.l_2 {

    public final MediaPosterView2 host;

    @Override
    public Object invoke(Object obj) {
        jc.h_2 emitter = (jc.h_2) obj;
        ImageView imageView = this.host.posterImageView;
        return new MediaPromotedQuadItemView$3$1$1(emitter, c0.b_2.F(new ImageViewTarget(imageView)));
    }

    public PosterEmitterFunction(MediaPosterView2 mediaPosterView2) {
        super(1);
        this.host = mediaPosterView2;
    }
}
