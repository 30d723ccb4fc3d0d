/*
 * Applies each stream value to an object reached through a weak reference, so a subscription does
 * not keep a view or presenter from being garbage collected. The kind chosen at construction picks
 * the update: kinds 0–2 set a TextView's text, a TextView's text colour, or a View's enabled flag.
 * Kind 3 rebuilds a presenter's show sections, kinds 4–6 toggle or clear filter popups, and the
 * default branch updates a season's seen button. If the referent has already been collected, the
 * value is dropped silently.
 */
package app.binding;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brisavo.reelgood.R;

import java.lang.ref.WeakReference;

import app.adholder.SeasonsHolder;
import app.browse2.FilterOptionView;
import app.browse2.PopupOptionsView;
import app.home2.MediaDetailsPresenter;

public final class WeakViewConsumer implements io.reactivex.functions.Consumer {
    // Selects which view update this instance performs.
    public final int kind;
    /**
     * What the referent is cast to depends on kind; pairing a kind with the wrong type of object
     * fails with ClassCastException on the first value.
     */
    public final WeakReference weakBase;

    public WeakViewConsumer(WeakReference weakReference, int i) {
        this.kind = i;
        this.weakBase = weakReference;
    }

    @Override
    public final void accept(Object obj) {
        // Starts as null so that a collected view skips the toggle through the same null check as
        // a view without a config.
        FilterOptionView.FilterConfig config = null;
        switch (this.kind) {
            case 0: {
                WeakReference t = this.weakBase;
                CharSequence sequence = (CharSequence) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "$weakBase");
                TextView textView = (TextView) t.get();
                if (textView != null) {
                    textView.setText(sequence);
                    return;
                }
                return;
            }
            case 1: {
                WeakReference t2 = this.weakBase;
                Integer num = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t2, "$weakBase");
                TextView textView2 = (TextView) t2.get();
                if (textView2 != null) {
                    Context context = textView2.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "strongBase.context");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num, "it");
                    // The value is first treated as a colour resource id. If no such resource
                    // exists, NotFoundException is swallowed and the integer itself is used as the
                    // colour. For example, a resource id resolves to its colour, while 0xFFFF0000
                    // is applied as is.
                    int intValue = num.intValue();
                    try {
                        Resources resources = context.getResources();
                        // From API 23 the overload that takes a theme is used, with a null theme;
                        // older versions use the single-argument form.
                        if (Build.VERSION.SDK_INT >= 23) {
                            intValue = resources.getColor(intValue, null);
                        } else {
                            intValue = resources.getColor(intValue);
                        }
                    } catch (Resources.NotFoundException unused) {
                    }
                    textView2.setTextColor(intValue);
                    return;
                }
                return;
            }
            case 2: {
                WeakReference t3 = this.weakBase;
                Boolean enabled = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t3, "$weakBase");
                View view = (View) t3.get();
                if (view != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabled, "it");
                    // Unboxes the Boolean; a null value has already failed the expression check
                    // above.
                    view.setEnabled(enabled);
                    return;
                }
                return;
            }
            case 3: {
                WeakReference t4 = this.weakBase;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t4, "$weakSelf");
                MediaDetailsPresenter mediaDetailsPresenter = (MediaDetailsPresenter) t4.get();
                if (mediaDetailsPresenter != null) {
                    // The collapsible items are reset before the sections are added again, so old
                    // entries are not kept. The incoming value is ignored.
                    mediaDetailsPresenter.collapsibleItemsViewModel.reset();
                    mediaDetailsPresenter.addShowSections();
                }
                return;
            }
            case 4: {
                WeakReference t5 = this.weakBase;
                int i = FilterOptionView.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t5, "$weakSelf");
                FilterOptionView filterOptionView = (FilterOptionView) t5.get();
                if (filterOptionView != null) {
                    config = filterOptionView.getConfig();
                }
                if (config != null) {
                    // Kinds 4 and 5 ignore the value: kind 4 always toggles the filter on and kind
                    // 5 always toggles it off.
                    config.toggle.invoke(Boolean.TRUE);
                    return;
                }
                return;
            }
            case 5: {
                WeakReference t6 = this.weakBase;
                int i = FilterOptionView.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t6, "$weakSelf");
                FilterOptionView filterOptionView2 = (FilterOptionView) t6.get();
                if (filterOptionView2 != null) {
                    config = filterOptionView2.getConfig();
                }
                if (config != null) {
                    config.toggle.invoke(Boolean.FALSE);
                    return;
                }
                return;
            }
            case 6: {
                WeakReference t7 = this.weakBase;
                int i = PopupOptionsView.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t7, "$weakSelf");
                PopupOptionsView popupOptionsView = (PopupOptionsView) t7.get();
                if (popupOptionsView != null) {
                    popupOptionsView.getConfig().toggle.invoke(Boolean.FALSE);
                    // The popup is first toggled off, and then the result of clear is committed.
                    // The emitted value is ignored.
                    popupOptionsView.getConfig().commit.invoke(popupOptionsView.getConfig().clear.invoke());
                    return;
                }
                return;
            }
            default: {
                WeakReference t8 = this.weakBase;
                Boolean seen = (Boolean) obj;
                int i = SeasonsHolder.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t8, "$weakSelf");
                SeasonsHolder seasonsHolder = (SeasonsHolder) t8.get();
                if (seasonsHolder != null) {
                    Button markSeenButton = seasonsHolder.getMarkSeenButton();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(seen, "seen");
                    // Both the selected state and the label follow the same seen flag, so the
                    // button's look and text stay in step.
                    markSeenButton.setSelected(seen);
                    seasonsHolder.getMarkSeenButton().setText(seen.booleanValue() ? R.string.buttons_season_seen_selected : R.string.buttons_season_seen_unselected);
                    return;
                }
                return;
            }
        }
    }
}
