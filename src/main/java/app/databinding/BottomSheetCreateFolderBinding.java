/*
 * Holds the create-folder bottom sheet's cancel and create text views and its name edit text as
 * final fields; BottomSheetCreateFolderBindingImpl fills them from its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetCreateFolderBinding extends ViewDataBinding {
    public final TextView itemCancel;
    public final TextView itemCreate;
    public final EditText itemName;

    public BottomSheetCreateFolderBinding(Object bindingComponent, View root, TextView itemCancel, TextView itemCreate, EditText itemName) {
        super(0, root, bindingComponent);
        this.itemCancel = itemCancel;
        this.itemCreate = itemCreate;
        this.itemName = itemName;
    }
}
