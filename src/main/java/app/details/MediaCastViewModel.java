/*
 * Backs a title's play-on card. From one MediaTitle it derives Rx streams for the view (title key,
 * availability, content type, TV count and discovery state, season and episode lists, a selection
 * count and an error state) and handles the card's taps. Every stream starts from the title's
 * change flowable, so the view follows updates to the title. Taps open option popups through
 * RGRouter. A pick then flows back through onSessionChanged, loadAndSelect and the tracking
 * callbacks, each of which records it with this card's placement. As an impression context
 * provider, it adds the media's impression context to the context of a parent held by weak
 * reference.
 */
package app.details;


import androidx.lifecycle.ViewModel;

import app.actions.MediaActions;
import app.actions.UnavailableEpisodeKt;
import app.browse2.ItemMapper;
import app.adholder.MediaMappers;
import app.binding.Optional;
import app.cast.CastService;
import app.content.MediaTitle;
import app.content.StoreEntry;
import app.content.Title;
import app.deeplink.PlaybackOptions;
import app.deeplink.RGRouter;
import app.deeplink.AcceptAllFilter;
import app.deeplink.AlwaysAvailablePlatform;
import app.deeplink.OptionSelectionHandler;
import app.dispatch.CaseDispatcher;
import app.event.CardPlacement;
import app.adholder.ShowMappers;
import app.onboarding.Mapper;
import com.brisavo.reelgood.impressions.helpers.RGMedia_ImpressionContextKt;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.JsonSerializable;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;

public final class MediaCastViewModel extends ViewModel implements SessionListener {

    /**
     * Held weakly so this view model does not keep its parent provider alive; it stays null until
     * the setter is called.
     */
    public WeakReference<ImpressionContextProvider> parentImpressionContextProvider;

    public final MediaTitle media;
    public final boolean isExpanded;
    /**
     * Despite the name, this value is the card placement that every tracking callback built here
     * receives.
     */
    public final CardPlacement castSession;

    public final io.reactivex.Observable<String> titleKeys;

    public final io.reactivex.Observable<Boolean> isAvailable;

    public final io.reactivex.Observable<RGMediaContentType> mediaTypeFlow;

    public final CastSettings castSettingsFlow;

    public final io.reactivex.Observable<List<Pair<String, List<String>>>> seasonItems;

    public final io.reactivex.Observable<List<Pair<String, List<String>>>> episodeItems;

    public final io.reactivex.Observable<Integer> selectedCount;

    public final io.reactivex.Observable<Optional<Pair<Integer, List<String>>>> errorState;

