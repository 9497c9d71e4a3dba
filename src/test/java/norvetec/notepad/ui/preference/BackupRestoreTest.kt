/*
 * Robolectric tests of the backup-and-restore screen against a DriveStandInServer on a free port,
 * whose root URL reaches the app through the notepad.drive.rootUrl system property. Each test
 * opens the screen from the main screen's options sheet, signs in by answering the account
 * chooser, and then runs backup or restore through their confirmation dialogs. The Drive calls run
 * on IO threads, so waitUntil pumps the main looper until a toast, or the backup entry becoming
 * ready, shows that the work is done. Results are checked by listing the app-data folder on the
 * server and by reading notes, note bodies and preferences back locally.
 */
package norvetec.notepad.ui.preference

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import app.backup.BackupRestoreFragment
import app.notes.NoteViewModel
import app.notes.dao.Note
import app.notes.getNotesForBackup
import app.notes.insertNoteAs
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.model.File
import drive.standin.DriveStandInServer
import kotlinx.coroutines.runBlocking
import norvetec.notepad.R
import norvetec.notepad.persistence.NotesDatabase
import norvetec.notepad.ui.main.MainActivity
import norvetec.notepad.ui.openFromOptions
import norvetec.notepad.ui.settle
import norvetec.notepad.ui.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONException
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import storage.loadNoteText
import storage.saveNoteText
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val vm = NoteViewModel(app)
    /**
     * Started fresh before each test and stopped after it, so no backup carries over between
     * tests.
     */
    private lateinit var server: DriveStandInServer
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun startDrive() {
        // A restore changes night mode, which recreates every activity AppCompat still tracks;
        // clearing this static set keeps earlier tests' activities out of that.
        ReflectionHelpers.getStaticField<MutableCollection<*>>(AppCompatDelegate::class.java, "sActivityDelegates").clear()
        // Port 0 lets the server pick a free port; the property is set before any screen opens, so
        // the app's Drive client uses this server.
        server = DriveStandInServer.start(0, null)
        System.setProperty("notepad.drive.rootUrl", server.getRootUrl())
    }

    @After
    fun tearDown() {
        server.stop()
        // The restore test leaves night mode set to yes, and this puts the global default back for
        // later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Closing and clearing the singleton makes the next test open a new database instead of
        // reusing this one.
        NotesDatabase.instance?.close()
        NotesDatabase.instance = null
    }

    /** Runs the main thread until the condition holds (the Drive calls run on IO against the server). */
    private fun waitUntil(condition: () -> Boolean) {
        // Up to 300 checks 20 ms apart, about six seconds in all, before failing with "timed out".
        repeat(300) { if (condition()) return; ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        error("timed out")
    }

    /** The screen as the app opens it: the current folder's options sheet, row "Backup and restore" (request 1002). */
    private fun open(): ActivityController<SettingsBackupAndRestoreActivity> =
        openFromOptions("Backup and restore", 1002, SettingsBackupAndRestoreActivity::class.java).also { main = it.first }.second

    /**
     * single() fails if the screen ever holds zero or two BackupRestoreFragments.
     */
    private fun pref(activity: Activity, key: Int) = (activity as SettingsBackupAndRestoreActivity).supportFragmentManager
        .fragments.filterIsInstance<BackupRestoreFragment>().single().findPreference<Preference>(app.getString(key))!!

    /**
     * Ready means the backup entry is enabled and no "ProgressDF" progress dialog is still
     * showing.
     */
    private fun backupReady(activity: SettingsBackupAndRestoreActivity) = pref(activity, R.string.key_backup_to_google_drive).isEnabled &&
        activity.supportFragmentManager.findFragmentByTag("ProgressDF") == null

    /** Taps the account entry and answers the account chooser with the account. */
    private fun signIn(controller: ActivityController<SettingsBackupAndRestoreActivity>) {
        controller.get().window.decorView.tap("Add account")
        val chooser = shadowOf(controller.get()).nextStartedActivityForResult
        // Answers the chooser with RESULT_OK and the account name in the "authAccount" extra, as
        // if the user had picked that account.
        shadowOf(controller.get()).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("authAccount", "me@example.com"))
        waitUntil { backupReady(controller.get()) }
    }

    /** Taps the entry, then the confirmation dialog's positive button. */
    private fun confirm(activity: Activity, entry: String, tag: String) {
        activity.window.decorView.tap(entry)
        ((activity as SettingsBackupAndRestoreActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment)
            .requireDialog().let { (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
    }

    private fun backup(controller: ActivityController<SettingsBackupAndRestoreActivity>) {
        confirm(controller.get(), "Backup to Google Drive", "ConfirmBackupDF")
        // Waiting for ready as well as for the toast keeps the next step from running while the
        // progress dialog is still up.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Backup completed (") == true && backupReady(controller.get()) }
    }

    /** The folders and files on Drive under the parent, by name. */
    private fun drive(activity: SettingsBackupAndRestoreActivity, parent: String) = activity.getDriveService()!!.files().list()
        .setQ("'$parent' in parents").setSpaces("appDataFolder").setFields("files(id, name)").execute().files

    /**
     * Lists every column, so comparing these lists compares every stored field, dates and flags
     * included.
     */
    private fun Note.fields() = listOf(id, parentId, type, title, fileName, sentence, selection, createdAt, updatedAt, openedAt, deletedAt, starredAt, deleted, starred, quickAccessNo)

    @Test
    fun openSignInConnectsAndFindsOrCreatesTheBackupFolder() {
        val screen = open()
        assertEquals("Add account", pref(screen.get(), R.string.key_google_drive_account).summary)
        assertFalse(pref(screen.get(), R.string.key_backup_to_google_drive).isEnabled)
        signIn(screen)
        assertEquals("me@example.com", pref(screen.get(), R.string.key_google_drive_account).summary)
        assertEquals(listOf("NotepadBackup"), drive(screen.get(), "appDataFolder").map { it.name })
        screen.get().finish()
        val again = open()
        waitUntil { backupReady(again.get()) }
        assertEquals(listOf("NotepadBackup"), drive(again.get(), "appDataFolder").map { it.name })
    }

    @Test
    fun signedInTheAccountEntrySignsOutAndAsksForAnAccountAgain() {
        val screen = open()
        signIn(screen)
        screen.get().window.decorView.tap("me@example.com")
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
        assertEquals("Add account", pref(screen.get(), R.string.key_google_drive_account).summary)
        assertFalse(pref(screen.get(), R.string.key_backup_to_google_drive).isEnabled)
        assertEquals(3001, shadowOf(screen.get()).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun backupThenRestoreBringsBackEveryNoteFieldBodyAndSetting() {
        // Every date field differs and the two notes differ in starred, deleted, quick-access and
        // parent values, so any field lost or swapped in the round trip shows up.
        val notes = listOf(
            Note(5, 0, 2, "Work", null, null, 0, Date(1000), Date(2000), Date(3000), Date(4000), Date(5000), false, true, 2),
            Note(9, 5, 1, "Plan", "9.txt", "first line", 3, Date(11000), Date(12000), Date(13000), Date(14000), Date(15000), true, false, 0),
        )
        runBlocking { notes.forEach { vm.insertNoteAs(it) } }
        // The body includes non-ASCII text, so it must survive the backup unchanged.
        saveNoteText(app, "9.txt", "first line\nあいう")
        // Covers each stored kind of preference: booleans, strings and a string set.
        val written = mapOf(R.string.key_ruled_lines to false, R.string.key_dark_theme to "2", R.string.key_night_mode to true,
            R.string.key_character_encoding to "EUC-JP", R.string.key_count_line_breaks to false, R.string.key_count_space_and_tabs to false,
            R.string.key_manuscript_paper_conversion to true, R.string.key_manuscript_paper_characters to "30",
            R.string.key_manuscript_paper_lines to "25", R.string.key_punctuation_mark to setOf("question_mark"))
        // Reads the current values of the same keys, so the result compares directly with written.
        fun settings() = written.keys.associateWith { prefs.all[app.getString(it)] }
        prefs.edit().apply { written.forEach { (k, v) -> when (v) { is Boolean -> putBoolean(app.getString(k), v); is String -> putString(app.getString(k), v); else -> putStringSet(app.getString(k), @Suppress("UNCHECKED_CAST") (v as Set<String>)) } } }.commit()
        val screen = open()
        signIn(screen)
        backup(screen)
        assertTrue(pref(screen.get(), R.string.key_restore_from_google_drive).summary!!.startsWith("Last backup: "))

        // After the backup, local state diverges: note 9 is edited, note 20 is added, the body
        // changes and all preferences are cleared; the restore must undo every one of these.
        runBlocking { vm.updateNote(Note(9, 0, 1, "Changed", "9.txt")); vm.insertNoteAs(Note(20, 0, 1, "New")) }
        saveNoteText(app, "9.txt", "changed")
        prefs.edit().clear().commit()
        confirm(screen.get(), "Restore from Google Drive", "ConfirmRestoreDF")
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Restoration completed (") == true }
        settle()
        // The recreated screen holds one BackupRestoreFragment, whose connect step leaves no progress dialog.
        waitUntil { backupReady(screen.get()) }
        // Exactly the backed-up notes come back, so the note 20 added after the backup is gone.
        assertEquals(notes.map { it.fields() }, runBlocking { vm.getNotesForBackup() }.map { it.fields() })
        assertEquals("first line\nあいう", loadNoteText(app, "9.txt"))
        assertEquals(written, settings())
        // The restored theme settings are applied straight away, not just stored.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        screen.get().finish()
        val result = shadowOf(screen.get())
        // The screen reports the restore through GOOGLE_DRIVE_RESTORED, and MainActivity answers
        // that result by showing Home.
        assertTrue(result.resultIntent.getBooleanExtra("norvetec.intent.extra.GOOGLE_DRIVE_RESTORED", false))
        shadowOf(main.get()).receiveResult(screen.intent, result.resultCode, result.resultIntent)
        assertEquals(0, main.get().folderId)
    }

    @Test
    fun aBackupThatLacksANoteFieldFailsTheRestoreBeforeAnyLocalNoteIsDeleted() {
        val kept = Note(3, 0, 1, "Kept", "3.txt")
        runBlocking { vm.insertNoteAs(kept) }
        saveNoteText(app, "3.txt", "local body")
        val screen = open()
        signIn(screen)
        backup(screen)
        val activity = screen.get()
        // The backup folder holds one folder that holds one file, and backupJson is that file.
        val backupJson = drive(activity, drive(activity, activity.backupFolderId!!).single().id).single()
        // Note 7 has no "deleted" field.
        val broken = """{"db":{"notes":[{"id":3,"parent_id":0,"type":1,"deleted":false,"starred":false,"quick_access_no":0},
            {"id":7,"parent_id":0,"type":1,"starred":false,"quick_access_no":0}]},"preferences":{}}"""
        // Overwrites the backup with JSON in which note 7 has no "deleted" field.
        activity.getDriveService()!!.files().update(backupJson.id, File(), ByteArrayContent("text/plain", broken.toByteArray())).execute()
        var thrown: Throwable? = null
        // Records the failure the restore raises on this thread, so the test can check its type
        // instead of stopping on it.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> thrown = e }
        try {
            confirm(activity, "Restore from Google Drive", "ConfirmRestoreDF")
            waitUntil { thrown != null }
        } finally {
            // Reset in finally so that later tests run with the default handler even if the wait
            // times out.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertTrue(thrown is JSONException)
        // The local note and its body are unchanged, which shows the restore failed before it
        // deleted anything.
        assertEquals(listOf(kept.fields()), runBlocking { vm.getNotesForBackup() }.map { it.fields() })
        assertEquals("local body", loadNoteText(app, "3.txt"))
    }

    @Test
    fun aNewBackupReplacesTheOlderBackupFolder() {
        val screen = open()
        signIn(screen)
        backup(screen)
        Thread.sleep(5)
        backup(screen)
        val activity = screen.get()
        // After the second backup, the backup folder holds exactly one NotepadBackup_ folder with
        // digits, containing only backup.json.
        val folders = drive(activity, activity.backupFolderId!!)
        assertEquals(1, folders.size)
        assertTrue(folders[0].name.matches(Regex("NotepadBackup_\\d+")))
        assertEquals(listOf("backup.json"), drive(activity, folders[0].id).map { it.name })
    }
}
