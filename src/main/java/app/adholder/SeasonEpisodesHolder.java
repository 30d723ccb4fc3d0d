/*
 * Builds a row in code, with a single-line title above a media carousel, inside the given
 * FrameLayout, and feeds both from one stream. A collection enters through CollectionBinding.bind,
 * which pushes it into stateSubject. The title subscription maps it to text through
 * ItemMapper.titleOf, and the carousel subscription passes it to the carousel's bindPresenter by
 * way of BindSeasonAction. Both subscriptions are made once, in the constructor, and added to
 * instanceCompositeDisposable. The holder is also the carousel's parent impression-context
 * provider, answering with the properties of mediaItem.
 */
package app.adholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adplacement.MediaCollectionItem;

import app.binding.AppUtils;
import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.browse2.ItemMapper;
import app.compat.GridViewUtils;
import app.drawable.Orientation;
import app.layout.LayoutUtils;
import app.media.cards.MediaCarousel;
import app.media.cards.MediaCollectionView;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.ViewCallback;
import app.view.ViewUtils;
import app.view2.TextSizer;
import app.widgets.TextViewFactory;

import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.JsonSerializable;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class SeasonEpisodesHolder extends RecyclerView.ViewHolder implements InstanceDisposableBinder, DisposableBinder, ImpressionContextProvider {
    /**
     * Collects the row's long-lived subscriptions; getInstanceCompositeDisposable hands it to the
     * binder interfaces' default methods.
     */
    public final io.reactivex.disposables.CompositeDisposable instanceCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Replays only the latest collection (size 1), so a subscriber that attaches late still sees
     * the current one and none of the older ones.
     */
    public final io.reactivex.subjects.ReplaySubject<MediaCollectionItem> stateSubject;
    /**
     * Source of this row's own impression properties; while it is null, getOwnContextProperties
     * answers with an empty map.
     */
    public MediaCollectionItem mediaItem;
    /** Shows a collection in the row (its title and carousel), as the row binder calls it. */
    public final CollectionBinding collectionView = new CollectionBinding();

    /** Hands a collection to the row's title and carousel through stateSubject. */
    public final class CollectionBinding {
        public void bind(MediaCollectionItem collection) {
            stateSubject.onNext(collection);
        }
    }
    public FrameLayout layout;
    public static final int DEFAULT_VIEW_TYPE = 0;
    
    public SeasonEpisodesHolder(FrameLayout frameLayout) {
        super(frameLayout);
        this.layout = frameLayout;
        this.stateSubject = io.reactivex.subjects.ReplaySubject.createWithSize(1);
        ViewGroup parent = this.layout;
        Context context = parent.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        LinearLayout container = new LinearLayout(context);
        ViewUtils.prepareChild(container, parent, null);
        // A parent that implements ViewCallback takes the child through onView instead of addView;
        // the same choice is made for each child below.
        if (parent instanceof ViewCallback) {
            ((ViewCallback) parent).onView(container);
        } else {
            parent.addView(container);
        }
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(container));
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(container), false, 1);
        LayoutUtils.setMargins(container, null, 32, null, null, 13);
        LayoutUtils.setOrientationAndDividers(container, Orientation.vertical);
        LayoutUtils.applyDividers(container, 8);
        Context context2 = container.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
        TextView title = TextViewFactory.createTextView(context2, container, null);
        // Checked once and reused for the carousel, since the container's type can't change
        // between the two adds.
        boolean isCallback = container instanceof ViewCallback;
        if (isCallback) {
            ((ViewCallback) container).onView(title);
        } else {
            container.addView(title);
        }
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(title));
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(title), false, 1);
        ConstraintExtensionsKt.setWeight(ConstraintExtensionsKt.wrapView(title), 1.0f);
        // Only the left padding changes, to 8dp converted to pixels (16px at density 2.0); top,
        // right and bottom keep their current values.
        title.setPadding(AppUtils.dpToPixels(8), title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom());
        // switchMap drops the title stream of the previous collection as soon as a new one
        // arrives, so a late title from an old collection never overwrites the current one.
        this.instanceCompositeDisposable.add(AppUtils.subscribeOn(this.stateSubject.switchMap(ItemMapper.titleOf), GridViewUtils.text(GridViewUtils.ofTextView(title))));
        TextSizer.setTextSize(title, app.util.AppUtils.createBoldTextStyleForView(title, 20.0f));
        // A long title is cut with a trailing ellipsis rather than wrapping onto more lines.
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setSingleLine(true);
        Context context3 = container.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "parent.context");
        MediaCarousel carousel = new MediaCarousel(context3, null, 0, 6);
        ViewUtils.prepareChild(carousel, container, null);
        if (isCallback) {
            ((ViewCallback) container).onView(carousel);
        } else {
            container.addView(carousel);
        }
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(carousel), 253, null, false, 6);
        ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(carousel));
        // The carousel gets only a weak reference to this holder, so it can't keep the holder from
        // being garbage-collected.
        carousel.setParentImpressionContextProvider(new WeakReference<>(this));
        // Each collection from stateSubject is handed, with the carousel, to BindSeasonAction,
        // which binds it to the carousel.
        this.instanceCompositeDisposable.add(WeakObservables.subscribeWeak(this.stateSubject, carousel, BindSeasonAction.INSTANCE));
    }

    @Override
    public void onDestroy() {
        unbind();
    }

    @Override
    public void unbind() {
        DisposableBinder.DefaultImpls.unbind(this);
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getContextProperties(ImpressionEvent state, Class<T> eventClass) {
        return ImpressionContextProvider.DefaultImpls.collectImpressionContext(this, state, eventClass);
    }

    /**
     * This holder keeps no per-bind disposables; all of its subscriptions sit in
     * instanceCompositeDisposable.
     */
    @Override
    public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
        return null;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return this.instanceCompositeDisposable;
    }

    @Override
    public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
        ImpressionContextProvider.DefaultImpls.getParentImpressionContextProvider(this);
        return null;
    }

    @Override
    public void disposeInstance() {
        InstanceDisposableBinder.DefaultImpls.disposeInstance(this);
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // Delegates to the current mediaItem; a null item and a null answer both become an empty
        // map, so callers never receive null.
        ImpressionContextProvider provider = this.mediaItem;
        Map map;
        if (provider == null) {
            map = null;
        } else {
            map = provider.getOwnContextProperties(state, event);
        }
        return map == null ? kotlin.collections.MapsKt.emptyMap() : map;
    }

    @Override
    public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> reference) {
        ImpressionContextProvider.DefaultImpls.setParentImpressionContextProvider(this);
    }
    
    /**
     * Stateless two-argument function shared by every row: it casts its arguments to the carousel
     * and the collection, checks that neither is null, calls bindPresenter, and returns Unit as a
     * Kotlin function must.
     */
    public static final class BindSeasonAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
        public static final BindSeasonAction INSTANCE = new BindSeasonAction();
        
        @Override
        public Object invoke(Object o, Object o1) {
            MediaCollectionView $this$subscribeWeak = (MediaCarousel) o;
            MediaCollectionItem it = (MediaCollectionItem) o1;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
            $this$subscribeWeak.bindPresenter(it);
            return kotlin.Unit.INSTANCE;
        }
        
        /**
         * Arity 2 matches the two arguments invoke expects.
         */
        public BindSeasonAction() {
            super(2);
        }
    }
}
