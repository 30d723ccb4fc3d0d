/*
 * Coil request configurator whose body matches CircleBuilder: it enables crossfade and rounds all
 * four corners by the stored dp radius converted to pixels. It returns Unit.
 */
package app.avatar;

import app.binding.AppUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import coil.request.LoadRequestBuilder;

import coil.transform.RoundedCornersTransformation;

public final class CornerRadiusBuilder extends Lambda implements Function1 {
    public final int radius;

    public CornerRadiusBuilder(int radius) {
        super(1);
        this.radius = radius;
    }

    @Override
    public Object invoke(Object o) {
        LoadRequestBuilder $this$null = (LoadRequestBuilder) o;
        // A null argument passes the cast but fails here, before any builder call.
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        $this$null.crossfade(true);
        float radiusPx = AppUtils.dpToPixels(radius);
        $this$null.transformations(new RoundedCornersTransformation(
                radiusPx,
                radiusPx,
                radiusPx,
                radiusPx)
        );

        return Unit.INSTANCE;
    }
}
