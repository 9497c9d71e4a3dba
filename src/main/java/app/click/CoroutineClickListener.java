package app.click;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwnerKt;

import app.drive.BaseActivity;
import app.notes.dao.Note;
import norvetec.notepad.ui.PreviewActivity;
import norvetec.notepad.ui.PreviewMoveBackSnackbar;
import norvetec.notepad.ui.main.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches a snackbar coroutine in the activity's lifecycle scope. kind 0 runs
 * AddToQuickAccessSnackbarContinuation, 1 runs RemoveFromQuickAccessSnackbarContinuation, and any
 * other value runs PreviewMoveBackSnackbar.
 */
public final class CoroutineClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseActivity activity;
    public final int noteId;
    public final Note item;

    /**
     * The parentId is stored in the noteId field. Only kind 0 or 1 fits this constructor, because
     * any other kind casts the activity to PreviewActivity.
     */
    public CoroutineClickListener(@NonNull final MainActivity activity, final int parentId, @NonNull final Note item, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.noteId = parentId;
        this.item = item;
    }

    /**
     * Kind is always 2 here, so clicks take the PreviewActivity branch.
     */
    public CoroutineClickListener(@NonNull final PreviewActivity activity, @NonNull final Note item, final int noteId) {
        this.kind = 2;
        this.activity = activity;
        this.item = item;
        this.noteId = noteId;
    }

    @Override
    public void onClick(final View it) {
        switch (kind) {
            case 0: {
                // This cast holds only when the MainActivity constructor built this listener.
                final MainActivity mainActivity = (MainActivity) activity;
                int parentId = noteId;
                Note note = item;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AddToQuickAccessSnackbarContinuationKt.addToQuickAccessSnackbarContinuation(mainActivity, parentId, note, continuation));
            }
            break;
            case 1: {
                final MainActivity mainActivity = (MainActivity) activity;
                int parentId = noteId;
                Note note = item;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RemoveFromQuickAccessSnackbarContinuationKt.removeFromQuickAccessSnackbarContinuation(mainActivity, parentId, note, continuation));
            }
            break;
            default: {
                // This cast holds only when the PreviewActivity constructor built this listener.
                final PreviewActivity previewActivity = (PreviewActivity) activity;
                Note note = item;
                int id = noteId;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(previewActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PreviewMoveBackSnackbar(previewActivity, note, id).moveBack(continuation));
            }
            break;
        }
    }

}
