/*
 * A no-argument function that builds a new PlayOnView from the stored view's context each time it
 * is invoked; MediaPlayOnHolder wraps it in a Lazy, so the holder builds one view from it.
 */
package app.adholder;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayOnViewInitializer extends Lambda implements Function0 {

    public final View view;

    public PlayOnViewInitializer(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke() {
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "v.context");
        return new PlayOnView(context, null, 0, true, true, 6);
    }
}
