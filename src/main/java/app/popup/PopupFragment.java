/*
 * Builds a white popup card at runtime from a PopupConfig and dismisses it on taps. onViewReady
 * makes a tap on the root view dismiss through ClearCallback. Inside the playOnContentLinearLayout
 * container it adds a vertical column holding an optional title-and-message block. Below that go
 * either one button per nested PopupConfig in actions or a single Done button for action.
 * addActionButton builds each button as a CardView whose click runs an ActionCallback, and every
 * click subscription joins the fragment's compositeDisposable.
 */
package app.popup;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.view2.TextSizer;
import app.view2.ViewResources;

import app.base.BaseFragment;


import viewevents.ViewClickObservable;

import kotlin.jvm.functions.Function0;

import com.brisavo.reelgood.R;

import app.drawable.Orientation;

import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.ViewCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.widget.ViewSetup;

import util.AppUtils;
import app.binding.WeakObservables;

import views.ViewUtils;

import java.util.List;

/**
 * Popup with an optional title, message and action buttons.
 */
public final class PopupFragment extends BaseFragment {
	/**
	 * Fixed at construction and read by onViewReady to decide which views to build.
	 */
	public final PopupConfig config;

	/**
	 * Describes a whole popup or, when nested in another config's actions list, one of its
	 * buttons. For nested entries, only title, action, skipDismiss and buttonColor are read.
	 */
	public static final class PopupConfig {
		/**
		 * The popup heading, or the button label for a nested entry; null omits the heading.
		 */
		public final String title;

		/**
		 * Body text shown under the title; null omits it.
		 */
		public final String message;

		/**
		 * Callback for the single Done button, used only when actions is null.
		 */
		public final Function0<Unit> action;

		/**
		 * When non-null, these entries replace the Done button, even if the list is empty.
		 */
		public final List<PopupConfig> actions;

		/**
		 * Holds a color resource id, not a color value; addActionButton resolves it through
		 * Resources.getColor.
		 */
		public final int buttonColor;

		/**
		 * When true, tapping the button runs its action but leaves the popup open.
		 */
		public final boolean skipDismiss;

		public final float buttonHeight;

		// Each set bit of defaultsMask replaces the matching argument with its default value
        public PopupConfig(String title, String message, Function0<Unit> action, List<PopupConfig> actions, int buttonColor, boolean skipDismiss, float buttonHeight, int defaultsMask) {
			// For example, a mask of 0x50 (0x10 | 0x40) keeps title, message, action, actions and
			// skipDismiss from the arguments but sets buttonColor to blackAlpha24 and buttonHeight
			// to 32f.
			this.title = (defaultsMask & 0x1) != 0 ? null : title;
			this.message = (defaultsMask & 0x2) != 0 ? null : message;
			this.action = (defaultsMask & 0x4) != 0 ? null : action;
			this.actions = (defaultsMask & 0x8) != 0 ? null : actions;
			this.buttonColor = (defaultsMask & 0x10) != 0 ? R.color.blackAlpha24 : buttonColor;
			this.skipDismiss = (defaultsMask & 0x20) != 0 ? false : skipDismiss;
			this.buttonHeight = (defaultsMask & 0x40) != 0 ? 32f : buttonHeight;
		}

        public PopupConfig() {
			// 127 is 0x7F, which sets all seven mask bits. Every field therefore takes its default
			// (null texts, action and actions, blackAlpha24, false and 32f), and the passed values
			// are ignored.
			this(null, null, null, null, 0, false, 0f, 127);
		}

		/**
		 * Compares all seven fields. actions is compared as a List, so nested configs go through
		 * this same method, while action is compared with its own equals.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof PopupConfig)) return false;

			PopupConfig other = (PopupConfig) o;

			if (!Intrinsics.areEqual(this.title, other.title)) return false;
			if (!Intrinsics.areEqual(this.message, other.message)) return false;
			if (!Intrinsics.areEqual(this.action, other.action)) return false;
			if (!Intrinsics.areEqual(this.actions, other.actions)) return false;
			if (this.buttonColor != other.buttonColor) return false;
			if (this.skipDismiss != other.skipDismiss) return false;
			// Boxing turns this into Float.equals, which treats NaN as equal to itself and 0f as
			// different from -0f. That matches the floatToIntBits term in hashCode.
			if (!Intrinsics.areEqual((Object) this.buttonHeight, (Object) other.buttonHeight)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Folds each field in with a factor of 31, counting null as 0. Example: with every
			// field null, 0 or false except skipDismiss true, and buttonHeight 0f, the result is
			// 31, because only the sixth step adds 1 before its multiply.
			int result = (this.title == null ? 0 : this.title.hashCode()) * 31;

			result = (result + (this.message == null ? 0 : this.message.hashCode())) * 31;
			result = (result + (this.action == null ? 0 : this.action.hashCode())) * 31;
			result = (result + (this.actions == null ? 0 : this.actions.hashCode())) * 31;
			result = (result + this.buttonColor) * 31;
			result = (result + (this.skipDismiss ? 1 : 0)) * 31;
			result = (result + Float.floatToIntBits(this.buttonHeight));

			return result;
		}

		@Override
		public String toString() {
			// Produces text of the form Config(title=..., message=..., ..., buttonHeight=...).
			StringBuilder b = new StringBuilder("Config(title=");

			b.append(this.title);
			b.append(", message=");
			b.append(this.message);
			b.append(", action=");
			b.append(this.action);
			b.append(", actions=");
			b.append(this.actions);
			b.append(", buttonColor=");
			b.append(this.buttonColor);
			b.append(", skipDismiss=");
			b.append(this.skipDismiss);
			b.append(", buttonHeight=");
			b.append(this.buttonHeight);
			b.append(')');

			return b.toString();
		}
	}

	/**
	 * Hands the white popup layout to BaseFragment; onViewReady fills in the content later.
	 */
	public PopupFragment(PopupConfig config) {
		super(R.layout.fragment_popup_white);

		this.config = config;
	}

