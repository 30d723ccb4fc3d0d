/*
 * Header row of the watch-next list. The constructor builds a two-tab segmented bar labelled TV
 * and Movies and adds it to the header's frame layout. It then subscribes a UiConsumer to the
 * bar's selectedIndex relay, keeps that subscription in disposables, and attaches listeners to
 * three header buttons. SyncSelectedIndexAction writes to the same relay, so its changes reach
 * this subscriber as well.
 */
package app.ui.cards;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LoggingConsumer;
import app.binding.UiConsumer;

import kotlin.jvm.internal.Intrinsics;

import app.details.FilterViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


import app.ui.ActionClickListener2;
import app.ui.DiscoverClickListener;
import app.ui.HomeMenuClickListener;

import io.reactivex.internal.functions.Functions;

import app.home.SegmentedTabBar;

public final class WatchNextHeaderHolder extends RecyclerView.ViewHolder {
    public static final int defaultValue;
    public FilterViewModel content;
    /**
     * Created in the constructor holding the tab-bar subscription, apart from the per-bind set in
     * subscriptions.
     */
    public CompositeDisposable disposables;
    /** The current bind's subscriptions; each bind disposes the previous set. */
    public CompositeDisposable subscriptions;
    public View root;
    /**
     * Final and built in the constructor, so its selectedIndex relay exists before any bind or
     * SyncSelectedIndexAction uses it.
     */
    public final SegmentedTabBar segmentControl;

    static {
        defaultValue = 0;
    }

    public WatchNextHeaderHolder(View view) {
        super(view);
        this.root = view;
        Context context = this.root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Tab labels are passed in the order TV, then Movies.
        SegmentedTabBar segmentedTabBar = new SegmentedTabBar(context, null, 0, new String[]{"TV", "Movies"}, null, 22);
        this.segmentControl = segmentedTabBar;
        ((FrameLayout) this.root.findViewById(com.brisavo.reelgood.R.id.watchNextTabSegmentControllerFrameLayout)).addView(segmentedTabBar);
        // Values go to the UiConsumer and errors to LoggingConsumer.CASE_24, and the completion
        // and subscribe callbacks do nothing; a BehaviorRelay that already holds a value delivers
        // it during this call.
        Disposable subscribe = segmentedTabBar.getSelectedIndex().subscribe(new UiConsumer(this, 15), LoggingConsumer.CASE_24, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        try {
            // Wrapping it in a CompositeDisposable lets disposing disposables end the tab-bar
            // subscription.
            this.disposables = new CompositeDisposable(subscribe);
        } catch (Throwable th) {
            throw th;
        }
        ((Button) this.root.findViewById(com.brisavo.reelgood.R.id.watchNextTabTVHeaderContinueWatchingButton)).setOnClickListener(new ActionClickListener2(this, 7));
        ((Button) this.root.findViewById(com.brisavo.reelgood.R.id.watchNextTabTVHeaderComingSoonButton)).setOnClickListener(new DiscoverClickListener(this, 6));
        ((Button) this.root.findViewById(com.brisavo.reelgood.R.id.watchNextTabTVHeaderAllTVButton)).setOnClickListener(HomeMenuClickListener.moviesAction);
    }
}
