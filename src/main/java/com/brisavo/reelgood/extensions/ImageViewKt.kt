/*
 * Loads images into views with Coil. loadWithFallback and loadObservable try a list of uris in
 * order, moving to the next only when the current load fails. loadFlag and loadSourceImage build
 * one URL and load it through ImageViewFailCheckTarget, so a result is dropped when the caller's
 * check returns false. The mask-taking functions let Java callers name which arguments to default,
 * then delegate to ImageView.loadSourceImage.
 */
@file:JvmName("ImageViewKt")

package com.brisavo.reelgood.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.binding.Optional
import app.browse.SourceRepository
import coil.ImageLoader
import coil.request.LoadRequestBuilder
import coil.request.RequestDisposable
import coil.target.ImageViewTarget
import coil.target.Target
import coil.transform.RoundedCornersTransformation
import com.brisavo.reelgood.R
import coil.Coil.loader as defaultImageLoader
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * An empty list does nothing. Each failure reloads the same view with the first uri dropped, so
 * [a, b] tries a and then b, and only b's failure reaches the base onError.
 */
fun ImageView.loadWithFallback(uris: List<String>, imageLoader: ImageLoader, builder: (LoadRequestBuilder) -> Unit) {
    uris.firstOrNull()?.also {
        val request = LoadRequestBuilder(context, imageLoader.defaults).apply {
            data(it)
            target(object : ImageViewTarget(this@loadWithFallback) {
                override fun onError(error: Drawable?) {
                    if (uris.size > 1) {
                        this@loadWithFallback.loadWithFallback(uris.drop(1), imageLoader, builder)
                    } else {
                        super.onError(error)
                    }
                }
            })
            // Runs after data and target are set, so the caller's builder can change either one.
            builder(this)
        }.build()

        imageLoader.load(request)
    }
}

/**
 * loadSourceImage with a mask of the arguments left at their defaults (bit 4 imageLoader, 8
 * builder, 16 imageFailCheck), as the Java rows call it.
 */
fun loadSourceImage(
    view: ImageView,
    source: String,
    radius: Int,
    imageLoader: ImageLoader?,
    builder: ((LoadRequestBuilder) -> Unit)?,
    imageFailCheck: (() -> Boolean)?,
    mask: Int
): RequestDisposable? {
    // The infix `and` binds tighter than `!=`, so this tests (mask and 4) != 0, and a null
    // argument also falls back to the default. Mask 24, for example, defaults the builder and the
    // check but keeps the given loader.
    val loader: ImageLoader = if (mask and 4 != 0 || imageLoader == null) defaultImageLoader() else imageLoader
    val build: (LoadRequestBuilder) -> Unit =
        if (mask and 8 != 0 || builder == null) ({ request -> request.transformations(RoundedCornersTransformation(radius.toFloat())) }) else builder
    // The default check always accepts, so every success is shown.
    val failCheck: () -> Boolean = if (mask and 16 != 0 || imageFailCheck == null) ({ true }) else imageFailCheck
    return view.loadSourceImage(source, radius, loader, build, failCheck)
}

/** loadSourceImage with its mask of defaulted arguments, under the name the details rows call it by. */
@JvmName("loadSourceImage\$default")
fun loadSourceImageWithDefaults(
    view: ImageView,
    source: String,
    radius: Int,
    imageLoader: ImageLoader?,
    builder: ((LoadRequestBuilder) -> Unit)?,
    imageFailCheck: (() -> Boolean)?,
    mask: Int
): RequestDisposable? = loadSourceImage(view, source, radius, imageLoader, builder, imageFailCheck, mask)

/** The same call under the name the service selection rows load a service's logo by. */
@JvmName("loadSourceLogo\$default")
fun loadSourceLogoWithDefaults(
    view: ImageView,
    source: String,
    radius: Int,
    imageLoader: ImageLoader?,
    builder: ((LoadRequestBuilder) -> Unit)?,
    imageFailCheck: (() -> Boolean)?,
    mask: Int
): RequestDisposable? = loadSourceImage(view, source, radius, imageLoader, builder, imageFailCheck, mask)

fun Context.loadObservable(
    uris: List<String>,
    targetBuilder: (ObservableEmitter<Optional<Drawable?>>) -> Target,
    imageLoader: ImageLoader,
    loadRequestBuilder: (LoadRequestBuilder) -> Unit
): Observable<Optional<Drawable?>> {
    // Each subscription starts its own load, and the target built from the emitter decides what is
    // emitted and when the stream ends or errors.
    return Observable.create<Optional<Drawable?>> { emitter ->
        val uri = uris.firstOrNull()
        // Running out of uris completes without a value, which is also where the fallback chain
        // ends.
        if (uri == null) {
            emitter.onComplete()
            return@create
        }
        val request = LoadRequestBuilder(this@loadObservable, imageLoader.defaults).apply {
            data(uri)
            target(targetBuilder(emitter))
            loadRequestBuilder(this)
        }.build()

        // An error from the emitter resumes with a new observable over the remaining uris, built
        // only when that error arrives.
        imageLoader.load(request)
    }.onErrorResumeNext { _: Throwable ->
        // Fall back to the next uri when the current one fails
        loadObservable(uris.drop(1), targetBuilder, imageLoader, loadRequestBuilder)
    }
}

/** loadFlag with the default loader, request builder and fail check, for Java callers. */
fun ImageView.loadFlag(region: String, radius: Int): RequestDisposable = loadFlag(region, radius, defaultImageLoader())

/**
 * The region becomes the PNG file name in the flag URL. The default builder rounds corners by
 * radius, so radius 8 gives 8f.
 */
fun ImageView.loadFlag(
    region: String,
    radius: Int = 8,
    imageLoader: ImageLoader = defaultImageLoader(),
    builder: (LoadRequestBuilder) -> Unit = { it.transformations(RoundedCornersTransformation(radius.toFloat())) },
    imageFailCheck: () -> Boolean = { true }
): RequestDisposable {
    val url = "https://img.streamguide.example/flags/$region.png"
    val request = LoadRequestBuilder(context, imageLoader.defaults).apply {
        data(url)
        target(ImageViewFailCheckTarget(this@loadFlag, imageFailCheck))
        builder(this)
    }.build()

    return imageLoader.load(request)
}

/**
 * JvmOverloads gives Java overloads that drop trailing defaulted arguments from the right.
 */
@JvmOverloads
fun ImageView.loadSourceImage(
    source: String,
    radius: Int = 8,
    imageLoader: ImageLoader = defaultImageLoader(),
    builder: (LoadRequestBuilder) -> Unit = { it.transformations(RoundedCornersTransformation(radius.toFloat())) },
    imageFailCheck: () -> Boolean = { true }
): RequestDisposable? {
    // The rent and buy markers load nothing. They get a grey background and a null disposable, and
    // this is the only case that returns null.
    return if (source == "RG_SOURCE_RENT" || source == "RG_SOURCE_BUY") {
        background = context.resources.getDrawable(R.drawable.rg_button_grey, null)
        null
    } else {
        // Other sources take their logo URL from the shared SourceRepository instance.
        val url = SourceRepository.instance.logoUrl(source)
        val request = LoadRequestBuilder(context, imageLoader.defaults).apply {
            data(url)
            target(ImageViewFailCheckTarget(this@loadSourceImage, imageFailCheck))
            builder(this)
        }.build()

        imageLoader.load(request)
    }
}
