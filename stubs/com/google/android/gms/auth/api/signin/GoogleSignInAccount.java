// Stand-in for Google Sign-In's account (sign-in is not rebuilt here; see GoogleSignIn): a local
// account known by its email, as an android.accounts.Account of type "com.google".
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }
}
