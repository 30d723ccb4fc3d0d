/*
 * Realm transaction step that finds or creates the SwipeSession with the domain session's id
 * through RealmCreator and SwipeSession's default factory, then writes a fixed set of filters onto
 * it through FilterSource.FilterCodec.applyFilters.
 */
package app.browse;

import app.browse.collection.SourceSettings;
import app.content.SwipeSession;
import app.filter.ContentKind;
import app.filter.FilterSource;
import app.filter.FilterValue;
import app.filter.RealmCreator;
import app.filter.SortOrder;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSwipeSessionDomain;

import java.util.List;
import java.util.Map;

public final class SwipeSessionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final RGSwipeSessionDomain session;

    @Override
    public Object invoke(Object realm) {
        SwipeSession obj;
        io.realm.Realm realmObj = (io.realm.Realm) realm;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realmObj, "realm");

        RealmCreator.RealmCreatorHelpers helpers = RealmCreator.RealmCreatorHelpers.INSTANCE;
        Class<SwipeSession> sessionClass = SwipeSession.class;
        SwipeSession.SwipeSessionFactory factory = SwipeSession.defaultFactory;
        RGSwipeSessionDomain domain = session;
        obj = (SwipeSession) RealmCreator.RealmCreatorHelpers.findOrCreate(helpers, sessionClass, factory, domain.id, domain, false, realmObj, 16);

        // Default filters for a new swipe session.
        kotlin.Pair[] pairs = new kotlin.Pair[4];
        List selected = SourceSettings.Preferences.selectedSources.getValue();
        // A null source selection becomes an empty list, so the override-sources filter is never
        // built with null.
        List sources = selected == null ? kotlin.collections.EmptyList.INSTANCE : selected;
        pairs[0] = new kotlin.Pair<>("overrideSources", new FilterValue.OverrideSourcesFilter(sources));
        pairs[1] = new kotlin.Pair<>("sort", new FilterValue.SortFilter(SortOrder.popular));
        pairs[2] = new kotlin.Pair<>("contentKind", new FilterValue.ContentKindFilter(ContentKind.both));
        pairs[3] = new kotlin.Pair<>("imdb", new FilterValue.ImdbFilter(0.0, 10.0));
        // The map keys are the filter names applyFilters receives. The filters are applied whether
        // findOrCreate found an existing session or made a new one, so existing sessions get these
        // values too.
        Map filters = kotlin.collections.MapsKt.mapOf(pairs);

        // A null result from findOrCreate skips applying the filters.
        if (obj != null) {
            FilterSource.FilterCodec.applyFilters(obj, filters);
        }

        return kotlin.Unit.INSTANCE;
    }

    public SwipeSessionAction(RGSwipeSessionDomain rgSwipeSessionDomain) {
        super(1);
        this.session = rgSwipeSessionDomain;
    }
}
