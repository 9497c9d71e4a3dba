/*
 * A kind-switched bundle of stateless callbacks. apply exposes database and statement calls,
 * cursor probes, a timeout error on opening the database, and crash-report serialization. extract
 * reports the target SDK or the device form factor, while the remaining methods adapt component
 * registrars, ad promise steps and a numeric preference field. Kind 4 chains into DbFunction(9) to
 * map the rows of a joined query into transport contexts.
 */
package app.room.coroutine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import androidx.arch.core.util.Function;
import androidx.preference.EditTextPreference;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.List;

import store.EventStore;
import version.LibraryVersion;

import kotlin.jvm.internal.Intrinsics;

// One class for several small callbacks; kind selects the behaviour.
public final class MultiFunction implements Function, EventStore.Operation, LibraryVersion.Extractor,
        ComponentRegistrarProcessor, Deferred.DeferredHandler, Transformer,
        EditTextPreference.OnBindEditTextListener, net.nend.android.q.ValueMapper {

    /**
     * Chooses the branch in apply, extract and map; the other methods ignore it.
     */
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object in) {
        switch (kind) {
            case 0:
                return ((SupportSQLiteDatabase) in).getAttachedDbs();
            case 1:
                return ((SupportSQLiteDatabase) in).getPath();
            case 2:
                // Returns the number of affected rows boxed as an Integer.
                return ((SupportSQLiteStatement) in).executeUpdateDelete();
            case 3: {
                Throwable ex = (Throwable) in;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Kind 3 always throws, wrapping the cause of the timeout while opening the
                // database.
                throw new SynchronizationException("Timed out while trying to open db.", ex);
            }
            case 4: {
                SQLiteDatabase db = (SQLiteDatabase) in;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Lists each transport context that has at least one event, with distinct dropping
                // the repeats the join produces. The column order matches what the default branch
                // of DbFunction reads: 1 is the name, 2 the priority, 3 the extras.
                return EventStore.withCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new DbFunction(9));
            }
            case 5: {
                Cursor cursor = (Cursor) in;
                // Advances once and reports whether a row existed, which tells whether the result
                // is non-empty.
                return cursor.moveToNext();
            }
            case 6: {
                Cursor cursor = (Cursor) in;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Unlike DbFunction kind 5, an empty cursor gives null here instead of 0.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
            default:
                // Every other kind serializes a crash report to bytes.
                return DataTransportCrashlyticsReportSender.reportToBytes((CrashlyticsReport) in);
        }
    }

    @Override
    public final String extract(Context context) {
        String value = "";
        switch (kind) {
            case 7: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Returns the target SDK as text, or an empty string when there is no application
                // info.
                if (applicationInfo != null) value = String.valueOf(applicationInfo.targetSdkVersion);
                return value;
            }
            default: {
                // Checks the form factors in order and stops at the first match: tv, watch, then
                // auto (API 23 and up) and embedded (API 26 and up). A device with none of these
                // features gets an empty string, and a watch returns watch even if it also
                // declares embedded.
                int sdkInt = Build.VERSION.SDK_INT;
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    value = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    value = "watch";
                } else if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    value = "auto";
                } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    value = "embedded";
                }
                return value;
            }
        }
    }

    /**
     * The provider is ignored.
     */
    @Override
    public final void handle(Provider provider) {
    }

    @Override
    public final void onBindEditText(EditText editText) {
        switch (kind) {
            default: {
                Intrinsics.checkNotNullParameter(editText, "it");
                // Same two-digit numeric setup as in DbFunction, with all text selected.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(2)
                });
                editText.setSelection(0, editText.getText().length());
            }
        }
    }

    @Override
    public final Object map(Object obj) {
        switch (kind){
            // Kinds 13 and 14 pass a failure on to the next step; every other kind passes on a
            // promise result.
            case 13: return net.nend.android.p.ErrorStep.passOn((Throwable) obj);
            case 14: return net.nend.android.p.ValueSteps.passError((Throwable) obj);
            default: {
                net.nend.android.q.PromiseValue value = (net.nend.android.q.PromiseValue) obj;
                return net.nend.android.p.ValueSteps.passResult(value);
            }
        }
    }

    @Override
    public final List processRegistrar(ComponentRegistrar registrar) {
        // Returns the registrar's own component list unchanged.
        return registrar.getComponents();
    }
}
