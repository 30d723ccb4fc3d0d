/*
 * Binds an Episode to an expandable card whose child views may or may not exist in the layout. The
 * constructor shows or hides the optional controls by the list type's visibility set and wires
 * their click listeners. bind then maps reactive streams of the episode and its media into the
 * singleton binder and error-handler functions of this package, which find views through itemView3
 * and write to them. Each bind's subscriptions are held in bindDisposables until the next bind or
 * onDestroy disposes them. setContentExpanded swaps backgrounds and icons as the card opens or
 * closes, and a collapse-state change on a details or watch-next card tracks a UiEvent.
 */
package app.episode;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.adholder.PlayOnView;
import app.avatar.CaseMapper;
import app.avatar.StateMapper2;
import app.binding.DisposableBinder;
import app.binding.WeakObservables;
import app.combine.Combiners;
import app.content.Episode;
import app.content.MediaTitle;
import app.details.MediaCastViewModel;
import app.details.SelectedIndexViewModel;
import app.drawable.DispatchFunction;
import app.drawable.ItemMapper;
import app.event.CardPlacement;
import app.event.EpisodeSection;
import app.event.UiEvent;
import app.media.cards.ClickDispatcher;
import app.model.ContentSection;
import app.summary.ItemSummary;
import app.ui.ActionClickListener2;
import app.ui.DiscoverClickListener;
import app.util2.AppUtils;
import app.view2.TextSizer;
import app.view2.ViewUtils;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import io.realm.RealmObject;

import ui.collapsible.CollapsibleViewHolder;

/**
 * Base holder for an episode card. Any child view may be absent from the layout, so every lookup
 * is null-checked. Subclasses add their own streams through bindSubscriptions.
 */
abstract public class EpisodeItemViewHolder extends CollapsibleViewHolder implements DisposableBinder {
	public static final int INIT_MARKER;
	/**
	 * Subscriptions of the latest bind, including those a subclass adds in bindSubscriptions; each
	 * bind disposes the old set and replaces it, and onDestroy disposes it too.
	 */
	public io.reactivex.disposables.CompositeDisposable bindDisposables;
	/**
	 * Seen-state subscription for the previous-episode button, replaced by PreviousEpisodeBinder
	 * on each emission, set to null when there is no previous episode, and disposed in onDestroy.
	 */
	public io.reactivex.disposables.CompositeDisposable previousEpisodeDisposables;
	public Episode episode;
	/**
	 * Fixed for the holder's life; it picks the visibility set, the click listeners,
	 * collapsibility and whether collapse changes are tracked.
	 */
	final public ContentSection listType;
	/** The list the card is shown in, under the name the click handlers use. */
	public final ContentSection displayContext;
	public static final int VISIBLE = 0;
	public View itemView3;
	/**
	 * Built on first getValue by PlayOnViewFactory and only read when the visibility set has
	 * playOn, so cards without play-on never create the view.
	 */
	public final kotlin.Lazy playOnView;

	static {
		INIT_MARKER = 0;
	}

