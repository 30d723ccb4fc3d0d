package app.avatar;

import android.content.Context;

import app.binding.Optional;

import ce.Function1;

import de.ObjectRef;

import app.imageloader.ImageLoader;

import reactive.h_2;
import reactive.i_2;

import pe.Intrinsics;

import sd.CollectionsKt;

import u1.LoadRequestBuilder;

import w1.Target;

import java.util.List;

/**
 * Loads one image from the uri list and reports the outcome through the emitter. When no uri is
 * picked, it emits an empty Optional instead.
 */
public final class ImageLoadObservable implements i_2 {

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
    public final void d(h_2 emitter) {
        // These local names are one step off. `imageLoader` holds the context, `context` the
        // target builder, and `target` the request builder.
        List uris = this.uris;
        ImageLoader $this$loadObservable = this.imageLoader;
        Context imageLoader = this.context;
        Function1 context = this.targetBuilder;
        Function1 target = this.loadRequestBuilder;

        Intrinsics.h(uris, "$uris");
        Intrinsics.h($this$loadObservable, "$imageLoader");
        Intrinsics.h(imageLoader, "$this_loadObservable");
        Intrinsics.h(context, "$targetBuilder");
        Intrinsics.h(target, "$loadRequestBuilder");
        Intrinsics.h(emitter, "emitter");
        ObjectRef request = new ObjectRef<>();
        String uri = (String) CollectionsKt.w0(uris);
        if (uri != null) {
            LoadRequestBuilder builder = new LoadRequestBuilder(imageLoader, $this$loadObservable.b());
            builder.a = uri;
            builder.n = (Target) context.invoke(emitter);
            builder.c = new ImageLoadEmitterListener(emitter);
            // The caller's request builder runs last, so it can override the uri, target and
            // listener set above.
            target.invoke(builder);
            request.element = $this$loadObservable.a(builder.b());
        } else {
            emitter.b(new Optional<>(null));
        }

        // This is registered in both branches. request.element stays null when nothing was loaded.
        emitter.i(new ImageLoadCancellable(request, 0));
    }
}
