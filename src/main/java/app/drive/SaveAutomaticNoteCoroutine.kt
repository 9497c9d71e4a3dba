/*
 * Runs the note save on the IO dispatcher and then logs its end; the returned Int is the Log.d
 * result, not a save status.
 */
package app.drive

import android.util.Log
import norvetec.notepad.ui.EditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveAutomaticNoteCoroutine(private val edit: EditActivity) {
    suspend operator fun invoke(): Int {
        withContext(Dispatchers.IO) {
            SaveNoteCoroutine(edit).saveNote()
        }
        return Log.d("EditActivity", "saveAutomaticNote: end")
    }

}
