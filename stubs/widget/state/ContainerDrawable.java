// Stand-in for the AppCompat drawable container that the first commit's StateListDrawable extends
// (its real members are package-private): holds children in a shared ContainerState and shows the
// selected one.
package widget.state;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Shows and draws one selected child from a ContainerState, the child array that subclasses create
 * and that mutate() copies, and passes bounds, state, alpha and color filter on to that child
 * only.
 */
public abstract class ContainerDrawable extends Drawable {
    public ContainerState containerState;
    public int currentIndex = -1;
    public Drawable currentDrawable;
    public Drawable lastDrawable;

    public abstract ContainerState createConstantState();

    public abstract void setConstantState(ContainerState constantState);

    @Override
    public ConstantState getConstantState() {
        return containerState;
    }

    /** Gives a copy of the shared state to this drawable alone. */
    @Override
    public Drawable mutate() {
        // Unlike AppCompat's container, which mutates only once and then returns at once, this
        // stub copies and mutates the state on every call.
        ContainerState clone = createConstantState();
        clone.mutate();
        setConstantState(clone);
        return this;
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        for (int i = 0; i < containerState.childCount; i++) {
            Drawable child = containerState.drawables[i];
            if (child != null && child.canApplyTheme()) child.applyTheme(theme);
        }
    }

    public void initializeDrawableForDisplay(Drawable drawable) {
        drawable.setState(getState());
        drawable.setLevel(getLevel());
        drawable.setBounds(getBounds());
        drawable.setVisible(isVisible(), true);
    }

    /** Shows child index, or nothing for an index out of range; false when it was already shown. */
    public boolean selectDrawable(int index) {
        if (index == currentIndex) return false;
        if (index >= 0 && index < containerState.childCount) {
            currentDrawable = containerState.getChild(index);
            currentIndex = index;
            if (currentDrawable != null) initializeDrawableForDisplay(currentDrawable);
        } else {
            currentDrawable = null;
            currentIndex = -1;
        }
        // No fade runs here, unlike AppCompat, which can fade from the last child to the new one
        // when fade durations are set.
        invalidateSelf();
        return true;
    }

    @Override
    public boolean onStateChange(int[] state) {
        return currentDrawable != null && currentDrawable.setState(state);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (currentDrawable != null) currentDrawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentDrawable != null) currentDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        if (currentDrawable != null) currentDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (currentDrawable != null) currentDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return currentDrawable != null ? currentDrawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    /** The children, shared by every drawable made from this state. */
    public abstract static class ContainerState extends ConstantState {
        public Drawable[] drawables;
        public int childCount;

        public ContainerState(ContainerState orig, ContainerDrawable owner, Resources res) {
            if (orig != null) {
                drawables = orig.drawables.clone();
                childCount = orig.childCount;
            } else {
                drawables = new Drawable[10];
            }
        }

        public Drawable getChild(int index) {
            return drawables[index];
        }

        public void mutate() {
            for (int i = 0; i < childCount; i++) {
                if (drawables[i] != null) drawables[i] = drawables[i].mutate();
            }
        }

        @Override
        public int getChangingConfigurations() {
            // A fixed 0 here; AppCompat's state reports the changing configurations of itself and
            // of its children.
            return 0;
        }
    }
}
