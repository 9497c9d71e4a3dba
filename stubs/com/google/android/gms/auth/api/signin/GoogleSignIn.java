// Stand-in for Google Sign-In (play-services-auth needs Google Play services on the device; sign-in
// is a service that is not rebuilt here). It signs in a local account:
// - GoogleSignInClient.getSignInIntent() is the platform's account chooser
//   (AccountManager.newChooseAccountIntent for type "com.google").
// - The host answers that intent the way the chooser does: result RESULT_OK with the extra
//   AccountManager.KEY_ACCOUNT_NAME ("authAccount") = the account's email. Under Robolectric:
//   shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
//   Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com")).
// - getSignedInAccountFromIntent reads that email and remembers it in the app's shared preferences
//   file "google_sign_in_standin" (key "account_email"); getLastSignedInAccount returns it until
//   GoogleSignInClient.signOut() forgets it.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final String PREFERENCES = "google_sign_in_standin";
    private static final String KEY_EMAIL = "account_email";

    /** The application context of the last caller; the sign-in result intent carries none. */
    private static Context appContext;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        appContext = context.getApplicationContext();
        String email = preferences().getString(KEY_EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null || appContext == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        preferences().edit().putString(KEY_EMAIL, email).apply();
        return Tasks.forResult(new GoogleSignInAccount(email));
    }

    static void forgetAccount() {
        if (appContext != null) preferences().edit().remove(KEY_EMAIL).apply();
    }

    private static SharedPreferences preferences() {
        return appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
