// Stand-in for Google Play services' token source (play-services-auth needs Google Play services
// on the device; sign-in is not rebuilt here), as google-api-client-android's
// GoogleAccountCredential calls it: the token is a plain local one derived from the account name,
// "local." + base64url(account name), which the Drive stand-in server (drive.standin) takes as the
// account's identity. Nothing is cached, so there is nothing to clear.
package com.google.android.gms.auth;

import android.content.Context;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {}

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (accountName == null) throw new GoogleAuthException("No account selected");
        return "local." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(accountName.getBytes(StandardCharsets.UTF_8));
    }

    public static void clearToken(Context context, String token)
            throws GooglePlayServicesAvailabilityException, GoogleAuthException, IOException {}
}