	/**
	 * Visibility of the optional controls is set once per holder from the list type; bind does not
	 * change it, only the content and selected state of those controls.
	 */
	public EpisodeItemViewHolder(View itemView, final ContentSection listType, SelectedIndexViewModel selectedIndexViewModel) {
		super(itemView, selectedIndexViewModel);
		this.listType = listType;
		this.displayContext = listType;
		this.itemView3 = itemView;
		this.playOnView = app.binding.AppUtils.createDefaultLazy(new PlayOnViewFactory(itemView));

		RGButton previousButton = itemView3.findViewById(R.id.episodeItemContentPrevUnseenButton);
		if (previousButton != null)
			previousButton.setVisibility(getContentVisibility().prevEpisode?View.VISIBLE:View.GONE);
		TextView unseenTextView = itemView3.findViewById(R.id.episodeItemShowUnseenTextview);
		if (unseenTextView != null)
			unseenTextView.setVisibility(getContentVisibility().unseenCount?View.VISIBLE:View.GONE);
		Button markUpToButton = itemView3.findViewById(R.id.episodeItemContentSeenUpToButton);
		if (markUpToButton != null)
			markUpToButton.setVisibility(getContentVisibility().markUpToHere?View.VISIBLE:View.GONE);
		RGButton markSeenButton = itemView3.findViewById(R.id.episodeItemContentMarkSeenButton);
		if (markSeenButton != null)
			markSeenButton.setVisibility(getContentVisibility().markSeen?View.VISIBLE:View.GONE);
		ImageButton moreButton = itemView3.findViewById(R.id.episodeItemMoreOptionsButton);
		if (moreButton != null)
			moreButton.setVisibility(getContentVisibility().moreOptions?View.VISIBLE:View.GONE);

		// The play-on view is added to its wrapper only here, once per holder, so later binds only
		// give it a new view model.
		LinearLayout playOnWrapper = itemView3.findViewById(R.id.episodeItemContentPlayOnWrapperLinearLayout);
		if (playOnWrapper != null) {
			playOnWrapper.setVisibility(getContentVisibility().playOn ? View.VISIBLE : View.GONE);
			if (getContentVisibility().playOn) {
				PlayOnView view = (PlayOnView) this.playOnView.getValue();
				playOnWrapper.addView(view);
			}
		}
		// The same view as moreButton; it gets its listener whatever the moreOptions flag decided.
		ImageButton moreOptionsButton = itemView3.findViewById(R.id.episodeItemMoreOptionsButton);
		if (moreOptionsButton != null)
			moreOptionsButton.setOnClickListener(new ActionClickListener(this, 0));

		if (markSeenButton != null) {
			// The mark-seen button's own image views are looked up without null checks, so the
			// button layout must contain both; the right icon shows only in watch-next and
			// details-tracking lists.
			Boolean rightIconVisible = listType == ContentSection.watchnext || listType == ContentSection.detailsTracking;

			((ImageView)markSeenButton.findViewById(R.id.buttonImageViewLeft)).setVisibility(View.GONE);
			((ImageView)markSeenButton.findViewById(R.id.buttonImageViewRight)).setVisibility(rightIconVisible ? View.VISIBLE: View.GONE);

			markSeenButton.setOnClickListener(new ActionClickListener2(this, 5));
		}

		if (previousButton != null)
			previousButton.setOnClickListener(new DiscoverClickListener(this, 5));

		if (markUpToButton != null)
			markUpToButton.setOnClickListener(new ClickDispatcher(this, 9));

		// Only watch-next cards make the title button clickable, matching setContentExpanded,
		// which shows it only in that list.
		if (listType == ContentSection.watchnext) {
			Button titleButton = itemView3.findViewById(R.id.episodeItemContentTitleButton);
			if (titleButton != null)
				titleButton.setOnClickListener(new ActionClickListener(this, 1));
		}
	}

	@Override
	public void onCollapseStateChanged() {
		// Only details and watch-next cards track the toggle; a missing episode or id is sent as
		// an empty string, so before the first bind both ids are empty.
		if (listType == ContentSection.details || listType == ContentSection.watchnext) {
			String episodeId = episode != null?ItemSummary.Companion.getItemSummary(episode):null;
			if (episodeId == null)
				episodeId = "";
			String showId = episode != null?episode.getShowId():"";
			if (showId == null)
				showId = "";
			EpisodeSection section = listType == ContentSection.details ? EpisodeSection.details : EpisodeSection.watchNext;
			AppUtils.trackMixpanelEvent(new UiEvent.ClickEpisodeCard(episodeId, showId, section));
		}
	}

