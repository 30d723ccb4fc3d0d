/*
 * Maps each kind of list row to a fixed integer view type and to a factory that builds the
 * RecyclerView view holder for that row. A caller uses a constant's viewType as the item view type
 * and, for that constant, calls createViewHolder with the parent group and an optional extras map.
 * Rows whose holders need a view model, and in three cases also a ContentSection, read them from
 * extras under the keys "vm" and "context", checking each value's type before casting. When a
 * needed extra is absent or of the wrong type, the constant reports it through ErrorReporter and
 * returns the holder built by none, so those paths still return a holder.
 */
package app.home.rows;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adholder.AdPlaceholderViewHolder;
import app.adholder.AdViewHolder;
import app.adholder.ContinueWatchingViewHolder;
import app.adholder.FeedbackViewHolder;
import app.adholder.MediaDetailsHeaderHolder;
import app.adholder.MediaPlayOnHolder;
import app.adholder.RelatedCollectionsViewHolder;
import app.adholder.ReelgoodScoreHolder;
import app.adholder.SeasonEpisodesHolder;
import app.adholder.SeasonsHolder;
import app.adholder.SegmentHolder;
import app.adholder.SimpleViewHolder;
import app.adholder.TrailerHolder;
import app.compat.GridViewUtils;
import app.details.MediaItemViewModel;
import app.details.RegionSettingsViewModel;
import app.details.SeasonViewModel;
import app.details.SelectedIndexViewModel;
import app.details.ServiceSelectionHolder;
import app.details.SettingsViewModel;
import app.emptystate.EmptyStateViewHolder;
import app.emptystate.LoadingEmptyStateViewHolder;
import app.emptystate.LoadingViewHolder;
import app.episode.CollapsedEpisodeViewHolder;
import app.episode.EpisodeViewHolder;
import app.episode.ShowItemViewHolder;
import app.filters.ViewModelHolder;
import app.model.ContentSection;
import app.ui.cards.BaseHolder;
import app.ui.cards.DetailsCopyHolder;
import app.ui.cards.DiscoverHeaderViewHolder;
import app.ui.cards.PersonItemViewHolder;
import app.ui.cards.SimpleHolder;
import app.ui.cards.TextButtonHolder;
import app.ui.cards.WatchNextHeaderHolder;
import app.ui.holders.SimpleCardHolder;
import discover.CollectionSectionViewHolder;
import discover.DiscoverTabViewHolder;
import discover.EmptyRowHolder;
import discover.LoadingRowHolder;
import discover.MediaCollectionRowHolder;
import discover.SkeletonRowHolder;
import logging.ErrorReporter;
import regionselection.RegionServiceViewHolder;
import services.selection.ServiceSelectionAllViewHolder;
import services.selection.ServiceSelectionViewHolder;
import ui.settingstab.SettingsTabAuthViewHolder;
import ui.settingstab.SettingsTabBrowseViewHolder;
import ui.settingstab.SettingsTabMoreViewHolder;
import ui.settingstab.SettingsTabRemoteHolder;
import ui.settingstab.SettingsTabServiceHolder;
import ui.settingstab.SettingsTabUserDetailsHolder;

import com.brisavo.reelgood.R;

import java.util.Map;

/**
 * Each constant binds one viewType code to one createViewHolder override. In the shown constants
 * the codes run from 1000 to 1048 and no value repeats; 1012, 1013, 1034 and 1035 are not used.
 * Declaration order is not numeric order: none holds 1000 but is declared last. Code must
 * therefore not treat ordinal() and viewType as the same value.
 */
