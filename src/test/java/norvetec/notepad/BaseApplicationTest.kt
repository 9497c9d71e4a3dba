/*
 * Checks that creating the application again reads the saved dark-theme preference and sets
 * AppCompat's default night mode from it.
 */
package norvetec.notepad

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {

    @Test
    fun startAppliesSavedDarkThemeMode() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaseApplication)
        // Before any preference is saved, the default night mode is follow-system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.key_dark_theme), AppCompatDelegate.MODE_NIGHT_YES.toString())
            .commit()
        // onCreate runs again by hand so the application rereads the preference; commit writes it
        // synchronously, before that read.
        app.onCreate()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
