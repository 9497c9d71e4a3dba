// Stand-in for Google Play services' auth error (see GoogleAuthUtil): thrown by the token source,
// caught by google-api-client-android's GoogleAccountCredential.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
