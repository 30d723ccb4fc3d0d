/*
 * Backs the detail screen of one title. The constructor looks the title up in the main Realm by
 * its key, and for shows only it binds live Realm streams into BehaviorRelays that screens read
 * for the watchlisted, followed and next-episode flags. Every subscription it opens goes into
 * instanceCompositeDisposable, which onCleared ends through the InstanceDisposableBinder default.
 * The Show record is looked up by the title's rgId through findOrCreate, both in the constructor
 * and lazily through show$delegate. toggleSelection keeps at most one TrackingAction in
 * selectedAction, and reports a tracking event first for one action. Impression context comes from
 * the title's own context, or is an empty map when no title was found.
 */
package app.details;

import kotlin.collections.MapsKt;
import androidx.lifecycle.ViewModel;

import app.adholder.MediaMappers;
import app.adholder.ShowMappers;
import app.binding.AppUtils;
import app.binding.InstanceDisposableBinder;
import app.binding.Optional;
import app.content.MediaTitle;
import app.content.Show;
import realmaccess.RealmProvider;
import app.event.UiEvent;
import app.onboarding.Mapper;
import app.model.TrackingAction;
import app.util.Extensions;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.CompositeDisposable;
import com.brisavo.reelgood.impressions.helpers.RGMedia_ImpressionContextKt;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.JsonSerializable;
import java.lang.ref.WeakReference;
import java.util.Map;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableMap;
import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MediaItemViewModel
extends ViewModel
implements InstanceDisposableBinder,
ImpressionContextProvider {
    /**
     * Starts true when the title's Show exists and its media's followed value is non-null, then
     * follows MediaMappers.FOLLOWED over the show's updates; stays false for titles that are not
     * shows.
     */
    public final BehaviorRelay<Boolean> hasShow;
    /**
     * Starts true when the show has a next episode, then follows Mapper.HAS_NEXT_EPISODE over the
     * show's updates; stays false for other titles.
     */
    public final BehaviorRelay<Boolean> hasNextEpisode;
    /** Whether the show has an episode in progress (the episode its progress is linked to), for the continue-watching row. */
    public final BehaviorRelay<Boolean> hasContinueEpisode = BehaviorRelay.createDefault(Boolean.FALSE);
    /**
     * Owns every subscription the constructor opens; onCleared ends them through the
     * InstanceDisposableBinder default.
     */
    public final CompositeDisposable instanceCompositeDisposable = new CompositeDisposable();
    /**
     * Null when the key is empty, when its type prefix matches no content type, or when no
     * MediaTitle row has that _pKey; each use below checks for null first.
     */
    public final MediaTitle media;
    /**
     * Seeded from the constructor's selected flag; detailsSelected, infoSelected and
     * isDetailsSelected are this same relay.
     */
    public final BehaviorRelay<Boolean> selectedSubject;
    /**
     * Holds at most one action. An Optional with a null value means none, which is both the start
     * value and what toggling the selected action returns to.
     */
    public final BehaviorRelay<Optional<TrackingAction>> selectedAction;
    /** The selected action under the name the header holder uses. */
    public final BehaviorRelay<Optional<TrackingAction>> trackingStates;
    /**
     * Resolves the title's Show through ShowSupplier on first access; gives null for a missing
     * title or for one that is not a show.
     */
    public final Lazy show$delegate;
    /**
     * Seeded from the title's watchlisted flag for shows and false otherwise; for shows it then
     * follows ShowMappers.WATCHLISTED over the stream from c5().
     */
    public final BehaviorRelay<Boolean> watchlisted;
    /**
     * Whether the Details tab (rather than Episodes) is selected, under the names the segment bar,
     * the presenter and the fragment use.
     */
    public final BehaviorRelay<Boolean> detailsSelected;
    public final BehaviorRelay<Boolean> infoSelected;
    public final BehaviorRelay<Boolean> isDetailsSelected;
    /** The title under the names the holders and the fragment use. */
    public final MediaTitle mediaTitle;
    public final MediaTitle currentMedia;

    /**
     * pKey must be non-null, because its length is read at once. The title lookup comes first
     * because every relay's start value and binding depends on whether media is a show.
     */
    public MediaItemViewModel(String pKey, boolean selected) {
        super();
        int length = pKey.length();
        boolean nextEpisodeFlag = true;
        Flowable nextEpisodeUpdates = null;
        MediaTitle mediaTitle;
        // True only for a non-empty key; an empty key skips the Realm query and leaves media null.
        if ((length == 0 ? 1 : 0) == 0) {
            // The type prefix is the text before the first hyphen: a key "a-b-c" splits into a, b
            // and c, and "a" is checked. A key with no hyphen is checked whole.
            String typeName = CollectionsKt.first(StringsKt.split(pKey, new String[]{"-"}, false, 0));
            // A prefix that matches no content type leaves media null without querying Realm.
            if (RGMediaContentType.Companion.fromRawValue(typeName) != null) {
                io.realm.Realm realm = RealmProvider.instance.getMainRealm();
                // Queries the main Realm on the thread running this constructor; findFirst yields
                // null when no row has this _pKey.
                mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
                if (mediaTitle == null) {
                    mediaTitle = null;
                }
            } else {
                mediaTitle = null;
            }
        } else {
            mediaTitle = null;
        }
        this.media = mediaTitle;
        // Deferred: ShowSupplier runs only when show$delegate is first read, and it reads media,
        // which is already set here.
        this.show$delegate = AppUtils.createDefaultLazy(new ShowSupplier());
        this.selectedSubject = BehaviorRelay.createDefault(selected);
        // Starts with no action selected.
        this.selectedAction = BehaviorRelay.createDefault(new Optional<>(null, 1));
        // These aliases share the same relay and title objects, so a value accepted under one name
        // is seen under all of them.
        this.trackingStates = this.selectedAction;
        this.detailsSelected = this.selectedSubject;
        this.infoSelected = this.selectedSubject;
        this.isDetailsSelected = this.selectedSubject;
        this.mediaTitle = this.media;
        this.currentMedia = this.media;
        // Only shows get live bindings. A missing title or any other type takes the else branch,
        // where the three relays stay false and hasContinueEpisode keeps its false start.
        if ((this.media == null ? null : this.media.getContentType()) == RGMediaContentType.show) {
            BehaviorRelay watchlistedSubject = this.watchlisted = BehaviorRelay.createDefault(this.media.getWatchlisted());
            Flowable mediaUpdates = this.media.c5();
            ShowMappers watchlistedMapper = ShowMappers.WATCHLISTED;
            // distinctUntilChanged drops repeats, so the relay gets a new value only when the
            // mapped flag changes.
            this.instanceCompositeDisposable.add(AppUtils.bindFlowableTo(new FlowableMap<>(mediaUpdates, watchlistedMapper).distinctUntilChanged(), watchlistedSubject));
            Show.Companion showCompanion = Show.Companion;
            // findOrCreate is called again with the same rgId for each of the four Show reads
            // below, and each result is null-checked on its own.
            Show show = showCompanion.findOrCreate(this.media.getRgId(), null, null);
            Boolean followed;
            if (show == null) {
                followed = null;
            } else {
                MediaTitle showMedia = show.getMedia();
                followed = showMedia.getFollowed();
            }
            // Tests presence, not value: the start is true whenever the show and its media's
            // followed value are non-null, whatever that value is.
            BehaviorRelay hasShowSubject = this.hasShow = BehaviorRelay.createDefault(followed != null);
            Show nextShow = showCompanion.findOrCreate(this.media.getRgId(), null, null);
            // nextEpisodeFlag is always true here, so this reduces to getNextEpisode() != null.
            BehaviorRelay nextEpisodeSubject = this.hasNextEpisode = BehaviorRelay.createDefault((nextShow == null ? null : nextShow.getNextEpisode()) == null ? false : nextEpisodeFlag);
            // Set once from episodeId; no stream keeps it updated afterwards.
            this.hasContinueEpisode.accept(nextShow != null && nextShow.episodeId != null);
            io.realm.RealmObject showObject = showCompanion.findOrCreate(this.media.getRgId(), null, null);
            Flowable showUpdates;
            // Without a Show record there is no stream, and hasShow keeps its start value.
            if (showObject == null) {
                showUpdates = null;
            } else {
                showUpdates = showObject.asFlowable();
            }
            Flowable followedUpdates;
            if (showUpdates == null) {
                followedUpdates = null;
            } else {
                MediaMappers followedMapper = MediaMappers.FOLLOWED;
                // Maps each show update through MediaMappers.FOLLOWED and drops repeated values.
                followedUpdates = new FlowableMap<>(showUpdates, followedMapper).distinctUntilChanged();
            }
            if (followedUpdates != null) {
                this.instanceCompositeDisposable.add(AppUtils.bindFlowableTo(followedUpdates, hasShowSubject));
            }
            io.realm.RealmObject episodeShowObject = showCompanion.findOrCreate(this.media.getRgId(), null, null);
            Flowable episodeShowUpdates;
            if (episodeShowObject == null) {
                episodeShowUpdates = null;
            } else {
                episodeShowUpdates = episodeShowObject.asFlowable();
            }
            // Same pattern for next episodes: no record means no binding, and hasNextEpisode keeps
            // its start value.
            if (episodeShowUpdates != null) {
                Mapper nextEpisodeMapper = Mapper.HAS_NEXT_EPISODE;
                nextEpisodeUpdates = new FlowableMap<>(episodeShowUpdates, nextEpisodeMapper).distinctUntilChanged();
            }
            if (nextEpisodeUpdates != null) {
                this.instanceCompositeDisposable.add(AppUtils.bindFlowableTo(nextEpisodeUpdates, nextEpisodeSubject));
            }
        } else {
            // One Boolean.FALSE seeds all three relays; they are separate relays that only start
            // equal.
            Boolean initial = Boolean.FALSE;
            this.watchlisted = BehaviorRelay.createDefault(initial);
            this.hasShow = BehaviorRelay.createDefault(initial);
            this.hasNextEpisode = BehaviorRelay.createDefault(initial);
        }
    }

    /**
     * Selecting the current action again clears it, and any other action, null included, replaces
     * it. Example: with A selected, toggling A leaves nothing selected, and toggling B selects B.
     */
    public final void toggleSelection(TrackingAction action) {
        // only the action with ordinal 5 is reported
        if ((action == null ? -1 : action.ordinal()) == 5) {
            MediaTitle mediaTitle = this.media;
            if (mediaTitle != null) {
                RGMediaContentType contentType = mediaTitle.getContentType();
                String rgId = mediaTitle.getRgId();
                Optional current = this.selectedAction.getValue();
                // The event reports the state after the toggle: true when the action was not
                // already selected, so this tap selects it.
                boolean selected = (current == null ? null : current.value) != action;
                Extensions.trackEvent(new UiEvent.ToggleMediaUserRating(contentType.getRawValue(), rgId, selected));
            }
        }
        // Reads the relay again here, because the read above happens only for the reported action.
        Optional currentAction = this.selectedAction.getValue();
        if ((currentAction == null ? null : (TrackingAction) currentAction.value) == action) {
            this.selectedAction.accept(new Optional<>(null, 1));
        } else {
            this.selectedAction.accept(new Optional<>(action));
        }
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getContextProperties(ImpressionEvent state, Class<T> event) {
        return ImpressionContextProvider.DefaultImpls.getContextProperties(this, state, event);
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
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

    /** Cleared with its owner: its subscriptions end (InstanceDisposableBinder's default). */
    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> event) {
        // Properties come from the title's own impression context; with no title, or a null
        // context, an empty map is returned, so callers never get null.
        MediaTitle mediaTitle = this.media;
        Map<String, Object> map;
        if (mediaTitle == null) {
            map = null;
        } else {
            map = RGMedia_ImpressionContextKt.getImpressionContext(mediaTitle);
        }
        return map == null ? MapsKt.<String, Object>emptyMap() : map;
    }

    @Override
    public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> weakReference) {
        ImpressionContextProvider.DefaultImpls.setParentImpressionContextProvider(this);
    }

    /**
     * Returns the Show found or created by the title's rgId when the title is a show, otherwise
     * null; show$delegate runs it once.
     */
    public final class ShowSupplier
    extends Lambda
    implements Function0 {
        public ShowSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            MediaTitle mediaTitle = MediaItemViewModel.this.media;
            return (mediaTitle == null ? null : mediaTitle.getContentType()) == RGMediaContentType.show
                    ? Show.Companion.findOrCreate(MediaItemViewModel.this.media.getRgId(), null, null)
                    : null;
        }
    }
}
