package app.ui.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.click.MainNoteAdapter;
import app.bottomsheet.MoreOptionsListAdapter;
import app.databinding.EditorBindingBase;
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
 * One listener type serves several click targets. The kind decides how first and second are cast,
 * and a mismatched pair throws ClassCastException on click.
 */
public final class ActivityClickListener implements View.OnClickListener { public final int kind; public final Object first, second;
	public ActivityClickListener(int kind, Object first, Object second) {
		this.kind = kind; this.first = first; this.second = second;
	} @Override public final void onClick(View view) { switch (kind) {
 case 0:
 { final var $context = (Context)first; final var $packageName = (String)second;
 {
 Intrinsics.checkNotNullParameter($context, "$context");
 Intrinsics.checkNotNullParameter($packageName, "$packageName");
 PackageLauncher.INSTANCE.getClass();
 PackageLauncher.openPackage($context, $packageName);
 }
 break; }
 // Kind 1: the wrapped listener receives the same view that was clicked, before the snackbar is
 // dismissed.
 case 1:
 { final var this$0 = (Snackbar)first; final var $listener = (View.OnClickListener)second;
 {
 this$0.getClass();
 $listener.onClick(view);
 this$0.dismiss();
 }
 break; }
 // Kind 2: moves the keyboard to the note field of the editor layout.
 case 2:
 { final var this$0 = (EditActivity)first; final var $this_apply = (EditorBindingBase)second;
 {
 int i = EditActivity.DEFAULT_NOTE_ID;
 Intrinsics.checkNotNullParameter(this$0, "this$0");
 Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
 ActivityUtils activityUtils = ActivityUtils.INSTANCE;
 RuledEditText ruledEditText = $this_apply.editText;
 Intrinsics.checkNotNullExpressionValue(ruledEditText, "itemNote");
 activityUtils.getClass();
 ActivityUtils.showSoftInput(this$0, ruledEditText);
 }
 break; }
 // Kind 3: opens the editor with the note's id and parent id. Finishing the preview keeps it off
 // the back stack.
 case 3:
 { final var this$0 = (PreviewActivity)first; final var $note = (Note)second;
 {
 int i = $note.id;
 int parentId = $note.parentId;
 this$0.getClass();
 Intent intent = new Intent(this$0, EditActivity.class);
 intent.putExtra("norvetec.intent.extra.NOTE_ID", i);
 intent.putExtra("norvetec.intent.extra.PARENT_ID", parentId);
 this$0.startActivity(intent);
 this$0.finish();
 }
 break; }
 // Kinds 4 and 5 pass the folder row's id to the owning adapter's listener, which opens it.
 case 4:
 { final var this$0 = (MainNoteAdapter)first; final var $note = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(this$0, "this$0");
 var listener = this$0.listener;
 var note = $note.id;
 listener.onFolderOpened(note);
 }
 break; }
 case 5:
 { final var this$0 = (NoteAdapter)first; final var $note = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(this$0, "this$0");
 var listener = this$0.listener;
 var note = $note.id;
 listener.onFolderOpened(note);
 }
 break; }
 // Every kind outside 0 to 5, including negative values, ends up here.
 default: { final var this$0 = (MoreOptionsListAdapter)first; final var $note = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(this$0, "this$0");
 var listener = this$0.getListener();
 var note = $note.id;
 listener.onRowSelected(note);
 }
 }
		}}}
