package app.ui.click;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.bottomsheet.MoreOptionsListAdapter;
import app.click.MainNoteAdapter;
import app.databinding.TextEditBindingBase;
import app.menu.MenuItemFactory;
import app.move.MoveAdapter;
import app.starred.ui.StarredListAdapter;
import app.util.ActivityUtils;

import norvetec.notepad.ui.TitleActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener type serves several click targets. The kind decides how first and second are cast,
 * and a mismatched pair throws ClassCastException on click.
 */
public final class ContextClickListener implements View.OnClickListener { public final int kind; public final Object first, second;
	public ContextClickListener(int kind, Object first, Object second) {
		this.kind = kind; this.first = first; this.second = second;
	} @Override public final void onClick(View view) { switch (kind) {
 // Kind 0: first is a Context and second is the package name to open.
 case 0:
 { final var $context = (Context)first; final var $packageName = (String)second;
 {
 Intrinsics.checkNotNullParameter($context, "$context");
 Intrinsics.checkNotNullParameter($packageName, "$packageName");
 PackageLauncher.INSTANCE.getClass();
 PackageLauncher.openPackage($context, $packageName);
 }
 break; }
 // Kind 1: moves the keyboard to the title field of the bound layout.
 case 1:
 { final var this$0 = (TitleActivity)first; final var $this_apply = (TextEditBindingBase)second;
 {
 int i = TitleActivity.defaultValue;
 Intrinsics.checkNotNullParameter(this$0, "this$0");
 Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
 ActivityUtils activityUtils = ActivityUtils.INSTANCE;
 EditText editText = $this_apply.editText;
 Intrinsics.checkNotNullExpressionValue(editText, "itemTitle");
 activityUtils.getClass();
 ActivityUtils.showSoftInput(this$0, editText);
 }
 break; }
 // Kinds 2 to 4 hand the item's id to the owning adapter's listener. Each calls a different
 // callback.
 case 2:
 { final var this$0 = (MainNoteAdapter)first; final var $item = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(this$0, "this$0");
 var listener = this$0.listener;
 var note = $item.id;
 listener.onNoteOpened(note);
 }
 break; }
 case 3:
 { final var this$0 = (MoveAdapter)first; final var $item = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(this$0, "this$0");
 var listener = this$0.listener;
 var note = $item.id;
 listener.onFolderOpened(note);
 }
 break; }
 case 4:
 { final var this$0 = (StarredListAdapter)first; final var $item = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(this$0, "this$0");
 var listener = this$0.getListener();
 var note = $item.id;
 listener.onTitleClicked(note);
 }
 break; }
 // Every kind outside 0 to 4, including negative values, ends up here.
 default: { final var this$0 = (MoreOptionsListAdapter)first; final var $item = (MenuItemFactory.ListItem)second;
 {
 Intrinsics.checkNotNullParameter(this$0, "this$0");
 var listener = this$0.getListener();
 var note = $item.id;
 listener.onSaveAsText();
 }
 }
		}}}
