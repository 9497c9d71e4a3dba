package app.backup

import app.notes.getNotesForBackup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * The array keeps the order of the list from getNotesForBackup, and notes are serialized one after
 * another.
 */
suspend fun BackupRestoreFragment.notesArray(fragment: BackupRestoreFragment): JSONArray {
    val notesJSONArray = JSONArray()
    val notes = withContext(Dispatchers.IO){
        getBackupActivity().viewModel.getNotesForBackup()
    }
    for (note in notes) {
        val noteJsonObject = withContext(Dispatchers.IO) {
            noteJson(note,fragment)
        }
        notesJSONArray.put(noteJsonObject)
    }
    return notesJSONArray
}
