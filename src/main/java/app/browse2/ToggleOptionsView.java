/*
 * Builds the whole layout once, in the constructor: an optional bold title, then a horizontal row
 * in which each ToggleOption gets an equal-width rounded choice. Each choice's background colour
 * follows that option's selected stream, and a tap calls option.changes and passes the result to
 * config.commit. The subscriptions are kept in disposables, which the view exposes through
 * InstanceDisposableBinder so the binder's default clearing reaches them.
 */
package app.browse2;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavo.reelgood.R;

import java.lang.ref.WeakReference;
import java.util.List;

import app.binding.InstanceDisposableBinder;
import app.filter2.Option;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A toggle option inside the filters popup: an optional title above a row of choices, one per
 * ToggleOption. A choice is drawn green while its selected stream says so; tapping it commits that
 * choice's changes through the config.
 */
public final class ToggleOptionsView extends LinearLayout implements InstanceDisposableBinder {

    public final Config config;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ToggleOptionsView(Context context, AttributeSet attributeSet, int defStyleAttr, Config config, int mask) {
        // Bit 4 of the mask selects the default style attribute, as for the other filter views.
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        this.config = config;
        setOrientation(VERTICAL);
        // Converts the dp sizes below to pixels: at density 2.0 the 8dp margins, padding and
        // corner radius each become 16 pixels.
        float density = getResources().getDisplayMetrics().density;

        // With a null title no view is added, so the row of choices is the first child.
        if (config.title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(config.title);
            titleView.setTextColor(getResources().getColor(R.color.white, null));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            titleParams.bottomMargin = (int) (8 * density);
            addView(titleView, titleParams);
        }

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The subscriptions and click listeners reach the view only through weak references, so
        // they do not by themselves hold it in memory.
        WeakReference<ToggleOptionsView> selfRef = new WeakReference<>(this);
        int index = 0;
        for (Option.ToggleOption option : config.options) {
            TextView choice = new TextView(context);
            choice.setText(option.title);
            choice.setGravity(Gravity.CENTER);
            choice.setTextColor(getResources().getColor(R.color.white, null));
            choice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            int padding = (int) (8 * density);
            choice.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * density);
            background.setColor(getResources().getColor(R.color.whiteAlpha12, null));
            choice.setBackground(background);
            // Width 0 with weight 1 splits the row equally: with three options each choice takes a
            // third of the width.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            // Only choices after the first get a left gap, so the outer edges line up with the
            // row's edges.
            if (index > 0) {
                params.leftMargin = (int) (8 * density);
            }
            row.addView(choice, params);

            // If the drawable or the view has been collected, a later emission is ignored.
            WeakReference<GradientDrawable> backgroundRef = new WeakReference<>(background);
            // Stream errors are logged with Timber instead of being thrown.
            disposables.add(option.selected.subscribe(selected -> {
                GradientDrawable drawable = backgroundRef.get();
                ToggleOptionsView view = selfRef.get();
                if (drawable != null && view != null) {
                    // Only an emitted TRUE turns the choice green; false or null restores the
                    // unselected colour.
                    drawable.setColor(view.getResources().getColor(Boolean.TRUE.equals(selected) ? R.color.reelgoodGreen : R.color.whiteAlpha12, null));
                }
            }, error -> timber.log.Timber.Forest.e(error)));
            choice.setOnClickListener(v -> {
                ToggleOptionsView view = selfRef.get();
                if (view != null) {
                    // changes is evaluated at tap time, so the committed Changes are built when
                    // the tap happens, not when the view was built.
                    view.config.commit.invoke(option.changes.invoke());
                }
            });
            index++;
        }
    }

    public final Config getConfig() {
        return config;
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return disposables;
    }

    @Override
    public void onCleared() {
        // Delegates to the interface's default implementation, which works on the set returned by
        // getInstanceCompositeDisposable.
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    public static final class Config {
        public final String title;
        public final Function1<Option.Changes, Unit> commit;
        public final List<Option.ToggleOption> options;

        /**
         * The wildcard-typed commit callback is cast to the exact type the commit field holds.
         */
        public Config(String title, Function1<? super Option.Changes, Unit> commit, List<Option.ToggleOption> options) {
            this.title = title;
            this.commit = (Function1<Option.Changes, Unit>) commit;
            this.options = options;
        }
    }
}
