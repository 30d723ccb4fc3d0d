/*
 * Realm transaction body that writes a server response into the PersonContent row for key, found
 * or created through RealmCreator.Lookup. The response is turned back into JSON and parsed with
 * Moshi. A Map becomes an RGPersonDomain passed to updateFrom, a List becomes RGContentPartial
 * items passed to setRelated, and any other value changes nothing.
 */
package app.browse;

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGContentPartial;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGPersonDomain;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;

import app.content.PersonContent;
import app.filter.RealmCreator;
import app.json.JsonUtils;
import app.serialization.MoshiProvider;
import app.util.AppUtils;
import io.realm.Realm;

/**
 * Stores a response for the given key in the person content: a map is
 * read as a person, a list as related content.
 */
public final class ContentResponseSave extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String key;
    public final Object data;

    public ContentResponseSave(String key, Object data) {
        super(1);
        this.key = key;
        this.data = data;
    }

    @Override
    public Object invoke(Object o) {
        Realm realm = (Realm) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");

        String pKey = key;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pKey, "pKey");
        // If the lookup yields null, the response is dropped and the lambda still returns Unit.
        PersonContent personContent = (PersonContent) RealmCreator.Lookup.findOrCreateDefault(RealmCreator.Lookup.INSTANCE, PersonContent.class, PersonContent.PRIMARY_KEY, pKey, null, false, realm, 16);
        if (personContent != null) {
            Object data = this.data;

            if (data instanceof Map) {
                Map map = (Map) data;

                String json = AppUtils.mapToJson(map);
                RGPersonDomain domain = null;
                try {
                    // A parse failure is logged through Timber and leaves domain null, so the row
                    // is not touched; nullSafe makes a JSON null yield null as well.
                    domain = RGPersonDomain.Companion.getMoshi().adapter(RGPersonDomain.class).nullSafe().fromJson(json);
                } catch (Exception e1) {
                    timber.log.Timber.Forest.e(e1);
                }

                if (domain != null) {
                    personContent.updateFrom(domain);
                }
            } else {
                if (data instanceof List) {
                    List list = (List) data;

                    String json = "";
                    try {
                        // If listToJson throws, the failure is swallowed and json stays the empty
                        // string for the parse below.
                        json = String.valueOf(JsonUtils.listToJson(list));
                    } catch (Exception e) {
                        // ignored
                    }
                    ParameterizedType parameterizedType = com.squareup.moshi.Types.newParameterizedType(List.class, RGContentPartial.class);
                    try {
                    // An IOException from Moshi is rethrown as UncheckedIOException, so it leaves
                    // this lambda and reaches whatever runs the transaction; a null result skips
                    // setRelated.
                    List rgContentPartials = (List) MoshiProvider.Companion.moshiFor(RGContentPartial.Companion).adapter(parameterizedType).fromJson(json);

                    if (rgContentPartials != null) {
                        personContent.setRelated(rgContentPartials);
                    }
                    } catch (java.io.IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
