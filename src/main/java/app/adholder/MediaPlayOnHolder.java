/*
 * A RecyclerView row holder that creates a PlayOnView through a lazy PlayOnViewInitializer and
 * places it in the frame layout with the mediaDetailsPlayOnView id, full width with wrapped
 * height.
 */
package app.adholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import app.binding.AppUtils;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayOnHolder extends RecyclerView.ViewHolder {

    public final View itemView;
    public final Lazy<PlayOnView> lazyPlayOnView;

    public MediaPlayOnHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.lazyPlayOnView = AppUtils.createDefaultLazy(new PlayOnViewInitializer(itemView));
        View findViewById = itemView.findViewById(R.id.mediaDetailsPlayOnView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.mediaDetailsPlayOnView)");
        FrameLayout frameLayout = (FrameLayout)findViewById;
        // Reading the lazy value here builds the PlayOnView during construction; later
        // getPlayOnView calls return the same instance.
        frameLayout.addView(this.getPlayOnView(), new FrameLayout.LayoutParams(-1, -2));
    }

    private PlayOnView getPlayOnView() {
        Lazy lazyPlayOnView = this.lazyPlayOnView;
        return (PlayOnView)lazyPlayOnView.getValue();
    }
}