	/** The system recreates the fragment through this after rotation or process death; every config field is at its default. */
	public PopupFragment() {
		this(new PopupConfig());
	}

	@Override
	public void onViewReady(View view, Bundle savedInstanceState, Bundle state) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(savedInstanceState, "state");

		super.onViewReady(view, savedInstanceState, state);

		// A tap anywhere on the root view dismisses through ClearCallback; buttons get their own
		// subscriptions in addActionButton.
		Disposable clearSub = WeakObservables.subscribeWeak(new ViewClickObservable(view), this, ClearCallback.INSTANCE);

		CompositeDisposable disposables = compositeDisposable;
		Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
		// This subscription is kept in the same bag as the button subscriptions, so all of them
		// are released together.
		disposables.add(clearSub);

		LinearLayout parent = view.findViewById(R.id.playOnContentLinearLayout);

		// Without this container, only the root tap handler is set up and no content is shown.
		if (parent != null) {
			Context parentContext = parent.getContext();
			Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");

			LinearLayout linearLayout = new LinearLayout(parentContext);

			ViewSetup.prepare(linearLayout, parent, null);

			// Each child is added through addChild when the parent implements ViewCallback and
			// through addView otherwise. Every view added below follows this pattern right after
			// ViewSetup.prepare.
			if (parent instanceof ViewCallback) {
				((ViewCallback) parent).addChild(linearLayout);
			} else {
				parent.addView(linearLayout);
			}

			ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapView(linearLayout), 24, 16, 16, 16);

			linearLayout.setOrientation(LinearLayout.VERTICAL);
			// SHOW_DIVIDER_MIDDLE draws the divider only between children. It separates the text
			// block from the buttons and adds nothing at either end.
			linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			linearLayout.setDividerDrawable(ViewResources.resolveDrawable(linearLayout, R.drawable.rg_divider_horizontal_24dp));

			// The text block is created only when there is a title or a message, so a buttons-only
			// popup gets no empty block and no extra divider.
			if (config.title != null || config.message != null) {
				Context contentContext = linearLayout.getContext();
				Intrinsics.checkNotNullExpressionValue(contentContext, "parent.context");

				LinearLayout content = new LinearLayout(contentContext);

				ViewSetup.prepare(content, linearLayout, null);

				if (linearLayout instanceof ViewCallback) {
					((ViewCallback) linearLayout).addChild(content);
				} else {
					linearLayout.addView(content);
				}

				content.setOrientation(LinearLayout.VERTICAL);
				content.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
				// This smaller divider appears only when both title and message are present; with
				// just one of them, no divider is drawn.
				content.setDividerDrawable(ViewResources.resolveDrawable(linearLayout, R.drawable.rg_divider_horizontal_12dp));

				if (config.title != null) {
					Context titleContext = content.getContext();
					Intrinsics.checkNotNullExpressionValue(titleContext, "parent.context");

					TextView titleView = new TextView(titleContext);

					ViewSetup.prepare(titleView, content, null);

					if (content instanceof ViewCallback) {
						((ViewCallback) content).addChild(titleView);
					} else {
						content.addView(titleView);
					}

					// The bold 16f style is derived from the outer container parent, not from this
					// view.
					TextSizer.applySize(titleView, app.util.AppUtils.createBoldTextStyleForView(parent, 16f));

					titleView.setTextColor(ViewResources.resolveColor(titleView, R.color.reelgoodBlack));
					titleView.setText(config.title);
					titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				}

				if (config.message != null) {
					Context messageContext = content.getContext();
					Intrinsics.checkNotNullExpressionValue(messageContext, "parent.context");

					TextView messageView = new TextView(messageContext);

					ViewSetup.prepare(messageView, content, null);

					if (content instanceof ViewCallback) {
						((ViewCallback) content).addChild(messageView);
					} else {
						content.addView(messageView);
					}

					messageView.setTextSize(16f);
					messageView.setTextColor(ViewResources.resolveColor(messageView, R.color.reelgoodBlack));
					messageView.setText(config.message);
					messageView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				}
			}

