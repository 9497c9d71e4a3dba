/*
 * Declares the note title binding: a title edit text in a scroll view with a divider. It also
 * holds a Note view model that ContentTitleBindingImpl's setViewModel stores and marks dirty.
 * ActivityTitleBinding holds this binding for its included title layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import norvetec.utils.widget.FixNestedScrollView;
import app.notes.dao.Note;

public abstract class ContentTitleBinding extends ViewDataBinding {
    public Note viewModel;
    public final View divider;
    public final EditText editText;
    public final FixNestedScrollView scrollView;

    public ContentTitleBinding(Object bindingComponent, View root, View divider, EditText editText, FixNestedScrollView scrollView) {
        super(0, root, bindingComponent);
        this.divider = divider;
        this.editText = editText;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(Note viewModel);
}
