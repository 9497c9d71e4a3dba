/*
 * Handles a successful Google sign-in task for GoogleDriveActivity. Kind 0 stores the returned
 * account and reports sign-in; any other kind ignores the result, clears the session fields and
 * reports sign-out.
 */
package app.drive;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class SignInSuccessListener implements OnSuccessListener {
    public final int kind;
    public final GoogleDriveActivity owner;

    public SignInSuccessListener(GoogleDriveActivity googleDriveActivity, int kind) {
        this.kind = kind;
        this.owner = googleDriveActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0: {
                GoogleDriveActivity activity = this.owner;
                // The task result must be a GoogleSignInAccount or null; a null result is stored
                // and passed on unchanged.
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) result;
                Intrinsics.checkNotNull(activity, "this$0");
                // Stored before onSignedIn, so the callback already sees the new googleAccount.
                activity.googleAccount = googleSignInAccount;
                activity.onSignedIn(googleSignInAccount);
                return;
            }
            // The task result is not read in this branch.
            default: {
                GoogleDriveActivity activity = this.owner;
                Intrinsics.checkNotNull(activity, "this$0");
                // Client, account, service and backup folder id are all cleared before notifying,
                // so the status callback sees no leftover session.
                activity.signInClient = null;
                activity.googleAccount = null;
                activity.driveService = null;
                activity.backupFolderId = null;
                activity.onSignedOut(true);
                return;
            }
        }
    }
}
