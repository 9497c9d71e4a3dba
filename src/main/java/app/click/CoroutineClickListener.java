/*
 * Turns a tap into a suspending action run in the hosting activity's lifecycle scope, so the
 * coroutine is cancelled when that lifecycle is destroyed. The PreviewActivity constructor always
 * sets kind 2, while the MainActivity constructor takes kind from its caller. onClick narrows the
 * stored activity back to the type its branch needs, copies the fields into locals and passes
 * them, with the continuation, to a Kotlin suspend call.
 */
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
 * undoAddToQuickAccess, 1 runs undoRemoveFromQuickAccess, and any
 * other value runs PreviewMoveBackSnackbar.
 */
public final class CoroutineClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, and it is the only value onClick uses to choose both the cast and the
     * suspend call.
     */
    public final int kind;
    /**
     * Held as the shared BaseActivity supertype so that one field serves both constructors. Each
     * branch casts it back, and that cast throws ClassCastException if kind does not match the
     * real activity type.
     */
    public final BaseActivity activity;
    public final int noteId;
    public final Note item;

    /**
     * Only kind 0 or 1 fits this constructor, because
     * any other kind casts the activity to PreviewActivity.
     */
    public CoroutineClickListener(@NonNull final MainActivity activity, final int noteId, @NonNull final Note item, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.noteId = noteId;
        this.item = item;
    }

    /**
     * Kind 2 is not 0 or 1, so this listener always reaches the default branch, which matches the
     * PreviewActivity it stores.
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
                final MainActivity mainActivity = (MainActivity) activity;
                int itemId = noteId;
                Note note = item;
                // EmptyCoroutineContext adds nothing, so the coroutine runs with the lifecycle
                // scope's own context. DEFAULT schedules it at once, and the lambda passes its
                // continuation as the suspend function's last argument.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UndoAddToQuickAccessKt.undoAddToQuickAccess(mainActivity, itemId, note, continuation));
            }
            break;
            case 1: {
                final MainActivity mainActivity = (MainActivity) activity;
                int itemId = noteId;
                Note note = item;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UndoRemoveFromQuickAccessKt.undoRemoveFromQuickAccess(mainActivity, itemId, note, continuation));
            }
            break;
            default: {
                final PreviewActivity previewActivity = (PreviewActivity) activity;
                Note note = item;
                int id = noteId;
                // The snackbar object is built fresh inside the coroutine on every tap, and
                // moveBack receives the coroutine's continuation.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(previewActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PreviewMoveBackSnackbar(previewActivity, note, id).moveBack(continuation));
            }
            break;
        }
    }

}
