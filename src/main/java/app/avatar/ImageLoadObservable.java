/*
 * Rx subscribe logic that turns one Coil image load into an observable stream. On each
 * subscription it builds a request for the first URI in the list. The target comes from
 * targetBuilder, given the emitter. It attaches an error-forwarding listener and then lets
 * loadRequestBuilder adjust the request before loading. An ImageLoadCancellable registered on the
 * emitter disposes the request when the subscriber disposes.
 */
package app.avatar;

import android.content.Context;

import app.binding.Optional;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.ObjectRef;

import coil.ImageLoader;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import coil.request.LoadRequestBuilder;

import coil.target.Target;

import java.util.List;

public final class ImageLoadObservable implements ObservableOnSubscribe {

    public final List uris;
    public final ImageLoader imageLoader;
    public final Context context;
    public final Function1 targetBuilder;
    public final Function1 loadRequestBuilder;

    public ImageLoadObservable(List uris, ImageLoader imageLoader, Context context,
                               Function1 targetBuilder, Function1 loadRequestBuilder) {
        this.uris = uris;
        this.imageLoader = imageLoader;
        this.context = context;
        this.targetBuilder = targetBuilder;
        this.loadRequestBuilder = loadRequestBuilder;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The local names do not match their contents: imageLoader holds the Context, context
        // holds the target builder, and target holds the request-builder function.
        List uris = this.uris;
        ImageLoader $this$loadObservable = this.imageLoader;
        Context imageLoader = this.context;
        Function1 context = this.targetBuilder;
        Function1 target = this.loadRequestBuilder;

        Intrinsics.checkNotNullParameter(uris, "$uris");
        Intrinsics.checkNotNullParameter($this$loadObservable, "$imageLoader");
        Intrinsics.checkNotNullParameter(imageLoader, "$this_loadObservable");
        Intrinsics.checkNotNullParameter(context, "$targetBuilder");
        Intrinsics.checkNotNullParameter(target, "$loadRequestBuilder");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // A mutable holder lets the cancellable reach a request assigned later in this method; it
        // stays empty when no URI exists.
        ObjectRef request = new ObjectRef<>();
        // Only the first URI is loaded; any others in the list are ignored.
        String uri = (String) CollectionsKt.firstOrNull(uris);
        if (uri != null) {
            LoadRequestBuilder builder = new LoadRequestBuilder(imageLoader, $this$loadObservable.getDefaults());
            builder.data(uri);
            // The target receives the emitter, so it is the part that can deliver loaded results
            // downstream.
            builder.target((Target) context.invoke(emitter));
            builder.listener(new ImageLoadEmitterListener(emitter));
            // The caller's configurator runs after data, target and listener are set, so it can
            // add to or replace them before build.
            target.invoke(builder);
            request.element = $this$loadObservable.load(builder.build());
        } else {
            // An empty list emits a single empty Optional and does not complete the stream.
            emitter.onNext(new Optional<>(null));
        }

        // Registered in both branches, so disposing the subscription always reaches the
        // cancellable.
        emitter.setCancellable(new ImageLoadCancellable(request, 0));
    }
}
