/*
 * Serves two main-screen buttons with one listener type, chosen by kind. Kind 0 opens EditActivity
 * with the current folder as parent, and any other value shows the quick-access options bottom
 * sheet.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import norvetec.notepad.ui.EditActivity;
import norvetec.notepad.ui.main.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public MainActivityClickListener(@NonNull final MainActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (kind) {
            case 0: {
                final MainActivity mainActivity = activity;
                // Read at tap time, so the PARENT_ID extra carries the folder shown when the
                // button is pressed, not the one shown when the listener was made.
                int currentParentId = mainActivity.getFolderId();
                Intent intent = new Intent(mainActivity, EditActivity.class);
                // Passed as an int literal, so the receiver must read it with getIntExtra.
                intent.putExtra("norvetec.intent.extra.NOTE_ID", 0);
                intent.putExtra("norvetec.intent.extra.PARENT_ID", currentParentId);
                mainActivity.startActivity(intent);
            }
            break;

            default: {
                // A new fragment instance is shown on each tap under the tag QuickAccessMOBSDF,
                // which the fragment manager can use to find it again.
                final FragmentActivity fragmentActivity = activity;
                (new MainActivity.QuickAccessMoreOptionsBottomSheetDialogFragment()).show(fragmentActivity.getSupportFragmentManager(), "QuickAccessMOBSDF");
            }
            break;
        }
    }

}
