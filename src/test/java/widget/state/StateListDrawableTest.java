/*
 * Robolectric tests for the app's StateListDrawable. A helper fills the drawable's state arrays
 * directly with children and state sets. Each test then calls setState and checks which child was
 * picked, by identity or by index. The tests cover first-match order, the no-match index of -1,
 * and that newDrawable shares the state sets until mutate gives the copy its own.
 */
package widget.state;

import static android.R.attr.*;
import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateListDrawableTest {
    private final Drawable first = new ColorDrawable(1), second = new ColorDrawable(2);

    private StateListDrawable drawable(int[]... stateSets) {
        StateListDrawable drawable = new StateListDrawable();
        for (int i = 0; i < stateSets.length; i++) {
            // Only the first state set is paired with first, and every later set with second, so a
            // two-set test can tell by identity which set matched.
            drawable.state.drawables[i] = i == 0 ? first : second;
            drawable.state.stateSets[i] = stateSets[i];
        }
        // The arrays are filled without any add call, so childCount is set by hand to the number
        // of sets given.
        drawable.state.childCount = stateSets.length;
        return drawable;
    }

    @Test
    public void showsTheFirstChildWhoseStateSetMatches() {
        StateListDrawable drawable = drawable(new int[] {state_pressed}, StateSet.WILD_CARD);
        // The state {focused, pressed} contains pressed, so the first set matches even though
        // focused is extra; once only focused remains, the wildcard set picks second.
        drawable.setState(new int[] {state_focused, state_pressed});
        assertSame(first, drawable.currentDrawable);
        drawable.setState(new int[] {state_focused});
        assertSame(second, drawable.currentDrawable);
    }

    @Test
    public void unmatchedStateFallsBackToTheWildcardMatchElseShowsNothing() {
        StateListDrawable drawable = drawable(new int[] {state_pressed}, new int[] {-state_checked});
        drawable.setState(new int[] {state_checked});
        assertSame(second, drawable.currentDrawable);
        // With a single pressed set and the state {checked}, no set matches, and the index reads
        // -1 rather than pointing at a child.
        drawable = drawable(new int[] {state_pressed});
        drawable.setState(new int[] {state_checked});
        assertEquals(-1, drawable.currentIndex);
    }

    @Test
    public void mutateCopiesTheSharedStateSets() {
        StateListDrawable drawable = drawable(new int[] {state_pressed}, StateSet.WILD_CARD);
        StateListDrawable copy = (StateListDrawable) drawable.getConstantState().newDrawable();
        // newDrawable shares the very same state-set array object with its source, so before
        // mutate a change through either would show in both.
        assertSame(drawable.state.stateSets, copy.state.stateSets);
        assertSame(copy, copy.mutate());
        // After mutate, overwriting the copy's first set with checked leaves the original alone:
        // pressed still matches index 0 in the original but falls to the wildcard at index 1 in
        // the copy.
        copy.state.stateSets[0][0] = state_checked;
        drawable.setState(new int[] {state_pressed});
        copy.setState(new int[] {state_pressed});
        assertEquals(0, drawable.currentIndex);
        assertEquals(1, copy.currentIndex);
    }
}
