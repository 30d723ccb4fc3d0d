/*
 * A deferred action that resolves a content slug through the server and passes the resulting id
 * on. When run, it builds a slug-lookup URL from the content type's API name and the slug, then
 * requests it. The response is delivered on the main thread to a ResponseHandler of kind 0, which
 * calls the captured three-argument callback. The subscription is registered with the application
 * so it can be disposed together with the application's other subscriptions.
 */
package app.deeplink;

import app.browse.ContentRepository;
import app.browse.ApiClient2;
import app.catalog.SingleVariant;
import app.model.Deeplink;
import app.network.body.RequestClient;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SlugLookupTask extends Lambda<Unit> implements Function0<Unit> {
    public final String $slug;
    public final RGMediaContentType $type;
    /**
     * Receives the found id, the deeplink's optional id and the type.
     */
    public final Function3<String, String, RGMediaContentType, Unit> $callback;
    public final Deeplink $handler;

    public SlugLookupTask(String str, RGMediaContentType rGMediaContentType, Function3<? super String, ? super String, ? super RGMediaContentType, Unit> function3, Deeplink deeplink) {
        super(0);
        this.$slug = str;
        this.$type = rGMediaContentType;
        this.$callback = (Function3<String, String, RGMediaContentType, Unit>) function3;
        this.$handler = deeplink;
    }

    @Override
    public Unit invoke() {
        RGApplication aVar = RGApplication.instance;
        // Without a running application instance nothing is requested, and the task returns
        // quietly.
        if (aVar != null) {
            String str = this.$slug;
            RGMediaContentType rGMediaContentType = this.$type;
            Function3<String, String, RGMediaContentType, Unit> function3 = this.$callback;
            Deeplink deeplink = this.$handler;
            ContentRepository contentRepository = ContentRepository.instance;
            Intrinsics.checkNotNullParameter(str, "slug");
            Intrinsics.checkNotNullParameter(rGMediaContentType, "type");
            // For slug s and a type whose API name is t, the path is content/slug-lookup/t/s on
            // the v3 API. Errors never reach the callback; they go to RxJava's
            // Functions.ON_ERROR_MISSING handler.
            io.reactivex.disposables.Disposable disposable = RequestClient.DefaultImpls.request$default(contentRepository, ApiClient2.DefaultImpls.buildUrl$default(contentRepository, "content/slug-lookup/" + rGMediaContentType.getApiName() + "/" + str, null, null, null, SingleVariant.v3, 14, null), null, null, null, null, 0, null, null, null, 510, null).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseHandler(function3, deeplink, rGMediaContentType, 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            io.reactivex.disposables.CompositeDisposable compositeDisposable = aVar.compositeDisposable;
            Intrinsics.checkNotNullExpressionValue(compositeDisposable, "compositeDisposable");
            // Adding the disposable to the application's CompositeDisposable ties the request's
            // lifetime to that container.
            compositeDisposable.add(disposable);
        }
        return Unit.INSTANCE;
    }
}
