/*
 * Launches one of two suspending actions for a note in the main activity's lifecycle scope, so the
 * work stops if the activity is destroyed. The two constructors take the same parameter types in a
 * different order, and that order alone sets kind. onClick reads only the four final fields.
 */
package app.click;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwnerKt;

import app.notes.dao.Note;
import norvetec.notepad.ui.main.MainActivity;
import norvetec.notepad.ui.main.MainMoveBackSnackbar;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainCoroutineClickListener implements View.OnClickListener {

    /**
     * The constructors set only 0 or 1, and onClick sends any value other than 0 to the
     * undoRemoveNote branch.
     */
    public final int kind;
    public final MainActivity activity;
    public final int noteId;
    public final Note item;

    /**
     * Arguments ordered (noteId, item) give kind 1, which runs undoRemoveNote.
     */
    public MainCoroutineClickListener(@NonNull final MainActivity activity, final int noteId, @NonNull final Note item) {
        this.kind = 1;
        this.activity = activity;
        this.noteId = noteId;
        this.item = item;
    }

    /**
     * Arguments ordered (item, noteId) give kind 0, which runs MainMoveBackSnackbar.moveBack.
     */
    public MainCoroutineClickListener(@NonNull final MainActivity activity, @NonNull final Note item, final int noteId) {
        this.kind = 0;
        this.activity = activity;
        this.item = item;
        this.noteId = noteId;
    }

    @Override
    public void onClick(final View it) {
        switch (kind) {
            case 0: {
                final MainActivity mainActivity = activity;
                Note note = item;
                int id = noteId;
                // MainMoveBackSnackbar takes the id first and the activity last. It is built when
                // the coroutine starts, and moveBack receives the continuation.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MainMoveBackSnackbar(id, note, mainActivity).moveBack(continuation));
            }
            break;
            default: {
                final MainActivity mainActivity = activity;
                int itemId = noteId;
                Note note = item;
                // The lambda returns the suspend call's result, so the coroutine ends when
                // undoRemoveNote returns or when the scope cancels it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UndoRemoveNoteKt.undoRemoveNote(mainActivity, itemId, note, continuation));
            }
            break;
        }
    }

}