			// A non-null actions list takes priority over action. Each entry becomes a button in a
			// vertical column, and an empty list yields no buttons at all, not even Done.
			if (config.actions != null) {
				Context actionsContext = linearLayout.getContext();
				Intrinsics.checkNotNullExpressionValue(actionsContext, "parent.context");

				LinearLayout actionsLinear = new LinearLayout(actionsContext);

				ViewSetup.prepare(actionsLinear, linearLayout, null);

				if (linearLayout instanceof ViewCallback) {
					((ViewCallback) linearLayout).addChild(actionsLinear);
				} else {
					linearLayout.addView(actionsLinear);
				}

				ViewUtils.setOrientationAndDividers(actionsLinear, Orientation.vertical);

                 ViewUtils.applyDividers(actionsLinear, 6);

				for (PopupConfig popupConfig : config.actions) {
					addActionButton(actionsLinear, popupConfig.title, popupConfig.action, popupConfig.skipDismiss, popupConfig.buttonColor);
				}
			} else if (config.action != null) {
				// The lone button is labelled Done and is added directly to the outer column, not
				// to a separate button column.
				addActionButton(linearLayout, "Done", config.action, config.skipDismiss, config.buttonColor);
			}
		}
	}

	/**
	 * Creates one CardView button under parentView and wires its click to callback. onViewReady
	 * calls this once per button.
	 */
	public final void addActionButton(ViewGroup parentView, String title, Function0<Unit> callback, boolean skipDismiss, int buttonColor) {
		Context context = parentView.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "parent.context");

		CardView actionButton = new CardView(context, null);

		ViewSetup.prepare(actionButton, parentView, null);

		if (parentView instanceof ViewCallback) {
			((ViewCallback) parentView).addChild(actionButton);
		} else {
			parentView.addView(actionButton);
		}

		ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(actionButton), 48, null, false, 6);

		Context buttonContext = actionButton.getContext();
		Intrinsics.checkNotNullExpressionValue(buttonContext, "actionButton.context");

		Resources resources = buttonContext.getResources();
		int sdkInt = Build.VERSION.SDK_INT;

		// buttonColor is a resource id here. The getColor overload that takes a theme exists only
		// from API 23.
		actionButton.setCardBackgroundColor(sdkInt >= 23 ? resources.getColor(buttonColor, null) : resources.getColor(buttonColor));
		// The corner radius is 8dp converted to pixels, and compat padding with zero elevation
		// keeps the card flat.
		actionButton.setRadius(AppUtils.dpToPixels(8));
		actionButton.setUseCompatPadding(true);
		actionButton.setPreventCornerOverlap(false);
		actionButton.setElevation(0.0f);

		// Each button gets its own subscription. ActionCallback runs callback and then dismisses
		// unless skipDismiss is true.
		Disposable sub = WeakObservables.subscribeWeak(new ViewClickObservable(actionButton), this, new ActionCallback(callback, skipDismiss));

		CompositeDisposable disposables = compositeDisposable;
		Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
		disposables.add(sub);

		Context titleContext = actionButton.getContext();
		Intrinsics.checkNotNullExpressionValue(titleContext, "parent.context");

		TextView actionButtonTitle = new TextView(titleContext);

		ViewSetup.prepare(actionButtonTitle, actionButton, null);

		if (actionButton instanceof ViewCallback) {
			((ViewCallback) actionButton).addChild(actionButtonTitle);
		} else {
			actionButton.addView(actionButtonTitle);
		}

		// The title fills the whole card and is centered both by gravity and by text alignment.
		ConstraintExtensionsKt.matchParentSize(ConstraintExtensionsKt.wrapView(actionButtonTitle));
		actionButtonTitle.setGravity(Gravity.CENTER);
		actionButtonTitle.setText(title);

		Context colorContext = actionButtonTitle.getContext();
		Intrinsics.checkNotNullExpressionValue(colorContext, "actionButtonTitle.context");

		Resources titleResources = colorContext.getResources();

		actionButtonTitle.setTextColor(sdkInt >= 23 ? titleResources.getColor(R.color.reelgoodBlack, null)
				: titleResources.getColor(R.color.reelgoodBlack));

		Context context1 = actionButtonTitle.getContext();
		Intrinsics.checkNotNullExpressionValue(context1, "actionButtonTitle.context");

		// This bold 14f style is built from the title's own context, whereas the popup title's
		// style comes from the outer container.
		TextSizer.applySize(actionButtonTitle, app.util.AppUtils.boldTextStyle(context1, 14f));

		actionButtonTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
	}
}
