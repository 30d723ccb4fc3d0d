package app.avatar

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.binding.Optional
import app.browse.SourceRepository
import app.browse.collection.BestOfItem
import coil.Coil
import coil.target.ImageViewTarget
import com.brisavo.reelgood.extensions.loadObservable
import io.reactivex.Observable

/**
 * Loads the headshot of the person a best-of item is keyed by into this view, with the person's
 * gradient initials as the placeholder. The load starts on subscription.
 */
fun ImageView.loadAvatar(item: BestOfItem): Observable<Optional<Drawable?>> =
    context.loadObservable(
        listOf(SourceRepository.instance.personImageUrl(item.key)),
        { ImageViewTarget(this) },
        Coil.loader()
    ) { builder ->
        builder.placeholder(GradientAvatar.createPlaceholder(item.title, item.key))
        builder.crossfade(100)
    }
