/*
 * Declares the note editor content binding: a ruled edit text, a spacer view and a scroll view. It
 * also holds a Note view model that ContentEditBindingImpl's setViewModel stores and marks dirty
 * before scheduling a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import norvetec.utils.widget.FixNestedScrollView;
import norvetec.utils.widget.RuledEditText;
import app.notes.dao.Note;

public abstract class ContentEditBinding extends ViewDataBinding {
    public Note viewModel;
    public final RuledEditText editText;
    public final View itemSpace;
    public final FixNestedScrollView scrollView;

    public ContentEditBinding(Object bindingComponent, View root, RuledEditText editText, View itemSpace, FixNestedScrollView scrollView) {
        super(0, root, bindingComponent);
        this.editText = editText;
        this.itemSpace = itemSpace;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(Note viewModel);
}
