/*
 * Builds a vertical row from a Config: a bold white title above a horizontal list of collection
 * cards. The constructor maps the config's options stream through ItemMapper.toGenreItems into
 * GenreCollectionItem entries and subscribes it to the list's data source. The registered
 * CollectionHolderFactory supplies the matching PopupViewHolder views. Item selections go to a
 * WeakActionConsumer that holds only a weak reference to this view. Both subscriptions are kept in
 * the view's CompositeDisposable, and disposing it stops them.
 */
package app.browse2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.AppUtils;
import app.binding.WeakActionConsumer;
import app.catalog.CollectionBackground;
import app.drawable.Axis;
import app.filter.CollectionCardSource;
import app.filter2.Option;
import cardstack.view.CardStackUtils;
import app.list.BaseRecyclerView;
import app.ui.actions.ConstraintExtensionsKt;
import app.view.ViewSetup;
import app.view2.TextSizer;
import app.view2.ViewUtils;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import ui.stack.StackView;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public final class OptionRowView extends StackView {
    /**
     * Set once in the constructor and read back through getConfig while the child views are built.
     */
    public final Config config;
    /**
     * Holds the options subscription and the selection subscription.
     */
    public final CompositeDisposable compositeDisposable;
    public static final int DEFAULT_INDEX = 0;

    public final CompositeDisposable getInstanceCompositeDisposable() {
        return this.compositeDisposable;
    }

    public final Config getConfig() {
        return this.config;
    }

    /**
     * Describes one row: the title text, a background, the options stream, a function from a
     * selected index to Option.Changes, and a function that applies those changes. The view's
     * constructor reads only title and options.
     */
    public static final class Config {
        public final String title;
        public final CollectionBackground background;
        public final Observable<List<CollectionCardSource>> options;
        public final Function1<Integer, Option.Changes> changes;
        public final Function1<Option.Changes, Unit> commit;

        public Config(String title, CollectionBackground background, Observable<List<CollectionCardSource>> observable,
                Function1<? super Integer, Option.Changes> changes, Function1<? super Option.Changes, Unit> commit) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(background, "background");
            Intrinsics.checkNotNullParameter(observable, "options");
            Intrinsics.checkNotNullParameter(changes, "changes");
            Intrinsics.checkNotNullParameter(commit, "commit");
            this.title = title;
            this.background = background;
            this.options = observable;
            // Unchecked casts narrow the accepted wildcard function types to the field types; they
            // have no effect at run time.
            this.changes = (Function1<Integer, Option.Changes>) changes;
            this.commit = (Function1<Option.Changes, Unit>) commit;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Config)) {
                return false;
            }
            Config config = (Config) obj;
            if (!Intrinsics.areEqual(this.title, config.title))
                return false;
            // Background is compared by reference, so configs are equal only when they share the
            // same background instance. The other fields use null-aware equality.
            if (!(this.background == config.background))
                return false;
            if (!Intrinsics.areEqual(this.options, config.options))
                return false;
            if (!Intrinsics.areEqual(this.changes, config.changes))
                return false;
            if (!Intrinsics.areEqual(this.commit, config.commit))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier hash over the same five fields that equals compares, so equal
            // configs hash alike.
            int hashCode = this.title.hashCode() * 31;
            hashCode = (hashCode + this.background.hashCode()) * 31;
            hashCode = CardStackUtils.combineHash(this.options, hashCode, 31);
            hashCode = ((hashCode + this.changes.hashCode()) * 31) + this.commit.hashCode();
            return hashCode;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Config(title=");
            builder.append(this.title);
            builder.append(", background=");
            builder.append(this.background);
            builder.append(", options=");
            builder.append(this.options);
            builder.append(", changes=");
            builder.append(this.changes);
            builder.append(", commit=");
            builder.append(this.commit);
            builder.append(')');
            return builder.toString();
        }
    }

    // bit 4 of the mask selects the default style instead of defStyleAttr
    public OptionRowView(Context context, AttributeSet attributeSet, int defStyleAttr, Config config, int mask) {
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        this.config = config;
        this.compositeDisposable = new CompositeDisposable();
        // A weak reference, so the selection consumer does not keep the view reachable.
        WeakReference weakContext = new WeakReference<>(this);
        setAxis(Axis.vertical);
        // Sets a spacing of 16 between the title and the list.
        setSpacing(16d);
        Context context1 = getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "parent.context");
        TextView textContext = new TextView(context1);
        ViewSetup.prepare(textContext, this, null);
        appendArrangedSubview(textContext);
        textContext.setText(getConfig().title);
        // -1 is the ARGB int for opaque white.
        textContext.setTextColor(-1);
        TextSizer.apply(textContext, app.util.AppUtils.createBoldTextStyleForView(textContext, 24f));
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        BaseRecyclerView contextTrack = new BaseRecyclerView(context2, null, 0);
        ViewSetup.prepare(contextTrack, this, null);
        appendArrangedSubview(contextTrack);
        // Colour 0 is fully transparent, so whatever is behind the list shows through.
        contextTrack.setBackgroundColor(0);
        // Orientation 0 is horizontal and the layout is not reversed, so cards scroll sideways.
        contextTrack.setLayoutManager(new LinearLayoutManager(contextTrack.getContext(), 0, false));
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(contextTrack), 120, null, false, 6);
        CollectionHolderFactory collectionHolderFactory = new CollectionHolderFactory();
        // The factory is registered before the subscription below delivers items. Its key and
        // GenreCollectionItem.getKey both return PopupViewHolder's class name.
        contextTrack.getDataSource().registerFactory(collectionHolderFactory);
        Observable<List<CollectionCardSource>> options = getConfig().options;
        ItemMapper mapper = ItemMapper.toGenreItems;
        // Throws NullPointerException here, before the null source could be wrapped in
        // ObservableMap.
        Objects.requireNonNull(options);
        // Each emitted list is mapped to list items and then handed to the data source through a
        // callback built from a weak reference.
        Disposable b = AppUtils.subscribeAll(new ObservableMap<>(options, mapper),
                ViewUtils.toWeakReferenceCallback(ViewUtils.wrap(contextTrack.getDataSource())));
        CompositeDisposable composite = getInstanceCompositeDisposable();
        Intrinsics.checkParameterIsNotNull(composite, "compositeDisposable");
        composite.add(b);
        // Errors use RxJava's missing-handler default, so an error on the selection stream is
        // reported as OnErrorNotImplementedException.
        Disposable b2 = contextTrack.getItemSelected().subscribe(new WeakActionConsumer(weakContext, 8), Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        CompositeDisposable composite2 = getInstanceCompositeDisposable();
        Intrinsics.checkParameterIsNotNull(composite2, "compositeDisposable");
        composite2.add(b2);
    }

}
