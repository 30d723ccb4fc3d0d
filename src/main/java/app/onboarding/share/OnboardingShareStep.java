/*
 * Builds the onboarding step that offers to share a group session. createOnboardingViews adds
 * three views to the given parent: an emoji line, a body text and a dimmed skip button.
 * getContentView builds a separate layout that holds the invite button. Click and state streams
 * are subscribed through WeakObservables, and each resulting Disposable is registered with the
 * instance composite disposable so it is released with it. Skip clicks go to SkipClickHandler and
 * invite clicks to ShareClickHandler, and each handler reads this step as its first argument.
 */
package app.onboarding.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adholder.ShowMappers;
import app.binding.DimensionUtils;
import app.binding.WeakObservables;
import app.details.SwipeFlowViewModel;
import app.model.ButtonStyle;
import app.ui.actions.ChildViewContainer;
import app.ui.actions.Constrained;
import app.ui.actions.ConstraintExtensionsKt;
import app.util.AppUtils;
import app.view2.TextSizer;
import viewevents.ViewClickObservable;
import app.views.ViewUtils;

import com.brisavo.reelgood.ui.subclasses.RGButton;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Onboarding step that invites the user to share a group session.
 */
public final class OnboardingShareStep extends OnboardingLayout {
    /**
     * Value for the flags constructor argument with no bits set, which keeps the given
     * defStyleAttr.
     */
    public static final int NO_FLAGS = 0;

    /**
     * The attrs argument is not forwarded; null is passed instead. When flags & 4 is nonzero the
     * style attribute becomes 0, so flags 4 gives 0, while NO_FLAGS passes defStyleAttr through.
     */
    public OnboardingShareStep(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                               @NonNull SwipeFlowViewModel viewModel, int flags) {
        // The last Config argument is the bitmask of parameters left at their defaults.
        super(context, null, (flags & 4) != 0 ? 0 : defStyleAttr, viewModel, new Config(
                SwipeFlowViewModel.State.onboardingShareSession,
                0,
                false,
                0.0,
                8));
    }

    @NonNull
    @Override
    public List<OnboardingView> createOnboardingViews(@NonNull ViewGroup parent) {
        // Each of the three views follows the same sequence: prepare it against the parent, attach
        // it, then apply margins, height and text styling.
        TextView emojiView = new TextView(parent.getContext());
        ViewUtils.prepare(emojiView, parent, null);
        // Computed once and reused for all three views. A ChildViewContainer parent receives its
        // children through addChildView instead of ViewGroup.addView.
        boolean isChildContainer = parent instanceof ChildViewContainer;
        if (isChildContainer) {
            ((ChildViewContainer) parent).addChildView(emojiView);
        } else {
            parent.addView(emojiView);
        }
        Constrained<TextView> emojiConstrained = ConstraintExtensionsKt.wrapView(emojiView);
        // The last argument is the bitmask of parameters left at their defaults.
        ConstraintExtensionsKt.setMarginsOrDefault(emojiConstrained, null, null, 24, 24, 3);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(emojiView), false, 1);
        emojiView.setText("\uD83D\uDC46");
        TextSizer.applyTextSize(emojiView, AppUtils.createMediumTextStyleForView(emojiView, 24.0f));

