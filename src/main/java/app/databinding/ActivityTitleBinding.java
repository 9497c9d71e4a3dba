package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Besides its own views, holds the binding of the included title layout. ActivityTitleBindingImpl
 * rebinds and invalidates that binding together with itself.
 */
public abstract class ActivityTitleBinding extends ViewDataBinding {
    public final ContentTitleBinding contentTitle;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView itemTitle;
    public final Toolbar toolbar;

    public ActivityTitleBinding(Object bindingComponent, View root, ContentTitleBinding contentTitle, CoordinatorLayout coordinatorLayout, TextView itemTitle, Toolbar toolbar) {
        super(1, root, bindingComponent);
        this.contentTitle = contentTitle;
        this.coordinatorLayout = coordinatorLayout;
        this.itemTitle = itemTitle;
        this.toolbar = toolbar;
    }
}
