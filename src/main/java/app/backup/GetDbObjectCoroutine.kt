/*
 * Builds the "db" JSON object whose "notes" array comes from notesArray, computed on the IO
 * dispatcher.
 */
package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun BackupRestoreFragment.getDBObject(): JSONObject {
        val dbObject = JSONObject()
        dbObject.put("notes", withContext(Dispatchers.IO) {
            notesArray(this@getDBObject)
        })
        return dbObject
}
