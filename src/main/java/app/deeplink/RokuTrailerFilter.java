/*
 * A device predicate built around a trailer target. It answers true only for devices whose
 * platform is one specific Platform constant, and the trailer itself only has to be non-null.
 */
package app.deeplink;

import app.cast.CastService;
import cast.CastDevice;
import cast.Platform;
import cast.Target;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RokuTrailerFilter extends Lambda<Boolean> implements Function1<CastDevice, Boolean> {
    public final Target $trailer;

    public RokuTrailerFilter(Target target) {
        super(1);
        this.$trailer = target;
    }

    @Override
    public final Boolean invoke(CastDevice c) {
        Intrinsics.checkNotNullParameter(c, "it");
        CastService castService = CastService.INSTANCE;
        Target trailer = this.$trailer;
        // The platform must be non-null, or the check below throws.
        Platform platform = c.getPlatform();
        Intrinsics.checkNotNullParameter(trailer, "trailer");
        Intrinsics.checkNotNullParameter(platform, "device");
        return Boolean.valueOf(platform == Platform.roku);
    }
}
