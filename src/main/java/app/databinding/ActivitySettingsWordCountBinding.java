/*
 * Abstract binding holding one final toolbar, set in the constructor.
 * ActivitySettingsWordCountBindingImpl fills it from slot 1 of its mapped views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts that expose only their toolbar.
 */
public abstract class ActivitySettingsWordCountBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public ActivitySettingsWordCountBinding(Object bindingComponent, View root, Toolbar toolbar) {
        super(0, root, bindingComponent);
        this.toolbar = toolbar;
    }
}
