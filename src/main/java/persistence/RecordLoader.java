/*
 * Holds three untyped values that each method casts to its own types, so one instance serves only
 * the method it was built for. subscribe loads a person's picture into an ImageView through Coil
 * with rounded corners and a placeholder made from the person's name and id. It ties the request
 * handle to the emitter's cancellation. run starts the LaunchFragment load coroutine on the main
 * dispatcher when the app scope exists. b turns event rows from a cursor into StoredEvent entries,
 * reading each payload either from the row itself or from chunk rows in event_payloads.
 */
package persistence;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;


import app.avatar.GradientAvatar;
import app.browse.SourceRepository;
import kotlin.jvm.internal.Intrinsics;
import coil.target.ImageViewTarget;
import app.core.RGKit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import app.ui.cards.CancelLoadingHandler;
import io.reactivex.functions.Action;
import okhttp3.Headers;
import coil.ImageLoader;
import coil.DefaultRequestOptions;
import coil.Coil;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import app.content.PersonContent;
import coil.size.Precision;
import reactive.DisposableObserver;
import reactive.MaybeSource;
import kotlin.jvm.internal.Ref.ObjectRef;
import coil.request.CachePolicy;
import coil.request.LoadRequest;
import coil.request.RequestDisposable;
import coil.request.Parameters;
import runtime.EventPayload;
import runtime.InternalEvent;
import runtime.InternalEventValue;
import runtime.SendContext;
import kotlin.collections.ArraysKt;
import coil.transform.Transformation;
import coil.transform.RoundedCornersTransformation;
import coil.transition.CrossfadeTransition;
import transport.PayloadEncoding;
import app.ui.LaunchFragment;
import app.ui.LaunchFragmentLoadCoroutine;
import util.CursorReaders;
import util.MiscUtils;

import java.util.List;
import java.util.Objects;

public final class RecordLoader implements SQLiteEventStore.b_2, Action, MaybeSource {
    public final Object targetView;
    public final Object person;
    public final Object personName;

    public RecordLoader(Object obj, Object obj2, Object obj3) {
        this.targetView = obj;
        this.person = obj2;
        this.personName = obj3;
    }

    @Override
    public void subscribe(DisposableObserver disposableObserver) {
        ImageView imageView = (ImageView) this.targetView;
        PersonContent personContent = (PersonContent) this.person;
        String name = (String) this.personName;
        Intrinsics.checkNotNullParameter(imageView, "$this_apply");
        Intrinsics.checkNotNullParameter(personContent, "$person");
        Intrinsics.checkNotNullParameter(disposableObserver, "emitter");
        // The image URL is built from the person's RG id.
        String personImageUrl = SourceRepository.INSTANCE.personImageUrl(personContent.getRgId());
        ImageLoader imageLoader = Coil.loader();
        Context context = imageView.getContext();
        DefaultRequestOptions defaults = imageLoader.getDefaults();
        List emptyMap = kotlin.collections.CollectionsKt.emptyList();
        Precision precision = defaults.getPrecision();
        CoroutineDispatcher dispatcher = defaults.getDispatcher();
        // Hardware bitmaps exist only from API 26, so older devices fall back to ARGB_8888.
        Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
        CachePolicy enabled = CachePolicy.ENABLED;
        // The same ENABLED policy is passed for memory, disk and network caching.
        CachePolicy networkPolicy = enabled;
        boolean allowHardware = defaults.getAllowHardware();
        boolean allowRgb565 = defaults.getAllowRgb565();
        Drawable errorDrawable = defaults.getError();
        Drawable fallbackDrawable = defaults.getFallback();
        ImageViewTarget target = new ImageViewTarget(imageView);
        // Crossfade lasts 100 milliseconds when the image replaces the placeholder.
        CrossfadeTransition transition = new CrossfadeTransition(100);
        float radius;
        // All four corners get the same radius, 30 dp converted to pixels.
        List transformations = ArraysKt.toList(new Transformation[]{new RoundedCornersTransformation(radius = MiscUtils.dpToPx(30), radius, radius, radius)});
        Intrinsics.checkNotNullParameter(name, "personName");
        // Coil shows this gradient placeholder while the picture loads.
        Drawable placeholder = GradientAvatar.createPlaceholder(name, personContent.getRgId());
        Headers defaultHeaders = new Headers.Builder().build();
        Headers headers;
        Intrinsics.checkExpressionValueIsNotNull(headers = defaultHeaders, "headers?.build().orEmpty()");
        Parameters parameters = Parameters.EMPTY;
        // Headers and parameters are empty; this method sends no value or completion to the
        // emitter and only starts the load.
        RequestDisposable handle = imageLoader.load(new LoadRequest(context, personImageUrl, target, null, transition, null, emptyMap, null, null, null, precision, null, dispatcher, transformations,
                config, null, headers, parameters, enabled, enabled, networkPolicy, allowHardware, allowRgb565, 0, 0, 0, placeholder, errorDrawable, fallbackDrawable));
        // Disposing the subscription reaches CancelLoadingHandler, which holds the request handle.
        disposableObserver.setCancellable(new CancelLoadingHandler(handle));
    }

