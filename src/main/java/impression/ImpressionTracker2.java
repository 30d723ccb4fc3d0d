package impression;

import android.content.Context;
import android.view.View;
import ce.Function0;
import com.brisavo.velocirabbit.ImpressionController;
import de.Lambda;
import java.util.List;
import java.util.WeakHashMap;
import rd.Unit;

/**
 * Hands out one ImpressionTracker per view and builds each view's state stream once. Both are
 * cached in weak maps, so the entries go away when a view is collected.
 */
public final class ImpressionTracker2 {
    /** Primary threshold applied to the visibility states */
    public final ImpressionThreshold primaryThreshold;
    /** Secondary threshold applied to the visibility states */
    public final ImpressionThreshold secondaryThreshold;
    /** Impression types to be reported */
    public final List<ImpressionEvent> states;
    /** Guards the cached view streams */
    public final NamedReadWriteLock globalLock;
    /** Guards the cached view trackers */
    public final NamedReadWriteLock sessionLock;
    /** Visibility state stream per view */
    public final WeakHashMap<View, jc.g_2<ImpressionEvent>> viewStreams;
    /** Impression tracker per view */
    public final WeakHashMap<View, ImpressionTracker> viewStates;
    /** Percentage of View defined as threshold for Entered and Exited events (ex: 0.5 as 50% of view to be considered entered) */
    public final float visibilityFraction;
    /** Source of the views' visibility updates */
    public final ImpressionTrackerLayoutListener impressionStore;
    /** The controller used to interface sending Impression items to each Impression endpoint */
    public final ImpressionController controller;

    /** The third threshold is not used by the tracker itself */
    @SuppressWarnings("unchecked")
    public ImpressionTracker2(Context context, float visibilityFraction, ImpressionThreshold threshold,
            ImpressionThreshold primaryThreshold, ImpressionThreshold secondaryThreshold, double connectionTimeout,
            int batchSize, List<? extends ImpressionEvent> states, String serverDomain, boolean disabled,
            ImpressionSender impressionSender, ImpressionListener impressionListener) {
        this.primaryThreshold = primaryThreshold;
        this.secondaryThreshold = secondaryThreshold;
        this.states = (List<ImpressionEvent>) states;
        // This lock only goes to the controller. The tracker's own maps are guarded by the two
        // locks below.
        NamedReadWriteLock instanceLock = new NamedReadWriteLock("com.example.velocirabbit.instance.global_lock");
        globalLock = new NamedReadWriteLock("com.example.velocirabbit.instance.listeners");
        sessionLock = new NamedReadWriteLock("com.example.velocirabbit.instance.sessions");
        viewStreams = new WeakHashMap<>();
        viewStates = new WeakHashMap<>();
        this.visibilityFraction = visibilityFraction;
        // The store comes from a shared lazy instance, so all trackers observe views through the
        // same store.
        impressionStore = (ImpressionTrackerLayoutListener) ((rd.j_2) ImpressionTrackerLayoutListener.instance).getValue();
        controller = new ImpressionController(context, instanceLock, serverDomain, connectionTimeout, batchSize,
                disabled, impressionSender);
        controller.listener = impressionListener;
    }

    public final ImpressionTracker getImpression(View view, TrackedEvent<? extends JsonSerializable> event,
            ImpressionContextProvider contextProvider, ImpressionTrackerSessionOptions trackingConfig) {
        // Reuse the tracker already registered for the view
        de.r_2<ImpressionTracker> trackerRef = new de.r_2<>();
        sessionLock.withReadLock(new ViewImpressionLookup(trackerRef, this, view));
        ImpressionTracker impression = trackerRef.v;
        // A tracker already stored for the view is returned as is. The event, context provider and
        // config of this call are then not used.
        if (impression == null) {
            de.r_2<jc.g_2<ImpressionEvent>> streamRef = new de.r_2<>();
            globalLock.withReadLock(new ViewRequestLookup(streamRef, this, view));
            jc.g_2 viewStream = streamRef.v;
            if (viewStream == null) {
                // Visibility updates of the view, cached by the store
                ImpressionTrackerLayoutListener store = impressionStore;
                de.r_2<jc.g_2> alphaRef = new de.r_2<>();
                store.viewLock.withReadLock(new ViewVisibilityLookup(alphaRef, store, view));
                jc.g_2 viewAlpha = alphaRef.v;
                if (viewAlpha == null) {
                    // The store's visibility stream is cached per view and reused by every tracker
                    // that later asks for the same view.
                    jc.g_2 observed = store.observeView(view, true);
                    viewAlpha = e.c_2.x(new vc.x<>(observed, fb.h0_2.A), null, 1, null);
                    store.viewLock.withWriteLock(new StoreViewVisibility(store, view, viewAlpha));
                }
                // Visibility mapped to distinct entered/exited states, then combined with the thresholds
                VisibilityMapper visibilityMapper = new VisibilityMapper(visibilityFraction);
                jc.g_2 visibilityMap = new vc.x<>(viewAlpha, visibilityMapper).s()
                        .N(new qb.c_2(primaryThreshold, secondaryThreshold, 1));
                // Both zip sources below come from optionalStates, one after H(1L) and filtering.
                // A pair is only produced once both sides have an element.
                jc.g_2 optionalStates = new vc.x<>(visibilityMap, new af.k_2()).I(new OptionalValue<>(null));
                jc.g_2 skippedStates = optionalStates.H(1L);
                vc.l_2 filteredStates = new vc.l_2<>(skippedStates, j2.v_2.R);
                vc.x previousStates = new vc.x<>(filteredStates, ya.y_2.U);
                qc.a_2.a_3 zipper = new qc.a_2.a_3<>(o6.e_2.v);
                int bufferSize = jc.b_2.v;
                jc.j_2[] sources = {optionalStates, previousStates};
                // The buffer size is checked before the zip is built.
                qc.b_2.a(bufferSize, "bufferSize");
                vc.t0_2 pairedStates = new vc.t0_2<>(sources, null, zipper, bufferSize, false);
                vc.x mappedStates = new vc.x<>(pairedStates, new j2.c0_2());
                vc.l_2 acceptedStates = new vc.l_2<>(mappedStates, j2.v_2.S);
                // This stream is cached per view under the global lock and shared by every tracker
                // later built for that view.
                viewStream = e.c_2.x(new vc.x<>(acceptedStates, ya.y_2.V), null, 1, null);
                globalLock.withWriteLock(new StoreViewStream(this, view, viewStream));
            }

            // The tracker takes this call's event, provider and config. Only the stream can be
            // shared with earlier calls.
            ImpressionTracker tracker = new ImpressionTracker(viewStream, event, states, controller,
                    contextProvider, trackingConfig);
            final class StoreImpression extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    viewStates.put(view, tracker);
                    return Unit.INSTANCE;
                }

                public StoreImpression() {
                    super(0);
                }
            }
            sessionLock.withWriteLock(new StoreImpression());
            impression = tracker;
        }
        return impression;
    }
}
