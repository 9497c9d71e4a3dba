// Stand-in for Crashlytics' deferred native component (Crashlytics is not in the build): keeps the
// component's provider once it becomes available.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class CrashlyticsNativeComponentDeferredProxy {
    private volatile Provider provider;

    public static void onComponentAvailable(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
        proxy.provider = provider;
    }
}
