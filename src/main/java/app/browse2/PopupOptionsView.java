/*
 * Builds a filter control in two parts: a compact 40-high rounded bar on this layout with a label
 * and a small close-icon button, and a detached popup container with a header row, one view per
 * configured option and a "Set" button. All the work happens in the constructor. In the bar,
 * config.set drives the tint, the label's visibility, selection, text size and end constraint, and
 * the button's visibility. config.toggled drives the label's toggled state, and the title's closed
 * stream drives its text. Click and state consumers receive a weak reference to this view, and
 * every subscription is added to instanceCompositeDisposable. As its last step, the constructor
 * passes the finished container to config.addPopup, along with an observable built from this view.
 */
package app.browse2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import viewevents.ViewClickObservable;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.avatar.CaseMapper;
import app.avatar.StateMapper2;
import app.binding.AppUtils;
import app.binding.InstanceDisposableBinder;
import app.binding.Optional;
import app.binding.WeakActionConsumer;
import app.binding.WeakViewConsumer;
import app.bindings.ViewBindings;
import kotlin.collections.CollectionsKt;
import app.drawable.BindingConsumer;
import app.drawable.DispatchFunction;
import app.drawable.Orientation;
import app.filter2.Option;
import app.filter2.Option.Changes;
import app.filter2.Option.GroupTitle;
import app.filters.FiltersPopupViewConfig;
import app.layout.LayoutUtils;
import app.matching.IndexMatcher;
import app.model.ButtonStyle;
import app.presence.PresenceFilter;
import app.toggles.ConditionalConstraints;
import app.toggles.ConstraintToggles;
import app.ui.actions.ValueSupplier;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.HorizontalAnchor;
import app.ui.actions.ViewCallback;
import app.ui.actions.WeakBindingConsumer;
import app.util.Extensions;
import app.view.ViewUtils;
import app.view2.TextSizer;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.stack.StackView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class PopupOptionsView extends ConstraintLayout implements InstanceDisposableBinder {
    public static final int DEFAULT_VALUE = 0;

	public static final int ZERO;

	/**
	 * Inputs for the whole view; the constructor reads title, set, toggled, options and addPopup
	 * from it.
	 */
	public final PopupOptionsView.Config config;

	/**
	 * Collects every subscription the constructor creates, so they can be released as a group
	 * through the InstanceDisposableBinder contract.
	 */
	public final CompositeDisposable instanceCompositeDisposable;

	/**
	 * Insertion-ordered map keyed by String; the constructor leaves it empty.
	 */
	public final Map<String, Changes> selections;

	static {
		ZERO = 0;
	}

	/**
	 * Builds the bar and the popup eagerly, so the container already exists, fully wired, before
	 * config.addPopup receives it at the end.
	 */
	public PopupOptionsView(Context context, AttributeSet attrs, int defStyleAttr, PopupOptionsView.Config config, int defaultsMask) {
		// Bit 4 of the mask selects the default style attribute.
		super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
		this.config = config;
		this.instanceCompositeDisposable = new CompositeDisposable();
		this.selections = new LinkedHashMap<>();
		// Consumers get this weak reference instead of the view itself, so those subscriptions do
		// not hold the view strongly.
		WeakReference<PopupOptionsView> popup = new WeakReference<>(this);
		// One boxed 0 reused for the explicit margin arguments below, where other slots are passed
		// as null.
		Integer zero = 0;
		ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapLayout(this), 40, null, false, 6);
		ViewUtils.setBackgroundCornerRadius(this, 8.0F);
		ViewUtils.setBackgroundTint(this, ResourcesCompat.getColor(context.getResources(), R.color.whiteAlpha12, null));
		// Every config.set emission is mapped through StateMapper2.accentColorRes and applied to
		// this view through a weak binding.
		Disposable tintSubscription = AppUtils.subscribeOn(new ObservableMap<>(config.set, StateMapper2.accentColorRes), ViewUtils.weakBinding(ViewBindings.holderOf(this)));
		this.getInstanceCompositeDisposable().add(tintSubscription);
		Context labelContext = this.getContext();
		TextView label = new TextView(labelContext);
		LayoutUtils.attachToParent(label, this, null);
		// Computed once and reused for the button: a ViewCallback parent takes children through
		// onView, any other parent through addView.
		boolean isCallback = ((Object) this) instanceof ViewCallback;
		if (isCallback) {
			((ViewCallback) (Object) this).onView(label);
		} else {
			this.addView(label);
		}

		ConstraintExtensionsKt.setOptionalMargins(ConstraintExtensionsKt.wrapView(label), zero, zero, 16, null, 8);
		label.setGravity(16);
		label.setSingleLine(true);
		label.setEllipsize(TextUtils.TruncateAt.END);
		// Label text follows the title's closed stream; the title's open text is set once,
		// statically, on the popup header further down.
		Disposable titleSubscription = AppUtils.subscribeOn(this.getConfig().title.closed, ViewBindings.textBinding(ViewBindings.wrapTarget(label)));
		this.getInstanceCompositeDisposable().add(titleSubscription);
		// This binding and the next two each map config.set separately, driving the label's
		// visibility, selected state and text size from the same source.
		Disposable visibilitySubscription = AppUtils.subscribeOn(new ObservableMap<>(this.getConfig().set, CaseMapper.COLUMN_COUNT), ViewBindings.visibilityBinding(ViewBindings.wrapTarget(label)));
		this.getInstanceCompositeDisposable().add(visibilitySubscription);
		Disposable selectedSubscription = AppUtils.subscribeOn(new ObservableMap<>(this.getConfig().set, DispatchFunction.backgroundColorFor), ViewBindings.selectedBinding(ViewBindings.wrapTarget(label)));
		this.getInstanceCompositeDisposable().add(selectedSubscription);
		Disposable fontSizeSubscription = AppUtils.subscribeOn(new ObservableMap<>(this.getConfig().set, ItemMapper.selectedTextSize), Extensions.textSizeBinding(ViewBindings.wrapTarget(label)));
		this.getInstanceCompositeDisposable().add(fontSizeSubscription);
		Disposable toggledSubscription = AppUtils.subscribeOn(this.getConfig().toggled, ViewBindings.toggledBinding(ViewBindings.wrapTarget(label)));
		this.getInstanceCompositeDisposable().add(toggledSubscription);
		// The four subscribe arguments below are reused for every later click subscription;
		// ON_ERROR_MISSING routes an unhandled error to RxJava's global error handler instead of
		// swallowing it.
		Observable<Unit> popupClicks = new ViewClickObservable(this);
		WeakActionConsumer toggleAction = new WeakActionConsumer(popup, 11);
		Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
		Action onComplete = Functions.EMPTY_ACTION;
		Consumer<Object> onSubscribe = Functions.emptyConsumer();
		Disposable clickSubscription = popupClicks.subscribe(toggleAction, onError, onComplete, onSubscribe);
		this.getInstanceCompositeDisposable().add(clickSubscription);
		// config.toggled mapped through CaseMapper.NEGATE, delivered to the holder's target
		// through a weak reference.
		Observable toggledState = new ObservableMap<>(config.toggled, CaseMapper.NEGATE);
		Object popupTarget = ViewBindings.holderOf(this).target;
		WeakReference<Object> targetReference = new WeakReference<>(popupTarget);
		Disposable toggleSubscription = AppUtils.subscribeOn(toggledState, new WeakViewConsumer(targetReference, 2));
		this.getInstanceCompositeDisposable().add(toggleSubscription);
		Context buttonContext = this.getContext();
		ImageView buttonView = new ImageView(buttonContext);
		LayoutUtils.attachToParent(buttonView, this, null);
		if (isCallback) {
			((ViewCallback) (Object) this).onView(buttonView);
		} else {
			this.addView(buttonView);
		}

		ConstraintExtensionsKt.setOptionalMargins(ConstraintExtensionsKt.wrapView(buttonView), zero, zero, null, 16, 4);
		ConstraintExtensionsKt.fixWidth(ConstraintExtensionsKt.wrapView(buttonView), false, 1);
		// Two alternative end constraints for the label are prepared here; neither is fixed,
		// because the toggle binding below switches between them.
		ValueSupplier endAtButton = ConstraintExtensionsKt.constrainEndTo(ConstraintExtensionsKt.wrapView(label), buttonView, HorizontalAnchor.leading, 4, null, false, 8);
		ValueSupplier endAtParent = ConstraintExtensionsKt.constrainEndTo(ConstraintExtensionsKt.wrapView(label), this, null, 16, null, false, 26);
		// The label ends at the clear button while a value is set, otherwise at the parent.
		ConditionalConstraints[] constraintSets = new ConditionalConstraints[2];
		constraintSets[0] = new ConditionalConstraints<>(endAtButton, WhenSet.INSTANCE);
		constraintSets[1] = new ConditionalConstraints<>(endAtParent, WhenNotSet.INSTANCE);
		// Each config.set value makes WhenSet or WhenNotSet pick which of the two constraint sets
		// applies.
		Disposable constraintSubscription = ConstraintToggles.bind(this, kotlin.collections.CollectionsKt.listOf(constraintSets), this.getConfig().set, Boolean.FALSE, null, null, 24);
		this.getInstanceCompositeDisposable().add(constraintSubscription);
		// Starts hidden; afterwards its visibility comes only from the clearSubscription binding
		// on config.set.
		buttonView.setVisibility(View.GONE);
		buttonView.setImageDrawable(Extensions.resolveDrawable(context, R.drawable.ic_close_black_13dp));
		// setForegroundGravity exists on View only from API 23, so older devices skip it and keep
		// the default.
		if (Build.VERSION.SDK_INT >= 23) {
			buttonView.setForegroundGravity(8388629);
		}

		// Close-icon clicks go to a weak consumer of this view, separate from the bar's own click
		// handler above.
		Disposable closeSubscription = new ViewClickObservable(buttonView).subscribe(new WeakViewConsumer(popup, 6), onError, onComplete, onSubscribe);
		this.getInstanceCompositeDisposable().add(closeSubscription);
		// config.set mapped through ItemMapper.negatedSet, applied to the button through a weak
		// binding.
		Observable clearVisibility = new ObservableMap<>(this.getConfig().set, ItemMapper.negatedSet);
		WeakReference<ImageView> buttonReference = new WeakReference<>(buttonView);
		Disposable clearSubscription = AppUtils.subscribeOn(clearVisibility, new WeakBindingConsumer(buttonReference, 2));
		this.getInstanceCompositeDisposable().add(clearSubscription);
		// Popup root; it is not added to this view, only styled here and passed to config.addPopup
		// at the end.
		ViewGroup container = new ConstraintLayout(context);
		LayoutUtils.attachToParent(container, null, null);
		container.setBackgroundTintList(ColorStateList.valueOf(Extensions.resolveColor(context, R.color.reelgoodDarkBackgroundGrayAlpha98)));
		container.setBackground(Extensions.resolveDrawable(context, R.drawable.rg_round_8dp));
		Context masterContext = container.getContext();
		// Vertical stack with no spacing: header row first, then the options stack.
		StackView masterStack = new StackView(masterContext, null, 0);
		LayoutUtils.attachToParent(masterStack, container, null);
		if (container instanceof ViewCallback) {
			((ViewCallback) container).onView(masterStack);
		} else {
			container.addView(masterStack);
		}

		Orientation vertical = Orientation.vertical;
		masterStack.setAxis(vertical);
		masterStack.setSpacing(0.0D);
		ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapLayout(masterStack), zero, 16, zero, zero);
		ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapLayout(masterStack), false, 1);
		Context contentContext = masterStack.getContext();
		ConstraintLayout contentLayout = new ConstraintLayout(contentContext);
		LayoutUtils.attachToParent(contentLayout, masterStack, null);
		masterStack.appendArrangedSubview(contentLayout);
		// Header row is 40 high, the same height as the bar, and as wide as the stack.
		ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapLayout(contentLayout), 40, null, false, 6);
		ConstraintExtensionsKt.constrainWidthEqualTo(ConstraintExtensionsKt.wrapLayout(contentLayout), masterStack, false, 2);
		Context titleContext = contentLayout.getContext();
		TextView titleView = new TextView(titleContext);
		LayoutUtils.attachToParent(titleView, contentLayout, null);
		boolean contentIsCallback = contentLayout instanceof ViewCallback;
		if (contentIsCallback) {
			((ViewCallback) contentLayout).onView(titleView);
		} else {
			contentLayout.addView(titleView);
		}

		titleView.setText(this.getConfig().title.open);
		TextSizer.applyTextStyle(titleView, Extensions.createBoldTextStyleForView(titleView, 16.0F));
		titleView.setTextAlignment(4);
		titleView.setGravity(16);
		titleView.setTextColor(Extensions.resolveColor(context, R.color.white));
		ConstraintExtensionsKt.matchParentSize(ConstraintExtensionsKt.wrapView(titleView));
		// A click anywhere on the header row goes to its own weak action consumer, distinct from
		// the bar and Set button handlers.
		Disposable contentClickSubscription = new ViewClickObservable(contentLayout).subscribe(new WeakActionConsumer(popup, 12), onError, onComplete, onSubscribe);
		this.getInstanceCompositeDisposable().add(contentClickSubscription);
		Context closeContext = contentLayout.getContext();
		ImageView closeView = new ImageView(closeContext);
		LayoutUtils.attachToParent(closeView, contentLayout, null);
		if (contentIsCallback) {
			((ViewCallback) contentLayout).onView(closeView);
		} else {
			contentLayout.addView(closeView);
		}

		ConstraintExtensionsKt.setOptionalMargins(ConstraintExtensionsKt.wrapView(closeView), zero, zero, null, 16, 4);
		ConstraintExtensionsKt.fixWidth(ConstraintExtensionsKt.wrapView(closeView), false, 1);
		closeView.setImageDrawable(Extensions.resolveDrawable(context, R.drawable.ic_close_white_24dp));
		if (Build.VERSION.SDK_INT >= 23) {
			closeView.setForegroundGravity(8388629);
		}

		// The white close icon uses a BindingConsumer on the weak reference, unlike the bar's
		// close icon.
		Disposable closeViewSubscription = new ViewClickObservable(closeView).subscribe(new BindingConsumer(popup, 10), onError, onComplete, onSubscribe);
		this.getInstanceCompositeDisposable().add(closeViewSubscription);
		Context optionsContext = masterStack.getContext();
		StackView optionsStack = new StackView(optionsContext, null, 0);
		LayoutUtils.attachToParent(optionsStack, masterStack, null);
		masterStack.appendArrangedSubview(optionsStack);
		optionsStack.setAxis(vertical);
		// 32 units separate each option view and the Set button appended after them.
		optionsStack.setSpacing(32.0D);
		ConstraintExtensionsKt.setOptionalMargins(ConstraintExtensionsKt.wrapLayout(optionsStack), null, null, 16, 16, 3);
		// Options are laid out in list order; an Option that is neither Slider nor Toggle gets no
		// view and no subscriptions.
		for (Option option : this.getConfig().options) {
			// A fresh random id per option on each construction, so ids differ between instances;
			// it pairs the option with its state updater.
			String id = UUID.randomUUID().toString();
			if (option instanceof Option.Slider) {
				Option.Slider slider = (Option.Slider) option;
				String sliderTitle = slider.title;
				Integer steps = slider.steps;
				float minimum = slider.minimum;
				float maximum = slider.maximum;
				float increment = slider.increment;
				Observable<Optional<Pair<Float, Float>>> range = slider.range;
				Function2<Float, Float, Changes> sliderChanges = slider.changes;
				// Slider fields are copied unchanged into the slider view's config; only the
				// updater, built from the weak popup and id, is added.
				SliderStateUpdater sliderUpdater = new SliderStateUpdater(popup, id);
				SliderOptionView.Config sliderConfig = new SliderOptionView.Config(sliderTitle, steps, minimum, maximum, increment, range, sliderChanges, sliderUpdater);
				optionsStack.appendArrangedSubview(new SliderOptionView(context, null, 0, sliderConfig, 6));
				continue;
			}

			if (option instanceof Option.Toggle) {
				// -1 matches no item, since the indices assigned below start at 0; all items of
				// this toggle share this one relay.
				BehaviorRelay<Integer> selectedIndex = BehaviorRelay.createDefault(-1);
				Option.Toggle toggle = (Option.Toggle) option;
				Iterable<Option.ToggleOption> items = toggle.options;
				// Capacity is the item count when items is a Collection, otherwise 10.
				ArrayList<Option.ToggleOption> toggleOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
				int index = 0;
				for (Option.ToggleOption item : items) {
					int nextIndex = index + 1;
					// index turns negative only after wrapping past Integer.MAX_VALUE items;
					// throwIndexOverflow throws, so the throw after it is never reached.
					if (index < 0) {
						kotlin.collections.CollectionsKt.throwIndexOverflow();
						throw null;
					}

					Function0<Changes> changes = item.changes;
					// Only the first emission of item.selected counts. If it passes
					// PresenceFilter.PRESENT, it is mapped with this item's index into
					// selectedIndex. When two items both pass, whichever emits last sets the
					// relay.
					Observable firstSelection = item.selected.take(1L);
					ObservableFilter presentSelection = new ObservableFilter<>(firstSelection, PresenceFilter.PRESENT);
					FilterMapper indexMapper = new FilterMapper(index, 0);
					Disposable selectionSubscription = AppUtils.subscribeWeak(new ObservableMap<>(presentSelection, indexMapper), selectedIndex);
					this.getInstanceCompositeDisposable().add(selectionSubscription);
					String optionTitle = item.title;
					// Each rebuilt item derives its selected state from the shared relay, so
					// choosing one index updates every item's stream.
					IndexMatcher indexMatcher = new IndexMatcher(index, 1);
					Observable isSelected = new ObservableMap<>(selectedIndex, indexMatcher);
					// The item's original change function is wrapped together with the relay and
					// this index.
					DeferredChangeSupplier changeSupplier = new DeferredChangeSupplier(selectedIndex, index, changes);
					toggleOptions.add(new Option.ToggleOption(optionTitle, isSelected, changeSupplier));
					index = nextIndex;
				}

				String toggleTitle = toggle.title;
				FilterStateUpdater stateUpdater = new FilterStateUpdater(popup, id);
				ToggleOptionsView.Config toggleConfig = new ToggleOptionsView.Config(toggleTitle, stateUpdater, toggleOptions);
				// A Toggle gets its updater keyed by the same id pattern as sliders.
				optionsStack.appendArrangedSubview(new ToggleOptionsView(context, null, 0, toggleConfig, 6));
			}
		}

		// The Set button is appended after all option views, so it is always the last child of the
		// options stack.
		Context doneContext = optionsStack.getContext();
		RGButton doneButton = new RGButton(doneContext, null, 0, 6);
		LayoutUtils.attachToParent(doneButton, optionsStack, null);
		optionsStack.appendArrangedSubview(doneButton);
		doneButton.setButtonType(ButtonStyle.green);
		doneButton.setButtonTitle("Set");
		ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapLayout(doneButton), 40, null, false, 6);
		// The Set click uses code 10 on a WeakActionConsumer, a different consumer type from the
		// white close icon's code 10.
		Disposable doneSubscription = new ViewClickObservable(doneButton).subscribe(new WeakActionConsumer(popup, 10), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
		this.getInstanceCompositeDisposable().add(doneSubscription);
		// Invoked exactly once, after every child and subscription exists; the dismissals
		// observable is built from this view's holder.
		Function1<FiltersPopupViewConfig, Unit> addPopup = this.getConfig().addPopup;
		Observable dismissals = ViewUtils.lift(ViewBindings.holderOf(this));
		addPopup.invoke(new FiltersPopupViewConfig(container, dismissals));
	}

	public final PopupOptionsView.Config getConfig() {
		return this.config;
	}

	@Override
	public CompositeDisposable getInstanceCompositeDisposable() {
		return this.instanceCompositeDisposable;
	}

	@Override
	public void onCleared() {
		// Forwards to the body that Kotlin generates in DefaultImpls for the interface's default
		// method.
		InstanceDisposableBinder.DefaultImpls.onCleared(this);
	}

	/**
	 * Value holder compared and hashed over all eight fields, so two configs built from the same
	 * objects are equal.
	 */
	public static final class Config {

		public final Function1<FiltersPopupViewConfig, Unit> addPopup;

		public final Observable<Boolean> toggled;

		public final Function1<Boolean, Unit> toggle;

		public final GroupTitle title;

		public final Observable<Boolean> set;

		public final List<Option> options;

		public final Function1<Changes, Unit> commit;

		public final Function0<Changes> clear;

		/**
		 * The unchecked casts only narrow the wildcard types; the same function and list objects
		 * are stored, not copies.
		 */
		@SuppressWarnings("unchecked")
		public Config(Function1<? super FiltersPopupViewConfig, Unit> addPopup, Observable<Boolean> toggled, Function1<? super Boolean, Unit> toggle, GroupTitle title, Observable<Boolean> set, List<? extends Option> options, Function1<? super Changes, Unit> commit, Function0<Changes> clear) {
			this.addPopup = (Function1<FiltersPopupViewConfig, Unit>) addPopup;
			this.toggled = toggled;
			this.toggle = (Function1<Boolean, Unit>) toggle;
			this.title = title;
			this.set = set;
			this.options = (List<Option>) options;
			this.commit = (Function1<Changes, Unit>) commit;
			this.clear = clear;
		}

		@Override
		public String toString() {
			return "Config(addPopup=" + this.addPopup + ", toggled=" + this.toggled + ", toggle=" + this.toggle + ", title=" + this.title + ", set=" + this.set + ", options=" + this.options + ", commit=" + this.commit + ", clear=" + this.clear + ")";
		}

		@Override
		public int hashCode() {
			// Each field is dereferenced, so all must be non-null here; the chain gives addPopup
			// weight 31^7 and clear weight 1, wrapping on int overflow.
			int result = this.addPopup.hashCode() * 31;
			result = (this.toggled.hashCode() + result) * 31;
			result = (this.toggle.hashCode() + result) * 31;
			result = (this.title.hashCode() + result) * 31;
			result = (this.set.hashCode() + result) * 31;
			result = (this.options.hashCode() + result) * 31;
			result = (this.commit.hashCode() + result) * 31;
			return this.clear.hashCode() + result;
		}

		@Override
		public boolean equals(Object other) {
			// Identity returns true at once. Otherwise instanceof rejects null and other types,
			// and fields are compared with Objects.equals.
			if (this != other) {
				if (other instanceof PopupOptionsView.Config) {
					PopupOptionsView.Config that = (PopupOptionsView.Config) other;
					if (Objects.equals(this.addPopup, that.addPopup) && Objects.equals(this.toggled, that.toggled) && Objects.equals(this.toggle, that.toggle) && Objects.equals(this.title, that.title) && Objects.equals(this.set, that.set) && Objects.equals(this.options, that.options) && Objects.equals(this.commit, that.commit) && Objects.equals(this.clear, that.clear)) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}
	}
}
