// Stand-in for Crashlytics' crash report model (Crashlytics is not in the build).
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
}
