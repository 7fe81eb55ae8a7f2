/*
 * Drawable that picks one child by the current state set, keeping an int[][] of state sets, one
 * per index, in StateListState. onStateChange selects the first index whose set matches the
 * current state and falls back to the wildcard match. The constructor and applyTheme repeat that
 * selection. Drawables made from one constant state share the state-set arrays until mutate gives
 * this one private copies.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

@SuppressLint({"RestrictedAPI"})
public class ThemedStateListDrawable extends r30 {
    public boolean mutated;
    public StateListState constantState;

    public ThemedStateListDrawable(StateListState state, Resources res) {
        // The given state is wrapped in a new StateListState owned by this drawable, and a child
        // is chosen for the current state at once.
        e(new StateListState(state, this, res));
        onStateChange(getState());
    }

    @Override
    public final void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        onStateChange(getState());
    }

    @Override
    public r30.c b() {
        // Returns a new StateListState copied from constantState, with no Resources.
        return createConstantState();
    }

    // Installs the given state and re-selects the current child drawable from it
    @Override
    public void e(r30.c state) {
        this.m = state;
        int curIndex = this.s;
        if (curIndex >= 0) {
            Drawable drawable = state.d(curIndex);
            this.o = drawable;
            if (drawable != null) {
                c(drawable);
            }
        }
        this.p = null;
        // constantState changes only for a StateListState; any other r30.c leaves the previous one
        // in place.
        if (state instanceof StateListState) {
            this.constantState = (StateListState) state;
        }
    }

    public StateListState createConstantState() {
        return new StateListState(this.constantState, this, null);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public Drawable mutate() {
        // The mutated flag makes this run only once, so the state sets are copied only on the
        // first call.
        if (!this.mutated) {
            super.mutate();
            this.constantState.e();
            this.mutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        int idx = this.constantState.indexOfMatchingState(stateSet);
        // Example: with {pressed} at 0 and an empty set at 1, state {pressed, enabled} gives 0 and
        // state {enabled} gives 1. The wildcard is tried only when no entry matches.
        if (idx < 0) {
            idx = this.constantState.indexOfMatchingState(StateSet.WILD_CARD);
        }
        // d(idx) is called before changed is checked, so it runs even when the superclass already
        // reported a change.
        return d(idx) || changed;
    }

    public ThemedStateListDrawable() {}

    public static class StateListState extends r30.c {
        public int[][] stateSets;

        public StateListState(StateListState orig, ThemedStateListDrawable owner, Resources res) {
            super(orig, owner, res);
            if (orig != null) {
                // A copy shares the original's state-set arrays until e() replaces them with
                // copies on mutate.
                this.stateSets = orig.stateSets;
                return;
            }
            // A fresh state gets one empty slot per entry, sized to this.g.length.
            this.stateSets = new int[this.g.length][];
        }

        @Override
        public Drawable newDrawable() {
            return new ThemedStateListDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new ThemedStateListDrawable(this, res);
        }

        // Copies the state sets so a mutated drawable no longer shares them
        @Override
        public void e() {
            int[][] stateSets = new int[this.stateSets.length][];
            for (int i = this.stateSets.length - 1; i >= 0; i--) {
                // Null entries stay null, and each non-null set is cloned.
                stateSets[i] = this.stateSets[i] != null ? (int[]) this.stateSets[i].clone() : null;
            }
            this.stateSets = stateSets;
        }

        public final int indexOfMatchingState(int[] stateSet) {
            int[][] stateSets = this.stateSets;
            int N = this.h;
            // Scans the first h entries in order and returns the first match, so earlier entries
            // win over later ones; -1 means none matched.
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
