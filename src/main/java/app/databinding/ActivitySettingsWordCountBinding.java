package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts that expose only their toolbar.
 */
public abstract class ActivitySettingsWordCountBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public ActivitySettingsWordCountBinding(Object bindingComponent, View view, Toolbar toolbar) {
        super(0, view, bindingComponent);
        this.toolbar = toolbar;
    }
}
