/*
 * No-argument action that forwards a stored id, the optionalId of a stored Deeplink and a content
 * type to a three-argument callback.
 */
package app.deeplink;

import app.model.Deeplink;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SourceSelectedAction extends Lambda<Unit> implements Function0<Unit> {
    public final RGMediaContentType contentType;
    public final String id;
    public final Deeplink sourceInfo;
    public final Function3<String, String, RGMediaContentType, Unit> onSelected;

    public SourceSelectedAction(Function3<? super String, ? super String, ? super RGMediaContentType, Unit> onSelected, String id, Deeplink sourceInfo, RGMediaContentType contentType) {
        super(0);
        this.onSelected = (Function3<String, String, RGMediaContentType, Unit>) onSelected;
        this.id = id;
        this.sourceInfo = sourceInfo;
        this.contentType = contentType;
    }

    @Override
    public Unit invoke() {
        // optionalId is read from sourceInfo when the action fires, so sourceInfo must be non-null
        // then; the id and content type pass through unchanged.
        this.onSelected.invoke(this.id, this.sourceInfo.optionalId, this.contentType);
        return Unit.INSTANCE;
    }
}
