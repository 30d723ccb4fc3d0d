package app.avatar;

import app.binding.AppUtils;

import ce.Function1;

import de.Lambda;

import pe.Intrinsics;

import rd.Unit;

import u1.LoadRequestBuilder;

import x1.RoundedCornersTransformation;

/**
 * Uses the same steps as CornerRadiusBuilder: one radius in dp is converted to pixels and applied
 * to all four corners.
 */
public final class CircleBuilder extends Lambda implements Function1 {

    public final int radius;

    public CircleBuilder(int radius) {
        super(1);
        this.radius = radius;
    }

    @Override
    public Object invoke(Object o) {
        LoadRequestBuilder $this$null = (LoadRequestBuilder) o;
        Intrinsics.h($this$null, "$this$null");
        $this$null.c(true);
        float radiusPx = AppUtils.dpToPixels(radius);
        $this$null.a(new RoundedCornersTransformation(
                radiusPx,
                radiusPx,
                radiusPx,
                radiusPx)
        );

        return Unit.a;
    }
}
