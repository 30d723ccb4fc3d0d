/*
 * Success callback that reads the "ip" and "country" entries of a Map response and publishes them
 * on SourceRepository's two relays. A response that is not a Map emits nothing on either relay.
 */
package app.browse;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeoLocationHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final GeoLocationHandler INSTANCE = new GeoLocationHandler();

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "response");
        boolean z = obj instanceof Map;
        String str = null;
        if ((z ? (Map) obj : null) != null) {
            com.jakewharton.rxrelay2.BehaviorRelay<String> behaviorSubject = SourceRepository.locationSubject;
            Map map = (Map) obj;
            Object obj2 = map.get("ip");
            String str4;
            if (obj2 instanceof String) {
                str4 = (String) obj2;
            } else {
                str4 = null;
            }
            String str2 = "";
            // A missing or non-string "ip" still emits, as an empty string, so both relays get a
            // value after every Map response.
            behaviorSubject.accept(str4 == null ? "" : str4);
            com.jakewharton.rxrelay2.BehaviorRelay<String> behaviorSubject2 = SourceRepository.ipLocationSubject;
            Object obj3 = map.get("country");
            if (obj3 instanceof String) {
                str = (String) obj3;
            }
            if (str != null) {
                // The country is lower-cased with the default locale, so "US" becomes "us". When
                // it is absent or not a string, the empty string is emitted instead.
                str2 = str.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(str2, "(this as java.lang.String).toLowerCase()");
            }
            behaviorSubject2.accept(str2);
        }
        return Unit.INSTANCE;
    }

    public GeoLocationHandler() {
        super(1);
    }
}
