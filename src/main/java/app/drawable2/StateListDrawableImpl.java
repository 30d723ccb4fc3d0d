/*
 * Draws one child from a DrawableContainerBase, chosen by matching the drawable's current state
 * set against the per-child state sets held in StateListState. onStateChange selects the first
 * child whose set matches, falling back to the wildcard entry. Drawables built from the same
 * constant state share those sets until mutate gives a state its own copies.
 */
package app.drawable2;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

@SuppressLint("RestrictedAPI")
public class StateListDrawableImpl extends DrawableContainerBase {
    public StateListState state;
    public boolean mutated;

    @Override
    public void setConstantState(DrawableContainerBase.ContainerState state) {
        this.containerState = state;
        int index = this.currentIndex;
        if (index >= 0) {
            Drawable drawable = state.getChild(index);
            this.currentDrawable = drawable;
            if (drawable != null) {
                this.initializeDrawable(drawable);
            }
        }
        this.lastDrawable = null;
        if (state instanceof StateListState) {
            this.state = (StateListState)state;
        }
    }

    public StateListDrawableImpl(StateListState state) {
        super();
    }

    public StateListDrawableImpl(StateListState state, Resources res) {
        super();
        // The copied state is owned by this drawable; applying the current state right away means
        // the correct child is selected before the first draw.
        this.setConstantState(new StateListState(state, this, res));
        this.onStateChange(this.getState());
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        // A theme change can alter children, so the matching child is selected again.
        this.onStateChange(this.getState());
    }

    @Override
    public DrawableContainerBase.ContainerState cloneConstantState() {
        return this.newConstantState();
    }

    public StateListState newConstantState() {
        return new StateListState(this.state, this, (Resources)null);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        // Matching stops at the first hit, so child order decides priority when several sets
        // match.
        int idx = this.state.indexOfStateSet(stateSet);
        if (idx < 0) {
            idx = this.state.indexOfStateSet(StateSet.WILD_CARD);
        }

        // selectDrawable is called first, so it runs even when super already reported a change;
        // the result is true if either step changed something.
        return this.selectDrawable(idx) || changed;
    }

    @Override
    public Drawable mutate() {
        // The flag makes mutation happen once; later calls just return this drawable.
        if (!this.mutated) {
            super.mutate();
            this.state.mutate();
            this.mutated = true;
        }

        return this;
    }

    public static class StateListState extends ContainerState {
        public int[][] stateSets;

        public StateListState(StateListState orig, StateListDrawableImpl owner, Resources res) {
            super(orig, owner, res);
            if (orig != null) {
                // The array is shared by reference with the original state until mutate is called.
                this.stateSets = orig.stateSets;
            } else {
                // One slot per drawable slot, each starting null.
                this.stateSets = new int[this.drawables.length][];
            }

        }

        public int indexOfStateSet(int[] stateSet) {
            int[][] stateSets = this.stateSets;
            // Only the first childCount entries are checked, even if the array is longer.
            int N = this.childCount;

            for(int i = 0; i < N; ++i) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public Drawable newDrawable() {
            return new StateListDrawableImpl(this, (Resources)null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateListDrawableImpl(this, res);
        }

        // Gives this state its own copies of the state sets so a mutated drawable doesn't share them.
        @Override
        public void mutate() {
            int[][] e = this.stateSets;
            int N = e.length;
            int[][] cloneSets = new int[N][];

            // Null entries stay null; each non-null set is cloned.
            for(int j = N - 1; j >= 0; --j) {
                cloneSets[j] = e[j] != null ? (int[])e[j].clone() : null;
            }

            this.stateSets = cloneSets;
        }
    }
}
