/*
 * A single RxJava Function whose behaviour is picked by kind, with every case using the captured
 * key. Kind 0 tests an Optional against the key. Kind 1 turns a MediaTitle into image URLs. Kind 2
 * fetches person content for the key. Any other kind reads the key's flag from a map.
 */
package app.filters;

import app.binding.Optional;
import app.browse.SwipeRequest;
import app.content.MediaTitle;
import app.content.PersonContent;
import app.filter.ImageSource;
import app.filter.RealmCreator;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

public final class FilterMapper implements Function {
    public final int kind;
    public final String key;

    @Override // rxfunctions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                String str = this.key;
                Optional optional = (Optional) obj;
                Intrinsics.checkNotNullParameter(str, "$uuid");
                Intrinsics.checkNotNullParameter(optional, "it");
                // The comparison is null-safe: Optional(null) gives false, and key "a" with
                // Optional("a") gives true.
                return Intrinsics.areEqual(optional.value, str);
            case 1:
                String str2 = this.key;
                MediaTitle mediaTitle = (MediaTitle) obj;
                Intrinsics.checkNotNullParameter(mediaTitle, "media");
                // The key comes first and the poster URL second; the key is not null-checked in
                // this case.
                Iterable iterable = AppUtils.listOfElements(new String[]{str2, ImageSource.ImageUrls.getPosterUrl(mediaTitle)});
                ArrayList list = new ArrayList<>();
                // Keep only the non-null entries
                for (String url : (Iterable<String>) iterable) {
                    if (url != null) {
                        list.add(url);
                    }
                }
                // Example: key null and poster "p" yield ["p"]; if both are null, the result is an
                // empty list.
                return list;
            case 2:
                String str3 = this.key;
                Intrinsics.checkNotNullParameter(str3, "$pKey");
                // The incoming value is only checked for null and is never used.
                Intrinsics.checkNotNullParameter(obj, "$noName_0");
                Observable observable = null;
                PersonContent personContent = RealmCreator.findOrCreate(PersonContent.class, PersonContent.Companion, str3, null, true, null);
                if (personContent != null) {
                    observable = personContent.fetchContentIfNeeded(false);
                }
                // When no PersonContent is found, or it returns no observable, a single false is
                // emitted instead, so callers always get an Observable.
                return observable == null ? Observable.just(Boolean.FALSE) : observable;
            default:
                String str4 = this.key;
                Map<String, Boolean> map = (Map) obj;
                SwipeRequest swipeRequest = SwipeRequest.instance;
                Intrinsics.checkNotNullParameter(str4, "$sessionId");
                Intrinsics.checkNotNullParameter(map, "it");
                Boolean bool = map.get(str4);
                // A missing or null entry counts as false: map {"s1"=true} with key "s2" gives
                // false.
                return bool != null ? bool.booleanValue() : false;
        }
    }

    public FilterMapper(String str, int i) {
        this.kind = i;
        this.key = str;
    }
}
