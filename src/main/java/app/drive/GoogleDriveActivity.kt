/*
 * Base activity that signs the user in to Google with the Drive app-data scope and lazily builds a
 * Drive client for the backup helpers. signIn reports a known account through onSignedIn or starts
 * the sign-in flow with request code 3001. onActivityResult handles that result and the 3002
 * consent result; approval of consent leads to readyGoogleDriveBackup and then onDriveReady. The
 * account, sign-in client and Drive service are cached in fields so repeat calls reuse them, and
 * subclasses override the on* callbacks to react.
 */
package app.drive

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("Registered")
open class GoogleDriveActivity : ViewModelBaseActivity() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Cached account, filled from the last signed-in account by signIn or getDriveService and
     * checked before any new lookup.
     */
    @JvmField var googleAccount: GoogleSignInAccount? = null
    @JvmField var signInClient: GoogleSignInClient? = null
    /**
     * Built once by getDriveService; nothing here clears it, so later calls return the same
     * client.
     */
    @JvmField var driveService: Drive? = null
    /**
     * Id of the root NotepadBackup folder. It stays null until readyGoogleDriveBackup
     * sets it, and the backup helpers return null until then.
     */
    @JvmField var backupFolderId: String? = null

    /**
     * Hooks for subclasses; the default bodies do nothing.
     */
    open fun onSignedIn(googleSignInAccount: GoogleSignInAccount?) {}
    open fun onDriveReady(driveReady: Boolean) {}
    open fun onSignedOut(signedOut: Boolean) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            3001 -> {//google sign-in
                // A cancelled or empty result reports onSignedIn(null); otherwise the listeners
                // resolve the account asynchronously.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                        .addOnSuccessListener(SignInSuccessListener(this, 0))
                        .addOnFailureListener(SignInFailureListener(this, 0))
                } else {
                    onSignedIn(null)
                }
            }
            3002 -> {//user approved (access the drive)
                if (Activity.RESULT_OK == resultCode && data != null) {
                    // Drive setup makes blocking network calls, so it runs on the IO dispatcher
                    // inside lifecycleScope, which cancels it when the activity is destroyed.
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            readyGoogleDriveBackup()
                        }
                    }
                } else {
                    onDriveReady(false)
                }
            }
        }
    }

    /**
     * Created once and cached. It requests email and the DRIVE_APPDATA scope, which limits access
     * to the appDataFolder space that every backup query here searches.
     */
    fun getSignInClient() = signInClient ?: GoogleSignIn
        .getClient(
            this, GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Scope(DriveScopes.DRIVE_APPDATA))
                .requestEmail()
                .build()
        )
        .also {
            signInClient = it
        }

    fun signIn() {
        (googleAccount ?: (GoogleSignIn.getLastSignedInAccount(this).also {//check sign-in status
            googleAccount = it
        }))?.apply {
            // A cached or previously signed-in account is reported at once, without showing any
            // sign-in screen.
            onSignedIn(this)
        } ?: getSignInClient().let {
            it.signInIntent.let { intent ->
                startActivityForResult(intent, 3001)
            }
        }
    }

    //init and get google drive service
    fun getDriveService() = driveService ?: (googleAccount ?: (GoogleSignIn.getLastSignedInAccount(this).also {
        // Caches the last signed-in account as a side effect; with no account, getDriveService
        // returns null and the backup helpers give up.
        googleAccount = it
    }))?.let {//init drive service when needed
        Drive.Builder(
            NetHttpTransport(),
            JacksonFactory.getDefaultInstance(),
            GoogleAccountCredential.usingOAuth2(
                this, Collections.singleton(DriveScopes.DRIVE_APPDATA)
            ).apply {
                // Binds the OAuth2 credential to the signed-in account so Drive requests run as
                // that user.
                selectedAccount = it.account
            }
        )
            .setApplicationName("Notepad")
            .setRootUrl(System.getProperty("notepad.drive.rootUrl", Drive.DEFAULT_ROOT_URL))
            .build()
            .also {
                driveService = it
            }
    }
}
