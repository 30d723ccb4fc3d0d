/*
 * Shared singleton two-argument function that receives a media cell and a primary source key and
 * loads that source's image into the cell's source image view, returning Unit.
 */
package app.media.cards;

import android.widget.ImageView;

import com.brisavo.reelgood.extensions.ImageViewKt;

public final class SourceImageBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SourceImageBinder INSTANCE = new SourceImageBinder();

    public SourceImageBinder() {
        // Arity 2 for the Kotlin function base.
        super(2);
    }

    // Loads the primary source logo into the owning view's image
    @Override
    public Object invoke(Object target, Object key) {
        // Casts fail with ClassCastException on other types; the checks below reject nulls.
        MediaItemView mediaItemView = (MediaItemView) target;
        String str = (String) key;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemView, "$this$subscribeWeak");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "primSourceKey");

        ImageView imageView = mediaItemView.primarySourceImageView;
        // A null image view raises Kotlin's uninitialised-property error instead of loading.
        if (imageView != null) {
            ImageViewKt.loadSourceImage(imageView, str, 4, null, null, null, 28);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("primarySourceImageView");
        throw null;
    }
}
