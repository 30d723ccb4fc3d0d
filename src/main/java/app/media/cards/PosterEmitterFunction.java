/*
 * Given an ObservableEmitter, returns a PromotedQuadContinuationTarget that pairs that emitter
 * with one Coil ImageViewTarget over the host's poster ImageView.
 */
package app.media.cards;

import android.widget.ImageView;

import coil.target.ImageViewTarget;

import com.brisavo.reelgood.ui.components.mediacollection.PromotedQuadContinuationTarget;

public final class PosterEmitterFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final MediaPosterView2 host;

    @Override
    public Object invoke(Object obj) {
        // The argument must be an ObservableEmitter, or this cast throws ClassCastException.
        io.reactivex.ObservableEmitter emitter = (io.reactivex.ObservableEmitter) obj;
        ImageView imageView = this.host.posterImageView;
        return new PromotedQuadContinuationTarget(emitter, kotlin.collections.CollectionsKt.listOf(new ImageViewTarget(imageView)));
    }

    public PosterEmitterFunction(MediaPosterView2 mediaPosterView2) {
        // The value 1 declares the lambda's arity, matching Function1.
        super(1);
        this.host = mediaPosterView2;
    }
}
