/*
 * A drawable that shows one child per matching view state. A shared StateListState stores the
 * state set each child needs, and onStateChange picks the first child whose set matches, falling
 * back to a wildcard entry. The constant state is cloned for new instances and deep-copied on
 * mutate, so changes do not reach other drawables that share it.
 */
package widget.state;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

@SuppressLint("RestrictedAPI")
public class StateListDrawable extends ContainerDrawable {
    /**
     * A typed view of containerState that setConstantState keeps in step.
     */
    public StateListState state;

    @Override
    public final void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        // A theme can change the children, so the choice is worked out again for the current
        // state.
        onStateChange(getState());
    }

    @Override
    public ContainerDrawable.ContainerState createConstantState() {
        return cloneConstantState();
    }

    @Override
    public void setConstantState(ContainerDrawable.ContainerState constantState) {
        containerState = constantState;
        // Restore the drawable shown for the current index from the new state.
        int index = currentIndex;
        if (index >= 0) {
            Drawable drawable = constantState.getChild(index);
            currentDrawable = drawable;
            if (drawable != null) {
                initializeDrawableForDisplay(drawable);
            }
        }
        lastDrawable = null;
        // Only a StateListState updates this typed field; any other container state leaves the
        // previous value in place.
        if (constantState instanceof StateListState) state = (StateListState) constantState;
    }

    public StateListState cloneConstantState() {
        // The current state becomes the source, so its stateSets array stays shared until mutate
        // copies it.
        return new StateListState(state, this, null);
    }

    public boolean mutated;

    @Override
    public Drawable mutate() {
        // Runs once; later calls return this unchanged.
        if (!mutated) {
            super.mutate();
            state.mutate();
            mutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        int idx = state.indexOfMatch(stateSet);
        // No exact match: fall back to the wildcard entry.
        if (idx < 0) idx = state.indexOfMatch(StateSet.WILD_CARD);
        // Returns true if either the container or the selected child changed.
        if (selectDrawable(idx)) changed = true;
        return changed;
    }

    @Override
    public boolean isStateful() {
        // Always reports true so that views forward state changes to it.
        return true;
    }

    public static class StateListState extends ContainerDrawable.ContainerState {
        /**
         * Runs parallel to the children: stateSets[i] is the state set that child i needs.
         */
        public int[][] stateSets;

        public StateListState(StateListState stateListState, StateListDrawable owner, Resources resources) {
            super(stateListState, owner, resources);
            if (stateListState != null) {
                stateSets = stateListState.stateSets;
            } else {
                // A fresh state sizes the array to the child slots the superclass allocated.
                stateSets = new int[drawables.length][];
            }
        }

        @Override
        public void mutate() {
            int N = stateSets.length;
            int[][] ss = new int[N][];
            // Copies each row so that edits do not reach drawables still holding the old arrays;
            // null rows stay null.
            for (int i=N-1; i>=0; i--) ss[i] = stateSets[i] != null ? stateSets[i].clone() : null;
            stateSets = ss;
        }

        public final int indexOfMatch(int[] stateSet) {
            final int[][] stateSets = this.stateSets;
            final int N = childCount;
            // The first match wins, so earlier children take priority. Only the first childCount
            // entries are checked, although the array may be longer.
            for (int i=0; i<N; i++) if (StateSet.stateSetMatches(stateSets[i], stateSet)) return i;
            return -1;
        }

        @Override
        public Drawable newDrawable() {
            return new StateListDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources resources) {
            return new StateListDrawable(this, resources);
        }
    }

    public StateListDrawable(StateListState stateListState, Resources resources) {
        // Wraps the given state in a new one owned by this drawable, then selects the child for
        // the current state.
        setConstantState(new StateListState(stateListState, this, resources));
        onStateChange(getState());
    }

    public StateListDrawable() {
        this(null, null);
    }
}