        TextView bodyView = new TextView(parent.getContext());
        ViewUtils.prepare(bodyView, parent, null);
        if (isChildContainer) {
            ((ChildViewContainer) parent).addChildView(bodyView);
        } else {
            parent.addView(bodyView);
        }
        Constrained<TextView> bodyViewConstrained = ConstraintExtensionsKt.wrapView(bodyView);
        ConstraintExtensionsKt.setMarginsOrDefault(bodyViewConstrained, null, null, 24, 24, 3);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrapView(bodyView), false, 1);
        bodyView.setText("Trying to decide what to watch with a group?");
        TextSizer.applyTextSize(bodyView, AppUtils.createMediumTextStyleForView(bodyView, 24.0f));
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        bodyView.setTextColor(-1);

        RGButton skipButton = new RGButton(parent.getContext(), null, 0, 6);
        ViewUtils.prepare(skipButton, parent, null);
        if (isChildContainer) {
            ((ChildViewContainer) parent).addChildView(skipButton);
        } else {
            parent.addView(skipButton);
        }
        skipButton.setButtonType(ButtonStyle.textOnly);
        Constrained<RGButton> skipConstrained = ConstraintExtensionsKt.wrap(skipButton);
        ConstraintExtensionsKt.setMarginsOrDefault(skipConstrained, null, null, 24, null, 11);
        ConstraintExtensionsKt.wrapHeight(ConstraintExtensionsKt.wrap(skipButton), false, 1);
        // Keeps the button's own left and right padding and replaces only top and bottom with 8 dp
        // converted to pixels.
        skipButton.setPadding(skipButton.getPaddingLeft(),
                DimensionUtils.dpToPixels(8),
                skipButton.getPaddingRight(),
                DimensionUtils.dpToPixels(8));
        // Alpha 0.37 only dims the skip button; alpha does not change touch handling, so the
        // button still receives clicks.
        skipButton.setAlpha(0.37f);
        skipButton.setTitle("Go to the next step");
        // On each click SkipClickHandler receives this step, emits false on progress and finishes
        // onboarding. The subscription sits in the instance composite, so it ends when that
        // composite is disposed.
        Disposable listener2 = WeakObservables.consumeWeak(new ViewClickObservable(skipButton), this, SkipClickHandler.INSTANCE);
        getInstanceCompositeDisposable().add(listener2);

        // Views come back in the order they were added, each paired with the integer passed to
        // OnboardingView.
        return AppUtils.listOfElements(
                new OnboardingView(emojiView, 24),
                new OnboardingView(bodyView, 8),
                new OnboardingView(skipButton, 16));
    }

    @NonNull
    @Override
    public View getContentView() {
        ConstraintLayout contentLayout = new ConstraintLayout(getContext());
        ViewUtils.prepare(contentLayout, null, null);
        Constrained<ConstraintLayout> inviteSection = ConstraintExtensionsKt.wrap(contentLayout);
        // The layout gets a height of 44, zero margins and vertical centering before the invite
        // button is added to it.
        ConstraintExtensionsKt.constrainHeight(inviteSection, 44, null, false, 6);
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrap(contentLayout), 0, 0, 0, 0);
        ConstraintExtensionsKt.centerVertically(ConstraintExtensionsKt.wrap(contentLayout));

        RGButton inviteButton = new RGButton(contentLayout.getContext(), null, 0, 6);
        ViewUtils.prepare(inviteButton, contentLayout, null);
        if (contentLayout instanceof ChildViewContainer) {
            ((ChildViewContainer) contentLayout).addChildView(inviteButton);
        } else {
            contentLayout.addView(inviteButton);
        }
        ConstraintExtensionsKt.setMargins(ConstraintExtensionsKt.wrap(inviteButton), 0, 0, 8, 8);
        ConstraintExtensionsKt.constrainHeight(ConstraintExtensionsKt.wrap(inviteButton), 44, null, false, 6);
        inviteButton.setButtonTitle("Invite Friends");

        // Values from progressSubject are mapped by ShowMappers.Mapper20 into ButtonStyle values,
        // which ButtonTypeBinder applies to the invite button. SkipClickHandler and the
        // older-platform share path both emit false on this same subject.
        Disposable listener = WeakObservables.consumeWeak(getViewModel().progressSubject.map(ShowMappers.Mapper20),
                inviteButton,
                ButtonTypeBinder.INSTANCE
        );
        getInstanceCompositeDisposable().add(listener);

        // ShareClickHandler reads this step as its first argument and takes the view model from it
        // to build the share chooser.
        Disposable listener2 = WeakObservables.consumeWeak(new ViewClickObservable(inviteButton),
                this,
                ShareClickHandler.INSTANCE
        );
        getInstanceCompositeDisposable().add(listener2);

        // Only the layout is returned; the invite button lives inside it.
        return contentLayout;
    }
}
