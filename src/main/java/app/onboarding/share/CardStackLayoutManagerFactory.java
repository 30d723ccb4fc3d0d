/*
 * Creates the card stack's layout manager for CardStackView on first use, wiring its listener
 * events back to the view through a forwarder that holds the view only by weak reference.
 */
package app.onboarding.share;

import android.content.Context;

import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

public final class CardStackLayoutManagerFactory extends Lambda implements Function0 {


    public final Context context;
    public final CardStackView view;

    @Override
    public Object invoke() {
        // Runs once, when the view's Lazy is first read; the forwarder, not the view itself, is
        // registered as the manager's listener.
        return new CardStackLayoutManager(
            this.context,
            new CardStackView.CardStackListenerForwarder(new WeakReference<com.yuyakaido.android.cardstackview.CardStackListener>(this.view))
        );
    }

    public CardStackLayoutManagerFactory(Context context, CardStackView cardStackView) {
        super(0);
        this.context = context;
        this.view = cardStackView;
    }
}
