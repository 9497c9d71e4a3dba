/*
 * Hosts the backup-and-restore screen on top of GoogleDriveActivity and forwards its Drive
 * callbacks (drive ready, signed in, signed out) to one optional DriveActionListener. It places a
 * BackupRestoreFragment on first creation, keeps googleDriveRestored across recreation, and
 * returns it as an extra on a RESULT_OK result in finish(). Suspend helpers show and dismiss a
 * single progress dialog on the main thread, found by the tag "ProgressDF". The three nested
 * dialog fragments embed this activity's native ad unless the premium preference is true. Their
 * cast of requireActivity() means they only work when hosted by this activity.
 */
package norvetec.notepad.ui.preference

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import ads.NativeAdHelper
import app.backup.ActionClickListener
import app.backup.BackupRestoreFragment
import app.backup.DismissClickListener
import app.databinding.ActivitySettingsBackupAndRestoreBinding
import app.drive.GoogleDriveActivity
import app.util.getPreferenceBoolean
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import norvetec.notepad.R
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import templates.GntLargeItemViewBinding

class SettingsBackupAndRestoreActivity : GoogleDriveActivity() {

    /**
     * When no listener is set the readiness event is dropped, not queued; the sign-in and sign-out
     * callbacks below follow the same rule.
     */
    override fun onDriveReady(ready: Boolean) {
        if (listener != null) {
            listener!!.onGoogleDriveBackupReady(ready)
        }
    }

    override fun onSignedIn(account: GoogleSignInAccount?) {
        // The account may be null and is passed on unchanged.
        if (listener != null) {
            listener!!.onGoogleSignIn(account)
        }
    }

    override fun onSignedOut(signedOut: Boolean) {
        if (listener != null) {
            listener!!.onSignOutResult(signedOut)
        }
    }

    /**
     * Receives the Google Drive events forwarded by this activity.
     */
    interface DriveActionListener {
        fun onGoogleDriveBackupClick()
        fun onSignOutResult(signedOut: Boolean)
        fun onGoogleDriveRestoreClick()
        fun onGoogleSignIn(account: GoogleSignInAccount?)
        fun onGoogleDriveBackupReady(ready: Boolean)
    }

    /**
     * Holds a single slot, so assigning a listener replaces the previous one; Drive events that
     * arrive while it is null are lost.
     */
    var listener: DriveActionListener? = null

