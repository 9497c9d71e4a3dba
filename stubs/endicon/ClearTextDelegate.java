// Stand-in for Material's clear-text end icon delegate (package-private in Material): shows or
// hides the text field's end icon through TextInputLayout's public API.
package endicon;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearTextDelegate {
    private final TextInputLayout layout;

    public ClearTextDelegate(TextInputLayout layout) {
        this.layout = layout;
    }

    public void showIcon(boolean show) {
        layout.setEndIconVisible(show);
    }
}
