/*
 * Bundles many unrelated callback interfaces into one class, where the integer kind and the target
 * object given at construction choose the behaviour. Each branch casts the target to the type it
 * needs. apply can run one SQL statement, post a gzip JSON request over HttpURLConnection and turn
 * the reply into a response, or group cursor rows into a map. The other methods handle preference
 * clicks, task continuations, LiveData changes, a loaded native ad, a deferred provider and a
 * metrics reset. The two final fields are the only state, so a kind paired with the wrong target
 * fails with a ClassCastException only when the callback fires.
 */
package app.room.coroutine;

import android.database.Cursor;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import norvetec.notepad.ui.PreviewActivity;
import norvetec.notepad.ui.TitleActivity;
import norvetec.notepad.ui.preference.SettingsBackupAndRestoreActivity;

import app.drive.GoogleDriveActivity;
import app.drive.SignInFailureListener;
import app.drive.SignInSuccessListener;
import app.drive.PreviewLoadKt;
import app.drive.TitleLoadKt;
import app.backup.BackupRestoreFragment;
import app.main.NativeAdActivity;
import app.notes.dao.Note;
import cct.TransportBackend;
import log.TransportLog;
import store.EventStore;
import upload.Uploader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.nend.android.NendAdNative;

// One class for several callbacks bound to a target object; kind selects the behaviour.
public final class CallbackAdapter
        implements Function, SynchronizationGuard.CriticalSection, EventStore.Operation, Deferred.DeferredHandler, Continuation, Observer,
        Preference.OnPreferenceClickListener, NativeAd.OnNativeAdLoadedListener, net.nend.android.q.ValueCallback {

    /**
     * Picks the branch in each switching method. apply handles 0, 2 and every other value as the
     * cursor-grouping case; onPreferenceClick handles 11 or else; then handles 7 or else;
     * onChanged handles 9 or else.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type (SQL string, backend, map, fragment, activity,
     * coordinator, latch, and so on), so it must agree with kind.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object apply(Object in) {
        switch (kind) {
            case 0: {
                // Kind 0: the target holds a SQL statement that is run on the database passed in;
                // there is no value to return.
                String sql = (String) target;
                ((SupportSQLiteDatabase)in).execSQL(sql);
                return null;
            }
            case 2: {
                try {
                    // Kind 2 posts one request to the transport backend. Every throwable, checked
                    // ones included, is caught at the bottom and rethrown unwrapped through
                    // sneakyThrow.
                    TransportBackend backend = (TransportBackend) target;
                    TransportBackend.Request request = (TransportBackend.Request) in;

                    URL url = request.url;

                    if (Log.isLoggable(TransportLog.getTag("CctTransportBackend"), 4)) String.format("Making request to: %s", url);

                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically; the 301, 302 and 307 cases below
                    // turn them into a response that carries the Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");

                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // The body is gzip-compressed before it is sent, so the header has to say so.
                    // A gzip reply is undone when the body is read.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        // The key header is sent only when the request carries a key.
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    // Write the gzip-compressed body; failures here map to 500 or 400.
                    try {
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            // The nested try blocks close the gzip stream first and then the
                            // connection stream. A failure while closing is attached as suppressed
                            // to the write error instead of replacing it.
                            GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);
                            try {
                                backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                            } catch (Throwable writeError) {
                                try {
                                    gzipStream.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                throw writeError;
                            }
                            gzipStream.close();
                        } catch (Throwable writeError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                            }
                            throw writeError;
                        }
                        if (outputStream != null) outputStream.close();
                    } catch (ConnectException | UnknownHostException unused) {
                        Log.isLoggable(TransportLog.getTag("CctTransportBackend"), 6);
                        return new TransportBackend.Response(500, null, 0);
                    } catch (EncodingException | IOException unused) {
                        Log.isLoggable(TransportLog.getTag("CctTransportBackend"), 6);
                        return new TransportBackend.Response(400, null, 0);
                    }

                    int responseCode = connection.getResponseCode();
                    Integer statusCode = responseCode;
                    if (Log.isLoggable(TransportLog.getTag("CctTransportBackend"), 4)) String.format("Status Code: %d", statusCode);
                    TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));

                    // A redirect returns the Location header as the new URL with a wait of 0; for
                    // example, a 307 with Location u gives Response(307, URL(u), 0).
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = connection.getHeaderField("Location");
                        return new TransportBackend.Response(responseCode, new URL(headerField), 0);
                    } else if (responseCode != 200) {
                        // Any other status that is not 200 is returned unchanged, and no body is
                        // parsed.
                        return new TransportBackend.Response(responseCode, null, 0);
                    } else {
                        InputStream inputStream = connection.getInputStream();
                        TransportBackend.Response response;
                        try {
                            InputStream bodyStream;
                            // The body is decompressed only when the server declared gzip;
                            // otherwise the raw stream is read.
                            if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                bodyStream = new GZIPInputStream(inputStream);
                            } else {
                                bodyStream = inputStream;
                            }
                            try {
                                // The wait for the next request from the JSON body becomes the
                                // response's third value. A parse failure propagates only after
                                // both streams have been closed.
                                long waitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(bodyStream))).getNextRequestWaitMillis();
                                response = new TransportBackend.Response(responseCode, null, waitMillis);
                            } catch (Throwable readError) {
                                if (bodyStream != null) {
                                    try {
                                        bodyStream.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                            if (bodyStream != null) {
                                bodyStream.close();
                            }
                        } catch (Throwable readError) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    readError.addSuppressed(closeError);
                                }
                            }
                            throw readError;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return response;
                    }
                } catch (Throwable thrown) {
                    // sneakyThrow lets checked exceptions such as IOException leave apply, which
                    // declares none. The throw keyword is there because sneakyThrow never returns
                    // normally, yet Java needs a statement that ends the branch.
                    throw sneakyThrow(thrown);
                }
            }
            default: {
                // Default kind: the target maps a context id to a set of metadata. Each cursor row
                // (id, key, value) adds one Metadata entry, and the set is created the first time
                // an id is seen. For example, rows (5,a,1) and (5,b,2) put both pairs under key 5.
                Map<Long, Set<EventStore.Metadata>> identifiers = (Map<Long, Set<EventStore.Metadata>>) target;
                Cursor cursor = (Cursor) in;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                while (cursor.moveToNext()) {
                    long contextId = cursor.getLong(0);
                    Set<EventStore.Metadata> set = identifiers.get(contextId);
                    if (set == null) {
                        set = new HashSet<>();
                        identifiers.put(contextId, set);
                    }
                    set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                }
                // Results go into the target map, so the return value carries nothing.
                return null;
            }
        }
    }

    @Override
    public final void onValue(Object obj) {
        // Kind is ignored here; the failure is forwarded to the stored ad callback.
        net.nend.android.c.NativeAdFailure.report((NendAdNative.Callback) target, (Throwable) obj);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            // Kind 11 shows the backup confirmation dialog through the fragment's activity, tagged
            // ConfirmBackupDF. Returning true marks the click as handled.
            case 11: {
                BackupRestoreFragment fragment = (BackupRestoreFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity activity = fragment.getActivity();
                new SettingsBackupAndRestoreActivity.BackupDialogFragment().show(activity.getSupportFragmentManager(), "ConfirmBackupDF");
                return true;
            }
            default: {
                // Otherwise the click toggles Google sign-in. The cached account is used, or else
                // the last signed-in account is looked up and cached. With an account present the
                // user is signed out, and listeners of kind 1 handle the outcome; without one,
                // sign-in starts.
                GoogleDriveActivity activity = (SettingsBackupAndRestoreActivity) target;
                Intrinsics.checkNotNullParameter(activity, "$this_with");
                Intrinsics.checkNotNullParameter(preference, "it");
                GoogleSignInAccount account = activity.googleAccount;
                if (account == null) {
                    account = GoogleSignIn.getLastSignedInAccount(activity);
                    activity.googleAccount = account;
                }
                if (account != null) {
                    activity.getSignInClient().signOut().addOnSuccessListener(new SignInSuccessListener((SettingsBackupAndRestoreActivity) target, 1)).addOnFailureListener(new SignInFailureListener((SettingsBackupAndRestoreActivity) target, 1));
                } else {
                    activity.signIn();
                }
                return true;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            // Kind 7 hands the finished send task to the coordinator. Otherwise the target latch
            // is released through Utils when the task completes.
            case 7:{
                SessionReportingCoordinator coordinator = (SessionReportingCoordinator) target;
                return SessionReportingCoordinator.onReportSendComplete(coordinator, task);
            }
            default:{
                CountDownLatch countDownLatch = (CountDownLatch) target;
                return Utils.releaseLatch(countDownLatch, task);
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 9: {
                PreviewActivity preview = (PreviewActivity) target;
                Note loaded = (Note) obj;
                Intrinsics.checkNotNullParameter(preview, "this$0");
                // An id of 0 is treated as no note, so the screen closes. Otherwise the note is
                // loaded in a coroutine bound to the activity's lifecycle scope, which cancels it
                // when the activity is destroyed.
                if (loaded.id == 0) {
                    preview.finish();
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(preview), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PreviewLoadKt.loadNote((PreviewActivity) target, loaded, continuation));
                }
                return;
            }
            default: {
                TitleActivity title = (TitleActivity) target;
                Note loaded = (Note) obj;
                Intrinsics.checkNotNullParameter(title, "this$0");
                if (loaded.id == 0) {
                    title.finish();
                } else {
                    // Same as kind 9 but for the title screen. Here loadTitle is called directly,
                    // and the block returns Unit without suspending.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(title), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                        TitleLoadKt.loadTitle((TitleActivity) target, loaded);
                        return Unit.INSTANCE;
                    });
                }
                return;
            }
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        NativeAdActivity activity = (NativeAdActivity) target;
        AdLoader adLoader;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(ad, "ad");
        // The ad is stored first so that onAdsReady sees it. When the loader is no longer loading,
        // loadFinished and retryPending are set before the notification.
        activity.nativeAd = ad;
        adLoader = activity.nativeAdLoader;
        if (adLoader != null) {
            if (!adLoader.isLoading()) {
                activity.loadFinished = true;
                activity.retryPending = true;
            }
            activity.onAdsReady();
            return;
        }
        // An unset loader raises an uninitialized-property error; the throw null after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("nativeAdLoader");
        throw null;
    }

    @Override
    public final void handle(Provider event) {
        // Passes the newly available provider to the proxy; kind is not consulted.
        CrashlyticsNativeComponentDeferredProxy.onComponentAvailable((CrashlyticsNativeComponentDeferredProxy) target, event);
    }

    @Override
    public final Object execute() {
        ((Uploader) target).metricsStore.reset();
        return null;
    }

    // Rethrows any throwable without wrapping it, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass through methods that declare none.
        // The RuntimeException return type exists only so that callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
