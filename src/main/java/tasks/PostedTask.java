package tasks;

import android.widget.LinearLayout;

import com.brisavo.reelgood.ui.subclasses.RGButton;

import java.util.List;

import app.adholder.RankingClickListener;
import app.adholder.ReelgoodScoreHolder;
import app.catalog.ScoreRanking;

/**
 * Work posted to a view's queue, so it runs after the current layout pass. kind picks the work; 1
 * lays out the score card's ranking buttons: target is the ReelgoodScoreHolder and value its
 * rankings.
 */
public final class PostedTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public PostedTask(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ReelgoodScoreHolder holder = (ReelgoodScoreHolder) this.target;
                List<ScoreRanking> rankings = (List<ScoreRanking>) this.value;
                // One button per ranking, in list order, replacing the buttons of the previous
                // rankings.
                LinearLayout buttons = holder.getButtonsLinearLayout();
                buttons.removeAllViews();
                int position = 0;
                for (ScoreRanking ranking : rankings) {
                    RGButton button = new RGButton(buttons.getContext(), null, 0, 6);
                    button.setButtonTitle(ranking.text);
                    button.setOnClickListener(new RankingClickListener(ranking, holder, position));
                    buttons.addView(button);
                    position++;
                }
                return;
            }
        }
    }
}
