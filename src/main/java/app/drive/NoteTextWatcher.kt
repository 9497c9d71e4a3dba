/*
 * Turns each user edit of the note into an undo entry and schedules an autosave once typing
 * pauses. beforeTextChanged pushes an entry holding the text about to be replaced. onTextChanged
 * then completes that same entry with the replacing text, or drops it when nothing changed. Both
 * skip recording while the history is replaying undo or redo, and afterTextChanged restarts a
 * one-second save timer on the activity's handler.
 */
package app.drive

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.TaskRunnable
import norvetec.notepad.ui.EditActivity
import app.databinding.ContentEditBinding
import undo.EditHistory

class NoteTextWatcher(private val activity: EditActivity, private val binding: ContentEditBinding) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (activity.history?.isUndoing == true || activity.history?.isRedoing == true) {
            // Skip adding to history when applying undo/redo
            return
        }
        activity.history?.let { history ->
            val view = binding.editText

            // drop the last entry if its change was never completed
            if (history.undoStack.isNotEmpty() && history.undoStack.last().after == null) {
                history.undoStack.removeLast()
            }
            // Example: replacing 3 characters at offset 5 records start 5, end 8, count 3 and
            // those 3 old characters.
            history.undoStack.addLast(
                EditHistory.HistoryEntry(
                    view, EditHistory.TextChange(
                        start, start + count, count,
                        s?.subSequence(start, start + count)
                    )
                )
            )
            // Any new edit invalidates what could be redone, so the redo stack is emptied.
            history.redoStack.clear()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.history?.let { history ->
            if (!history.isUndoing && !history.isRedoing) {
                val view = binding.editText
                // This relies on beforeTextChanged having just pushed an entry, because last()
                // throws on an empty stack, and only completes an entry for this EditText that has
                // no after yet.
                if (history.undoStack.last().editText == view && history.undoStack.last().after == null) {
                    val newChange = EditHistory.TextChange(
                        start, start + count, count,
                        s?.subSequence(start, start + count)
                    )
                    // Example: typing "a" over a selected "a" at offset 2 gives before and after
                    // both start 2, end 3, count 1 and text "a", so the entry is removed.
                    val existingChange = history.undoStack.last().before
                    //compare with existing change and if identical, don't store it
                    if (existingChange.start == newChange.start &&
                        existingChange.end == newChange.end &&
                        existingChange.count == newChange.count &&
                        (existingChange.text?.toString() == newChange.text?.toString())
                    ) {
                        // Identical change, don't store
                        history.undoStack.removeLast()
                    } else {
                        history.undoStack.last().after = newChange
                    }
                }
            }
        }
        // Runs for undo and redo changes too, so the undo and redo state follows the stacks.
        activity.updateUndoRedoState()
    }

    override fun afterTextChanged(editable: Editable?) {
        val autosaveDelayMillis: Long = 1000
        activity.handler?.let { handler ->
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(
                TaskRunnable(activity, 7),
                autosaveDelayMillis
            )
        }
    }
}