    /**
     * Assigned in initView; reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingsBackupAndRestoreBinding

    override fun finish() {
        val data = Intent()
        data.putExtra("norvetec.intent.extra.GOOGLE_DRIVE_RESTORED", googleDriveRestored)
        setResult(Activity.RESULT_OK, data)
        super.finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A missing "restored" key leaves the flag false thanks to the nullable cast and elvis
            // fallback.
            googleDriveRestored = savedInstanceState["restored"] as Boolean? ?: false
        }
        // Passes true only on a fresh start, so the fragment is added once and not duplicated on
        // top of the restored one.
        initView(savedInstanceState == null)
    }

    override fun onResume() {
        super.onResume()
        // Asks for a native ad on every resume, in addition to the loadNativeAd call made in
        // initView.
        this.reloadNativeAd()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("restored", googleDriveRestored)
        super.onSaveInstanceState(outState)
    }

    /**
     * Starts false; finish() sends it to the caller and onSaveInstanceState stores it under
     * "restored".
     */
    var googleDriveRestored = false
    /**
     * Defaults to adding the fragment; each call inflates the layout again and reassigns binding.
     */
    fun initView(addFragment: Boolean = true) {
        binding = DataBindingUtil.setContentView<ActivitySettingsBackupAndRestoreBinding>(
            this, R.layout.activity_settings_backup_and_restore
        )
        loadNativeAd(R.string.ad_mob_ad_unit_id_sbar_native)
        setSupportActionBar(binding.toolbar)
        // Safe to dereference only because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.backup_and_restore)
        // Display the fragment as the main content; a recreated activity gets its own back from
        // the fragment manager.
        if (addFragment) supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.settings_container,
                BackupRestoreFragment()
            )
            .commit()
    }

    // drive progress dialog.
    suspend fun showProgressDialog(title: String, message: String) =
        withContext(Dispatchers.Main) {
            // Dismissing any dialog already shown under the tag first keeps normally at most one
            // progress dialog on screen.
            dismissProgressDialog()
            val progressDialog = ProgressDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            // Title and message travel in the arguments bundle, so onCreateDialog can rebuild the
            // dialog after the fragment is recreated.
            progressDialog.arguments = args
            progressDialog.show(supportFragmentManager, "ProgressDF")
            Log.d("SBARActivity", "showProgressDialog: end")
        }

    suspend fun dismissProgressDialog() =
        withContext(Dispatchers.Main) {
            val fragment = supportFragmentManager
                .findFragmentByTag("ProgressDF")
            // The type check avoids dismissing some other fragment that uses the same tag;
            // allowing state loss avoids an exception when this is called after state has been
            // saved.
            if (fragment != null && fragment is ProgressDialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
            Log.d("SBARActivity", "dismissProgressDialog: end")
        }

    class ProgressDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Back presses and outside touches do not close it, so it stays until
            // dismissProgressDialog is called.
            isCancelable = false
            // Missing arguments give an empty title or message rather than null.
            val title = arguments?.getString("title") ?: ""
            val message = arguments?.getString("message") ?: ""
            val builder = DialogBuilder(requireContext())
            builder.setTitle(title)
            builder.setMessage(message)
            // The preference defaults to false, so the ad is shown unless a purchase has been
            // recorded as true.
            if (!requireContext().getPreferenceBoolean(
                    R.string.key_premium_upgrade_purchased,
                    false
                )
            ) {
                // May be null; it is passed to bindAd as is.
                val nativeAd: NativeAd? =
                    (requireActivity() as SettingsBackupAndRestoreActivity)
                        .getNativeAd()
                // Inflated with no parent and attachToRoot false, because the root view is handed
                // to the dialog builder instead.
                val nativeView: GntLargeItemViewBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(
                            requireContext()
                        ), R.layout.gnt_large_item_view, null,
                        false
                    )
                NativeAdHelper.bindAd(
                    requireContext(),
                    nativeView.templateView,
                    nativeView.adContainer,
                    nativeAd
                )
                builder.setView(nativeView.root)
            }
            return builder.create()
        }
    }

    class BackupDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = DialogBuilder(
                requireContext()
            )
            // The positive and negative listeners are both built from this fragment and
            // ACTION_TYPE, which is 0.
            builder.setTitle(R.string.backup)
            builder.setMessage(R.string.upload_data_google_drive)
            builder.setPositiveButton(
                R.string.backup, ActionClickListener(this, ACTION_TYPE)
            )
            builder.setNegativeButton(
                R.string.cancel, DismissClickListener(this, ACTION_TYPE)
            )
            if (!requireContext().getPreferenceBoolean(
                    R.string.key_premium_upgrade_purchased,
                    false
                )
            ) {
                val nativeAd: NativeAd? =
                    (requireActivity() as SettingsBackupAndRestoreActivity)
                        .getNativeAd()
                // Unlike the progress dialog, the ad view here comes from
                // NativeAdHelper.createAdView rather than an inflated gnt_large_item_view.
                builder.setView(
                    NativeAdHelper.createAdView(
                        requireContext(), nativeAd
                    )
                )
            }
            return builder.create()
        }

        companion object {
            const val ACTION_TYPE = 0
        }
    }

    class RestoreDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = DialogBuilder(
                requireContext()
            )
            builder.setTitle(R.string.restore)
            builder.setMessage(R.string.restore_backup_data)
            // Passes 1 to both listeners, unlike the 0 that BackupDialogFragment passes.
            builder.setPositiveButton(
                R.string.restore, ActionClickListener(this, 1)
            )
            builder.setNegativeButton(
                R.string.cancel, DismissClickListener(this, 1)
            )
            if (!requireContext().getPreferenceBoolean(
                    R.string.key_premium_upgrade_purchased,
                    false
                )
            ) {
                // The cast throws ClassCastException if this dialog is shown from any other
                // activity.
                val nativeAd: NativeAd? =
                    (requireActivity() as SettingsBackupAndRestoreActivity)
                        .getNativeAd()
                builder.setView(
                    NativeAdHelper.createAdView(
                        requireContext(),
                        nativeAd
                    )
                )
            }
            return builder.create()
        }

        companion object {
            const val ACTION_TYPE = 0
        }
    }
}
