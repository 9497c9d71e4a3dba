/*
 * Builds one JSON backup from the database and preferences, uploads it to Google Drive and tells
 * the user the result while a progress dialog is shown. Work runs on background dispatchers and UI
 * updates switch to Main. A null upload id or folder time resets the restore drive preference;
 * each return dismisses the dialog and returns its result.
 */
package app.backup

import android.widget.Toast
import app.drive.doGoogleDriveBackup
import app.drive.getBackupFolderTime
import norvetec.notepad.R
import norvetec.notepad.ui.preference.SettingsBackupAndRestoreActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DoBackupCoroutine(private val fragment: BackupRestoreFragment)
{
	suspend operator fun invoke(): Int
	{
		val backupActivity: SettingsBackupAndRestoreActivity = fragment.getBackupActivity()
		backupActivity.showProgressDialog(
			backupActivity.getString(R.string.backing_up_google_drive),
			backupActivity.getString(R.string.please_wait_moment)
		)
		val rootJson = JSONObject()
		// Both sections are read off the main thread, one after the other, under the keys db and
		// preferences.
		rootJson.put("db", withContext(Dispatchers.IO) { fragment.getDBObject() })
		rootJson.put("preferences", withContext(Dispatchers.IO) { fragment.preferencesJson(fragment) })
		val backupJson = rootJson.toString()
		val bytes = backupJson.toByteArray()
		// Integer division rounds down: 5000 bytes gives (4KB), 2000000 bytes gives (1MB).
		val fileSize = bytes.size
		// Human-readable size of the backup payload
		val fileSizeStr = if (1024 > fileSize) "(" + fileSize + "B)"
		else if (1048576 > fileSize) "(" + (fileSize / 1024) + "KB)"
		else "(" + (fileSize / 1048576) + "MB)"
		val backupFileId: String? =
			withContext(Dispatchers.IO) { backupActivity.doGoogleDriveBackup(backupJson) }
		// A null id skips the success toast and the date update.
		if (null == backupFileId)
		{
			withContext(Dispatchers.Main) { BackupRestoreFragment.resetRestoreDrivePref(fragment) }
			return backupActivity.dismissProgressDialog()
		}
		val backupFolderTime = withContext(Dispatchers.Default)
		{ backupActivity.getBackupFolderTime() }
		if (null == backupFolderTime)
		{
			withContext(Dispatchers.Main) { BackupRestoreFragment.resetRestoreDrivePref(fragment) }
			return backupActivity.dismissProgressDialog()
		}
		// The folder time, read as milliseconds, becomes the shown last backup date.
		val backupDate = Date(backupFolderTime)
		withContext(Dispatchers.Main) {
			val msg = "${backupActivity.getString(R.string.backup_completed)} $fileSizeStr"
			Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_LONG).show()
			BackupRestoreFragment.showLastBackupDate(fragment, backupDate)
		}
		return backupActivity.dismissProgressDialog()
	}
}
