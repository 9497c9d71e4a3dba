/*
 * Runs one of several UI or loader actions, chosen by kind, on a single target object. Most
 * branches are single calls on the target. Kind 4 fetches a font, builds a typeface and emoji
 * metadata, then reports success or failure to the loader's callback under the loader's lock and
 * always cleans up. Kind 5 resets a table tracker under two nested locks, and kind 11 prepares an
 * edit activity's undo history and handler.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TooltipCompatHandlerBridge;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;

import app.notes.NoteListActivity;
import app.room.coroutine.PendingQuery;
import app.room.coroutine.TableTracker;

import com.google.android.material.appbar.AppBarLayout;

import norvetec.notepad.ui.EditActivity;

import endicon.ClearTextDelegate;
import endicon.DropdownDelegate;

import java.nio.ByteBuffer;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import undo.EditHistory;

/**
 * Runs the action chosen by kind on its target. The target must have the type that kind casts to,
 * or run throws ClassCastException.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Locks the tracker before its observed tables; any other code that holds both locks must take
     * them in the same order to avoid deadlock.
     */
    private final void resetTracker() {
        TableTracker tracker = (TableTracker) target;
        synchronized (tracker) {
            tracker.initialized = false;
            TableTracker.ObservedTables tables = tracker.observedTables;
            synchronized (tables) {
                // Clears every trigger state and sets needsSync under the tables' lock, so no
                // reader holding that lock sees one change without the other.
                Arrays.fill(tables.triggerStates, false);
                tables.needsSync = true;
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 1:
                ((OnBackPressedDispatcher) target).onBackPressed();
                return;
            case 2:
                ((Toolbar) target).showOverflowMenu();
                return;
            case 3:
                ((TooltipCompatHandlerBridge) target).show(false);
                return;
            case 4: {
                androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader = (androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader) target;
                // If the callback is already null, nothing is fetched or loaded.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontsContractCompat.FontInfo font = loader.retrieveFontInfo();
                    int resultCode = font.getResultCode();
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any nonzero result code, including 2, raises this exception, which sends
                    // control to the catch block and onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.MetadataRepo repo;
                    try {
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper helper = loader.fontProviderHelper;
                        Context context = loader.context;
                        helper.getClass();
                        FontsContractCompat.FontInfo[] fontArray = {font};
                        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fontArray, 0);
                        ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.context, null, font.getUri());
                        // A null mapped buffer or a null typeface is reported through the same
                        // failure path as a bad fetch.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            // The inner finally closes the MetadataRepo.create section and the
                            // outer one closes buildTypeface, so both trace sections close even
                            // when reading the metadata throws.
                            repo = new androidx.emoji2.text.MetadataRepo(typeface, androidx.emoji2.text.MetadataListReader.read(buffer));
                        } finally {
                            TraceCompat.endSection();
                        }
                    } finally {
                        TraceCompat.endSection();
                    }
                    // The callback is read again under the lock instead of reusing the first
                    // check, so a null here skips delivery and the repo is dropped.
                    synchronized (loader.lock) {
                        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(repo);
                        }
                    }
                    // loader.cleanUp() runs after the callback on both the success path and the
                    // failure path.
                    loader.cleanUp();
                } catch (Throwable error) {
                    // Errors from the fetch, mmap, metadata parsing, or onLoaded itself all end up
                    // in onFailed.
                    synchronized (loader.lock) {
                        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }
            case 5:
                resetTracker();
                return;
            case 6:
                ((PendingQuery) target).getClass();
                throw null;
            // No case exists for kind 7, so kind 7 goes to the default branch.
            case 8:
                ((ClearTextDelegate) target).showIcon(true);
                return;
            case 9: {
                DropdownDelegate delegate = (DropdownDelegate) target;
                // Mirrors the popup's current visibility into both the checked state and the
                // popupShowing field.
                boolean isPopupShowing = delegate.autoCompleteView.isPopupShowing();
                delegate.setChecked(isPopupShowing);
                delegate.popupShowing = isPopupShowing;
                return;
            }
            case 10:
                ((com.google.android.material.timepicker.RadialViewGroupBridge) target).updateLayoutParams();
                return;
            case 11: {
                EditActivity editActivity = (EditActivity) target;
                // An existing history is kept, and only a newly created history triggers
                // updateUndoRedoState.
                if (editActivity.history == null) {
                    editActivity.history = new EditHistory();
                    editActivity.updateUndoRedoState();
                }
                // Replaced on every run; the no-argument Handler constructor binds it to the
                // calling thread's Looper.
                editActivity.handler = new Handler();
                return;
            }
            // Reached by kind 7, kinds above 11 and negative kinds, so their target must be a
            // NoteListActivity.
            default: {
                AppBarLayout appBarLayout = ((NoteListActivity) target).appBar;
                if (appBarLayout != null) {
                    // setLiftable refreshes the drawable state only when liftable changes from
                    // false to true.
                    appBarLayout.setLiftable(true);
                    return;
                }
                // A null appBar throws Kotlin's uninitialized-property exception naming
                // appBarLayout; the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("appBarLayout");
                throw null;
            }
        }
    }
}