	/**
	 * All streams go into a fresh set that is swapped into bindDisposables only at the end, so the
	 * previous episode's subscriptions stay live until the new ones exist and are then disposed.
	 */
	public final void bind(Episode episode, int position) {
		final io.reactivex.disposables.CompositeDisposable disposable = new io.reactivex.disposables.CompositeDisposable();
		this.episode = episode;
		updateExpanded(position);

		io.reactivex.internal.operators.observable.ObservableFromPublisher episodeSource = new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(episode.c5());

		RealmObject itemMediaTitle = episode.getMedia();
		// Null when the episode has no media, in which case the seen-state stream is not
		// subscribed and the buttons' selected state is not updated by this bind.
		io.reactivex.internal.operators.observable.ObservableFromPublisher mediaSource = itemMediaTitle != null?new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(itemMediaTitle.asFlowable()):null;

		// Subclass streams share the set with the base ones, so one dispose clears both.
		bindSubscriptions(episodeSource, disposable);

		// With no media the play-on view is not given a new model on this bind.
		if (getContentVisibility().playOn) {
			MediaTitle media = episode.getMedia();
			if (media != null) {
				MediaCastViewModel castViewModel = new MediaCastViewModel(media, false, CardPlacement.episodeCard);
				((PlayOnView) playOnView.getValue()).bindViewModel(castViewModel);
			}
		}

		// distinctUntilChanged keeps an unchanged summary from rewriting the text view on each
		// episode emission.
		disposable.add(WeakObservables.consumeWeakWithError(
				new io.reactivex.internal.operators.observable.ObservableMap<>(episodeSource, StateMapper2.SUMMARY_TEXT).distinctUntilChanged(),
				this, SummaryBinder.INSTANCE, SummaryErrorHandler.INSTANCE));

		// The subtitle-mapped value is read by PreviousEpisodeBinder as the previous episode's id;
		// an empty value disables that button.
		disposable.add(WeakObservables.consumeWeakWithError(new io.reactivex.internal.operators.observable.ObservableMap<>(episodeSource, CaseMapper.SUBTITLE_TEXT).distinctUntilChanged(),
		                                                    this, PreviousEpisodeBinder.INSTANCE, PreviousEpisodeErrorHandler.INSTANCE));

		io.reactivex.Observable seenState = mediaSource != null ? new io.reactivex.internal.operators.observable.ObservableMap<>(mediaSource, DispatchFunction.isStarred).distinctUntilChanged() : null;
		if (seenState != null)
			disposable.add(WeakObservables.consumeWeakWithError(
					seenState, this, SeenStateBinder.INSTANCE, SeenStateErrorHandler.INSTANCE));

		// An unchanged screenshot list does not trigger a new poster load.
		disposable.add(WeakObservables.consumeWeakWithError(new io.reactivex.internal.operators.observable.ObservableMap<>(episodeSource, ItemMapper.SCREENSHOT_URLS).distinctUntilChanged(),
		                                                    this, PosterBinder.INSTANCE, PosterErrorHandler.INSTANCE));

		// A new PrimarySourceBinder is made per bind because it keeps the episode being bound.
		disposable.add(WeakObservables.consumeWeakWithError(
				TextSizer.primarySourceImageUrl(episode), this, new PrimarySourceBinder(episode), PrimarySourceErrorHandler.INSTANCE));

		RealmObject itemMedia = episode.getMedia();
		// combineLatest emits only after both the media status label and the primary source URL
		// have emitted once, then again whenever either changes; there is no distinct filter on
		// this stream.
		if (itemMedia != null) {
			io.reactivex.internal.operators.observable.ObservableFromPublisher mediaSource2 = new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(itemMedia.asFlowable());

			io.reactivex.Observable mainShow = io.reactivex.Observable.combineLatest(new io.reactivex.internal.operators.observable.ObservableMap<>(mediaSource2, CaseMapper.MEDIA_STATUS_LABEL), TextSizer.primarySourceImageUrl(episode), Combiners.TO_PAIR);

			disposable.add(WeakObservables.consumeWeakWithError(
					new io.reactivex.internal.operators.observable.ObservableMap<>(mainShow, StateMapper2.unwatchedNewShow), this, ComingSoonBinder.INSTANCE, ComingSoonErrorHandler.INSTANCE));
		}
		// This is the one stream moved to the main thread before its binder, which itself starts
		// new subscriptions for every value.
		disposable.add(WeakObservables.consumeWeakWithError(new io.reactivex.internal.operators.observable.ObservableMap<>(episodeSource, CaseMapper.STATUS_TEXT).distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
				this, UnseenBadgeBinder.INSTANCE, UnseenCountErrorHandler.INSTANCE));

		// Null on the first bind; afterwards the old set is disposed only after the new one is
		// complete.
		if (bindDisposables != null)
			bindDisposables.dispose();
		bindDisposables = disposable;
	}

	@Override
	public void onDestroy() {
		// Runs the interface's default teardown, then disposes both subscription sets; in RxJava
		// disposing an already disposed set does nothing.
		DisposableBinder.DefaultImpls.onDestroy(this);
		if (bindDisposables != null)
			bindDisposables.dispose();
		if (previousEpisodeDisposables != null)
			previousEpisodeDisposables.dispose();
	}

	@Override
	public boolean isCollapsible() {
		// Tracking lists never collapse, so setContentExpanded only changes their background.
		return listType != ContentSection.showTracking && listType != ContentSection.detailsTracking;
	}

