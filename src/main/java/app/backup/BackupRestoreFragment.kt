/*
 * Runs the backup-and-restore settings screen and keeps its Google Drive entries in step with the
 * host activity's sign-in and Drive state. On creation it inflates the preferences, tints their
 * icons, installs a listener object on the host activity and fills the account entry from a cached
 * or last signed-in account. The activity reports back through that listener. A sign-in shows a
 * progress dialog and prepares Drive on the IO dispatcher. A ready callback enables backup and
 * looks up the last backup time, and a sign-out disables both Drive entries before asking for an
 * account again. The companion helpers reset or fill the restore entry and copy single string or
 * boolean values from a JSON object into the shared preferences.
 */
package app.backup

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.drive.getBackupFolderTime
import app.drive.readyGoogleDriveBackup
import app.room.coroutine.CallbackAdapter
import norvetec.notepad.R
import norvetec.notepad.ui.preference.SettingsBackupAndRestoreActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class BackupRestoreFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    // Walks the preference tree and tints the icon of every leaf preference.
    fun tintPreferenceIcons(preference: Preference) {
        // Groups get no tint themselves; the recursion visits their children in index order, so
        // leaves inside nested categories are reached at any depth.
        if (preference is PreferenceGroup) {
            for (i in 0 until preference.preferenceCount) {
                tintPreferenceIcons(preference.getPreference(i))
            }
        } else {
            // The colour is resolved from the current context on each leaf; a leaf with no icon is
            // skipped by the safe call.
            preference.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.icon))
        }
    }

    /**
     * The cast means this fragment only works inside SettingsBackupAndRestoreActivity; any other
     * host throws ClassCastException as soon as onCreatePreferences runs.
     */
    fun getBackupActivity(): SettingsBackupAndRestoreActivity {
        return requireActivity() as SettingsBackupAndRestoreActivity
    }

    /**
     * The order matters: preferences must be inflated before tinting and before any findPreference
     * lookup, and the activity's listener is set before the stored-account check below starts
     * Drive preparation.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_backup_and_restore, rootKey)
        tintPreferenceIcons(preferenceScreen)
        // The fragment is captured here because inside the anonymous listener object `this` refers
        // to the listener, not the fragment.
        val fragment = this
        val backupActivity = getBackupActivity()
        // This assignment replaces whatever listener the activity held before, so callbacks from
        // now on update this fragment's preferences.
        backupActivity.listener = object :
            SettingsBackupAndRestoreActivity.DriveActionListener {
            override fun onGoogleSignIn(account: GoogleSignInAccount?) {
                // A null account leaves the account summary and the Drive entries unchanged.
                if (account != null) {
                    findPreference<Preference>(
                        backupActivity.getString(R.string.key_google_drive_account)
                    )?.setSummary(account.email)
                    // This launches in the activity's lifecycle scope, so the work is cancelled
                    // when the activity is destroyed rather than the fragment.
                    backupActivity.lifecycleScope.launch {
                        backupActivity.showProgressDialog(
                            backupActivity.getString(R.string.connecting_google_drive),
                            backupActivity.getString(R.string.please_wait_moment)
                        )
                        // The progress dialog shown above is not dismissed in this callback;
                        // dismissProgressDialog is only called from onGoogleDriveBackupReady.
                        withContext(Dispatchers.IO) { backupActivity.readyGoogleDriveBackup() }
                    }
                }
            }

            override fun onGoogleDriveBackupReady(isSignIn: Boolean) {
                // The callback switches to Main because both branches enable, disable or re-label
                // preferences.
                backupActivity.lifecycleScope.launch(Dispatchers.Main) {
                    if (isSignIn) {
                        val backupPref = findPreference<Preference>(
                            getString(R.string.key_backup_to_google_drive)
                        )
                        backupPref?.setEnabled(true)
                        backupPref?.setOnPreferenceClickListener {
                            backupActivity.lifecycleScope.launch {
                                withContext(Dispatchers.Main) {
                                    backupActivity.showProgressDialog(
                                        backupActivity.getString(R.string.starting_backup_data),
                                        backupActivity.getString(R.string.please_wait_moment)
                                    )
                                }
                                withContext(Dispatchers.IO) {
                                    DoBackupCoroutine(fragment)()
                                }
                            }
                            true
                        }
                        // A click asks first: the confirmation dialog's Backup button starts the backup.
                        backupPref?.onPreferenceClickListener = CallbackAdapter(fragment, 11)
                        // Look up the last backup time off the main thread, then update the restore entry.
                        withContext(Dispatchers.Default) {
                            // The result is taken as epoch milliseconds by Date; null means there
                            // is no backup time, so the restore entry is reset to disabled.
                            val lastModifiedTime = backupActivity.getBackupFolderTime()
                            if (lastModifiedTime == null) {
                                withContext(Dispatchers.Main) {
                                    resetRestoreDrivePref(fragment)
                                }
                            } else {
                                val lastModifiedDate = Date(lastModifiedTime)
                                withContext(Dispatchers.Main) {
                                    // For example, a time of 86400000 becomes a Date one day after
                                    // the epoch, which showLastBackupDate then formats into the
                                    // restore summary.
                                    showLastBackupDate(
                                        fragment,
                                        lastModifiedDate
                                    )
                                }
                            }
                            // This runs after either branch, so the dialog closes whether or not a
                            // backup time was found.
                            backupActivity.dismissProgressDialog()
                        }
                    } else {
                        // When not signed in, backup is switched off, restore goes back to its
                        // default state, and the dialog from the sign-in step is closed.
                        findPreference<Preference>(
                            getString(R.string.key_backup_to_google_drive)
                        )?.setEnabled(false)
                        resetRestoreDrivePref(fragment)
                        backupActivity.dismissProgressDialog()
                    }
                }
            }

            override fun onSignOutResult(signedOut: Boolean) {
                // A false result leaves the account summary and both Drive entries as they were.
                if (signedOut) {
                    findPreference<Preference>(
                        backupActivity.getString(R.string.key_google_drive_account)
                    )?.setSummary(backupActivity.getString(R.string.add_account))
                    findPreference<Preference>(
                        getString(R.string.key_backup_to_google_drive)
                    )?.setEnabled(false)
                    resetRestoreDrivePref(fragment)
                    // The user is asked for an account again straight away, with the screen
                    // already showing the signed-out state.
                    backupActivity.signIn()
                }
            }

            // The activity calls this directly; unlike the preference click path, no progress
            // dialog is shown before the backup runs on IO.
            override fun onGoogleDriveBackupClick() {
                backupActivity.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        DoBackupCoroutine(fragment)()
                    }
                }
            }

            // The restore also runs on the IO dispatcher, with no progress dialog shown first from
            // here.
            override fun onGoogleDriveRestoreClick() {
                backupActivity.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        fragment.doRestore()
                    }
                }
            }
        }

        val googleAccountPref = findPreference<Preference>(getString(R.string.key_google_drive_account))
        googleAccountPref?.let {
            var googleAccountName = backupActivity.getString(R.string.add_account)
            // An account cached on the activity wins. Otherwise the last signed-in account is
            // looked up and stored back, even when it is null, so the next creation does the
            // lookup again.
            val signedInAccount = backupActivity.googleAccount ?: GoogleSignIn.getLastSignedInAccount(backupActivity).run {
                backupActivity.googleAccount = this
                this
            }

            if (signedInAccount != null) {
                backupActivity.lifecycleScope.launch {
                    backupActivity.showProgressDialog(
                        backupActivity.getString(R.string.connecting_google_drive),
                        backupActivity.getString(R.string.please_wait_moment)
                    )
                    withContext(Dispatchers.IO) { backupActivity.readyGoogleDriveBackup() }
                }
                // The account's email can be null, and then the summary keeps the add-account
                // text.
                googleAccountName = signedInAccount.email ?: backupActivity.getString(R.string.add_account)
            }

            // The summary is set at once, while Drive preparation may still be running in the
            // coroutine launched above.
            it.setSummary(googleAccountName)
            it.setOnPreferenceClickListener {
                backupActivity.signIn()
                true
            }
            // Signed in, a click signs out and then asks for an account again; otherwise it signs in.
            it.onPreferenceClickListener = CallbackAdapter(backupActivity, 12)
        }
    }

    companion object {
        /**
         * This puts the restore entry back in its no-backup state. It is used when there is no
         * backup folder time, when not signed in, and after sign-out.
         */
        fun resetRestoreDrivePref(fragment: BackupRestoreFragment) {
            fragment.findPreference<Preference>(
                fragment.getString(R.string.key_restore_from_google_drive)
            )?.let {
                it.setEnabled(false)
                it.setSummary(
                    fragment.getString(R.string.restore_backup_data)
                )
            }
        }

        fun showLastBackupDate(fragment: BackupRestoreFragment, lastModifiedDate: Date) {
            fragment.findPreference<Preference>(
                fragment.getString(R.string.key_restore_from_google_drive)
            )?.let {
                it.setEnabled(true)
                // The summary is the last_backup label, a colon and space, then the date in the
                // pattern resource under the device's default locale. A label "Last backup" gives
                // "Last backup: " followed by the formatted date.
                it.setSummary("${fragment.getString(R.string.last_backup)}: ${
                    SimpleDateFormat(
                        fragment.getString(R.string.pattern_yyyymmmdehmm),
                        Locale.getDefault()
                    ).format(lastModifiedDate)
                }")
                it.setOnPreferenceClickListener {
                    fragment.lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            fragment.getBackupActivity().showProgressDialog(
                                fragment.getString(R.string.starting_restore_data),
                                fragment.getString(R.string.please_wait_moment)
                            )
                        }
                        withContext(Dispatchers.IO) {
                            fragment.doRestore()
                        }
                    }
                    true
                }
                // A click asks first: the confirmation dialog's Restore button starts the restore.
                it.setOnPreferenceClickListener {
                    SettingsBackupAndRestoreActivity.RestoreDialogFragment()
                        .show(fragment.requireActivity().supportFragmentManager, "ConfirmRestoreDF")
                    true
                }
            }
        }

        /**
         * The key is resolved from a string resource. A key absent from json makes getString throw
         * JSONException, so default is written instead; an empty object writes default. A null
         * sharedPreferences skips the write, and apply saves asynchronously.
         */
        @SuppressLint("CommitPrefEdits")
        fun restoreStringPref(
            fragment: BackupRestoreFragment,
            json: JSONObject,
            key: Int,
            default: String
        ) {
            val prefKey = fragment.getString(key)
            val value = try {
                json.getString(prefKey)
            } catch (e: JSONException) {
                default
            }
            fragment.preferenceManager.sharedPreferences?.edit()?.putString(prefKey, value)?.apply()
        }

        /**
         * This is the boolean counterpart: a missing key, or a value getBoolean cannot read as a
         * boolean, ends in the JSONException branch and writes default.
         */
        @SuppressLint("CommitPrefEdits")
        fun restoreBooleanPref(
            fragment: BackupRestoreFragment,
            json: JSONObject,
            key: Int,
            default: Boolean
        ) {
            val prefKey = fragment.getString(key)
            val value = try {
                json.getBoolean(prefKey)
            } catch (e: JSONException) {
                default
            }
            fragment.preferenceManager.sharedPreferences?.edit()?.putBoolean(prefKey, value)?.apply()
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

    }

    /**
     * The unregister call is paired with the register call in onResume, so change callbacks reach
     * this fragment only while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Registration repeats on every resume, and each pause removes it again.
     */
    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }
}
