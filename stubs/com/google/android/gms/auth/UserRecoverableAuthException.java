// Stand-in for Google Play services' auth error that the user can resolve (see GoogleAuthUtil):
// carries the intent that asks for consent; GoogleAccountCredential wraps it in
// UserRecoverableAuthIOException.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