	@Override
	public void setContentExpanded(boolean expanded) {
		CardView wrapper = itemView3.findViewById(R.id.collapsibleItemWrapperCardView);
		if (wrapper != null) {
			// The background follows expanded in every list: the bordered drawable when open, the
			// 8dp rounded one when closed.
			int border_background = expanded ? R.drawable.rg_episode_border_background : R.drawable.rg_round_8dp;

			Drawable resolvedBackground = ViewUtils.resolveDrawable(wrapper, border_background);

			wrapper.setBackground(resolvedBackground);
		}
		if (isCollapsible()) {
			ImageView thumbnail = itemView3.findViewById(R.id.episodeItemPrimarySourceImageView);
			if (thumbnail != null)
				thumbnail.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
			ImageView close = itemView3.findViewById(R.id.episodeItemCloseImageView);
			if (close != null)
				close.setVisibility(expanded ? View.VISIBLE : View.GONE);
			if (listType == ContentSection.watchnext ) {
				Button titleButton = itemView3.findViewById(R.id.episodeItemContentTitleButton);
				if (titleButton != null)
					titleButton.setVisibility(expanded ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * A new set is built on each call; adding or reordering ContentSection constants changes the
	 * mapping, and an ordinal above 4 throws.
	 */
	public final EpisodeContentVisibility getContentVisibility() {
		// Chosen by the declaration position of the list type
		switch (listType.ordinal()) {
			// Ordinal 0 shows only mark-seen, play-on and more-options.
			case 0:
				return new EpisodeContentVisibility(false, true, false, false, true, true);

			// Ordinals 1 and 2 share a set: every control except mark-up-to-here.
			case 1:
				return new EpisodeContentVisibility(true, true, false, true, true, true);

			case 2:
				return new EpisodeContentVisibility(true, true, false, true, true, true);

			// Ordinal 3 shows only mark-up-to-here, and ordinal 4 shows none of the optional
			// controls.
			case 3:
				return new EpisodeContentVisibility(false, false, true, false, false, false);

			case 4:
				return new EpisodeContentVisibility(false, false, false, false, false, false);

			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}
	}

	/**
	 * Called by bind before the base subscriptions; implementations add their disposables to the
	 * given set so that the next bind or onDestroy clears them.
	 */
	public abstract void bindSubscriptions(io.reactivex.Observable<Episode> episodeSource, io.reactivex.disposables.CompositeDisposable disposable);

	@Override
	public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
		return null;
	}

	/**
	 * One immutable flag per optional control, in constructor order, compared by value.
	 */
	public static final class EpisodeContentVisibility {
		public final boolean prevEpisode;
		public final boolean markSeen;
		public final boolean markUpToHere;
		public final boolean unseenCount;
		public final boolean playOn;
		public final boolean moreOptions;

		public EpisodeContentVisibility(boolean prevEpisode, boolean markSeen, boolean markUpToHere, boolean unseenCount, boolean playOn, boolean moreOptions) {
			this.prevEpisode = prevEpisode;
			this.markSeen = markSeen;
			this.markUpToHere = markUpToHere;
			this.unseenCount = unseenCount;
			this.playOn = playOn;
			this.moreOptions = moreOptions;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof EpisodeContentVisibility))
				return false;
			EpisodeContentVisibility that = (EpisodeContentVisibility) other;
			return prevEpisode == that.prevEpisode
					&& markSeen == that.markSeen
					&& markUpToHere == that.markUpToHere
					&& unseenCount == that.unseenCount
					&& playOn == that.playOn
					&& moreOptions == that.moreOptions;
		}

		@Override
		public int hashCode() {
			// Folds the flags in field order with factor 31; for ordinal 0's set (false, true,
			// false, false, true, true) this gives 0, 1, 31, 961, 29792, 923553.
			int result = prevEpisode ? 1 : 0;
			result = result * 31 + (markSeen ? 1 : 0);
			result = result * 31 + (markUpToHere ? 1 : 0);
			result = result * 31 + (unseenCount ? 1 : 0);
			result = result * 31 + (playOn ? 1 : 0);
			result = result * 31 + (moreOptions ? 1 : 0);
			return result;
		}

		@Override
		public String toString() {
			return new StringBuilder("EpisodeContentVisibility(prevEpisode=").append(prevEpisode)
					.append(", markSeen=").append(markSeen).append(", markUpToHere=").append(markUpToHere).append(", unseenCount=")
					.append(unseenCount).append(", playOn=").append(playOn).append(", moreOptions=").append(moreOptions).append(')').toString();
		}
	}

}
