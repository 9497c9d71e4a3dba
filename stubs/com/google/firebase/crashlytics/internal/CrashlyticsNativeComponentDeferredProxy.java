// Stand-in for Crashlytics' deferred native component (Crashlytics is not in the build): keeps the
// component's provider once it becomes available.
package com.google.firebase.crashlytics.internal;

import deferred.ValueProvider;

public final class CrashlyticsNativeComponentDeferredProxy {
    private volatile ValueProvider provider;

    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, ValueProvider provider) {
        proxy.provider = provider;
    }
}
