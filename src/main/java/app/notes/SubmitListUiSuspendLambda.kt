@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.notes

import app.menu.MenuItemFactory.ListItem
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "example.notepad.ui.note.NoteListActivity\$submitList\$4", f = "NoteListActivity.kt", l = [], m = "invokeSuspend")
class SubmitListUiSuspendLambda(val targetIndex: Int, val noteListActivity: NoteListActivity, val items: List<ListItem>, continuation: Continuation<Any?>?, val folderChanged: Boolean) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
		return (create(p1, p2) as SubmitListUiSuspendLambda).invokeSuspend(Result.success(Unit))
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		result.throwOnFailure()
		val recyclerView = this.noteListActivity.noteList
		val noteListAdapter = recyclerView.adapter as NoteAdapter
		// After a folder change, app bar lifting is turned off before any list is submitted.
		if (this.folderChanged) {
			this.noteListActivity.appBar.setLiftable(false)
		}
		val list: MutableList<ListItem> = ArrayList()
		if (!this.folderChanged) {
			// Within one folder a submit replaces the list directly, with no commit callback.
			noteListAdapter.submitList(this.items, null)
			return Unit
		}
		// submit an empty list first, then the real one once it is committed
		val runnable = Runnable { noteListAdapter.onListCommitted(this@SubmitListUiSuspendLambda.noteListActivity, this@SubmitListUiSuspendLambda.items, this@SubmitListUiSuspendLambda.targetIndex) }
		// Reached only when folderChanged is true. The callback runs after the empty list is committed
		// and receives the full items and targetIndex.
		noteListAdapter.submitList(list, runnable)
		return Unit
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = SubmitListUiSuspendLambda(this.targetIndex, this.noteListActivity, this.items, completion as Continuation<Any?>?, this.folderChanged) as Continuation<Unit>
}
