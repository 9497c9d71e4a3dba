/*
 * Gathers standalone static helpers for hashing, string building, Parcel reading and logging,
 * together with a ComponentFactory whose create builds a HeartbeatRecorder from a component
 * container. The helpers share no state with each other or with create, so they can be called in
 * any order.
 */
package androidx.activity;

import android.content.Context;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import agents.AgentInfo;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzdw;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import heartbeat.HeartbeatRecorder;
import heartbeat.HeartbeatStorage;

import platform.App;

public final class HeartbeatRecorderFactory implements ComponentFactory {
    public static int hash(String text, int offset, int factor) {
        // Adds offset to the string's hash code, then multiplies by factor, with int overflow
        // wrapping silently; for example, a hash of 10 with offset 2 and factor 3 gives 36.
        return (text.hashCode() + offset) * factor;
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled right after its binder is read, so the caller must not touch it
        // again.
        parcel.recycle();
        return asInterface;
    }

    public static String concat(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String append(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        // Appends to the caller's builder, so the result keeps whatever it already held; for
        // example, a builder holding "n=" with 5 and ";" returns "n=5;".
        return sb.toString();
    }

    public static String append(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String first, int firstValue, String second, int secondValue, String third) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(firstValue);
        sb.append(second);
        sb.append(secondValue);
        sb.append(third);
        return sb;
    }

    public static void logError(zzfr service, String message) {
        service.zzay().zzd().zza(message);
    }

    public static void logAdError(String prefix, int value, String tag) {
        zzdw.zze(tag, prefix + value);
    }

    @Override
    public Object create(ComponentContainer container) {
        // Passes a Provider for HeartbeatStorage rather than an instance, and the whole set of
        // registered AgentInfo components rather than a single one.
        return new HeartbeatRecorder(container.get(Context.class), container.get(App.class).getPersistenceKey(),
                container.getProvider(HeartbeatStorage.class), container.setOf(AgentInfo.class));
    }

    public static String statusName(int status) {
        if (status == 1) {
            return "OK";
        }
        if (status == 2) {
            return "BAD_CONFIG";
        }
        // Any status other than 1 or 2, including 0 and negative values, maps to the four-letter
        // string "null", not to a null reference.
        return "null";
    }
}
