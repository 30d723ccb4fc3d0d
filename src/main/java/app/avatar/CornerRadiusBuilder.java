package app.avatar;

import app.binding.AppUtils;

import ce.Function1;

import de.Lambda;

import pe.Intrinsics;

import rd.Unit;

import u1.LoadRequestBuilder;

import x1.RoundedCornersTransformation;

/**
 * Rounds all four corners of the loaded image by the same radius.
 */
public final class CornerRadiusBuilder extends Lambda implements Function1 {
    public final int radius;

    public CornerRadiusBuilder(int radius) {
        super(1);
        this.radius = radius;
    }

    @Override
    public Object invoke(Object o) {
        LoadRequestBuilder $this$null = (LoadRequestBuilder) o;
        Intrinsics.h($this$null, "$this$null");
        $this$null.c(true);
        // radius is given in dp and converted to pixels once, then used for every corner.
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
