/*
 * Implements several click handlers in one class: the kind given at construction selects a case in
 * onClick, and first and second carry that case's two captured values. The cases open an app
 * package, run a snackbar action and then dismiss it, show the keyboard on the editor, or replace
 * the preview with the editor for the same note. The remaining cases pass a row id to an adapter's
 * listener.
 */
package app.ui.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.click.MainNoteAdapter;
import app.bottomsheet.MoreOptionsListAdapter;
import app.databinding.ContentEditBinding;
import app.menu.MenuItemFactory;
import app.notes.NoteAdapter;
import app.notes.dao.Note;
import app.util.ActivityUtils;

import com.google.android.material.snackbar.Snackbar;

import norvetec.notepad.ui.EditActivity;
import norvetec.notepad.ui.PreviewActivity;
import norvetec.utils.widget.RuledEditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each case casts first and second to its own types, so a kind paired with objects of other types
 * fails with ClassCastException on the first click, not at construction.
 */
public final class ActivityClickListener implements View.OnClickListener { public final int kind; public final Object first, second;
	public ActivityClickListener(int kind, Object first, Object second) {
		this.kind = kind; this.first = first; this.second = second;
	} @Override public final void onClick(View view) { switch (kind) {
 case 0:
 { final var context = (Context)first; final var packageName = (String)second;
 {
 // These checks throw if either captured value is null.
 Intrinsics.checkNotNullParameter(context, "$context");
 Intrinsics.checkNotNullParameter(packageName, "$packageName");
 PackageLauncher.openPackage(context, packageName);
 }
 break; }
 // Kind 1: the wrapped listener receives the same view that was clicked, before the snackbar is
 // dismissed.
 case 1:
 { final var snackbar = (Snackbar)first; final var listener = (View.OnClickListener)second;
 {
 // The getClass() call acts only as a null check, failing before the listener runs.
 snackbar.getClass();
 listener.onClick(view);
 snackbar.dismiss();
 }
 break; }
 case 2:
 { final var activity = (EditActivity)first; final var binding = (ContentEditBinding)second;
 {
 Intrinsics.checkNotNullParameter(activity, "this$0");
 Intrinsics.checkNotNullParameter(binding, "$this_apply");
 RuledEditText ruledEditText = binding.editText;
 Intrinsics.checkNotNullExpressionValue(ruledEditText, "itemNote");
 ActivityUtils.showSoftInput(activity, ruledEditText);
 }
 break; }
 case 3:
 { final var activity = (PreviewActivity)first; final var note = (Note)second;
 {
 // Both ids are sent as extras under these keys so the editor receives the note's id and its
 // parent id.
 int noteId = note.id;
 int parentId = note.parentId;
 activity.getClass();
 Intent intent = new Intent(activity, EditActivity.class);
 intent.putExtra("norvetec.intent.extra.NOTE_ID", noteId);
 intent.putExtra("norvetec.intent.extra.PARENT_ID", parentId);
 activity.startActivity(intent);
 // Finishing the preview removes it from the back stack, so Back from the editor does not return
 // to it.
 activity.finish();
 }
 break; }
 // Kinds 4 and 5 pass the folder row's id to the owning adapter's listener, which opens it.
 case 4:
 { final var adapter = (MainNoteAdapter)first; final var item = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(adapter, "this$0");
 var listener = adapter.listener;
 var id = item.id;
 listener.onFolderOpened(id);
 }
 break; }
 case 5:
 { final var adapter = (NoteAdapter)first; final var item = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(adapter, "this$0");
 var listener = adapter.listener;
 var id = item.id;
 listener.onFolderOpened(id);
 }
 break; }
 // Any kind other than 0 to 5 lands here and reports the row id to the more-options listener as a
 // selection.
 default: { final var adapter = (MoreOptionsListAdapter)first; final var item = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(adapter, "this$0");
 var listener = adapter.getListener();
 var id = item.id;
 listener.onRowSelected(id);
 }
 }
		}}}
