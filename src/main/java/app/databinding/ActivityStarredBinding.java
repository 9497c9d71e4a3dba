/*
 * Exposes the starred-notes activity's recycler view and toolbar as final fields, so callers reach
 * them without view lookups; ActivityStarredBindingImpl fills them from its mapped view array.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityStarredBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ActivityStarredBinding(Object bindingComponent, View root, RecyclerView recyclerView, Toolbar toolbar) {
        super(0, root, bindingComponent);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
