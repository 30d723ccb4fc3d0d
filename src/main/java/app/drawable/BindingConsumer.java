/*
 * Passes each value an Rx stream emits to a binding picked by mode, and each binding acts on the
 * object held in a weak reference: a view, a list adapter, a relay, a view holder, a popup or a
 * presenter. Every branch first resolves the weak reference and does nothing when its target has
 * been collected, so a subscription never keeps that target alive. Branches that start their own
 * subscriptions collect them in a new CompositeDisposable, store it on the target and dispose the
 * set the target held before.
 */
package app.drawable;

import app.adholder.MediaDetailsHeaderHolder;
import app.adholder.MediaMappers;
import app.adholder.PlayOnView;
import app.adholder.SeasonsHolder;
import app.adholder.ShowMappers;
import app.binding.AppUtils;
import app.binding.Optional;
import app.binding.ResultConsumers;
import app.binding.WeakViewConsumer;
import app.browse2.PopupOptionsView;
import app.compat.TextBindings;
import app.content.ContentScores;
import app.content.MediaTitle;
import app.content.Season;
import app.content.Show;
import realmaccess.RealmProvider;
import app.deeplink.AcceptAllFilter;
import app.deeplink.RGRouter;
import app.deeplink.OptionSelectionHandler;
import app.deeplink.SourceOptionHandler;
import app.deeplink.PlaybackOptions;
import app.details.KeyActionHandler;
import app.details.PlatformSourceAction;
import app.details.MediaCastViewModel;
import app.filters.FilterHandler;
import app.filters.FiltersPopupLayout;
import app.filters.FiltersPopupViewConfig;
import app.home2.MediaDetailsPresenter;
import app.home2.WeakSubscriberViewModel;
import app.list.ItemAdapter;
import app.list.ListItem;
import app.mapping.OptionMapper;
import app.popup.PopupFragment2;
import app.event.CardPlacement;
import app.ui.ResultHandler;
import app.ui.SwipeFilterFragment;
import app.view.ViewUtils;
import ui.stack.StackView;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Consumes values emitted for the object held in weakSelf; the mode selects what is bound.
 */
public final class BindingConsumer implements io.reactivex.functions.Consumer {

	/**
	 * Picks the branch in accept. Values 0 to 12 have their own case, and any other value runs the
	 * playback-options branch under default.
	 */
	public final int mode; 

	/**
	 * Holds the target without keeping it alive. Its type must match what the chosen mode casts it
	 * to, or accept throws ClassCastException.
	 */
	public final WeakReference weakSelf;

	public BindingConsumer(WeakReference weakSelf, int mode) {
		this.mode = mode; 
		this.weakSelf = weakSelf; 
	} 

