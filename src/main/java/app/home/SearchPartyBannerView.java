/*
 * Builds the search-party banner entirely in code: a tinted layout holding a centred vertical
 * stack of logo, title, body text and a nested stack of two buttons. Each child is created from
 * its parent's context, registered with prepareChild and added or appended before its size and
 * style are set. Clicks on the two buttons go through consumeWeak to BrowseBannerAction and
 * SearchPartyTipAction, and both detach this banner and mark the swipeWithFriends prompt as
 * presented. The click subscriptions are collected in one CompositeDisposable that onCleared
 * disposes through the binder helper.
 */
package app.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.drawable.Orientation;
import app.model.ButtonStyle;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.ViewCallback;
import app.util.UiUtils;
import app.view.ChildViewHelper;
import app.view.ViewUtils;
import app.view2.TextSizer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import ui.stack.StackView;
import viewevents.ViewClickObservable;

public final class SearchPartyBannerView extends ConstraintLayout implements InstanceDisposableBinder {
  /**
   * Holds both click subscriptions made in the constructor, and is the store returned to the
   * InstanceDisposableBinder.
   */
  public final CompositeDisposable compositeDisposable = new CompositeDisposable();

  /** With attrs and defStyleAttr left to their defaults (flags 2 and 4), for Kotlin callers. */
  public SearchPartyBannerView(Context context) {
    this(context, null, 0, 6);
  }

  // defaults holds the omitted-argument flags: 4 for defStyleAttr.
  public SearchPartyBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defaults) {
    // From the one-argument constructor defaults is 6, and 6 & 4 = 4, so defStyleAttr is replaced
    // by 0.
    super(context, null, (defaults & 4) != 0 ? 0 : defStyleAttr);
    ViewUtils.setBackgroundTint(this, UiUtils.resolveColor(context, R.color.searchPartyBannerBackground));
    Context parentContext = this.getContext();
    StackView stack = new StackView(parentContext, null, 0);
    ChildViewHelper.prepareChild(stack, this, null);
    if ((Object) this instanceof ViewCallback) {
      ((ViewCallback) (Object) this).onView(stack);
    } else {
      this.addView(stack);
    }

    // The same vertical orientation is reused for the button stack further down.
    Orientation vertical = Orientation.vertical;
    stack.setAxis(vertical);
    stack.setSpacing(24.0);
    stack.setAlignment(StackView.Alignment.center);
    ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrapLayout(stack), 16, 16, 32, 32);
    ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapLayout(stack), false, 1);

    parentContext = stack.getContext();
    ImageView logo = new ImageView(parentContext);
    ChildViewHelper.prepareChild(logo, stack, null);
    stack.appendArrangedSubview(logo);
    // Drawables and colours are resolved with the constructor's context, while each view is
    // created from its parent's context.
    logo.setImageDrawable(UiUtils.resolveDrawable(context, R.drawable.rg_symbols_swf_bannerlogo));
    // Fixed 88 by 88 box, and FIT_CENTER scales the drawable to fit inside it without changing its
    // aspect ratio.
    ConstraintExtensionsKt.constrainWidth(ConstraintExtensionsKt.wrapView(logo), 88, null, false, 6);
    ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapView(logo), 88, null, false, 6);
    logo.setScaleType(ImageView.ScaleType.FIT_CENTER);

    parentContext = stack.getContext();
    TextView title = new TextView(parentContext);
    ChildViewHelper.prepareChild(title, stack, null);
    stack.appendArrangedSubview(title);
    title.setTextColor(UiUtils.resolveColor(context, R.color.white));
    title.setText("Decide Together!");
    TextSizer.setTextStyle(title, UiUtils.createTextStyleForView(title, 20.0F));
    // 4 is View.TEXT_ALIGNMENT_CENTER, so the text is centred within its full-width box.
    title.setTextAlignment(4);
    ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(title));
    ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(title), false, 1);

    parentContext = stack.getContext();
    TextView body = new TextView(parentContext);
    ChildViewHelper.prepareChild(body, stack, null);
    stack.appendArrangedSubview(body);
    body.setTextColor(UiUtils.resolveColor(context, R.color.whiteAlpha72));
    body.setText("Done arguing over what to watch? Use “Search Party” and match with something everyone wants to see.");
    TextSizer.setTextStyle(body, UiUtils.createMediumTextStyleForView(body, 16.0F));
    body.setTextAlignment(4);
    ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapView(body));
    ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(body), false, 1);

    parentContext = stack.getContext();
    // Inner stack holding the two buttons 16 apart, stretched to the outer stack's width.
    StackView buttons = new StackView(parentContext, null, 0);
    ChildViewHelper.prepareChild(buttons, stack, null);
    stack.appendArrangedSubview(buttons);
    buttons.setAxis(vertical);
    buttons.setSpacing(16.0);
    ConstraintExtensionsKt.matchParentWidth(ConstraintExtensionsKt.wrapLayout(buttons));
    ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapLayout(buttons), false, 1);

    parentContext = buttons.getContext();
    RGButton tryButton = new RGButton(parentContext, null, 0, 6);
    ChildViewHelper.prepareChild(tryButton, buttons, null);
    buttons.appendArrangedSubview(tryButton);
    ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapLayout(tryButton), 40, null, false, 6);
    tryButton.setTitle("Try Search Party");
    tryButton.setButtonType(ButtonStyle.green);
    // consumeWeak pairs each click with this banner, which BrowseBannerAction casts back from its
    // first argument before removing it from its parent.
    Disposable tryDisposable = WeakObservables.consumeWeak(new ViewClickObservable(tryButton), this, BrowseBannerAction.INSTANCE);
    // Adding the subscription to the instance composite is what puts it within reach of onCleared.
    this.getInstanceCompositeDisposable().add(tryDisposable);

    parentContext = buttons.getContext();
    RGButton laterButton = new RGButton(parentContext, null, 0, 6);
    ChildViewHelper.prepareChild(laterButton, buttons, null);
    buttons.appendArrangedSubview(laterButton);
    ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrapLayout(laterButton), 40, null, false, 6);
    laterButton.setTitle("Maybe Later");
    laterButton.setButtonType(ButtonStyle.textOnly);
    // Same wiring as the try button, but SearchPartyTipAction shows a router message instead of
    // logging an entry.
    Disposable laterDisposable = WeakObservables.consumeWeak(new ViewClickObservable(laterButton), this, SearchPartyTipAction.INSTANCE);
    this.getInstanceCompositeDisposable().add(laterDisposable);
  }

  @Override
  public CompositeDisposable getInstanceCompositeDisposable() {
    return this.compositeDisposable;
  }

  @Override
  public void onCleared() {
    // Delegates clearing to the binder helper, passing this banner, whose getter returns the
    // composite holding both click subscriptions.
    InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
  }
}