    @Override
    public void run() {
        LaunchFragment fragment = (LaunchFragment) this.targetView;
        ObjectRef launchOption = (ObjectRef) this.person;
        Function0 callback = (Function0) this.personName;
        int screenId = LaunchFragment.SCREEN_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(launchOption, "$launchOption");
        RGKit appKit = RGKit.instance;
        CoroutineScope scope = RGKit.scope;
        // With no app scope nothing is launched, so the callback is not passed on and never runs
        // from here.
        if (scope != null) {
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            // The coroutine runs on the main dispatcher and receives the fragment, the launch
            // option and the callback.
            BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LaunchFragmentLoadCoroutine(fragment, launchOption, callback, null));
        }
    }

    @Override
    public Object b(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) this.targetView;
        List list = (List) this.person;
        SendContext sendContext = (SendContext) this.personName;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(store);
        // Columns read are 0 id, 1 transport name, 2 event time, 3 uptime, 4 encoding name, 5
        // inline bytes, 6 optional code and 7 the inline flag.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // A nonzero value in column 7 means the bytes sit in column 5 of this row.
            boolean inlinePayload = cursor.getInt(7) != 0;
            InternalEvent.Builder builder = InternalEvent.builder();
            builder.setTransportName(cursor.getString(1));
            builder.setEventMillis(cursor.getLong(2));
            builder.setUptimeMillis(cursor.getLong(3));
            if (inlinePayload) {
                String encodingName = cursor.getString(4);
                // A null encoding name falls back to SQLiteEventStore.A.
                PayloadEncoding encoding = encodingName == null ? SQLiteEventStore.A : new PayloadEncoding(encodingName);
                builder.setPayload(new EventPayload(encoding, cursor.getBlob(5)));
            } else {
                // The payload is stored in chunks in a separate table.
                String encodingName = cursor.getString(4);
                PayloadEncoding encoding = encodingName == null ? SQLiteEventStore.A : new PayloadEncoding(encodingName);
                // Chunk rows are selected by this event's id and ordered by sequence_num before
                // CursorReaders.PAYLOAD_BYTES reads them, so chunk order is fixed by that column.
                builder.setPayload(new EventPayload(encoding,
                        (byte[]) SQLiteEventStore.t(store.h()
                        .query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)},
                        null, null, "sequence_num"), CursorReaders.PAYLOAD_BYTES)));
            }
            // A SQL NULL code leaves the builder's code unset instead of storing 0.
            if (!cursor.isNull(6)) {
                Integer code = cursor.getInt(6);
                ((InternalEventValue.Builder) builder).code = code;
            }
            InternalEvent event = builder.build();
            // Results go into the caller's list with the shared send context; the method returns
            // null, so callers read the list.
            list.add(new StoredEvent(eventId, sendContext, event));
        }
        return null;
    }
}