	@Override
	public final void accept(Object value) {
		// The value's type also depends on the mode. It is an Integer for 12 and 0, an Optional
		// for 11, 9 and 5, an ArrayList for 8, a Float for 4, a Boolean for 3 and a List of
		// ListItem for 1. Mode 2 forwards the value unchanged, and the other modes ignore it.
		switch (mode) {
			case 12: {
				// A null season number matches no season, so the branch returns without touching
				// the holder's subscriptions.
				Integer seasonNumber = (Integer) value;
				WeakReference weakSelf12 = this.weakSelf;
				SeasonsHolder holder12 = (SeasonsHolder) weakSelf12.get();
				if (holder12 != null) {
					Show show = holder12.show;
					io.realm.RealmList seasons;
					if (show == null) {
						seasons = null;
					} else {
						seasons = show.getSeasons();
					}
					// With no show or no seasons nothing changes, and the holder's current
					// transientDisposables keep running.
					if (seasons != null) {
						// first season with the emitted number
						Iterator iterator = seasons.iterator();
						Season selected = null;
						while (iterator.hasNext()) {
							Season season = (Season) iterator.next();
							if (seasonNumber != null && season.getSequenceNumber() == seasonNumber.intValue()) {
								selected = season;
								break;
							}
						}
						// When no season matches, the current transientDisposables are also left
						// running.
						if (selected == null) {
							return;
						}
						// The set is created even when the season has no scores. In that case it
						// stays empty but still replaces and disposes the previous set.
						io.reactivex.disposables.CompositeDisposable disposables12 = new io.reactivex.disposables.CompositeDisposable();
						io.realm.RealmObject scores = selected.getScores();
						io.reactivex.Flowable scoresSource;
						if (scores == null) {
							scoresSource = null;
						} else {
							scoresSource = scores.asFlowable();
						}
						io.reactivex.Flowable seasonSource = null;
						if (scoresSource != null) {
							// distinctUntilChanged drops repeated mapped values, so the holder is
							// bound again only when the mapped value changes.
							seasonSource = new io.reactivex.internal.operators.flowable.FlowableMap<>(scoresSource, MediaMappers.SEASON_SCORE).distinctUntilChanged();
						}
						if (seasonSource != null) {
							// Mapped values go back to the same holder through WeakViewConsumer
							// mode 7, errors go to ResultConsumers.ON_ERROR, and the request is
							// unbounded.
							disposables12.add(seasonSource.subscribe(new WeakViewConsumer(weakSelf12, 7), ResultConsumers.ON_ERROR, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE));
						}
						// The new subscription is made before the old set is disposed, so both are
						// briefly live. After the swap only the new set is held on the holder.
						io.reactivex.disposables.CompositeDisposable previous12 = holder12.transientDisposables;
						if (previous12 != null) {
							previous12.dispose();
						}
						holder12.transientDisposables = disposables12;
						return;
					}
				}
				return;
			}
			case 11:
				// Wraps a ContentScores. An empty Optional leaves the header's existing bindings
				// as they are.
				Optional content = (Optional) value;
				WeakReference weakSelf11 = this.weakSelf;
				MediaDetailsHeaderHolder holder11 = (MediaDetailsHeaderHolder)weakSelf11.get();
				if (holder11 != null) {
					ContentScores content1 = (ContentScores)content.value;
					if (content1 != null) {
						io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
						// All three text views are fed from this one source flowable, each through
						// its own mapper and its own subscription.
						io.reactivex.Flowable source11 = content1.c5();
						io.reactivex.internal.operators.flowable.FlowableMap imbdSource = new io.reactivex.internal.operators.flowable.FlowableMap<>(source11, ShowMappers.IMDB_TEXT);
						View textView1 = holder11.itemView.findViewById(R.id.mediaDetailsHeaderIMDBTextView);
						disposables.add(AppUtils.subscribeDefault(imbdSource, TextBindings.text(TextBindings.weak((TextView)textView1))));
						io.reactivex.internal.operators.flowable.FlowableMap fractionSource = new io.reactivex.internal.operators.flowable.FlowableMap<>(source11, MediaMappers.RG_FRACTION_TEXT);
						View textView2 = holder11.itemView.findViewById(R.id.mediaDetailsHeaderRGFractionTextView);
						disposables.add(AppUtils.subscribeDefault(fractionSource, TextBindings.fractionText(TextBindings.weak((TextView)textView2))));
				        io.reactivex.internal.operators.flowable.FlowableMap rgSource = new io.reactivex.internal.operators.flowable.FlowableMap<>(source11, SourcePackages.RG_TEXT);
				        View textView3 = holder11.itemView.findViewById(R.id.mediaDetailsHeaderRGTextView);
				        disposables.add(AppUtils.subscribeDefault(rgSource, TextBindings.text(TextBindings.weak((TextView)textView3))));
				        // Disposing the previous set after the new subscriptions exist stops
				        // bindings from an earlier ContentScores from writing into these same
				        // views.
				        io.reactivex.disposables.CompositeDisposable boundMediaItem2 = holder11.boundDisposables;
				        if (boundMediaItem2 != null) {
				            boundMediaItem2.dispose();
				        }
				        holder11.boundDisposables = disposables;
					} 
				}
				return;
			case 10:
				WeakReference weakSelf10 = this.weakSelf;
				// The popup's config supplies the toggle, clear and commit callbacks. Nothing runs
				// if the view is gone.
				PopupOptionsView popupView2 = (PopupOptionsView)weakSelf10.get();
				if (popupView2 != null) {
					// Collapses first, then commits the result of clear; the emitted value is
					// ignored.
					popupView2.getConfig().toggle.invoke(Boolean.FALSE);
					popupView2.getConfig().commit.invoke(popupView2.getConfig().clear.invoke());
				}
				return;
			case 9:
				// Hands the whole job to FiltersPopupLayout, passing the weak reference on so that
				// code resolves the target itself.
				FiltersPopupLayout.bindSelection(this.weakSelf, (Optional) value);
				return;
			case 8:
				ArrayList subscriptionViewModels2 = (ArrayList)value;
				WeakReference weakSelf9 = this.weakSelf;
				WeakSubscriberViewModel viewModel2 = (WeakSubscriberViewModel)weakSelf9.get();
				if (viewModel2 != null) {
					// The list reference itself is swapped in, and notifyDataSetChanged redraws
					// every row because no diff is computed.
					viewModel2.items = subscriptionViewModels2;
					viewModel2.notifyDataSetChanged();
				}
				return;
			// Modes 6 and 7 make the same call, and the emitted value is not used.
			case 7:
				WeakReference weakSelf7 = this.weakSelf;
				MediaDetailsPresenter presenter7 = (MediaDetailsPresenter)weakSelf7.get();
				if (presenter7 != null) {
					presenter7.addShowSections();
				}
				return;
			case 6:
				WeakReference weakSelf6 = this.weakSelf;
				MediaDetailsPresenter presenter = (MediaDetailsPresenter)weakSelf6.get();
				if (presenter != null) {
					presenter.addShowSections();
				}
				return;
			case 5:
				Optional key1 = (Optional)value;
				WeakReference weakSelf5 = this.weakSelf;
				SwipeFilterFragment popup1 = (SwipeFilterFragment)weakSelf5.get();
				if (popup1 != null) {
					// Removes the view shown for the previous key before another is shown, even
					// when the new key turns out to be empty or unknown.
					WeakReference<View> anchorView2 = popup1.anchorView;
					if (anchorView2 != null) {
						View manager1 = anchorView2.get();
						if (manager1 != null) {
							app.compat.AppUtils.removeFromParent(manager1);
						}
					}
					Object value1 = key1.value;
					String it2 = (String) value1;
					if (it2 != null) {
						String key2 = it2;
						// A key with no registered FilterHandler leaves the popup with no options
						// view, and its previous popupDisposables stay held.
						FilterHandler layoutConfig4 = popup1.filterHandlers.get(key2);
						if (layoutConfig4 != null) {
							io.reactivex.disposables.CompositeDisposable disposable8 = new io.reactivex.disposables.CompositeDisposable();
							ViewGroup viewGroup1 = popup1.optionsLayout;
							if (viewGroup1 != null) {
								viewGroup1.addView(layoutConfig4.view);
							}
							// 4 is View.INVISIBLE, so the handler's view is added hidden but still
							// takes part in layout.
							layoutConfig4.view.setVisibility(4);
							// When optionsLayout is null, the view is neither attached nor
							// subscribed and the previous disposables stay in place.
							StackView stackView2 = popup1.optionsLayout;
							if (stackView2 != null) {
								WeakReference<SwipeFilterFragment> selected1 = new WeakReference<>(popup1);
								// ResultHandler mode 0 consumes the handler's anchor stream,
								// holding the popup weakly along with the handler and the stack
								// view. Because no error handler is given, errors reach RxJava's
								// global error handler.
								disposable8.add(layoutConfig4.anchor.subscribe(new ResultHandler(selected1, layoutConfig4, stackView2, 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
								View configView = layoutConfig4.view;
								// Recorded so the next emission can remove this view from its
								// parent.
								popup1.anchorView = new WeakReference<>(configView);
								io.reactivex.disposables.CompositeDisposable previous1 = popup1.popupDisposables;
								if (previous1 != null) {
									previous1.dispose();
								}
								popup1.popupDisposables = disposable8;
							}
						}
					}
				}
				return;
			case 4:
				// The value must be a non-null Float, because it is unboxed before use.
				Float alpha1 = (Float)value;
				WeakReference weakSelf4 = this.weakSelf;
				View base5 = (View)weakSelf4.get();
				if (base5 != null) {
					base5.setAlpha(alpha1.floatValue());
				}
				return;
			case 3:
				Boolean visible1 = (Boolean)value;
				WeakReference weakSelf3 = this.weakSelf;
				View base3 = (View)weakSelf3.get();
				if (base3 != null) {
					// 4 is View.INVISIBLE and 0 is View.VISIBLE, so true hides the view and false
					// shows it.
					base3.setVisibility(visible1.booleanValue() ? 4 : 0);
				}
				return;
			case 2:
				WeakReference weakSelf2 = this.weakSelf;
				com.jakewharton.rxrelay2.BehaviorRelay subject1 = (com.jakewharton.rxrelay2.BehaviorRelay)weakSelf2.get();
				if (subject1 != null) {
					// Forwards each value into the relay. BehaviorRelay keeps it as the latest
					// value for later subscribers.
					subject1.accept(value);
				}
				return;
			case 1:
				WeakReference weakSelf1 = this.weakSelf;
				List<ListItem> list1 = (List) value;
				ItemAdapter adapter1 = (ItemAdapter)weakSelf1.get();
				if (adapter1 != null) {
					// The diff is computed before items is cleared, because the callback compares
					// against the adapter's current list. Updates are dispatched only after the
					// new contents are in place, so the adapter's item count matches the changes
					// it is told about. The list is refilled in place, so the adapter keeps the
					// same list object.
					ItemAdapter.ItemDiffCallback callback2 = new ItemAdapter.ItemDiffCallback(list1, adapter1.items);
					DiffUtil.DiffResult result1 = DiffUtil.calculateDiff(callback2);
					adapter1.items.clear();
					adapter1.items.addAll(list1);
					result1.dispatchUpdatesTo(adapter1);
				}
				return;
			default: {
				WeakReference weakSelf13 = this.weakSelf;
				// Every mode without its own case lands here. It presents a popup of playback
				// options for the view model's media, and shows nothing for other content types or
				// when no matching title is stored.
				PlayOnView playOnView = (PlayOnView)weakSelf13.get();
				if (playOnView != null) {
					MediaCastViewModel viewModel = playOnView.getViewModel();
					if (viewModel != null) {
						RGMediaContentType type = viewModel.media.getContentType();
						switch (type) {
							case show: {
								String pKey = viewModel.media.getPKey();
								KeyActionHandler handler = new KeyActionHandler(viewModel);
								MediaTitle title;
								// Only a non-empty pKey is looked up. Split with limit 0 keeps all
								// parts, and first takes the text before the first dash, so
								// "a-b-c" gives "a".
								if (pKey.length() != 0) {
									// the pKey prefix before "-" names the content type
									String prefix = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0));
									if (RGMediaContentType.Companion.fromValue(prefix) != null) {
										Realm realm = RealmProvider.Companion.getRealm();
										// checkIfValid throws IllegalStateException if the Realm
										// is closed or used from another thread, before the query
										// runs.
										realm.checkIfValid();
										RealmQuery<MediaTitle> query = new RealmQuery<>(realm, MediaTitle.class);
										query.equalTo("_pKey", pKey);
										// findFirst returns null when no MediaTitle has this
										// _pKey, and the branch then breaks without a popup.
										title = query.findFirst();
									} else {
										title = null;
									}
								} else {
									title = null;
								}
								// A stored title of another type stops here, even though the view
								// model reported a show.
								if (title == null || title.getContentType() != RGMediaContentType.show) {
									break;
								}
								Show show = Show.Companion.find(pKey, null, null);
								if (show == null) {
									break;
								}
								io.reactivex.Observable changes = new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(show.observeChanges());
								OptionMapper mapper = new OptionMapper(handler, 1);
								// Each change the show reports is mapped to options by
								// OptionMapper mode 1 with the KeyActionHandler. startWith gives
								// the popup an empty option list before the first change arrives.
								io.reactivex.Observable options = new io.reactivex.internal.operators.observable.ObservableMap<>(changes, mapper).startWith(kotlin.collections.EmptyList.INSTANCE);
								Application application = RGApplication.instance;
								Resources resources;
								if (application == null) {
									resources = null;
								} else {
									resources = application.getResources();
								}
								String string;
								// The header text falls back to an empty string when the
								// application instance or its resources are unavailable.
								if (resources == null
										|| (string = resources.getString(R.string.play_on_all_options)) == null) {
									string = "";
								}
								PopupFragment2.Config.Header header = new PopupFragment2.Config.Header(string, null, null);
								PopupFragment2.Config config = new PopupFragment2.Config(header, options, null);
								RGRouter.present$default(RGRouter.INSTANCE, new PopupFragment2(config), false, false, false, 6);
								break;
							}
							case movie:
							case episode: {
								String pKey = viewModel.media.getPKey();
								// The cast session goes to both the source action and the
								// selection handler.
								CardPlacement option = viewModel.castSession;
								RGRouter.PlaybackOptions playbackOptions = RGRouter.PlaybackOptions.INSTANCE;
								PlatformSourceAction action = new PlatformSourceAction(pKey, option);
								MediaTitle title = null;
								if (pKey.length() != 0) {
									String prefix = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0));
									if (RGMediaContentType.Companion.fromValue(prefix) != null) {
										Realm realm = RealmProvider.Companion.getRealm();
										realm.checkIfValid();
										RealmQuery<MediaTitle> query = new RealmQuery<>(realm, MediaTitle.class);
										query.equalTo("_pKey", pKey);
										MediaTitle found = query.findFirst();
										if (found != null) {
											title = found;
										}
									}
								}
								if (title == null) {
									break;
								}
								RGMediaContentType titleType = title.getContentType();
								String titleName = title.getTitle();
								// Only titles stored as a movie or an episode get this popup, so a
								// mismatched stored type shows nothing.
								if (titleType != RGMediaContentType.movie && titleType != RGMediaContentType.episode) {
									break;
								}
								PopupFragment2.Config config = PlaybackOptions.buildRentBuyOption(RGRouter.ModalPresenter.INSTANCE, title, (kotlin.jvm.functions.Function1) AcceptAllFilter.INSTANCE, new OptionSelectionHandler(titleType, titleName, option),
										action);
								RGRouter.present$default(RGRouter.INSTANCE, new PopupFragment2(config), false, false, false, 6);
								break;
							}
							default:
								break;
						}
					}
				}
				return;
			}
			case 0:
				WeakReference weakBase = this.weakSelf;
				// The value may be a color resource id or a color itself. getColor resolves an id
				// and throws NotFoundException for anything else, and that value is then used
				// unchanged.
				Integer second2 = (Integer)value;
				View base2 = (View)weakBase.get();
				// If the view has been collected, the branch falls out of the switch without
				// tinting.
				if (base2 != null) {
					Context context2 = base2.getContext();
					int color1 = second2.intValue();
					try {
						Resources resources0 = context2.getResources();
						// From API 23 the overload that takes a theme is used, here with no theme.
						// Older versions only have the one-argument form.
						if (Build.VERSION.SDK_INT >= 23) {
							color1 = resources0.getColor(color1, null);
						} else {
							color1 = resources0.getColor(color1);
						}
					} catch (Resources.NotFoundException notFound) {
						// not a color resource: the value is used as it is
					}
					ViewUtils.setBackgroundTint(base2, color1);
					return;
				}
				
		}
	}
}
