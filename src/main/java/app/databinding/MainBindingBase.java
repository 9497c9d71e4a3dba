package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Besides its own views, holds the binding of the included title layout. MainBinding2 rebinds and
 * invalidates that binding together with itself.
 */
public abstract class MainBindingBase extends ViewDataBinding {
    public final TextEditBindingBase contentTitle;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView itemTitle;
    public final Toolbar toolbar;

    public MainBindingBase(Object bindingComponent, View view, TextEditBindingBase contentTitle, CoordinatorLayout coordinatorLayout, TextView itemTitle, Toolbar toolbar) {
        super(1, view, bindingComponent);
        this.contentTitle = contentTitle;
        this.coordinatorLayout = coordinatorLayout;
        this.itemTitle = itemTitle;
        this.toolbar = toolbar;
    }
}
