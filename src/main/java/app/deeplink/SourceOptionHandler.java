/*
 * A one-argument callback that captures a content type, an id and a card placement. Given a source
 * key, it verifies that the key and the three captured values are all non-null and returns Unit,
 * doing nothing else.
 */
package app.deeplink;

import app.event.CardPlacement;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SourceOptionHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final RGMediaContentType $type;
    public final String $rgId;
    public final CardPlacement $option;

    @Override
    public Unit invoke(String str) {
        // The source key is checked first, so a null key throws before any captured value is
        // looked at.
        Intrinsics.checkNotNullParameter(str, "sourceKey");
        RGMediaContentType rGMediaContentType = $type;
        String str2 = $rgId;
        CardPlacement placement = $option;
        // These checks happen on each call, so a null passed to the constructor surfaces only when
        // the callback is later invoked.
        Intrinsics.checkNotNullParameter(rGMediaContentType, "type");
        Intrinsics.checkNotNullParameter(str2, "rgId");
        Intrinsics.checkNotNullParameter(placement, "option");
        return Unit.INSTANCE;
    }

    public SourceOptionHandler(RGMediaContentType rGMediaContentType, String str, CardPlacement placement) {
        super(1);
        this.$type = rGMediaContentType;
        this.$rgId = str;
        this.$option = placement;
    }
}
