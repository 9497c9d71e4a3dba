/*
 * Forwards a failed Google sign-in task to the owning GoogleDriveActivity, choosing the sign-in or
 * the sign-out status callback according to kind.
 */
package app.drive;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 reports a failed sign-in as onSignedIn(null); any other kind reports
 * onSignedOut(false). The exception is only null-checked and is not passed on.
 */
public final class SignInFailureListener implements OnFailureListener {
    /**
     * Value 0 selects the sign-in report; every other value selects the sign-out report.
     */
    public final int kind;
    public final GoogleDriveActivity owner;

    public SignInFailureListener(GoogleDriveActivity googleDriveActivity, int kind) {
        this.kind = kind;
        this.owner = googleDriveActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0: {
                GoogleDriveActivity activity = this.owner;
                Intrinsics.checkNotNull(activity, "this$0");
                // A null exception from the task throws here, before the activity is notified at
                // all.
                Intrinsics.checkNotNull(exc, "it");
                activity.onSignedIn(null);
                return;
            }
            default: {
                GoogleDriveActivity activity = this.owner;
                Intrinsics.checkNotNull(activity, "this$0");
                Intrinsics.checkNotNull(exc, "it");
                activity.onSignedOut(false);
                return;
            }
        }
    }
}
