/*
 * Kotlin builder lambda that configures a Coil LoadRequestBuilder: it turns on crossfade and
 * installs a RoundedCornersTransformation whose four corners share one pixel radius derived from
 * the stored dp value. It returns Unit so it can fill a Kotlin builder-function slot.
 */
package app.avatar;

import app.binding.AppUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import coil.request.LoadRequestBuilder;

import coil.transform.RoundedCornersTransformation;

public final class CircleBuilder extends Lambda implements Function1 {

    public final int radius;

    public CircleBuilder(int radius) {
        super(1);
        this.radius = radius;
    }

    @Override
    public Object invoke(Object o) {
        LoadRequestBuilder $this$null = (LoadRequestBuilder) o;
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        $this$null.crossfade(true);
        // Converted once and reused for every corner, so the corners always match.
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
