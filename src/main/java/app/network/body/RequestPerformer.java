package app.network.body;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The request client under the name the cast discovery clients use for it.
 */
public interface RequestPerformer extends RequestClient {

    class DefaultImpls extends RequestClient.DefaultImpls {
        /**
         * A GET without a body: the same call and mask layout as requestRaw$default.
         */
        public static Observable perform(RequestClient requestClient, String url, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestRaw$default(requestClient, url, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }
    }
}
