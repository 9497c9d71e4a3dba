/*
 * Forwards each text edit to a data-binding inverse listener so a two-way binding can read the new
 * text back. Only onTextChanged reports, and the before and after callbacks do nothing.
 */
package app.binding;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

public final class BindingTextWatcher implements TextWatcher {
    public final InverseBindingListener listener;

    public BindingTextWatcher(InverseBindingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null listener makes the watcher a no-op rather than failing on every keystroke.
        if (listener != null) {
            listener.onChange();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
