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
import app.drive.getBackupFolderTimeContinuation
import app.drive.readyGoogleDriveBackupContinuation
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
        if (preference is PreferenceGroup) {
            for (i in 0 until preference.preferenceCount) {
                tintPreferenceIcons(preference.getPreference(i))
            }
        } else {
            preference.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.icon))
        }
    }

    fun getBackupActivity(): SettingsBackupAndRestoreActivity {
        // Throws if the fragment is detached or hosted by any other activity type.
        return requireActivity() as SettingsBackupAndRestoreActivity
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_backup_and_restore, rootKey)
        tintPreferenceIcons(preferenceScreen)
        // Inside the object expression below, `this` means the listener, so the fragment is
        // captured here for the companion helpers.
        val fl = this
        val ma = getBackupActivity()
        // Assigning replaces any earlier listener, so a recreated fragment takes over the activity
        // callbacks.
        ma.listener = object :
            SettingsBackupAndRestoreActivity.DriveActionListener {
            override fun onGoogleSignIn(account: GoogleSignInAccount?) {
                if (account != null) {
                    findPreference<Preference>(
                        ma.getString(R.string.key_google_drive_account)
                    )?.setSummary(account.email)
                    ma.lifecycleScope.launch {
                        ma.showProgressDialog(
                            ma.getString(R.string.connecting_google_drive),
                            ma.getString(R.string.please_wait_moment)
                        )
                        withContext(Dispatchers.IO) { ma.readyGoogleDriveBackupContinuation() }
                    }
                }
            }

            override fun onGoogleDriveBackupReady(isSignIn: Boolean) {
                // Preference lookups and updates in this callback run on the main dispatcher.
                ma.lifecycleScope.launch(Dispatchers.Main) {
                    if (isSignIn) {
                        val pre = findPreference<Preference>(
                            getString(R.string.key_backup_to_google_drive)
                        )
                        pre?.setEnabled(true)
                        pre?.setOnPreferenceClickListener {
                            ma.lifecycleScope.launch {
                                // The progress dialog is shown on Main before the backup work
                                // moves to IO.
                                withContext(Dispatchers.Main) {
                                    ma.showProgressDialog(
                                        ma.getString(R.string.starting_backup_data),
                                        ma.getString(R.string.please_wait_moment)
                                    )
                                }
                                withContext(Dispatchers.IO) {
                                    DoBackupCoroutine(fl)()
                                }
                            }
                            // Returning true marks the click as handled.
                            true
                        }
                        // A click asks first: the confirmation dialog's Backup button starts the backup.
                        pre?.onPreferenceClickListener = CallbackAdapter(fl, 11)
                        // Look up the last backup time off the main thread, then update the restore entry.
                        withContext(Dispatchers.Default) {
                            val lastModifiedTime = ma.getBackupFolderTimeContinuation()
                            if (lastModifiedTime == null) {
                                withContext(Dispatchers.Main) {
                                    resetRestoreDrivePref(fl)
                                }
                            } else {
                                // The folder time is taken as milliseconds since the epoch.
                                val lastModifiedDate = Date(lastModifiedTime)
                                withContext(Dispatchers.Main) {
                                    showLastBackupDate(
                                        fl,
                                        lastModifiedDate
                                    )
                                }
                            }
                            ma.dismissProgressDialog()
                        }
                    } else {
                        // Without sign-in, the backup entry gets false and the restore entry goes
                        // back to its no-backup state before the dialog closes.
                        findPreference<Preference>(
                            getString(R.string.key_backup_to_google_drive)
                        )?.setEnabled(false)
                        resetRestoreDrivePref(fl)
                        ma.dismissProgressDialog()
                    }
                }
            }

            override fun onSignOutResult(isFoundBackupFolder: Boolean) {
                // Only a true result resets both Drive entries and the account label, then starts
                // sign-in again.
                if (isFoundBackupFolder) {
                    findPreference<Preference>(
                        ma.getString(R.string.key_google_drive_account)
                    )?.setSummary(ma.getString(R.string.add_account))
                    findPreference<Preference>(
                        getString(R.string.key_backup_to_google_drive)
                    )?.setEnabled(false)
                    resetRestoreDrivePref(fl)
                    ma.signIn()
                }
            }

            override fun onGoogleDriveBackupClick() {
                ma.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        DoBackupCoroutine(fl)()
                    }
                }
            }

            override fun onGoogleDriveRestoreClick() {
                ma.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        fl.doRestore()
                    }
                }
            }
        }

        val googleAccountPref = findPreference<Preference>(getString(R.string.key_google_drive_account))
        googleAccountPref?.let {
            var googleAccountName = ma.getString(R.string.add_account)
            // The elvis branch runs only when the activity holds no account yet; it caches the
            // last signed-in account on the activity, even when that is null, and then yields it.
            val tempAccount = ma.googleAccount ?: GoogleSignIn.getLastSignedInAccount(ma).run {
                ma.googleAccount = this
                this
            }

            if (tempAccount != null) {
                ma.lifecycleScope.launch {
                    ma.showProgressDialog(
                        ma.getString(R.string.connecting_google_drive),
                        ma.getString(R.string.please_wait_moment)
                    )
                    withContext(Dispatchers.IO) { ma.readyGoogleDriveBackupContinuation() }
                }
                // A signed-in account can still lack an email, so the add-account label stays as
                // the fallback.
                googleAccountName = tempAccount.email ?: ma.getString(R.string.add_account)
            }

            it.setSummary(googleAccountName)
            it.setOnPreferenceClickListener {
                ma.signIn()
                true
            }
            // Signed in, a click signs out and then asks for an account again; otherwise it signs in.
            it.onPreferenceClickListener = CallbackAdapter(ma, 12)
        }
    }

    companion object {
        /**
         * Puts the restore entry back to the generic restore label; a missing preference is
         * skipped.
         */
        fun resetRestoreDrivePref(fl: BackupRestoreFragment) {
            fl.findPreference<Preference>(
                fl.getString(R.string.key_restore_from_google_drive)
            )?.let {
                it.setEnabled(false)
                it.setSummary(
                    fl.getString(R.string.restore_backup_data)
                )
            }
        }

        fun showLastBackupDate(fl: BackupRestoreFragment, lastModifiedDate: Date) {
            fl.findPreference<Preference>(
                fl.getString(R.string.key_restore_from_google_drive)
            )?.let {
                it.setEnabled(true)
                // The pattern comes from resources and is formatted with the device's default
                // locale.
                it.setSummary("${fl.getString(R.string.last_backup)}: ${
                    SimpleDateFormat(
                        fl.getString(R.string.pattern_yyyymmmdehmm),
                        Locale.getDefault()
                    ).format(lastModifiedDate)
                }")
                it.setOnPreferenceClickListener {
                    fl.lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            fl.getBackupActivity().showProgressDialog(
                                fl.getString(R.string.starting_restore_data),
                                fl.getString(R.string.please_wait_moment)
                            )
                        }
                        withContext(Dispatchers.IO) {
                            fl.doRestore()
                        }
                    }
                    true
                }
                // A click asks first: the confirmation dialog's Restore button starts the restore.
                it.setOnPreferenceClickListener {
                    SettingsBackupAndRestoreActivity.RestoreDialogFragment()
                        .show(fl.requireActivity().supportFragmentManager, "ConfirmRestoreDF")
                    true
                }
            }
        }

        /**
         * A missing or unreadable key falls back to the default, and the value is always written,
         * so an absent key overwrites the stored value. With no shared preferences nothing is
         * written. apply() is asynchronous.
         */
        @SuppressLint("CommitPrefEdits")
        fun restoreStringPref(
            fl: BackupRestoreFragment,
            json: JSONObject,
            key: Int,
            default: String
        ) {
            val prefKey = fl.getString(key)
            val value = try {
                json.getString(prefKey)
            } catch (e: JSONException) {
                default
            }
            fl.preferenceManager.sharedPreferences?.edit()?.putString(prefKey, value)?.apply()
        }

        /**
         * Same rules as the string variant: a missing or non-boolean value is stored as the
         * default.
         */
        @SuppressLint("CommitPrefEdits")
        fun restoreBooleanPref(
            fl: BackupRestoreFragment,
            json: JSONObject,
            key: Int,
            default: Boolean
        ) {
            val prefKey = fl.getString(key)
            val value = try {
                json.getBoolean(prefKey)
            } catch (e: JSONException) {
                default
            }
            fl.preferenceManager.sharedPreferences?.edit()?.putBoolean(prefKey, value)?.apply()
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

    }

    /**
     * Unregistering here, paired with registering in onResume, keeps the listener active only
     * while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }
}
