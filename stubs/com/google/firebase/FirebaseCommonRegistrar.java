// Stand-in for firebase-common's registrar (Firebase is not in the build): the two values its
// platform-info extractors report.
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The app's minimum SDK version, or "" when unknown. */
    public static String minSdkVersion(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.minSdkVersion) : "";
    }

    /** The value made safe for a user-agent entry: no spaces or slashes. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
