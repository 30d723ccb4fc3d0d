/*
 * Holds one app-wide Moshi instance, built once in the static initializer with adapters for four
 * SDK types: media content type, ad placement creative type, collection content kind and homepage
 * row component. INSTANCE carries no state of its own; callers read the static moshi field.
 */
package app.model;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreativeType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGHomepageRowComponent;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;

import com.squareup.moshi.Moshi;

public final class JsonAdapterRegistry {
    public static final JsonAdapterRegistry INSTANCE = new JsonAdapterRegistry();
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new RGMediaContentType.Adapter());
        builder.add(new RGAdPlacementCreativeType.Adapter());
        builder.add(new RGCollectionContentKind.Adapter());
        builder.add(new RGHomepageRowComponent.Adapter());
        moshi = builder.build();
    }
}
