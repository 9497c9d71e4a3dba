/*
 * Restores notes and settings from a backup JSON string fetched with getBackupJson. doRestore
 * shows a progress dialog and fetches the JSON on the IO dispatcher. It parses the JSON and checks
 * each note's required fields, then deletes every local note and its text file. It inserts each
 * backup note, writing its body to a file, then restores preferences with app defaults as
 * fallback. restoreDone then runs on the main thread to show a toast and reload the screen. A
 * JSONException thrown by the parsing or the required-field checks propagates to the caller.
 */
package app.backup

import android.os.Build
import android.widget.Toast
import norvetec.notepad.R
import norvetec.notepad.ui.preference.SettingsBackupAndRestoreActivity
import app.notes.dao.Note
import app.drive.getBackupJson
import app.main.ThemeApplication
import storage.saveNoteText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.notes.insertNoteAs
import app.notes.getNotesForBackup
import app.notes.deleteNote
import app.backup.BackupRestoreFragment.Companion.restoreBooleanPref
import app.backup.BackupRestoreFragment.Companion.restoreStringPref
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

suspend fun BackupRestoreFragment.doRestore(): Int {
        val activity = getBackupActivity()
        activity.showProgressDialog(
            activity.getString(R.string.restoring_google_drive),
            activity.getString(
                R.string.please_wait_moment
            )
        )
        val backupJson = withContext(Dispatchers.IO) {
            activity.getBackupJson()
        }
        // A null fetch ends the restore before anything is parsed or deleted, returning the
        // dialog-dismiss result.
        if (backupJson == null) {
            return activity.dismissProgressDialog()
        }
        // Builds the size label for the toast with truncating integer division on the UTF-8 byte
        // count: 2048 bytes gives "(2KB)", and 1500000 bytes gives 1500000/1024 = 1464, then
        // 1464/1024 = 1, so "(1MB)".
        val size = if (backupJson.toByteArray().size < 1024) {
            "(" + backupJson.toByteArray().size + "B)"
        } else if (backupJson.toByteArray().size < 1048576) {
            "(" + backupJson.toByteArray().size / 1024 + "KB)"
        } else {
            "(" + backupJson.toByteArray().size / 1024 / 1024 + "MB)"
        }
        // A backup missing "db", "notes" or "preferences", or that is not valid JSON, throws here,
        // while local notes are still untouched.
        val tree = JSONObject(backupJson)
        val db = tree.getJSONObject("db")
        val jsonNotes = db.getJSONArray("notes")
        val pref = tree.getJSONObject("preferences")
        // Each note's required fields are read before any deletion too, so a backup that lacks one
        // throws while the local notes are still there.
        for (n in 0 until jsonNotes.length()) jsonNotes.getJSONObject(n).run {
            getInt("id"); getInt("parent_id"); getInt("type"); getBoolean("deleted"); getBoolean("starred"); getInt("quick_access_no")
        }
        val noteViewModel = activity.viewModel
        val notes = withContext(Dispatchers.IO) {
            noteViewModel.getNotesForBackup()
        }
        // Each local note's private file is removed through Context.deleteFile before its row is
        // deleted, so no note text is left behind from the old notes.
        for (localNote in notes.iterator()) {
            if (localNote.fileName != null) activity.deleteFile(localNote.fileName!!)
            withContext(Dispatchers.IO) {
                noteViewModel.deleteNote(localNote)
            }
        }
        for (n in 0 until jsonNotes.length()) {
            val noteObject = jsonNotes.getJSONObject(n)
            // The backup's id is set on the note before insertNoteAs, so the restored note carries
            // its backup id rather than the 0 given to the constructor.
            val note = Note(0)
            note.id = noteObject.getInt("id")
            note.parentId = noteObject.getInt("parent_id")
            note.type = noteObject.getInt("type")
            // Title, file name with body, sentence and selection are optional. Each is in its own
            // try, so a missing one is only logged and the field keeps the value Note(0) gave it.
            try {
                note.title = noteObject.getString("title")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                // The body is written only when both file_name and body are present. note.fileName
                // is set only after saveNoteText returns, so a note missing body gets no file
                // name.
                val fileName = noteObject.getString("file_name")
                val context = requireContext()
                val body = noteObject.getString("body")
                withContext(Dispatchers.IO) {
                    saveNoteText(
                        context,
                        fileName,
                        body
                    )
                }
                note.fileName = fileName
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                note.sentence = noteObject.getString("sentence")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                note.selection = noteObject.getInt("selection")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                // Missing timestamps fall back in a fixed order. updated_at defaults to now, then
                // created_at and opened_at default to that updatedAt, so a note lacking all three
                // gets one shared time. Missing deleted_at and starred_at become null.
                note.updatedAt = Date().apply {
                    time = noteObject.getLong("updated_at")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                note.updatedAt = Date()
            }
//created_at
            try {
                note.createdAt = Date().apply {
                    time = noteObject.getLong("created_at")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                note.createdAt = note.updatedAt
            }
//opened_at
            try {
                note.openedAt = Date().apply {
                    time = noteObject.getLong("opened_at")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                note.openedAt = note.updatedAt
            }
//deleted_at
            try {
                note.deletedAt = Date().apply {
                    time = noteObject.getLong("deleted_at")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                note.deletedAt = null
            }
//starred_at
            try {
                note.starredAt = Date().apply {
                    time = noteObject.getLong("starred_at")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                note.starredAt = null
            }
//boolean
            note.deleted = noteObject.getBoolean("deleted")
            // These required fields were already read in the check loop before deletion, so for a
            // backup that reached this point they do not throw.
            note.starred = noteObject.getBoolean("starred")
            note.quickAccessNo = noteObject.getInt("quick_access_no")
            // Each insert runs on the IO dispatcher one note at a time, in the order of the
            // backup's notes array.
            withContext(Dispatchers.IO) {
                noteViewModel.insertNoteAs(note)
            }
        }
//Restore Preference
        // Each preference is given its app default alongside the key.
        restoreBooleanPref(this, pref, R.string.key_ruled_lines, activity.resources.getBoolean(R.bool.ruled_lines_value_default))
        restoreStringPref(this, pref, R.string.key_dark_theme, activity.getString(R.string.mode_night_follow_system))
        restoreBooleanPref(this, pref, R.string.key_night_mode, activity.resources.getBoolean(R.bool.night_mode_value_default))
        restoreStringPref(this, pref, R.string.key_character_encoding,
            activity.getString(R.string.character_encoding_value_default)
        )
//count_line_breaks
        restoreBooleanPref(this, pref, R.string.key_count_line_breaks,
            activity.resources.getBoolean(R.bool.count_line_breaks_value_default)
        )
//count_space_and_tabs
        restoreBooleanPref(this, pref, R.string.key_count_space_and_tabs,
            activity.resources.getBoolean(R.bool.count_space_and_tabs_value_default)
        )
        restoreBooleanPref(this, pref, R.string.key_manuscript_paper_conversion,
            activity.resources.getBoolean(R.bool.manuscript_paper_conversion_value_default)
        )
        restoreStringPref(this, pref, R.string.key_manuscript_paper_characters,
            activity.getString(R.string.manuscript_paper_characters_values_default)
        )
        restoreStringPref(this, pref, R.string.key_manuscript_paper_lines,
            activity.getString(R.string.manuscript_paper_lines_values_default)
        )
        //punctuation_mark
        run {
            // The punctuation-mark set starts from the default array and is replaced as a whole by
            // the backup's array when that key holds one. A missing or non-array entry keeps the
            // defaults, while an empty array stores an empty set.
            val punctuationMarkDefaults = requireContext().resources.getStringArray(
                R.array.punctuation_mark_default_values
            )
            var punctuationMarkValues: MutableSet<String> = mutableSetOf()
            for (mark in punctuationMarkDefaults) {
                punctuationMarkValues.add(mark)
            }
            // The same string serves as the JSON key in the backup and as the SharedPreferences
            // key.
            val key = getString(R.string.key_punctuation_mark)
            try {
                val restoredValues: MutableSet<String> = mutableSetOf()
                val array = pref.getJSONArray(key)
                for (i in 0 until array.length()) {
                    restoredValues.add(array.getString(i))
                }
                punctuationMarkValues = restoredValues
            } catch (_: JSONException) {
            }
            val sharedPref = preferenceManager.sharedPreferences
            // Nothing is written when there are no shared preferences.
            sharedPref?.edit()?.putStringSet(key, punctuationMarkValues)?.apply()
        }
        // restoreDone shows a Toast and recreates or reinitialises the activity, so it is switched
        // to the main dispatcher.
        withContext(Dispatchers.Main) {
            restoreDone(activity, size)
        }
        return activity.dismissProgressDialog()
}
/**
 * Reports the restore with the size label, sets googleDriveRestored on the activity and applies
 * the stored theme so a restored dark-theme value takes effect.
 */
private suspend fun BackupRestoreFragment.restoreDone(
    activity: SettingsBackupAndRestoreActivity, size: String
) {
        Toast.makeText(
            requireContext(),
            activity.getString(R.string.backup_data_restoration_completed) + " " + size,
            Toast.LENGTH_LONG
        ).show()
        activity.googleDriveRestored = true
        (activity.application as ThemeApplication).applyStoredTheme()

        // On API levels above N the activity is recreated. On N and lower the current activity's
        // views are rebuilt through initView instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            activity.recreate()
        } else {
            activity.initView()
        }
}
