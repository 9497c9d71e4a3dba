/*
 * Holds small stateless callbacks chosen by kind, mostly Function bodies that read a database,
 * statement or cursor and return a boxed value. The event-store cases turn a cursor into a
 * has-rows flag, a first long, a joined byte array or a list of transport contexts. The other
 * methods report the installer package or minimum SDK, set up a two-digit numeric text field, and
 * forward ad failures.
 */
package app.room.coroutine;

import android.content.Context;
import android.database.Cursor;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.widget.EditText;

import androidx.arch.core.util.Function;
import androidx.preference.EditTextPreference;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.List;

import net.nend.android.NendAdInterstitialVideo;
import net.nend.android.NendAdNativeVideoLoader;

import store.EventStore;
import version.LibraryVersion;

import kotlin.jvm.internal.Intrinsics;

// One class for several small callbacks; kind selects the behaviour.
public final class DbFunction implements Function, EventStore.Operation, LibraryVersion.Extractor,
        EditTextPreference.OnBindEditTextListener, net.nend.android.q.ValueMapper, net.nend.android.q.BiValueCallback {

    /**
     * Chooses the branch in apply, extract and map. onValues and onBindEditText behave the same
     * for every kind.
     */
    public final int kind;

    public DbFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object in) {
        switch (kind) {
            case 0: {
                SupportSQLiteDatabase database = (SupportSQLiteDatabase) in;
                // Kinds 0 and 2 return the read-only and integrity checks boxed as Boolean.
                return database.isReadOnly();
            }
            case 2: {
                SupportSQLiteDatabase database = (SupportSQLiteDatabase) in;
                return database.isDatabaseIntegrityOk();
            }
            case 3: {
                SupportSQLiteStatement statement = (SupportSQLiteStatement) in;
                // Returns the new row id boxed as a Long.
                return statement.executeInsert();
            }
            case 5: {
                Cursor cursor = (Cursor) in;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Returns the first column of the first row, or 0 when the cursor is empty, so an
                // empty result looks the same as a stored 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
            case 6: {
                Throwable ex = (Throwable) in;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Kind 6 always throws, turning a timeout cause from acquiring the lock into a
                // SynchronizationException.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", ex);
            }
            case 7: {
                Cursor cursor = (Cursor) in;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Returns true if the query produced at least one row; the cursor position is not
                // moved.
                return cursor.getCount() > 0;
            }
            case 8: {
                Cursor cursor = (Cursor) in;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Works in two passes: it collects the blobs while adding up their lengths, then
                // copies them end to end. Chunks of 3 and 2 bytes give a 5-byte array with the
                // second chunk at offset 3. An empty cursor gives a zero-length array.
                List<byte[]> chunks = new ArrayList<>();
                int size = 0;
                while (cursor.moveToNext()) {
                    byte[] chunk = cursor.getBlob(0);
                    chunks.add(chunk);
                    size += chunk.length;
                }
                byte[] payload = new byte[size];
                int offset = 0;
                for (int i=0; i<chunks.size(); i++) {
                    byte[] chunk = chunks.get(i);
                    System.arraycopy(chunk, 0, payload, offset, chunk.length);
                    offset += chunk.length;
                }
                return payload;
            }
            default: {
                Cursor cursor = (Cursor) in;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Builds one TransportContext per row from columns 1 to 3 (backend name, priority
                // code, Base64 extras). Column 0 is not read, and a null extras column stays null.
                List<Object> result = new ArrayList<>();
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String extra = cursor.getString(3);
                    builder.setExtras(extra == null ? null : Base64.decode(extra, 0));
                    result.add(builder.build());
                }
                return result;
            }
        }
    }

    @Override
    public final void onValues(Object key, Object cause) {
        // Whatever the kind, the key and failure go to the video loader's failure reporter.
        NendAdNativeVideoLoader.reportFailure((String) key, (Throwable) cause);
    }

    @Override
    public final String extract(Context context) {
        switch (kind) {
            default: {
                // Returns an empty string when the package manager records no installer, and
                // otherwise the installer name passed through safeValue.
                String unknown = "";
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : unknown;
            }
            case 11: {
                // Kind 11 reports the minimum SDK version.
                return FirebaseCommonRegistrar.minSdkVersion(context);
            }
        }
    }

    @Override
    public final void onBindEditText(EditText editText) {
        switch (kind) {
            default: {
                Intrinsics.checkNotNullParameter(editText, "it");
                // Accepts digits only, at most two characters. All existing text is then selected
                // so that typing replaces it; with "15" shown, the selection covers 0 to 2.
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
            // Kind 14 maps an interstitial video failure, and every other kind passes an SDK value
            // on.
            case 14: return NendAdInterstitialVideo.mapFailure((Throwable) obj);
            default: return net.nend.android.p.ValueSteps.passValue((net.nend.android.i.SdkValue) obj);
        }
    }
}
