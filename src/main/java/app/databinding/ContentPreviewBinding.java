/*
 * Declares the note preview content binding: a ruled text view inside a scroll view. It also holds
 * a Note view model that ContentPreviewBindingImpl's setViewModel stores before scheduling a
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import norvetec.utils.widget.FixNestedScrollView;
import norvetec.utils.widget.RuledTextView;
import app.notes.dao.Note;

public abstract class ContentPreviewBinding extends ViewDataBinding {
    public Note viewModel;
    public final RuledTextView textView;
    public final FixNestedScrollView scrollView;

    public ContentPreviewBinding(Object bindingComponent, View root, RuledTextView textView, FixNestedScrollView scrollView) {
        super(0, root, bindingComponent);
        this.textView = textView;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(Note viewModel);
}
