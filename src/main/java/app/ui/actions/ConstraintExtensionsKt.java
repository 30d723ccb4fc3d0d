/*
 * Builds reversible layout constraints for Android views. Each builder takes a Constrained wrapper
 * around a base view and returns a ValueSupplier; most of them choose between editing the
 * ConstraintSet of a shared ConstraintLayout and editing the view's own layout params, margins or
 * padding. The ConstraintSet path builds a ConstraintSetToggle from weak references to the base
 * view, the target view and the layout, plus an apply function and an undo function. The
 * plain-view path builds a ViewToggle from a weak reference to the base view and the same kind of
 * pair. Every builder then calls setActive with its active flag, which defaults to true in the
 * $default forms. A few helpers, such as centerVertically and clearConstraints, change the layout
 * at once and return nothing; when they touch a ConstraintLayout they clone its constraints, edit
 * them, apply them back, drop any stored set and request a layout pass.
 */
package app.ui.actions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import app.events.ViewEvents;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import app.util.Extensions;
import app.view.ViewExtensions;
import app.view2.ViewUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConstraintExtensionsKt {
    // In the $default methods each set bit of mask marks an argument left at its default value.
    public static ValueSupplier constrainTopTo$default(Constrained constrained, View view, VerticalAnchor verticalAnchor, int margin, boolean active, int mask) {
        // Mask 2 defaults the anchor to top, 4 defaults the margin to 0 and 8 defaults active to
        // true. Bit 1 stands for toView, which has no default. Example: setMargins passes mask 10
        // = 2 + 8, so the anchor defaults, active becomes true and the given margin is kept.
        if ((mask & 2) != 0) {
            verticalAnchor = VerticalAnchor.top;
        }
        if ((mask & 4) != 0) {
            margin = 0;
        }
        if ((mask & 8) != 0) {
            active = true;
        }
        Intrinsics.checkNotNullParameter(view, "toView");
        Intrinsics.checkNotNullParameter(verticalAnchor, "anchor");
        // When the target is the base view's own parent and that parent is not a ConstraintLayout,
        // no ConstraintSet can hold the link. The top edge is then expressed by toggling a margin
        // on the view itself.
        if (Intrinsics.areEqual(((View) constrained.base).getParent(), view) && !(view instanceof ConstraintLayout)) {
            ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), SetMarginLambda.INSTANCE, ClearMarginLambda.INSTANCE, margin);
            viewToggle.setActive(active);
            return viewToggle;
        }
        // Otherwise both views must share a ConstraintLayout. findConstraintLayout is given the
        // text to report when none is found.
        ConstraintLayout constraintLayout = ViewUtils.findConstraintLayout(constrained, view, "No constraint layout found.\nHeight equals view constraints can only be set between ConstraintLayouts and their children or between two siblings who share the same ConstraintLayout as a parent.");
        // ConnectSideLambda is given the anchor so the apply step knows which side of the target
        // to join. ClearTopLambda is the matching undo step, and the margin goes in as the
        // toggle's value.
        ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(view), new WeakReference<>(constraintLayout), new ConnectSideLambda(verticalAnchor), ClearTopLambda.INSTANCE, margin);
        constraintSetToggle.setActive(active);
        return constraintSetToggle;
    }

    /**
     * Joins the bottom edge of the base view to the chosen anchor of view, using the same two
     * paths as constrainTopTo$default. A non-ConstraintLayout parent gets a margin toggle through
     * SetMarginAction and ClearMarginAction. Any other target gets a ConstraintSetToggle through
     * ConnectBottomLambda and ClearBottomConnection.
     */
    public static final <T extends View> ValueSupplier constrainBottomTo(final Constrained<T> constrained, final View view, final VerticalAnchor verticalAnchor, final int margin, final boolean active) {
        Intrinsics.checkNotNullParameter(constrained, "<this>");
        Intrinsics.checkNotNullParameter(view, "toView");
        Intrinsics.checkNotNullParameter(verticalAnchor, "anchor");
        if (Intrinsics.areEqual(constrained.base.getParent(), view) && !(view instanceof ConstraintLayout)) {
            ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), SetMarginAction.INSTANCE, ClearMarginAction.INSTANCE, margin);
            viewToggle.setActive(active);
            return viewToggle;
        }
        ConstraintLayout constraintLayout = ViewUtils.findConstraintLayout(constrained, view, "No constraint layout found.\nHeight equals view constraints can only be set between ConstraintLayouts and their children or between two siblings who share the same ConstraintLayout as a parent.");
        // Local function class that captures verticalAnchor. It is called with the set, the base
        // view, the target view, the layout and the current value boxed as a Number.
        final class ConnectBottomLambda extends Lambda implements Function5 {
            ConnectBottomLambda() {
                super(5);
            }

            @Override
            public Object invoke(Object o1, Object o2, Object o3, Object o4, Object o5) {
                ConstraintSet constraintSet = (ConstraintSet) o1;
                View baseView = (View) o2;
                View targetView = (View) o3;
                ConstraintLayout layout = (ConstraintLayout) o4;
                int value = ((Number) o5).intValue();
                Intrinsics.checkNotNullParameter(constraintSet, "$this$null");
                Intrinsics.checkNotNullParameter(baseView, "b");
                Intrinsics.checkNotNullParameter(targetView, "v");
                Intrinsics.checkNotNullParameter(layout, "c");
                // Maps anchor ordinal 0 to ConstraintSet.TOP (3) and ordinal 1 to
                // ConstraintSet.BOTTOM (4); any other ordinal throws NoWhenBranchMatchedException.
                // Example: ordinal 1 with value 8 connects the base BOTTOM to the target BOTTOM
                // with a margin of dpToPx(8).
                int ordinal = verticalAnchor.ordinal();
                int side;
                if (ordinal == 0) {
                    side = 3;
                } else if (ordinal == 1) {
                    side = 4;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // The value is treated as dp and converted through Extensions.dpToPx each time the
                // lambda runs, while the base side is always BOTTOM (4).
                constraintSet.connect(baseView.getId(), 4, targetView.getId(), side, Extensions.dpToPx(value));
                return Unit.INSTANCE;
            }
        }
        ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(view), new WeakReference<>(constraintLayout), new ConnectBottomLambda(), ClearBottomConnection.INSTANCE, margin);
        constraintSetToggle.setActive(active);
        return constraintSetToggle;
    }

    /**
     * Unlike constrainTopTo$default, the anchor here defaults to bottom, so a bare call ties
     * bottom edge to bottom edge. Under the same mask bits, margin defaults to 0 and active to
     * true.
     */
    public static ValueSupplier constrainBottomTo$default(Constrained constrained, View view, VerticalAnchor verticalAnchor, int margin, boolean active, int mask) {
        if ((mask & 2) != 0) {
            verticalAnchor = VerticalAnchor.bottom;
        }
        if ((mask & 4) != 0) {
            margin = 0;
        }
        if ((mask & 8) != 0) {
            active = true;
        }
        return constrainBottomTo(constrained, view, verticalAnchor, margin, active);
    }

    /**
     * Same structure for the leading edge, with mask 2 defaulting the anchor to leading. A
     * non-ConstraintLayout parent is handled through ViewSettingAction and ResetPaddingAction.
     * Otherwise ConnectWithSideAction, given the anchor, joins the sides and
     * ResetSideConstraintAction undoes the join.
     */
    public static ValueSupplier constrainStartTo$default(Constrained constrained, View view, HorizontalAnchor horizontalAnchor, int margin, boolean active, int mask) {
        if ((mask & 2) != 0) {
            horizontalAnchor = HorizontalAnchor.leading;
        }
        if ((mask & 4) != 0) {
            margin = 0;
        }
        if ((mask & 8) != 0) {
            active = true;
        }
        Intrinsics.checkNotNullParameter(view, "toView");
        Intrinsics.checkNotNullParameter(horizontalAnchor, "anchor");
        if (Intrinsics.areEqual(((View) constrained.base).getParent(), view) && !(view instanceof ConstraintLayout)) {
            ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), ViewSettingAction.INSTANCE, ResetPaddingAction.INSTANCE, margin);
            viewToggle.setActive(active);
            return viewToggle;
        }
        ConstraintLayout constraintLayout = ViewUtils.findConstraintLayout(constrained, view, "No constraint layout found.\nHeight equals view constraints can only be set between ConstraintLayouts and their children or between two siblings who share the same ConstraintLayout as a parent.");
        ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(view), new WeakReference<>(constraintLayout), new ConnectWithSideAction(horizontalAnchor), ResetSideConstraintAction.INSTANCE, margin);
        constraintSetToggle.setActive(active);
        return constraintSetToggle;
    }

    /**
     * Mask bits: 2 sets the anchor to trailing, 4 sets the margin to 0, 8 sets relation to equal
     * and 16 sets active to true. Example: setMargins passes 26 = 2 + 8 + 16, keeping only the
     * margin it was given.
     */
    public static ValueSupplier constrainEndTo$default(Constrained constrained, View view, HorizontalAnchor horizontalAnchor, int margin, Relation relation, boolean active, int mask) {
        if ((mask & 2) != 0) {
            horizontalAnchor = HorizontalAnchor.trailing;
        }
        if ((mask & 4) != 0) {
            margin = 0;
        }
        if ((mask & 8) != 0) {
            relation = Relation.equal;
        }
        if ((mask & 16) != 0) {
            active = true;
        }
        Intrinsics.checkNotNullParameter(view, "toView");
        Intrinsics.checkNotNullParameter(horizontalAnchor, "anchor");
        Intrinsics.checkNotNullParameter(relation, "relation");
        if (Intrinsics.areEqual(((View) constrained.base).getParent(), view) && !(view instanceof ConstraintLayout)) {
            ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), SetEndMarginAction.INSTANCE, ClearEndMarginLambda.INSTANCE, margin);
            viewToggle.setActive(active);
            return viewToggle;
        }
        ConstraintLayout constraintLayout = ViewUtils.findConstraintLayout(constrained, view, "No constraint layout found.\nHeight equals view constraints can only be set between ConstraintLayouts and their children or between two siblings who share the same ConstraintLayout as a parent.");
        ConstraintSetToggle constraintSetToggle;
        // If this test is reached with the parent as the target, that parent must be a
        // ConstraintLayout, because the non-ConstraintLayout case returned above. For
        // lessThanOrEqualTo against the parent, PaddingEndSetter is the apply step. The right
        // padding is read now and handed to SetPaddingEndLambda so the undo can put it back.
        if (relation == Relation.lessThanOrEqualTo && Intrinsics.areEqual(((View) constrained.base).getParent(), view)) {
            int paddingRight = ((View) constrained.base).getPaddingRight();
            constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(view), new WeakReference<>(constraintLayout), PaddingEndSetter.instance, new SetPaddingEndLambda(paddingRight), margin);
        } else {
            // Any other relation, or a sibling target, joins the end side through
            // ConstraintConnectionSetter with the anchor and clears it with ClearEndLambda.
            constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(view), new WeakReference<>(constraintLayout), new ConstraintConnectionSetter(horizontalAnchor), ClearEndLambda.INSTANCE, margin);
        }
        constraintSetToggle.setActive(active);
        return constraintSetToggle;
    }

    /**
     * Centers the base view on view inside their shared ConstraintLayout. There is no plain-view
     * path here. The toggle value is fixed at 0 because centering takes no margin, and mask 2
     * defaults active to true.
     */
    public static ValueSupplier centerInView$default(Constrained constrained, View view, boolean active, int mask) {
        if ((mask & 2) != 0) {
            active = true;
        }
        ConstraintLayout constraintLayout = ViewUtils.findConstraintLayout(constrained, view, "No constraint layout found.\nCenter constraints can only be set between ConstraintLayouts and their children or between two siblings who share the same ConstraintLayout as a parent.");
        ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(view), new WeakReference<>(constraintLayout), CenterInParentLambda.INSTANCE, ClearCenterLambda.INSTANCE, 0);
        constraintSetToggle.setActive(active);
        return constraintSetToggle;
    }

    /**
     * Targets the parent view when getParentView finds one and does nothing otherwise. Mask 2
     * overrides the false passed here, so the centering starts active. The returned toggle is
     * dropped.
     */
    public static final <T extends View> void centerInView(Constrained<T> constrained) {
        View parentView = ViewUtils.getParentView(constrained);
        if (parentView != null) {
            centerInView$default(constrained, parentView, false, 2);
        }
    }

    /**
     * Applies vertical centering at once instead of returning a toggle, so it cannot be undone
     * through a ValueSupplier. Any null along the way (no parent, no base view or no layout) ends
     * the call without change.
     */
    public static final <T extends View> void centerVertically(Constrained<T> constrained) {
        View parentView = ViewUtils.getParentView(constrained);
        if (parentView != null) {
            ConstraintLayout parentLayout = ViewUtils.findConstraintLayout(constrained, parentView, "No constraint layout found.\nCenter constraints can only be set between ConstraintLayouts and their children or between two siblings who share the same ConstraintLayout as a parent.");
            WeakReference<T> baseReference = new WeakReference<>(constrained.base);
            WeakReference<View> parentReference = new WeakReference<>(parentView);
            WeakReference<ConstraintLayout> layoutReference = new WeakReference<>(parentLayout);
            View view = baseReference.get();
            if (view != null) {
                View targetView = parentReference.get();
                if (targetView != null) {
                    ConstraintLayout constraintLayout = layoutReference.get();
                    if (constraintLayout != null) {
                        // Cloning first copies the layout's current constraints, so the edits
                        // below add to them instead of replacing them.
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(constraintLayout);
                        Integer.valueOf(0).intValue();
                        // The view is tied top to top and bottom to bottom with no margin. A
                        // vertical bias of 0.5 then puts it midway between the two anchors; a bias
                        // of 0 would pin it to the top.
                        constraintSet.connect(view.getId(), 3, targetView.getId(), 3);
                        constraintSet.connect(view.getId(), 4, targetView.getId(), 4);
                        constraintSet.getConstraint(view.getId()).layout.verticalBias = 0.5f;
                        constraintSet.applyTo(constraintLayout);
                        // Clearing the stored set stops an earlier ConstraintSet held by the
                        // layout from being applied over the params just written. requestLayout
                        // then starts the layout pass.
                        constraintLayout.setConstraintSet(null);
                        constraintLayout.requestLayout();
                    }
                }
            }
        }
    }

    /**
     * Mask 1 makes both wrap toggles active despite the false passed here. The toggles are
     * discarded, so the wrap can only be undone by editing the layout params again.
     */
    public static final <T extends View> void fitContent(Constrained<T> constrained) {
        wrapWidth$default(constrained, false, 1);
        wrapHeight$default(constrained, false, 1);
    }

    /**
     * Dispatches on the attribute's ordinal, and the composite cases recurse into single
     * attributes. Ordinals 1 and 2, and any above 13, fall to default and change nothing. Single
     * edge and size cases edit the parent's ConstraintSet when the parent is a ConstraintLayout,
     * and otherwise reset the matching layout param or margin.
     */
    public static final <T extends View> void clearConstraints(Constrained<T> constrained, ConstraintAttribute constraintAttribute) {
        ViewGroup.LayoutParams layoutParams;
        ConstraintSet constraintSet;
        switch (constraintAttribute.ordinal()) {
            case 0:
                // Ordinal 0 splits into centerX, then centerY.
                clearConstraints(constrained, ConstraintAttribute.centerX);
                clearConstraints(constrained, ConstraintAttribute.centerY);
                return;
            case 3:
                // Ordinals 3 and 8 both expand to the four edges, in the same order.
                clearConstraints(constrained, ConstraintAttribute.top);
                clearConstraints(constrained, ConstraintAttribute.bottom);
                clearConstraints(constrained, ConstraintAttribute.leading);
                clearConstraints(constrained, ConstraintAttribute.trailing);
                return;
            case 4:
                // Ordinal 4 clears center first and then size, each through its own recursive
                // case.
                clearConstraints(constrained, ConstraintAttribute.center);
                clearConstraints(constrained, ConstraintAttribute.size);
                return;
            case 5:
                clearConstraints(constrained, ConstraintAttribute.width);
                clearConstraints(constrained, ConstraintAttribute.height);
                return;
            case 6:
                // Height case. In a ConstraintLayout only constrainedHeight is switched off, and
                // the edge constraints stay.
                ViewParent parent = constrained.base.getParent();
                if (parent instanceof ConstraintLayout) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                    constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintLayout);
                    constraintSet.constrainedHeight(constrained.base.getId(), false);
                    constraintSet.applyTo(constraintLayout);
                    constraintLayout.setConstraintSet(null);
                    constraintLayout.requestLayout();
                    return;
                }
                layoutParams = ViewUtils.ensureLayoutParams(constrained.base);
                // Outside a ConstraintLayout the height goes back to WRAP_CONTENT (-2). The params
                // are reassigned so the view is measured again.
                layoutParams.height = -2;
                constrained.base.setLayoutParams(layoutParams);
                return;
            case 7:
                // Width case, mirroring the height case with constrainedWidth and a WRAP_CONTENT
                // width.
                ViewParent widthParent = constrained.base.getParent();
                if (widthParent instanceof ConstraintLayout) {
                    ConstraintLayout widthLayout = (ConstraintLayout) widthParent;
                    constraintSet = new ConstraintSet();
                    constraintSet.clone(widthLayout);
                    constraintSet.constrainedWidth(constrained.base.getId(), false);
                    constraintSet.applyTo(widthLayout);
                    widthLayout.setConstraintSet(null);
                    widthLayout.requestLayout();
                    return;
                }
                layoutParams = ViewUtils.ensureLayoutParams(constrained.base);
                layoutParams.width = -2;
                constrained.base.setLayoutParams(layoutParams);
                return;
            case 8:
                clearConstraints(constrained, ConstraintAttribute.top);
                clearConstraints(constrained, ConstraintAttribute.bottom);
                clearConstraints(constrained, ConstraintAttribute.leading);
                clearConstraints(constrained, ConstraintAttribute.trailing);
                return;
            case 9:
                ViewParent topParent = constrained.base.getParent();
                if (topParent instanceof ConstraintLayout) {
                    ConstraintLayout topLayout = (ConstraintLayout) topParent;
                    constraintSet = new ConstraintSet();
                    constraintSet.clone(topLayout);
                    // Side 3 is ConstraintSet.TOP, and only that one constraint is removed.
                    constraintSet.clear(constrained.base.getId(), 3);
                    constraintSet.applyTo(topLayout);
                    topLayout.setConstraintSet(null);
                    topLayout.requestLayout();
                    return;
                }
                // Mask 13 = 1 + 4 + 8 marks the first, third and fourth margin slots as defaulted.
                // Only the second slot, given 0, is applied.
                ViewExtensions.setMargins(constrained.base, (Integer) null, 0, (Integer) null, (Integer) null, 13);
                return;
            case 10:
                ViewParent bottomParent = constrained.base.getParent();
                if (bottomParent instanceof ConstraintLayout) {
                    ConstraintLayout bottomLayout = (ConstraintLayout) bottomParent;
                    constraintSet = new ConstraintSet();
                    constraintSet.clone(bottomLayout);
                    // Side 4 is ConstraintSet.BOTTOM.
                    constraintSet.clear(constrained.base.getId(), 4);
                    constraintSet.applyTo(bottomLayout);
                    bottomLayout.setConstraintSet(null);
                    bottomLayout.requestLayout();
                    return;
                }
                // Mask 7 = 1 + 2 + 4 leaves only the fourth slot, which is set to 0.
                ViewExtensions.setMargins(constrained.base, (Integer) null, (Integer) null, (Integer) null, 0, 7);
                return;
            case 11:
                ViewParent startParent = constrained.base.getParent();
                if (startParent instanceof ConstraintLayout) {
                    ConstraintLayout startLayout = (ConstraintLayout) startParent;
                    constraintSet = new ConstraintSet();
                    constraintSet.clone(startLayout);
                    // Side 6 is ConstraintSet.START.
                    constraintSet.clear(constrained.base.getId(), 6);
                    constraintSet.applyTo(startLayout);
                    startLayout.setConstraintSet(null);
                    startLayout.requestLayout();
                    return;
                }
                // Mask 14 = 2 + 4 + 8 leaves only the first slot, which is set to 0.
                ViewExtensions.setMargins(constrained.base, 0, (Integer) null, (Integer) null, (Integer) null, 14);
                return;
            case 12:
                ViewParent endParent = constrained.base.getParent();
                if (endParent instanceof ConstraintLayout) {
                    ConstraintLayout endLayout = (ConstraintLayout) endParent;
                    constraintSet = new ConstraintSet();
                    constraintSet.clone(endLayout);
                    // Side 7 is ConstraintSet.END.
                    constraintSet.clear(constrained.base.getId(), 7);
                    constraintSet.applyTo(endLayout);
                    endLayout.setConstraintSet(null);
                    endLayout.requestLayout();
                    return;
                }
                // Mask 11 = 1 + 2 + 8 leaves only the third slot, which is set to 0.
                ViewExtensions.setMargins(constrained.base, (Integer) null, (Integer) null, 0, (Integer) null, 11);
                return;
            case 13:
                // Ratio case. Only ConstraintLayout.LayoutParams carry dimensionRatio, so any
                // other params type ends the call; otherwise the field is set to null in place.
                layoutParams = constrained.base.getLayoutParams();
                if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                    layoutParams = null;
                }
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                if (constraintLayoutParams == null) {
                    return;
                }
                constraintLayoutParams.dimensionRatio = null;
                return;
            default:
                return;
        }
    }

    /**
     * Sets both dimensions to MATCH_PARENT (-1) right away, with no undo. setLayoutParams is
     * called again so the change is picked up.
     */
    public static final <T extends View> void matchParentSize(Constrained<T> constrained) {
        View view = constrained.base;
        ViewGroup.LayoutParams layoutParams = ViewUtils.ensureLayoutParams(view);
        layoutParams.width = -1;
        layoutParams.height = -1;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Width-only form of matchParentSize; the height keeps its value.
     */
    public static final <T extends View> void matchParentWidth(Constrained<T> constrained) {
        View view = constrained.base;
        ViewGroup.LayoutParams layoutParams = ViewUtils.ensureLayoutParams(view);
        layoutParams.width = -1;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Height-only form of matchParentSize; the width keeps its value.
     */
    public static final <T extends View> void matchParentHeight(Constrained<T> constrained) {
        View view = constrained.base;
        ViewGroup.LayoutParams layoutParams = ViewUtils.ensureLayoutParams(view);
        layoutParams.height = -1;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the base view to a fraction of its ConstraintLayout parent's height, with both the
     * base and target references pointing at the base view. VerticalBiasSetter applies the new
     * percent.
     */
    public static ValueSupplier constrainHeightPercent$default(Constrained constrained, float percent, boolean active, int mask) {
        if ((mask & 2) != 0) {
            active = true;
        }
        ConstraintLayout parentConstraintLayout = ViewUtils.getParentConstraintLayout(constrained, "No constraint layout found.\nHeight equals view constraints can only be set between ConstraintLayouts and their children or between two siblings who share the same ConstraintLayout as a parent.");
        ViewGroup.LayoutParams layoutParams = ((View) constrained.base).getLayoutParams();
        if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
            layoutParams = null;
        }
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
        // The percent in place before the call is read now and handed to LayoutBiasSetter so the
        // undo can restore it. It is null when the params are not ConstraintLayout.LayoutParams.
        Float previousPercent = constraintLayoutParams != null ? Float.valueOf(constraintLayoutParams.matchConstraintPercentHeight) : null;
        ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(constrained.base), new WeakReference<>(parentConstraintLayout), new VerticalBiasSetter(percent), new LayoutBiasSetter(constrained, previousPercent), 0);
        constraintSetToggle.setActive(active);
        return constraintSetToggle;
    }

    /**
     * Toggles the height between WRAP_CONTENT and the height captured at call time. Example: a
     * view 120 px tall returns to 120 after the wrap is undone, and one that was MATCH_PARENT
     * returns to -1.
     */
    public static final <T extends View> ValueSupplier wrapHeight(final Constrained<T> constrained, boolean active) {
        Intrinsics.checkNotNullParameter(constrained, "<this>");
        // Read before the toggle exists, so the restore value is the height from before any wrap
        // is applied.
        final int height = ViewUtils.ensureLayoutParams(constrained.base).height;
        final class WrapHeightLambda extends Lambda implements Function2 {
            WrapHeightLambda() {
                super(2);
            }

            @Override
            public Object invoke(Object o1, Object o2) {
                View view = (View) o1;
                Intrinsics.checkNotNullParameter(view, "b");
                ViewGroup.LayoutParams layoutParams = ViewUtils.ensureLayoutParams(constrained.base);
                layoutParams.height = -2;
                view.setLayoutParams(layoutParams);
                return Unit.INSTANCE;
            }
        }
        final class RestoreHeightValueLambda extends Lambda implements Function2 {
            RestoreHeightValueLambda() {
                super(2);
            }

            @Override
            public Object invoke(Object o1, Object o2) {
                View view = (View) o1;
                Intrinsics.checkNotNullParameter(view, "b");
                ViewGroup.LayoutParams layoutParams = ViewUtils.ensureLayoutParams(view);
                // height is the value captured when wrapHeight ran, not the view's current height.
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
                return Unit.INSTANCE;
            }
        }
        ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), new WrapHeightLambda(), new RestoreHeightValueLambda(), 0);
        viewToggle.setActive(active);
        return viewToggle;
    }

    /**
     * Bit 1 stands for active here, because active is the only defaultable parameter.
     */
    public static ValueSupplier wrapHeight$default(Constrained constrained, boolean active, int mask) {
        if ((mask & 1) != 0) {
            active = true;
        }
        return wrapHeight(constrained, active);
    }

    /**
     * Width version of wrapHeight. The width from before the call goes to FixedWidthParamSetter as
     * the undo value, and WrapWidthLambda is the apply step. Mask 1 defaults active to true.
     */
    public static ValueSupplier wrapWidth$default(Constrained constrained, boolean active, int mask) {
        if ((mask & 1) != 0) {
            active = true;
        }
        int width = ViewUtils.ensureLayoutParams((View) constrained.base).width;
        ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), new WrapWidthLambda(constrained), new FixedWidthParamSetter(width), 0);
        viewToggle.setActive(active);
        return viewToggle;
    }

    /**
     * Width counterpart of constrainHeightPercent$default. SetAmountLambda applies the percent,
     * and HorizontalBiasSetter gets the previous matchConstraintPercentWidth, or null when the
     * params are not ConstraintLayout.LayoutParams.
     */
    public static ValueSupplier constrainWidthPercent$default(Constrained constrained, float percent, boolean active, int mask) {
        if ((mask & 2) != 0) {
            active = true;
        }
        ConstraintLayout parentConstraintLayout = ViewUtils.getParentConstraintLayout(constrained, "No constraint layout found.\nHeight equals view constraints can only be set between ConstraintLayouts and their children or between two siblings who share the same ConstraintLayout as a parent.");
        ViewGroup.LayoutParams layoutParams = ((View) constrained.base).getLayoutParams();
        if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
            layoutParams = null;
        }
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
        Float previousPercent = constraintLayoutParams != null ? Float.valueOf(constraintLayoutParams.matchConstraintPercentWidth) : null;
        ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(constrained.base), new WeakReference<>(parentConstraintLayout), new SetAmountLambda(percent), new HorizontalBiasSetter(constrained, previousPercent), 0);
        constraintSetToggle.setActive(active);
        return constraintSetToggle;
    }

    /**
     * Adds a guideline to the wrapped ConstraintLayout and returns it so other views can be
     * constrained to it. It gets a generated id because ConstraintSet connections are keyed by id.
     * Orientation 0 is ConstraintLayout.LayoutParams.HORIZONTAL, so percent is measured from the
     * top; for example, 0.25 places it a quarter of the way down.
     */
    public static final <T extends ConstraintLayout> Guideline createGuideline(Constrained<T> constrained, float percent) {
        Context context = constrained.base.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "base.context");
        Guideline guideline = new Guideline(context);
        guideline.setId(View.generateViewId());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, -2);
        layoutParams.orientation = 0;
        guideline.setLayoutParams(layoutParams);
        guideline.setGuidelinePercent(percent);
        constrained.base.addView(guideline);
        return guideline;
    }

    /**
     * Only has an effect inside a LinearLayout. With any other params type the weight is left
     * unset.
     */
    public static final <T extends View> void setWeight(Constrained<T> constrained, float weight) {
        ViewGroup.LayoutParams layoutParams = constrained.base.getLayoutParams();
        if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
            layoutParams = null;
        }
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        if (linearLayoutParams != null) {
            linearLayoutParams.weight = weight;
        }
    }

    /**
     * Sets a dimension ratio string on the base view within its ConstraintLayout parent.
     * SetReferenceAction holds the value and ClearCircularAnchorAction is the undo step. A null
     * value fails the null check before any layout lookup.
     */
    public static ValueSupplier setDimensionRatio$default(Constrained constrained, String value, boolean active, int mask) {
        if ((mask & 2) != 0) {
            active = true;
        }
        Intrinsics.checkNotNullParameter(value, "value");
        ConstraintLayout parentConstraintLayout = ViewUtils.getParentConstraintLayout(constrained, "No constraint layout found.\nWidth equals view constraints can only be set between ConstraintLayouts and their children or between two siblings who share the same ConstraintLayout as a parent.");
        ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(constrained.base), new WeakReference<>(parentConstraintLayout), new SetReferenceAction(value), ClearCircularAnchorAction.INSTANCE, 0);
        constraintSetToggle.setActive(active);
        return constraintSetToggle;
    }

    /**
     * Chooses a strategy by relation ordinal: 0 fixes the size, 1 toggles a minimum and 2 toggles
     * a maximum. Each has a ConstraintSet path for a ConstraintLayout parent and a plain-view path
     * otherwise. Mask 2 defaults relation to equal and 4 defaults active to true. An ordinal
     * outside 0 to 2 throws NoWhenBranchMatchedException.
     */
    public static ValueSupplier constrainHeight$default(Constrained constrained, int value, Relation relation, boolean active, int mask) {
        Relation equal = Relation.equal;
        if ((mask & 2) != 0) {
            relation = equal;
        }
        if ((mask & 4) != 0) {
            active = true;
        }
        Intrinsics.checkNotNullParameter(relation, "relation");
        int ordinal = relation.ordinal();
        if (ordinal == 0) {
            View view = ViewUtils.getParentView(constrained);
            if (view instanceof ConstraintLayout) {
                // The current height is read before the params are touched, so
                // ConnectionTargetSetter can put it back on undo.
                int height = ViewUtils.ensureLayoutParams((View) constrained.base).height;
                ViewGroup.LayoutParams layoutParams = ((View) constrained.base).getLayoutParams();
                if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                    layoutParams = null;
                }
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                if (constraintLayoutParams != null) {
                    // Height 0 is MATCH_CONSTRAINT. It is written to the params at once, whether
                    // or not the toggle starts active.
                    constraintLayoutParams.height = 0;
                }
                // ConnectDpAction is the apply step, and value is the toggle's starting value.
                ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(constrained.base), new WeakReference<>((ConstraintLayout) view), ConnectDpAction.INSTANCE, new ConnectionTargetSetter(height), value);
                constraintSetToggle.setActive(active);
                return constraintSetToggle;
            }
            // Outside a ConstraintLayout the height is toggled through layout params.
            // LayoutHeightDpSetter applies value and SetLayoutHeight restores the height read
            // here.
            int height = ViewUtils.ensureLayoutParams((View) constrained.base).height;
            ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), LayoutHeightDpSetter.INSTANCE, new SetLayoutHeight(height), value);
            viewToggle.setActive(active);
            return viewToggle;
        } else if (ordinal == 1) {
            View view = ViewUtils.getParentView(constrained);
            ConstraintLayout constraintLayout = view instanceof ConstraintLayout ? (ConstraintLayout) view : null;
            if (constraintLayout != null) {
                // With a ConstraintLayout parent, ConstraintEndMarginSetter applies value and
                // ConstraintGoneSetter is the undo step.
                ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(constrained.base), new WeakReference<>(constraintLayout), ConstraintEndMarginSetter.INSTANCE, ConstraintGoneSetter.INSTANCE, value);
                constraintSetToggle.setActive(active);
                return constraintSetToggle;
            }
            int minimumWidth = ((View) constrained.base).getMinimumWidth();
            // Without one, MinHeightDpSetter applies value, and MinHeightSetter gets the minimum
            // read on the line above as its restore value.
            ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), MinHeightDpSetter.INSTANCE, new MinHeightSetter(minimumWidth), value);
            viewToggle.setActive(active);
            return viewToggle;
        } else if (ordinal == 2) {
            View view = ViewUtils.getParentView(constrained);
            ConstraintLayout constraintLayout = view instanceof ConstraintLayout ? (ConstraintLayout) view : null;
            // Without a ConstraintLayout parent, a current maximum can only be read from the
            // listed view types. The first instanceof match supplies the restore value.
            if (constraintLayout == null) {
                Integer num = null;
                View baseView = (View) constrained.base;
                Intrinsics.checkNotNullParameter(baseView, "<this>");
                if (baseView instanceof ImageView) {
                    num = Integer.valueOf(((ImageView) baseView).getMaxHeight());
                } else if (baseView instanceof TextView) {
                    num = Integer.valueOf(((TextView) baseView).getMaxHeight());
                } else if (baseView instanceof EditText) {
                    num = Integer.valueOf(((EditText) baseView).getMaxHeight());
                } else if (baseView instanceof Button) {
                    num = Integer.valueOf(((Button) baseView).getMaxHeight());
                } else if (baseView instanceof ConstraintLayout) {
                    num = Integer.valueOf(((ConstraintLayout) baseView).getMaxHeight());
                } else if (baseView instanceof ImageButton) {
                    num = Integer.valueOf(((ImageButton) baseView).getMaxHeight());
                }
                if (num != null) {
                    // PaddingStartSetter applies value, and ViewValueSetter keeps the old maximum
                    // for the undo.
                    ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), PaddingStartSetter.instance, new ViewValueSetter(num.intValue()), value);
                    viewToggle.setActive(active);
                    return viewToggle;
                }
                System.out.println("Max width not supported. This is only supported by children of constraintlayouts and a subset of views.");
                // For an unsupported view it prints a message and recurses with relation equal.
                // Mask 4 replaces the false passed here with true, so the fallback starts active
                // whatever active was given.
                return constrainHeight$default(constrained, value, equal, false, 4);
            }
            // With a ConstraintLayout parent, ConstraintMarginStartSetter applies value and
            // ConstraintGoneSetter undoes it, the same undo as ordinal 1.
            ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(constrained.base), new WeakReference<>(constraintLayout), ConstraintMarginStartSetter.INSTANCE, ConstraintGoneSetter.INSTANCE, value);
            constraintSetToggle.setActive(active);
            return constraintSetToggle;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Binds the base view's height to events from view. A height toggle is made with relation
     * equal and starting value 1. Each event from ViewEvents.of(view) is then mapped through
     * PercentToPixels with the multiplier and pushed into that toggle on the main thread. Mask 2
     * defaults multiplier to 1.0 and 4 defaults active to true.
     */
    public static ValueSupplier bindHeight$default(Constrained constrained, View view, float multiplier, boolean active, CompositeDisposable with, int mask) {
        if ((mask & 2) != 0) {
            multiplier = 1.0f;
        }
        if ((mask & 4) != 0) {
            active = true;
        }
        Intrinsics.checkNotNullParameter(with, "with");
        // Mask 2 only defaults relation. Bit 4 is not set, so the active passed in is kept.
        ValueSupplier valueSupplier = constrainHeight$default(constrained, 1, null, active, 2);
        Observable stream = ViewExtensions.toStream(ViewEvents.of(view));
        PercentToPixels scaleMapper = new PercentToPixels(multiplier);
        // share lets one upstream subscription feed every subscriber. The disposable from bind is
        // added to with, so disposing with ends the binding.
        with.add(Extensions.bind(new ObservableMap<>(stream, scaleMapper).share(), Extensions.onMainThread(Extensions.asConsumer(valueSupplier), true)));
        return valueSupplier;
    }

    /**
     * Width version of constrainHeight$default, with the same mask bits and ordinal branches. For
     * an unsupported view type under ordinal 2 it prints a message and recurses with relation
     * equal, and mask 4 forces active to true.
     */
    public static ValueSupplier constrainWidth$default(Constrained constrained, int value, Relation relation, boolean active, int mask) {
        Relation equal = Relation.equal;
        if ((mask & 2) != 0) {
            relation = equal;
        }
        if ((mask & 4) != 0) {
            active = true;
        }
        Intrinsics.checkNotNullParameter(relation, "relation");
        int ordinal = relation.ordinal();
        if (ordinal == 0) {
            View view = ViewUtils.getParentView(constrained);
            if (view instanceof ConstraintLayout) {
                ViewGroup.LayoutParams layoutParams = ((View) constrained.base).getLayoutParams();
                if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                    layoutParams = null;
                }
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                if (constraintLayoutParams != null) {
                    // Width 0 is MATCH_CONSTRAINT. It is written at once, before the ConstraintSet
                    // toggle is built.
                    constraintLayoutParams.width = 0;
                }
                ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(constrained.base), new WeakReference<>((ConstraintLayout) view), MarginStartAction.INSTANCE, ConstraintVisibilitySetter.INSTANCE, value);
                constraintSetToggle.setActive(active);
                return constraintSetToggle;
            }
            // This path reads getLayoutParams directly, so the view must already have layout
            // params here.
            int width = ((View) constrained.base).getLayoutParams().width;
            // SetLayoutWidthDp receives value both in its constructor and as the toggle value.
            // SetWidthLambda restores the width read above.
            ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), new SetLayoutWidthDp(value), new SetWidthLambda(width), value);
            viewToggle.setActive(active);
            return viewToggle;
        } else if (ordinal == 1) {
            View view = ViewUtils.getParentView(constrained);
            ConstraintLayout constraintLayout = view instanceof ConstraintLayout ? (ConstraintLayout) view : null;
            if (constraintLayout != null) {
                // MarginDpVisibilityAction applies value and ClearConnectionOnlyAction is the undo
                // step.
                ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(constrained.base), new WeakReference<>(constraintLayout), MarginDpVisibilityAction.INSTANCE, ClearConnectionOnlyAction.INSTANCE, value);
                constraintSetToggle.setActive(active);
                return constraintSetToggle;
            }
            // Outside a ConstraintLayout the current minimum width is kept so SetMinWidth can
            // restore it.
            int minimumWidth = ((View) constrained.base).getMinimumWidth();
            ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), MinWidthDpSetter.INSTANCE, new SetMinWidth(minimumWidth), value);
            viewToggle.setActive(active);
            return viewToggle;
        } else if (ordinal == 2) {
            View view = ViewUtils.getParentView(constrained);
            ConstraintLayout constraintLayout = view instanceof ConstraintLayout ? (ConstraintLayout) view : null;
            if (constraintLayout == null) {
                // Only these view types expose getMaxWidth here. Any other type leaves maxWidth
                // null and takes the fallback below.
                Integer maxWidth = null;
                View baseView = (View) constrained.base;
                Intrinsics.checkNotNullParameter(baseView, "<this>");
                if (baseView instanceof ImageView) {
                    maxWidth = Integer.valueOf(((ImageView) baseView).getMaxWidth());
                } else if (baseView instanceof TextView) {
                    maxWidth = Integer.valueOf(((TextView) baseView).getMaxWidth());
                } else if (baseView instanceof EditText) {
                    maxWidth = Integer.valueOf(((EditText) baseView).getMaxWidth());
                } else if (baseView instanceof Button) {
                    maxWidth = Integer.valueOf(((Button) baseView).getMaxWidth());
                } else if (baseView instanceof ConstraintLayout) {
                    maxWidth = Integer.valueOf(((ConstraintLayout) baseView).getMaxWidth());
                } else if (baseView instanceof ImageButton) {
                    maxWidth = Integer.valueOf(((ImageButton) baseView).getMaxWidth());
                }
                if (maxWidth != null) {
                    // DpValueSetter applies value, and ViewAlphaSetter receives the old maximum
                    // width.
                    ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), DpValueSetter.INSTANCE, new ViewAlphaSetter(maxWidth.intValue()), value);
                    viewToggle.setActive(active);
                    return viewToggle;
                }
                System.out.println("Max width not supported. This is only supported by children of constraintlayouts and a subset of views.");
                return constrainWidth$default(constrained, value, equal, false, 4);
            }
            // ConstraintLayout path: ConstraintBottomMarginSetter applies value and
            // ClearConnectionOnlyAction undoes it, the same undo as ordinal 1.
            ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(constrained.base), new WeakReference<>(constraintLayout), ConstraintBottomMarginSetter.instance, ClearConnectionOnlyAction.INSTANCE, value);
            constraintSetToggle.setActive(active);
            return constraintSetToggle;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * When view is the base view's parent, the width toggles through layout params:
     * MatchParentWidthSetter applies it and SetWidthLambda restores the width read now, which
     * requires existing layout params. Unlike the edge builders, this test does not exclude a
     * ConstraintLayout parent. Otherwise both views need a shared ConstraintLayout, and
     * ConnectLeftRightLambda joins the sides with a toggle value of 0.
     */
    public static ValueSupplier constrainWidthEqualTo$default(Constrained constrained, View view, boolean active, int mask) {
        if ((mask & 2) != 0) {
            active = true;
        }
        if (Intrinsics.areEqual(((View) constrained.base).getParent(), view)) {
            int width = ((View) constrained.base).getLayoutParams().width;
            ViewToggle viewToggle = new ViewToggle(new WeakReference<>(constrained.base), MatchParentWidthSetter.INSTANCE, new SetWidthLambda(width), 0);
            viewToggle.setActive(active);
            return viewToggle;
        }
        ConstraintLayout constraintLayout = ViewUtils.findConstraintLayout(constrained, view, "No constraint layout found.\nWidth equals view constraints can only be set between ConstraintLayouts and their children or between two siblings who share the same ConstraintLayout as a parent.");
        ConstraintSetToggle constraintSetToggle = new ConstraintSetToggle(new WeakReference<>(constrained.base), new WeakReference<>(view), new WeakReference<>(constraintLayout), ConnectLeftRightLambda.INSTANCE, ResetSideConstraintsAction.INSTANCE, 0);
        constraintSetToggle.setActive(active);
        return constraintSetToggle;
    }

    /**
     * Sets margins by constraining each given edge to the parent with that margin. A null edge is
     * skipped, and with no parent nothing happens. The masks (10, and 26 for end) default the
     * anchors, and the relation for end, and make each toggle active despite the false passed. The
     * toggles are discarded, so the margins stay applied.
     */
    public static final <T extends View> void setMargins(Constrained<T> constrained, Integer top, Integer bottom, Integer start, Integer end) {
        Intrinsics.checkNotNullParameter(constrained, "<this>");
        View parentView = ViewUtils.getParentView(constrained);
        if (parentView != null) {
            if (top != null) {
                constrainTopTo$default(constrained, parentView, (VerticalAnchor) null, top.intValue(), false, 10);
            }
            if (bottom != null) {
                constrainBottomTo$default(constrained, parentView, (VerticalAnchor) null, bottom.intValue(), false, 10);
            }
            if (start != null) {
                constrainStartTo$default(constrained, parentView, (HorizontalAnchor) null, start.intValue(), false, 10);
            }
            if (end != null) {
                constrainEndTo$default(constrained, parentView, (HorizontalAnchor) null, end.intValue(), (Relation) null, false, 26);
            }
        }
    }

    /**
     * Mask bits 1, 2, 4 and 8 turn top, bottom, start and end into null, which setMargins then
     * skips. Example: mask 12 = 4 + 8 keeps top and bottom and drops start and end.
     */
    public static void setMargins$default(Constrained constrained, Integer top, Integer bottom, Integer start, Integer end, int mask) {
        if ((mask & 1) != 0) {
            top = null;
        }
        if ((mask & 2) != 0) {
            bottom = null;
        }
        if ((mask & 4) != 0) {
            start = null;
        }
        if ((mask & 8) != 0) {
            end = null;
        }
        setMargins(constrained, top, bottom, start, end);
    }

    /**
     * Entry point that wraps any view so the functions here can be applied to it.
     */
    public static final Constrained<View> constrained(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return new Constrained<>(view);
    }

    /**
     * Same for a ConstraintLayout, whose type parameter lets createGuideline be called on the
     * result.
     */
    public static final Constrained<ConstraintLayout> constrainedLayout(ConstraintLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<this>");
        return new Constrained<>(layout);
    }

    // The names and shapes the Java callers use. Each is one of the functions above; those taking a
    // trailing mask are the $default forms.
    public static <T extends View> Constrained<T> wrapView(T view) {
        // Each wrap form is the same call as constrained, but keeps the caller's generic view
        // type.
        return new Constrained<>(view);
    }

    public static <T extends View> Constrained<T> wrapLayout(T view) {
        return new Constrained<>(view);
    }

    public static <T extends View> Constrained<T> wrap(T view) {
        return new Constrained<>(view);
    }

    public static <T extends View> Constrained<T> wrapItemView(T view) {
        return new Constrained<>(view);
    }

    public static <T extends View> void centerInParent(Constrained<T> constrained) {
        centerInView(constrained);
    }

    /**
     * Overload that takes a target and a mask. It is separate from the one-argument centerInView,
     * which always targets the parent.
     */
    public static ValueSupplier centerInView(Constrained constrained, View view, boolean active, int mask) {
        return centerInView$default(constrained, view, active, mask);
    }

    public static <T extends View> void setMatchParentSize(Constrained<T> constrained) {
        matchParentSize(constrained);
    }

    public static <T extends View> void setMatchParentWidth(Constrained<T> constrained) {
        matchParentWidth(constrained);
    }

    public static ValueSupplier constrainTopTo(Constrained constrained, View view, VerticalAnchor verticalAnchor, int margin, boolean active, int mask) {
        return constrainTopTo$default(constrained, view, verticalAnchor, margin, active, mask);
    }

    public static ValueSupplier constrainBottomTo(Constrained constrained, View view, VerticalAnchor verticalAnchor, int margin, boolean active, int mask) {
        return constrainBottomTo$default(constrained, view, verticalAnchor, margin, active, mask);
    }

    public static ValueSupplier constrainStartTo(Constrained constrained, View view, HorizontalAnchor horizontalAnchor, int margin, boolean active, int mask) {
        return constrainStartTo$default(constrained, view, horizontalAnchor, margin, active, mask);
    }

    public static ValueSupplier constrainEndTo(Constrained constrained, View view, HorizontalAnchor horizontalAnchor, int margin, Relation relation, boolean active, int mask) {
        return constrainEndTo$default(constrained, view, horizontalAnchor, margin, relation, active, mask);
    }

    public static ValueSupplier constrainHeight(Constrained constrained, int value, Relation relation, boolean active, int mask) {
        return constrainHeight$default(constrained, value, relation, active, mask);
    }

    public static ValueSupplier constrainWidth(Constrained constrained, int value, Relation relation, boolean active, int mask) {
        return constrainWidth$default(constrained, value, relation, active, mask);
    }

    public static ValueSupplier constrainHeightPercent(Constrained constrained, float percent, boolean active, int mask) {
        return constrainHeightPercent$default(constrained, percent, active, mask);
    }

    public static ValueSupplier constrainWidthPercent(Constrained constrained, float percent, boolean active, int mask) {
        return constrainWidthPercent$default(constrained, percent, active, mask);
    }

    public static ValueSupplier constrainWidthEqualTo(Constrained constrained, View view, boolean active, int mask) {
        return constrainWidthEqualTo$default(constrained, view, active, mask);
    }

    public static ValueSupplier setDimensionRatio(Constrained constrained, String value, boolean active, int mask) {
        return setDimensionRatio$default(constrained, value, active, mask);
    }

    public static ValueSupplier wrapHeight(Constrained constrained, boolean active, int mask) {
        return wrapHeight$default(constrained, active, mask);
    }

    public static ValueSupplier wrapWidth(Constrained constrained, boolean active, int mask) {
        return wrapWidth$default(constrained, active, mask);
    }

    public static ValueSupplier fixWidth(Constrained constrained, boolean active, int mask) {
        // fixWidth and fixWidth$default both end in wrapWidth$default with the same arguments.
        return wrapWidth$default(constrained, active, mask);
    }

    public static ValueSupplier fixWidth$default(Constrained constrained, boolean active, int mask) {
        return fixWidth(constrained, active, mask);
    }

    /** The bottom edge against the view's anchor (constrainBottomTo), for the stacked layouts. */
    public static <T extends View> ValueSupplier constrainVerticalTo(Constrained<T> constrained, View view, VerticalAnchor verticalAnchor, int margin, boolean active) {
        // Unlike most wrappers this takes no mask, so every argument must be given.
        return constrainBottomTo(constrained, view, verticalAnchor, margin, active);
    }

    public static void fitContent(Constrained constrained, boolean active, int mask) {
        // active and mask are not read; fitContent always applies both wrap toggles as active.
        fitContent(constrained);
    }

    public static ValueSupplier constrainToRatio(Constrained constrained, View view, float multiplier, boolean active, CompositeDisposable with, int mask) {
        // Forwards to bindHeight$default, so the mask bits follow that method: 2 for multiplier
        // and 4 for active.
        return bindHeight$default(constrained, view, multiplier, active, with, mask);
    }

    public static void setMargins(Constrained constrained, Integer top, Integer bottom, Integer start, Integer end, int mask) {
        // The four mask forms are identical, and each forwards to setMargins$default.
        setMargins$default(constrained, top, bottom, start, end, mask);
    }

    public static void setOptionalMargins(Constrained constrained, Integer top, Integer bottom, Integer start, Integer end, int mask) {
        setMargins$default(constrained, top, bottom, start, end, mask);
    }

    public static void setMarginsOrDefault(Constrained constrained, Integer top, Integer bottom, Integer start, Integer end, int mask) {
        setMargins$default(constrained, top, bottom, start, end, mask);
    }

    public static void setMarginsDefaults(Constrained constrained, Integer top, Integer bottom, Integer start, Integer end, int mask) {
        setMargins$default(constrained, top, bottom, start, end, mask);
    }

    public static <T extends View> void setAllMargins(Constrained<T> constrained, Integer top, Integer bottom, Integer start, Integer end) {
        // With no mask here, a null edge is the only way to skip that edge.
        setMargins(constrained, top, bottom, start, end);
    }
}
