/*
 * Robolectric tests of the settings screen, opened as the app opens it, from the options sheet
 * with request 1001. A test changes settings through the preference fragment as a user would, by
 * tapping a switch row or passing a value through a list preference's change listener. leave()
 * then finishes the screen and hands its result to the same MainActivity. The tests check that
 * theme changes are applied at once, stored, reported in result extras and brought back by
 * ThemeApplication, and that ruled lines and character encoding reach the preview, the editor and
 * the word count. tearDown resets SDK_INT, night mode and the database singleton, because each is
 * global and some tests change them.
 */
package norvetec.notepad.ui.preference

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import app.backup.SettingsFragment
import app.main.ThemeApplication
import app.notes.NoteViewModel
import app.notes.createNote
import app.notes.dao.Note
import kotlinx.coroutines.runBlocking
import norvetec.notepad.R
import norvetec.notepad.persistence.NotesDatabase
import norvetec.notepad.ui.EditActivity
import norvetec.notepad.ui.PreviewActivity
import norvetec.notepad.ui.main.MainActivity
import norvetec.notepad.ui.openFromOptions
import norvetec.notepad.ui.settle
import norvetec.notepad.ui.tap
import norvetec.utils.widget.RuledTextView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import storage.saveNoteText

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var main: ActivityController<MainActivity>

    /** A night-mode change recreates every activity AppCompat still knows, earlier tests' ones too: it forgets those. */
    @Before
    fun forgetEarlierActivities() {
        ReflectionHelpers.getStaticField<MutableCollection<*>>(AppCompatDelegate::class.java, "sActivityDelegates").clear()
    }

    @After
    fun tearDown() {
        // Puts SDK_INT back after belowAndroid10NightModeIsSavedAppliedReportedAndMainRecreates
        // lowers it.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        NotesDatabase.instance?.close()
        NotesDatabase.instance = null
    }

    /** Settings as the app opens it: the current folder's options sheet, row "Settings" (request 1001). */
    private fun settings(): ActivityController<SettingsActivity> =
        openFromOptions("Settings", 1001, SettingsActivity::class.java).also { main = it.first }.second

    private fun fragment(activity: Activity) =
        (activity as SettingsActivity).supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

    /** Picks a value of a list setting as its dialog does. */
    private fun choose(activity: Activity, key: Int, value: String) {
        // The change listener runs first and the value is stored only if it accepts, as in the
        // list dialog, so the app's handling of the change runs.
        fragment(activity).findPreference<ListPreference>(app.getString(key))!!.apply { if (callChangeListener(value)) this.value = value }
        settle()
    }

    /** Leaves the screen and hands its result to MainActivity. */
    private fun leave(controller: ActivityController<SettingsActivity>): Intent {
        controller.get().finish()
        val shadow = shadowOf(controller.get())
        // Each test expects RESULT_OK; receiveResult then runs MainActivity's handling of the
        // extras.
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        shadowOf(main.get()).receiveResult(controller.intent, shadow.resultCode, shadow.resultIntent)
        settle()
        return shadow.resultIntent
    }

    @Test
    fun darkThemeIsAppliedSavedKeptOverARestartAndReported() {
        val settings = settings()
        // On the default SDK the night-mode switch is hidden and the dark-theme list is used;
        // below Android 10 it is the other way round.
        assertFalse(fragment(settings.get()).findPreference<androidx.preference.Preference>(app.getString(R.string.key_night_mode))!!.isVisible)
        choose(settings.get(), R.string.key_dark_theme, app.getString(R.string.mode_night_yes))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val result = leave(settings)
        assertTrue(result.getBooleanExtra("norvetec.intent.extra.DARK_THEME_CHANGED", false))
        // The default is the opposite of the expected value, so a missing extra fails too: only
        // the changed setting's extra is true.
        assertFalse(result.getBooleanExtra("norvetec.intent.extra.NIGHT_MODE_CHANGED", true))
        // Resetting the mode and then calling applyStoredTheme stands in for a restart that reads
        // the stored choice back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (app as ThemeApplication).applyStoredTheme()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun belowAndroid10NightModeIsSavedAppliedReportedAndMainRecreates() {
        // Makes the app behave as on Android 9, where the night-mode switch replaces the
        // dark-theme list.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        val settings = settings()
        assertFalse(fragment(settings.get()).findPreference<androidx.preference.Preference>(app.getString(R.string.key_dark_theme))!!.isVisible)
        settings.get().window.decorView.tap("Night mode")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(prefs.getBoolean(app.getString(R.string.key_night_mode), false))
        // Taken before leaving; assertNotSame then shows MainActivity was recreated to apply night
        // mode.
        val before = main.get()
        val result = leave(settings)
        assertTrue(result.getBooleanExtra("norvetec.intent.extra.NIGHT_MODE_CHANGED", false))
        assertFalse(result.getBooleanExtra("norvetec.intent.extra.DARK_THEME_CHANGED", true))
        assertNotSame(before, main.get())
    }

    @Test
    fun ruledLinesAndEncodingReachTheEditorPreviewAndWordCount() {
        // In Shift_JIS "あいう" takes 3 × 2 = 6 bytes, and the space and "abc" take 4 more, giving
        // the "10 B" the word count must show.
        saveNoteText(app, "n.txt", "あいう abc")
        val id = runBlocking { NoteViewModel(app).createNote(Note(title = "N", fileName = "n.txt")).toInt() }
        val settings = settings()
        // Tapping the row switches ruled lines off, which both the preview and the editor must
        // then reflect.
        settings.get().window.decorView.tap("Ruled lines")
        choose(settings.get(), R.string.key_character_encoding, "Shift_JIS")
        leave(settings)
        val intent = Intent(app, PreviewActivity::class.java).putExtra("norvetec.intent.extra.NOTE_ID", id)
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get().also { settle() }
        val edit = Robolectric.buildActivity(EditActivity::class.java, Intent(intent).setClass(app, EditActivity::class.java)).setup().get().also { settle() }
        // The preview's RuledTextView keeps ruled in a private field, read here by reflection; the
        // editor's edit text exposes it directly.
        val ruled = RuledTextView::class.java.getDeclaredField("ruled").apply { isAccessible = true }
        assertFalse(ruled.getBoolean(preview.binding.contentPreview.textView))
        assertFalse(edit.binding.contentEdit.editText.ruled)
        shadowOf(preview).clickMenuItem(R.id.action_word_count)
        settle()
        val sheet = (preview.supportFragmentManager.findFragmentByTag("WordCountMOBSDF") as DialogFragment).requireDialog()
        // Exactly one view in the word-count sheet shows "10 B", the byte count of the body in
        // Shift_JIS.
        assertEquals(1, ArrayList<View>().also { sheet.window!!.decorView.findViewsWithText(it, "10 B", View.FIND_VIEWS_WITH_TEXT) }.size)
    }

    @Test
    fun oneSettingsFragmentAfterRecreationAndConfigurationChange() {
        val settings = settings()
        // fragment() calls single(), so it throws if recreation or the configuration change left a
        // second SettingsFragment.
        settings.recreate()
        settle()
        settings.get().onConfigurationChanged(Configuration(settings.get().resources.configuration))
        settle()
        fragment(settings.get())
    }
}
