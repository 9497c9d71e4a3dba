// Stand-in for firebase-common's registrar (Firebase is not in the build): the two values its
// platform-info extractors report, under the names the first commit calls.
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The app's minimum SDK version, or "" when unknown. */
    public static String a(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.minSdkVersion) : "";
    }

    /** The value made safe for a user-agent entry: no spaces or slashes. */
    public static String b(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
