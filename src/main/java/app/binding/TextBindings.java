/*
 * Keeps text views and two-way bindings in step. setTextIfChanged writes a value only when it
 * differs from what the view already shows. bindTextWatcher swaps the BindingTextWatcher kept in
 * the view's tag, so each call detaches the watcher installed by the previous call. The three
 * nested interfaces each declare a single callback.
 */
package app.binding;

import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import norvetec.notepad.R;

public final class TextBindings {
    public static void setTextIfChanged(TextView view, String value) {
        boolean same;
        CharSequence current = view.getText();
        // Decides whether the view already shows value: the same reference, a null value against
        // empty text, or else an equal length and a character-by-character match; for example,
        // "abc" against "abd" first differs at index 2.
        if (value == current)
            same = true;
        else if (value == null)
            same = current.length() == 0;
        else if (((Object) value) instanceof Spanned)
            same = value.equals(current);
        else if (value == null || current == null)
            same = (value == current);
        else {
            int length = value.length();
            if (length == current.length()) {
                same = true;
                for (int i = 0; i < length; i++) {
                    if (value.charAt(i) != current.charAt(i)) {
                        same = false;
                        break;
                    }
                }
            } else same = false;
        }
        // Skipping an unchanged setText avoids replacing the view's text and re-firing its text
        // watchers, which would call back into the inverse binding.
        if (!same) view.setText(value);
    }

    public static void bindTextWatcher(EditText view, InverseBindingListener listener) {
        TextWatcher newValue;
        if (listener == null) newValue = null;
        else newValue = new BindingTextWatcher(listener);
        // Swap the watcher stored in the view's tag, returning the previous one
        Object tag = view.getTag(R.id.textWatcher);
        // The tag holds the watcher currently installed, so the next call can find and remove it.
        // A null listener just clears the tag and detaches the old watcher.
        view.setTag(R.id.textWatcher, newValue);
        TextWatcher oldValue = (TextWatcher) tag;
        if (oldValue != null)
            view.removeTextChangedListener(oldValue);
        if (newValue != null)
            view.addTextChangedListener(newValue);
    }

    public interface Refresher {
        void refresh();
    }

    public interface Notifier {
        void onChanged();
    }

    public interface Invalidator {
        void invalidate();
    }
}
