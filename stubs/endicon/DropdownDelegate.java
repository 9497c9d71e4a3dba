// Stand-in for Material's dropdown-menu end icon delegate (package-private in Material): the text
// field's dropdown, whether its popup was showing, and the end icon that marks it open.
package endicon;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public final class DropdownDelegate {
    private final TextInputLayout layout;
    public final AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public DropdownDelegate(TextInputLayout layout, AutoCompleteTextView autoCompleteView) {
        this.layout = layout;
        this.autoCompleteView = autoCompleteView;
    }

    public void setChecked(boolean checked) {
        layout.setEndIconActivated(checked);
    }
}
