/*
 * Base type of the word-count row binding, holding its root layout, count text and label text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WordCountItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView itemCount;
    public final TextView itemText;

    /**
     * Views come first and the component last, unlike the other bindings; the subclass passes them
     * in this order.
     */
    public WordCountItemBinding(View root, TextView itemCount, TextView itemText, ConstraintLayout rootLayout, Object bindingComponent) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.itemCount = itemCount;
        this.itemText = itemText;
    }
}