public enum RowType {
    /**
     * Needs no extras. As in every constant that never reads "vm", the map may be null or hold
     * anything, and it is ignored.
     */
    mediaCollectionRow(1001){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new MediaCollectionRowHolder(GridViewUtils.inflate(parent, R.layout.layout_media_collection_row, false));
        }
    },
    sectionHeader(1002){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new SimpleHolder(GridViewUtils.inflate(parent, R.layout.layout_section_header, false));
        }
    },
    watchNextTabHeader(1003){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new WatchNextHeaderHolder(GridViewUtils.inflate(parent, R.layout.layout_watch_next_header, false));
        }
    },
    /**
     * Needs two extras: "vm" must be a SelectedIndexViewModel and "context" must be a
     * ContentSection. If either check fails, the row goes to the fallback below.
     */
    watchNextEpisode(1004){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            // A null map yields a null vm rather than a NullPointerException. A value under "vm"
            // of some other type is treated the same as a missing one, because instanceof is false
            // for it.
            Object vmExtra = extras == null ? null : extras.get("vm");
            SelectedIndexViewModel vm = vmExtra instanceof SelectedIndexViewModel ? (SelectedIndexViewModel) vmExtra : null;
            // The context lookup runs only after vm is found, and vm can be non-null only when
            // extras was non-null, so get is never called on a null map here. Example: extras =
            // {"vm": a MediaItemViewModel} gives vm null, skips this lookup and ends in the
            // fallback.
            Object contextExtra = vm == null ? null : extras.get("context");
            ContentSection context = contextExtra instanceof ContentSection ? (ContentSection) contextExtra : null;
            // This nested conditional builds the holder only when both vm and context are present,
            // so the layout is inflated only on that path. Otherwise viewHolder stays null and the
            // check below catches it.
            RecyclerView.ViewHolder viewHolder = vm == null ? null : context == null ? null :
                    new CollapsedEpisodeViewHolder(
                            GridViewUtils.inflate(parent, R.layout.layout_episode_item, false),
                            context,
                            vm);
            // On the fallback path the error is reported and none builds the holder with null
            // extras. none never reads extras, so this cannot recurse into a second fallback. The
            // caller then gets a BaseHolder, so code that casts the result to
            // CollapsedEpisodeViewHolder would meet a different class.
            if (viewHolder == null) {
                ErrorReporter.Companion.report("Watch Next Episode holder cannot be created. Missing extras.");
                viewHolder = RowType.none.createViewHolder(parent, null);
            }
            return viewHolder;
        }
    },
    /**
     * Applies the same two extras checks as watchNextEpisode, but builds a ShowItemViewHolder over
     * layout_show_item.
     */
    comingSoonShow(1005){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            Object vmExtra = extras == null ? null : extras.get("vm");
            SelectedIndexViewModel vm = vmExtra instanceof SelectedIndexViewModel ? (SelectedIndexViewModel) vmExtra : null;
            Object contextExtra = vm == null ? null : extras.get("context");
            ContentSection context = contextExtra instanceof ContentSection ? (ContentSection) contextExtra : null;
            // The holder is built only when both typed extras were found. A ContentSection without
            // a view model never reaches this line, because context is looked up only after vm.
            RecyclerView.ViewHolder viewHolder = vm == null ? null : context == null ? null :
                    new ShowItemViewHolder(
                            GridViewUtils.inflate(parent, R.layout.layout_show_item, false),
                            context,
                            vm);
            // Same fallback as the other rows driven by extras. The report text names this row, so
            // the log shows which factory lacked its extras.
            if (viewHolder == null) {
                ErrorReporter.Companion.report("Coming Soon Show holder cannot be created. Missing extras.");
                viewHolder = RowType.none.createViewHolder(parent, null);
            }
            return viewHolder;
        }
    },
    discoverTabHeader(1006){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new DiscoverHeaderViewHolder(GridViewUtils.inflate(parent, R.layout.layout_discover_tab_header, false));
        }
    },
    /**
     * Wraps a new, empty FrameLayout made from the parent's Context instead of inflating a layout
     * resource. Here the parent is used only for its Context, and extras are not read.
     */
    rouletteBanner(1007){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new SkeletonRowHolder(new FrameLayout(parent.getContext()));
        }
    },
    discoverBrowseCollections(1008){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new DiscoverTabViewHolder(GridViewUtils.inflate(parent, R.layout.layout_discover_tab_browse_collections, false));
        }
    },
    /**
     * Needs no extras; it inflates its own layout into EmptyStateViewHolder.
     */
    emptyState(1009){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new EmptyStateViewHolder(GridViewUtils.inflate(parent, R.layout.layout_empty_state_viewholder, false));
        }
    },
    loading(1010){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new LoadingViewHolder(GridViewUtils.inflate(parent, R.layout.layout_loading, false));
        }
    },
    loadingEmptyState(1011){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new LoadingEmptyStateViewHolder(GridViewUtils.inflate(parent, R.layout.layout_loading_empty_state, false));
        }
    },
    /**
     * Needs only "vm", which must be a MediaItemViewModel; there is no "context" lookup. A
     * SelectedIndexViewModel passed here fails the type check and leads to the fallback.
     */
    mediaDetailsHeader(1014){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            Object vmExtra = extras == null ? null : extras.get("vm");
            MediaItemViewModel vm = vmExtra instanceof MediaItemViewModel ? (MediaItemViewModel) vmExtra : null;
            // The header layout is inflated only when the view model passed the type check above.
            RecyclerView.ViewHolder viewHolder = vm == null ? null :
                    new MediaDetailsHeaderHolder(
                            GridViewUtils.inflate(parent, R.layout.layout_media_details_header, false),
                            vm);
            // Reports the missing view model, then substitutes the plain text row from none.
            if (viewHolder == null) {
                ErrorReporter.Companion.report("Media Details Header holder cannot be created. Missing extras.");
                viewHolder = RowType.none.createViewHolder(parent, null);
            }
            return viewHolder;
        }
    },
    /**
     * Needs no extras, even though the neighbouring details rows require a MediaItemViewModel.
     */
    mediaDetailsPlayOn(1015){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new MediaPlayOnHolder(GridViewUtils.inflate(parent, R.layout.layout_media_details_play_on, false));
        }
    },
    person(1016){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new PersonItemViewHolder(GridViewUtils.inflate(parent, R.layout.layout_person_item, false));
        }
    },
    /**
     * Uses the same layout_episode_item layout as watchNextEpisode but wraps it in
     * EpisodeViewHolder instead of CollapsedEpisodeViewHolder. The extras rules are identical:
     * "vm" must be a SelectedIndexViewModel and "context" a ContentSection.
     */
    showEpisode(1017){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {

            Object vmExtra = extras == null ? null : extras.get("vm");
            SelectedIndexViewModel vm = vmExtra instanceof SelectedIndexViewModel ? (SelectedIndexViewModel) vmExtra : null;
            // As in the other two-extra rows, extras is known to be non-null here whenever vm is
            // non-null.
            Object contextExtra = vm == null ? null : extras.get("context");
            ContentSection context = contextExtra instanceof ContentSection ? (ContentSection) contextExtra : null;
            RecyclerView.ViewHolder viewHolder = vm == null ? null : context == null ? null :
                    new EpisodeViewHolder(
                            GridViewUtils.inflate(parent, R.layout.layout_episode_item, false),
                            context,
                            vm);
            // When either extra is missing, the error is reported and the fallback row from none
            // is returned.
            if (viewHolder == null) {
                ErrorReporter.Companion.report("Show Episode holder cannot be created. Missing extras.");
                viewHolder = RowType.none.createViewHolder(parent, null);
            }
            return viewHolder;
        }
    },
    /**
     * Needs a MediaItemViewModel under "vm". A map prepared for the header row can therefore serve
     * this row as well.
     */
    mediaDetailsShowSegment(1018){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {

            Object vmExtra = extras == null ? null : extras.get("vm");
            MediaItemViewModel vm = vmExtra instanceof MediaItemViewModel ? (MediaItemViewModel) vmExtra : null;
            RecyclerView.ViewHolder result = vm == null ? null :
                    new SegmentHolder(
                            GridViewUtils.inflate(parent, R.layout.layout_media_details_show_segment, false),
                            vm);
            // On failure this reports and returns the none holder, like the other rows that need
            // extras.
            if (result == null) {
                ErrorReporter.Companion.report("Show Episode holder cannot be created. Missing extras.");
                result = RowType.none.createViewHolder(parent, null);
            }
            return result;
        }
    },
    mediaDetailsSummary(1019){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new TrailerHolder(GridViewUtils.inflate(parent, R.layout.layout_media_details_summary, false));
        }
    },
    /**
     * Wraps a new, empty FrameLayout built from the parent's Context; no layout resource is
     * inflated and extras are ignored.
     */
    mediaDetailsSimilar(1020){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new SeasonEpisodesHolder(new FrameLayout(parent.getContext()));
        }
    },
    mediaDetailsRGScore(1021){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new ReelgoodScoreHolder(GridViewUtils.inflate(parent, R.layout.layout_media_details_reelgood_score, false));
        }
    },
    mediaDetailsFeedback(1022){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new FeedbackViewHolder(GridViewUtils.inflate(parent, R.layout.layout_media_details_feedback, false));
        }
    },
    /**
     * Needs a SeasonViewModel under "vm". A SelectedIndexViewModel or MediaItemViewModel placed
     * there leads to the fallback, unless that same object is also a SeasonViewModel.
     */
    mediaDetailsSeasonSelector(1023){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {

            Object vmExtra = extras == null ? null : extras.get("vm");
            SeasonViewModel vm = vmExtra instanceof SeasonViewModel ? (SeasonViewModel) vmExtra : null;
            RecyclerView.ViewHolder viewHolder = vm == null ? null :
                    new SeasonsHolder(
                            GridViewUtils.inflate(parent, R.layout.layout_media_details_season_selector, false),
                            vm);
            // Reports the missing SeasonViewModel and returns the plain text row from none.
            if (viewHolder == null) {
                ErrorReporter.Companion.report("Season Selector holder cannot be created. Missing extras.");
                viewHolder = RowType.none.createViewHolder(parent, null);
            }
            return viewHolder;
        }
    },
    /**
     * Needs a MediaItemViewModel under "vm", the same requirement as the details header.
     */
    mediaDetailsContinueWatching(1024){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {

            Object vmExtra = extras == null ? null : extras.get("vm");
            MediaItemViewModel vm = vmExtra instanceof MediaItemViewModel ? (MediaItemViewModel) vmExtra : null;
            RecyclerView.ViewHolder viewHolder = vm == null ? null :
                    new ContinueWatchingViewHolder(
                            GridViewUtils.inflate(parent, R.layout.layout_media_details_continue_watching, false),
                            vm);
            // Same report-and-substitute fallback as the other rows that need a view model.
            if (viewHolder == null) {
                ErrorReporter.Companion.report("Continue Watching holder cannot be created. Missing extras.");
                viewHolder = RowType.none.createViewHolder(parent, null);
            }
            return viewHolder;
        }
    },
    mediaDetailsSubSectionTitle(1025){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new SimpleViewHolder(GridViewUtils.inflate(parent, R.layout.layout_media_details_sub_section_title, false));
        }
    },
    mediaDetailsGenres(1026){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new RelatedCollectionsViewHolder(GridViewUtils.inflate(parent, R.layout.layout_media_details_related_collections, false));
        }
    },
    /**
     * Needs no extras; it inflates its event-log layout into DetailsCopyHolder.
     */
    mixpanelEventLog(1027) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new DetailsCopyHolder(GridViewUtils.inflate(parent, R.layout.layout_mixpanel_event_log, false));
        }
    },
    /**
     * Needs a ServiceSelectionHolder under "vm". The header item below checks for the same type,
     * so one extras map can serve both service-selection rows.
     */
    serviceSelectionItem(1028) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            Object vmExtra = extras == null ? null : extras.get("vm");
            ServiceSelectionHolder vm = vmExtra instanceof ServiceSelectionHolder ? (ServiceSelectionHolder) vmExtra : null;
            RecyclerView.ViewHolder vh = vm == null ? null :
                    new ServiceSelectionViewHolder(
                            GridViewUtils.inflate(parent, R.layout.layout_service_selection_item, false),
                            vm);
            // When the map is null or holds no ServiceSelectionHolder, the error is reported and
            // the none holder is returned.
            if (vh == null) {
                ErrorReporter.Companion.report("Service Selection Item holder cannot be created. Missing extras.");
                vh = RowType.none.createViewHolder(parent, null);
            }
            return vh;
        }
    },
    /**
     * Applies the same extras check as serviceSelectionItem but builds
     * ServiceSelectionAllViewHolder over the header layout.
     */
    serviceSelectionHeaderItem(1029){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            Object vmExtra = extras == null ? null : extras.get("vm");
            ServiceSelectionHolder vm = vmExtra instanceof ServiceSelectionHolder ? (ServiceSelectionHolder) vmExtra : null;
            RecyclerView.ViewHolder vh = vm == null ? null :
                    new ServiceSelectionAllViewHolder(
                            GridViewUtils.inflate(parent, R.layout.layout_service_selection_header_item, false),
                            vm);
            if (vh == null) {
                ErrorReporter.Companion.report("Service Selection Header Item holder cannot be created. Missing extras.");
                vh = RowType.none.createViewHolder(parent, null);
            }
            return vh;
        }
    },
    /**
     * Uses the same layout and holder class as none, so a real row of this type looks like a
     * fallback row when displayed.
     */
    leftAlignedTextItem(1030){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new BaseHolder(GridViewUtils.inflate(parent, R.layout.layout_left_aligned_text_item, false));
        }
    },
    textButtonItem(1031){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new TextButtonHolder(GridViewUtils.inflate(parent, R.layout.layout_text_button, false));
        }
    },
    /**
     * Needs a RegionSettingsViewModel under "vm"; any other value leads to the fallback.
     */
    regionSelectionItem(1032){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            Object vmExtra = extras == null ? null : extras.get("vm");
            RegionSettingsViewModel vm = vmExtra instanceof RegionSettingsViewModel ? (RegionSettingsViewModel) vmExtra : null;
            RecyclerView.ViewHolder vh = vm == null ? null :
                    new RegionServiceViewHolder(
                            GridViewUtils.inflate(parent, R.layout.layout_region_selection_item, false),
                            vm);
            // Reports the missing region view model and falls back to the none holder.
            if (vh == null) {
                ErrorReporter.Companion.report("Region Selection Item holder cannot be created. Missing extras.");
                vh = RowType.none.createViewHolder(parent, null);
            }
            return vh;
        }
    },
    /**
     * Hands construction entirely to CollectionSectionViewHolder.Companion.from, passing only the
     * parent's Context. Neither the parent group nor the extras reach that factory.
     */
    bestOfCollectionRow(1033){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return CollectionSectionViewHolder.Companion.from(parent.getContext());
        }
    },
    /**
     * Settings-tab rows inflate through inflateSpanned rather than inflate. Every settings-tab
     * constant passes the same trailing argument 2.
     */
    settingsTabYourServices(1036) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new SettingsTabServiceHolder(
                    GridViewUtils.inflateSpanned(parent, R.layout.layout_settings_tab_your_services, false, 2)
            );
        }
    },
    settingsTabAuth(1037) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new SettingsTabAuthViewHolder(
                    GridViewUtils.inflateSpanned(parent, R.layout.layout_settings_tab_auth, false, 2)
            );
        }
    },
    /**
     * Notifications and browse share the SettingsTabBrowseViewHolder class. They differ only in
     * the layout inflated and the int handed to the holder: 1 here, 0 for settingsTabBrowse.
     */
    settingsTabNotifications(1038) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new SettingsTabBrowseViewHolder(
                    GridViewUtils.inflateSpanned(parent, R.layout.layout_settings_tab_notifications, false, 2),
                    1
            );
        }
    },
    /**
     * Same holder class as settingsTabNotifications, built with the browse layout and the value 0.
     */
    settingsTabBrowse(1039) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new SettingsTabBrowseViewHolder(
                    GridViewUtils.inflateSpanned(parent, R.layout.layout_settings_tab_browse, false, 2),
                    0
            );
        }
    },
    settingsTabRoku(1040) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new SettingsTabRemoteHolder(
                    GridViewUtils.inflateSpanned(parent, R.layout.layout_settings_tab_remote, false, 2)
            );
        }
    },
    /**
     * The only settings-tab row that needs extras: "vm" must be a SettingsViewModel. It still uses
     * inflateSpanned, like the other settings-tab rows.
     */
    settingsTabUserDetails(1041) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            Object vmExtra = extras == null ? null : extras.get("vm");
            SettingsViewModel vm = vmExtra instanceof SettingsViewModel ? (SettingsViewModel) vmExtra : null;
            RecyclerView.ViewHolder vh = vm == null ? null :
                    new SettingsTabUserDetailsHolder(
                            GridViewUtils.inflateSpanned(parent, R.layout.layout_settings_tab_user_details, false, 2),
                            vm);
            // Reports the missing SettingsViewModel and returns the none holder, which is inflated
            // with plain inflate rather than inflateSpanned.
            if (vh == null) {
                ErrorReporter.Companion.report("Settings Tab User Details Item Holder cannot be created. Missing extras.");
                vh = RowType.none.createViewHolder(parent, null);
            }
            return vh;
        }
    },
    settingsTabMore(1042) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new SettingsTabMoreViewHolder(
                    GridViewUtils.inflateSpanned(parent, R.layout.layout_settings_tab_more, false, 2)
            );
        }
    },
    /**
     * Wraps a new, empty FrameLayout made from the parent's Context; no layout resource and no
     * extras are involved.
     */
    swipeBanner(1043) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new LoadingRowHolder(new FrameLayout(parent.getContext()));
        }
    },
    /**
     * Like the other rows built on an empty FrameLayout, this uses the parent only for its
     * Context.
     */
    filters(1044) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new ViewModelHolder(new FrameLayout(parent.getContext()));
        }
    },
    /**
     * Wraps a fresh FrameLayout in EmptyRowHolder; extras are not read.
     */
    swipeBrowseBanner(1045) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new EmptyRowHolder(new FrameLayout(parent.getContext()));
        }
    },
    /**
     * Wraps a new, empty ConstraintLayout rather than a FrameLayout. The parent supplies only the
     * Context.
     */
    quadCreative(1046) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new SimpleCardHolder(new ConstraintLayout(parent.getContext()));
        }
    },
    /**
     * Builds AdViewHolder around a new, empty ConstraintLayout; no extras are read.
     */
    mediaDetailsSourceAdPlacement(1047) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new AdViewHolder(new ConstraintLayout(parent.getContext()));
        }
    },
    /**
     * Builds AdPlaceholderViewHolder around a new, empty ConstraintLayout; the parent supplies
     * only the Context.
     */
    mediaDetailsQuadCreative(1048) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new AdPlaceholderViewHolder(new ConstraintLayout(parent.getContext()));
        }
    },
    /**
     * Fallback target for every constant whose extras check fails; those constants call it with
     * null extras. It must keep ignoring extras, or each fallback would itself fail. Its layout
     * and holder class match leftAlignedTextItem.
     */
    none(1000){
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras) {
            return new BaseHolder(GridViewUtils.inflate(parent, R.layout.layout_left_aligned_text_item, false));
        }
    };

    /**
     * Set once by the constructor from the number in each constant's declaration. Being final, it
     * cannot change while the app runs.
     */
    public final int viewType;

    /**
     * Returns the same value as the public field.
     */
    public final int getViewType() {
        return viewType;
    }


    /**
     * Every constant overrides this. The rows that need extras return the none holder instead of
     * null, which keeps the return value non-null on those paths.
     */
    @NonNull
    public abstract RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @Nullable Map<String, ?> extras);

    /**
     * Enum constructors are implicitly private, so only the constant declarations above call this.
     */
    RowType(int viewType) {
        this.viewType = viewType;
    }

}
