/*
 * Builds the JSON object for one note. It copies the note's identity and state fields under
 * snake_case keys and stores each timestamp as epoch milliseconds. It then adds the note's text
 * body, read on the IO dispatcher.
 */
package app.backup

import app.notes.dao.Note
import kotlinx.coroutines.Dispatchers
import storage.loadNoteText
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun BackupRestoreFragment.noteJson(note: Note, fragment: BackupRestoreFragment): JSONObject {
    val noteJsonObject = JSONObject()
    noteJsonObject.put("id", note.id)
    noteJsonObject.put("parent_id", note.parentId)
    noteJsonObject.put("type", note.type)
    noteJsonObject.put("title", note.title)
    noteJsonObject.put("file_name", note.fileName)
    noteJsonObject.put("sentence", note.sentence)
    noteJsonObject.put("selection", note.selection)

    // A null date becomes 0L, so every timestamp key is always numeric; for example, a
    // never-starred note gets "starred_at": 0.
    noteJsonObject.put("created_at", note.createdAt?.time ?: 0L)
    noteJsonObject.put("updated_at", note.updatedAt?.time ?: 0L)
    noteJsonObject.put("opened_at", note.openedAt?.time ?: 0L)
    noteJsonObject.put("deleted_at", note.deletedAt?.time ?: 0L)
    noteJsonObject.put("starred_at", note.starredAt?.time ?: 0L)

    noteJsonObject.put("deleted", note.deleted)
    noteJsonObject.put("starred", note.starred)
    noteJsonObject.put("quick_access_no", note.quickAccessNo)
    noteJsonObject.put(
        "body",
        withContext(Dispatchers.IO){ loadNoteText(fragment.requireContext(),note.fileName ?: "")})
    return noteJsonObject
}