    /**
     * All streams are built eagerly here. The content type is read once to choose how the list
     * streams are built, so a title whose type changes later keeps the branch chosen now.
     */
    public MediaCastViewModel(MediaTitle media, boolean isExpanded, CardPlacement castSession) {
        super();
        this.media = media;
        this.isExpanded = isExpanded;
        this.castSession = castSession;
        io.reactivex.Flowable mediaChanges = media.getCombiner();
        // Nothing here shares this Observable's subscription, so each derived stream subscribed to
        // subscribes to the flowable separately.
        io.reactivex.Observable mediaObservable = new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(mediaChanges);
        // distinctUntilChanged on these three streams stops the view from rebinding when a title
        // update leaves the mapped value unchanged.
        this.titleKeys = new io.reactivex.internal.operators.observable.ObservableMap<>(mediaObservable, MediaMappers.titleKey).distinctUntilChanged();
        this.isAvailable = new io.reactivex.internal.operators.observable.ObservableMap<>(mediaObservable, ShowMappers.availability).distinctUntilChanged();
        this.mediaTypeFlow = new io.reactivex.internal.operators.observable.ObservableMap<>(mediaObservable, MediaMappers.contentType).distinctUntilChanged();
        io.reactivex.Observable devices = CastService.INSTANCE.getDevices();
        // Each device list becomes a count, with no repeat filter, so every device update emits
        // even when the count stays the same.
        io.reactivex.internal.operators.observable.ObservableMap deviceCount = new io.reactivex.internal.operators.observable.ObservableMap<>(devices, ItemMapper.deviceCount);
        com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isDiscovering = CastService.isDiscovering;
        // Pairs the TV count with CastService's shared discovery relay for the play-on view.
        this.castSettingsFlow = new CastSettings(deviceCount, isDiscovering);
        RGMediaContentType type = media.getContentTypeEnum();
        switch (type) {
            case show: {
                // Shows load episodes with flatMap at unlimited concurrency, so an older load is
                // not cancelled when the title changes and results can arrive out of order. The
                // empty start value gives the view something to render before the first load. All
                // three show streams below come from this one sequence.
                io.reactivex.Observable episodes = mediaObservable.flatMap(Mapper.ShowEpisodesOrEmpty, false, Integer.MAX_VALUE).startWith((Object) EmptyList.INSTANCE);
                this.seasonItems = new io.reactivex.internal.operators.observable.ObservableMap<>(episodes, ShowMappers.seasonSummaries);
                this.episodeItems = new io.reactivex.internal.operators.observable.ObservableMap<>(episodes, MediaMappers.showEpisodeItems);
                this.selectedCount = new io.reactivex.internal.operators.observable.ObservableMap<>(episodes, ItemMapper.optionCount);
                // Shows never report an error: the stream is a single empty Optional.
                Optional empty = new Optional<>(null);
                this.errorState = new io.reactivex.internal.operators.observable.ObservableJust<>(empty);
                break;
            }
            default: {
                // Other types derive groups directly from each title update. Every stream in this
                // branch starts with an empty value (empty list, empty Optional or 0) so the view
                // can render before the title emits.
                io.reactivex.Observable episodeGroups = new io.reactivex.internal.operators.observable.ObservableMap<>(mediaObservable, Mapper.FreeEpisodeGroups);
                EmptyList emptyList = EmptyList.INSTANCE;
                this.seasonItems = episodeGroups.startWith(emptyList);
                // The error mapping is CaseDispatcher case 6, bound to this view model.
                CaseDispatcher errorMapper = new CaseDispatcher(this, 6);
                this.errorState = new io.reactivex.internal.operators.observable.ObservableMap<>(mediaObservable, errorMapper).startWith(new Optional<>(null));
                this.episodeItems = new io.reactivex.internal.operators.observable.ObservableMap<>(mediaObservable, MediaMappers.Mapper20).startWith((Object) emptyList);
                this.selectedCount = new io.reactivex.internal.operators.observable.ObservableMap<>(mediaObservable, Mapper.CountMediaSources).startWith(0);
                break;
            }
        }
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getContextProperties(ImpressionEvent state, Class<T> event) {
        // Merges this view model's own properties with the parent chain's, using the interface's
        // default implementation.
        return ImpressionContextProvider.DefaultImpls.mergeContextProperties(this, state, event);
    }

    /**
     * Callback for the unavailable-episode dialog. The chosen episode key is loaded and selected
     * with the source key captured when the dialog opened.
     */
    static final class EpisodeSelector extends Lambda implements Function1 {
        final MediaCastViewModel viewModel;
        final String key;

        @Override
        public Object invoke(Object object) {
            String selectedEpisode = (String) object;
            this.viewModel.loadAndSelect(selectedEpisode, this.key);
            return Unit.INSTANCE;
        }

        EpisodeSelector(MediaCastViewModel viewModel, String key) {
            super(1);
            this.viewModel = viewModel;
            this.key = key;
        }
    }

    @Override
    public void onSessionChanged(String key) {
        // Shows first ask which episode to use. Movies and episodes select this title's own key,
        // and every other type ignores the call.
        RGMediaContentType type = this.media.getContentTypeEnum();
        switch (type) {
            case show:
                UnavailableEpisodeKt.showUnavailableEpisodeDialog(MediaActions.Placeholder.INSTANCE, key, this.media.getPrimaryKey(), new EpisodeSelector(this, key));
                break;
            case movie:
            case episode:
                this.loadAndSelect(this.media.getPrimaryKey(), key);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the stored title under key and records a platform pick for it, with fallbackSource as
     * the source. It records directly when that source has exactly one store, and otherwise opens
     * the options sheet. It returns quietly when key is empty, when its prefix is no known content
     * type, or when no stored title has that key.
     */
    public final void loadAndSelect(String key, String fallbackSource) {
        MediaTitle target;
        if (key.length() != 0) {
            // The text before the first dash is the content type, so "abc-12" gives "abc"; a key
            // with no dash is used whole.
            String typeKey = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(key, new String[]{"-"}, false, 0));
            if (RGMediaContentType.Companion.fromRawValue(typeKey) != null) {
                io.realm.Realm realm = RealmProvider.Companion.getRealm();
                // Realm query on the primary-key field, taking the first match or null.
                target = realm.where(MediaTitle.class).equalTo("_pKey", key).findFirst();
            } else {
                target = null;
            }
        } else {
            target = null;
        }
        if (target == null) {
            return;
        }
        CardPlacement cardPlacement = this.castSession;
        // Built before the branch because both the direct pick and the options sheet report
        // through it.
        Function1 onPlatformSelected = new PlatformSelectionHandler(key, fallbackSource, cardPlacement);
        // When findSource returns null, the code goes straight to the options sheet.
        Title title = target.findSource(fallbackSource);
        if (title != null) {
            StoreEntry store = (StoreEntry) kotlin.collections.CollectionsKt.firstOrNull(title.getStores());
            // A single store is selected directly without asking
            if (store != null && title.getStores().size() == 1) {
                onPlatformSelected.invoke(store.getStoreName());
                return;
            }
        }
        // Zero or several stores, or no title for the source, lead here: the sheet opens with
        // DefaultSelectionMapper and reports the pick through the same handler.
        PlaybackOptions.openContent(RGRouter.ModalPresenter.INSTANCE, key, fallbackSource, (Function1) DefaultSelectionMapper.INSTANCE, onPlatformSelected);
    }

    @Override
    public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
        return this.parentImpressionContextProvider;
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> event) {
        // The own properties are the media's impression context, whatever state or event type is
        // asked for.
        return RGMedia_ImpressionContextKt.getImpressionContext(this.media);
    }

    @Override
    public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> weakReference) {
        this.parentImpressionContextProvider = weakReference;
    }

