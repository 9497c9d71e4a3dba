/*
 * Implements several click handlers in one class: the constructor's kind selects a case, and first
 * and second hold that case's captured objects. The cases open an app package, show the keyboard
 * on the title editor, or pass a row's id to one of three adapters' listeners. The default case
 * asks the more-options listener to save as text.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.bottomsheet.MoreOptionsListAdapter;
import app.click.MainNoteAdapter;
import app.databinding.ContentTitleBinding;
import app.menu.MenuItemFactory;
import app.move.MoveAdapter;
import app.starred.ui.StarredListAdapter;
import app.util.ActivityUtils;

import norvetec.notepad.ui.TitleActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each case casts first and second to its own types, so mismatched objects fail with
 * ClassCastException only when the view is clicked.
 */
public final class ContextClickListener implements View.OnClickListener { public final int kind; public final Object first, second;
	public ContextClickListener(int kind, Object first, Object second) {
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
 case 1:
 { final var activity = (TitleActivity)first; final var binding = (ContentTitleBinding)second;
 {
 Intrinsics.checkNotNullParameter(activity, "this$0");
 Intrinsics.checkNotNullParameter(binding, "$this_apply");
 EditText editText = binding.editText;
 Intrinsics.checkNotNullExpressionValue(editText, "itemTitle");
 // The activity is passed along with the field so the keyboard opens for the title editor when the
 // bound view is clicked.
 ActivityUtils.showSoftInput(activity, editText);
 }
 break; }
 // Kinds 2 to 4 hand the item's id to the owning adapter's listener. Each calls a different
 // callback.
 case 2:
 { final var adapter = (MainNoteAdapter)first; final var item = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(adapter, "this$0");
 var listener = adapter.listener;
 var id = item.id;
 // Main list rows open a note here, while move list rows open a folder and starred rows report a
 // title click.
 listener.onNoteOpened(id);
 }
 break; }
 case 3:
 { final var adapter = (MoveAdapter)first; final var item = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(adapter, "this$0");
 var listener = adapter.listener;
 var id = item.id;
 listener.onFolderOpened(id);
 }
 break; }
 case 4:
 { final var adapter = (StarredListAdapter)first; final var item = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(adapter, "this$0");
 var listener = adapter.getListener();
 var id = item.id;
 listener.onTitleClicked(id);
 }
 break; }
 // Any kind other than 0 to 4 lands here, and the listener is told to save as text without
 // receiving the row's id.
 default: { final var adapter = (MoreOptionsListAdapter)first; final var item = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(adapter, "this$0");
 var listener = adapter.getListener();
 listener.onSaveAsText();
 }
 }
		}}}
