package app.ui.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.click.NotesRepository;
import app.bottomsheet.MoreOptionsAdapter;
import app.databinding.EditorBindingBase;
import app.menu.MenuItemFactory;
import app.notes.NoteAdapter;
import app.notes.dao.Note;
import app.util.ActivityUtils;

import com.google.android.material.snackbar.Snackbar;

import norvetec.notepad.ui.EditActivity;
import norvetec.notepad.ui.PreviewActivity;
import norvetec.utils.widget.RuledEditText;

import l7.g_2;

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
 g_2.e($context, "$context");
 g_2.e($packageName, "$packageName");
 PackageLauncher.INSTANCE.getClass();
 PackageLauncher.openPackage($context, $packageName);
 }
 break; }
 // Kind 1: the wrapped listener receives the same view that was clicked, before b(1) runs.
 case 1:
 { final var this$0 = (Snackbar)first; final var $listener = (View.OnClickListener)second;
 {
 int[] iArr = Snackbar.t;
 this$0.getClass();
 $listener.onClick(view);
 this$0.b(1);
 }
 break; }
 // Kind 2: moves the keyboard to the note field of the editor layout.
 case 2:
 { final var this$0 = (EditActivity)first; final var $this_apply = (EditorBindingBase)second;
 {
 int i = EditActivity.DEFAULT_NOTE_ID;
 g_2.e(this$0, "this$0");
 g_2.e($this_apply, "$this_apply");
 ActivityUtils activityUtils = ActivityUtils.INSTANCE;
 RuledEditText ruledEditText = $this_apply.editText;
 g_2.d(ruledEditText, "itemNote");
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
 // Kinds 4 and 5 pass the item's note to the owning adapter's item listener.
 case 4:
 { final var this$0 = (NotesRepository)first; final var $note = (MenuItemFactory.StarredItem)second;
 {
 g_2.e(this$0, "this$0");
 var listener = this$0.listener;
 var note = $note.note;
 listener.onItemClick(note);
 }
 break; }
 case 5:
 { final var this$0 = (NoteAdapter)first; final var $note = (MenuItemFactory.StarredItem)second;
 {
 g_2.e(this$0, "this$0");
 var listener = this$0.listener;
 var note = $note.note;
 listener.onItemClick(note);
 }
 break; }
 // Every kind outside 0 to 5, including negative values, ends up here.
 default: { final var this$0 = (MoreOptionsAdapter)first; final var $note = (MenuItemFactory.StarredItem)second;
 {
 g_2.e(this$0, "this$0");
 var listener = this$0.listener;
 var note = $note.note;
 listener.onItemSelected(note);
 }
 }
		}}}