    /** The card placement, under the name the play-on view and its TV picker read it by. */
    public final CardPlacement getOption() {
        return this.castSession;
    }

    /**
     * The rent/buy card's tap: for a movie or an episode, a popup of the title's rent and buy
     * offers, where a chosen source and platform are recorded with this card's placement. Other
     * types show nothing.
     */
    public final void showRentBuyOptions() {
        RGMediaContentType type = this.media.getContentTypeEnum();
        if (type != RGMediaContentType.movie && type != RGMediaContentType.episode) {
            return;
        }
        SourcePlatformAction selection = new SourcePlatformAction(this.media.getPKey(), this.castSession);
        OptionSelectionHandler sourceSelected = new OptionSelectionHandler(type, this.media.getRgId(), this.castSession);
        app.popup.PopupFragment2 popup = new app.popup.PopupFragment2(PlaybackOptions.buildRentBuyOption(RGRouter.ModalPresenter.INSTANCE, this.media, (Function1) AlwaysAvailablePlatform.INSTANCE, sourceSelected, selection));
        RGRouter.present(RGRouter.instance, popup, false, false, false, 6);
    }

    /**
     * The "all options" row's tap: a popup of every way to play the title (per season for a show).
     * A source picked for a show goes through onSessionChanged; for other types the pick is only
     * checked. A chosen source and platform are recorded with this card's placement.
     */
    public final void showAllOptions() {
        RGMediaContentType type = this.media.getContentTypeEnum();
        Function1 sourceSelected = type == RGMediaContentType.show ? new KeyActionHandler(this) : new OptionSelectionHandler(type, this.media.getRgId(), this.castSession);
        PlatformSourceAction selection = new PlatformSourceAction(this.media.getPKey(), this.castSession);
        app.popup.PopupFragment2 popup = new app.popup.PopupFragment2(PlaybackOptions.buildAllOptions(RGRouter.ModalPresenter.INSTANCE, this.media, (Function1) AcceptAllFilter.INSTANCE, sourceSelected, selection));
        RGRouter.present(RGRouter.instance, popup, false, false, false, 6);
    }

    /**
     * Pairs the TV count stream with the discovery stream. equals and hashCode compare the two
     * stream objects themselves, not the values they emit.
     */
    public static final class CastSettings {
        public final io.reactivex.Observable<Integer> count;
        public final io.reactivex.Observable<Boolean> discovering;

        public CastSettings(io.reactivex.Observable<Integer> count, io.reactivex.Observable<Boolean> discovering) {
            this.count = count;
            this.discovering = discovering;
        }

        /** The count, under the name the play-on view reads it by: TVs found on the network. */
        public io.reactivex.Observable<Integer> getDevicesFound() {
            return this.count;
        }

        @Override
        public boolean equals(Object object) {
            // The same instance is equal at once; otherwise each field must be equal in turn.
            if (this == object) {
                return true;
            }
            if (!(object instanceof CastSettings)) {
                return false;
            }
            CastSettings castSettings = (CastSettings) object;
            if (!Intrinsics.areEqual(this.count, castSettings.count)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.discovering, castSettings.discovering)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes hash(count) * 31 + hash(discovering); a null stream here throws.
            int result = this.count.hashCode() * 31;
            return this.discovering.hashCode() + result;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("CastSettings(count=");
            stringBuilder.append(this.count);
            stringBuilder.append(", discovering=");
            stringBuilder.append(this.discovering);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }
}
