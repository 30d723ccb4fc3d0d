/*
 * Builds, for each ObservableEmitter it is given, a coil Target that wraps the emitter together
 * with two ImageView targets of the owning poster view. The first, MediaListingErrorTarget, is
 * bound to the poster's posterImage; the second, MediaListingBitmapTarget, gets the poster view
 * and its mirrored poster ImageView.
 */
package app.media.cards;

import android.widget.ImageView;

import coil.target.ImageViewTarget;

import com.brisavo.reelgood.ui.components.mediacollection.MediaListingContinuationTarget;
import com.brisavo.reelgood.ui.components.mediacollection.MediaListingErrorTarget;
import com.brisavo.reelgood.ui.components.mediacollection.MediaListingBitmapTarget;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import reactive.DisposableObserver;

public final class MediaTargetsEmitter extends Lambda<coil.target.Target> implements Function1<io.reactivex.ObservableEmitter, coil.target.Target> {
    public final MediaPosterView owner;

    public MediaTargetsEmitter(MediaPosterView mediaPosterView) {
        super(1);
        this.owner = mediaPosterView;
    }

    @Override // ce.Function1
    public final coil.target.Target invoke(io.reactivex.ObservableEmitter disposableObserver) {
        io.reactivex.ObservableEmitter emitter = disposableObserver;
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        final MediaPosterView mediaPosterView = this.owner;
        // Order is fixed, error target then bitmap target, and both are built anew on each call
        // from the owner's views as they are at that moment.
        ImageViewTarget[] imageViewTargetArr = new ImageViewTarget[2];
        imageViewTargetArr[0] = new MediaListingErrorTarget(mediaPosterView.posterImage);
        final ImageView imageView = mediaPosterView.getMediaMirroredPosterImageView();
        imageViewTargetArr[1] = new MediaListingBitmapTarget(mediaPosterView, imageView);
        final List<ImageViewTarget> targets = CollectionsKt.listOf(imageViewTargetArr);
        return new MediaListingContinuationTarget(emitter, targets);
    }
}
