/*
 * Moves to the IO dispatcher and runs the automatic save, which switches to IO again itself.
 */
package app.drive

import norvetec.notepad.ui.EditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextChangedSaveCoroutine(private val edit: EditActivity) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            SaveAutomaticNoteCoroutine(edit).invoke()
        }
    }
}
