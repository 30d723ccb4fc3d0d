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

/**
 * Finds or creates the session by its domain id, then applies the default filters on every call.
 * Filters set earlier on an existing session are overwritten.
 */
public final class SwipeSessionAction extends de.Lambda implements ce.Function1 {

    public final RGSwipeSessionDomain session;

    @Override
    public Object invoke(Object realm) {
        SwipeSession obj;
        io.realm.f0_2 realmObj = (io.realm.f0_2) realm;
        pe.Intrinsics.h(realmObj, "realm");

        RealmCreator.RealmCreatorHelpers helpers = RealmCreator.RealmCreatorHelpers.INSTANCE;
        Class<SwipeSession> sessionClass = SwipeSession.class;
        SwipeSession.SwipeSessionFactory factory = SwipeSession.defaultFactory;
        RGSwipeSessionDomain domain = session;
        obj = (SwipeSession) RealmCreator.RealmCreatorHelpers.findOrCreate(helpers, sessionClass, factory, domain.id, domain, false, realmObj, 16);

        // Default filters for a new swipe session.
        rd.Pair[] pairs = new rd.Pair[4];
        List selected = SourceSettings.Preferences.selectedSources.U();
        // When no sources are selected, a fallback list is used instead of passing null to the
        // filter.
        List sources = selected == null ? sd.q_2.v : selected;
        pairs[0] = new rd.Pair<>("overrideSources", new FilterValue.OverrideSourcesFilter(sources));
        pairs[1] = new rd.Pair<>("sort", new FilterValue.SortFilter(SortOrder.popular));
        pairs[2] = new rd.Pair<>("contentKind", new FilterValue.ContentKindFilter(ContentKind.both));
        // 0.0 to 10.0 spans the whole IMDb scale, so this default excludes no rating.
        pairs[3] = new rd.Pair<>("imdb", new FilterValue.ImdbFilter(0.0, 10.0));
        Map filters = sd.y_2.h0(pairs);

        // When findOrCreate yields null, no filters are applied and no error is raised.
        if (obj != null) {
            FilterSource.FilterCodec.applyFilters(obj, filters);
        }

        return rd.Unit.a;
    }

    public SwipeSessionAction(RGSwipeSessionDomain rgSwipeSessionDomain) {
        super(1);
        this.session = rgSwipeSessionDomain;
    }
}
