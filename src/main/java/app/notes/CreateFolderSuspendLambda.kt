/*
 * Creates a folder inside the activity's current folder. It builds a Note whose parentId is the
 * activity's folderId and whose title is the given title, then passes it to addFolder. The class
 * runs as a two-argument suspend function: label 0 starts the call, and label 1 is where a
 * suspended addFolder resumes and rethrows a failure. It always completes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.notes

import app.notes.dao.Note
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "example.notepad.ui.note.NoteListActivity\$createFolder\$1\$1", f = "NoteListActivity.kt", l = [546], m = "invokeSuspend")
class CreateFolderSuspendLambda(val noteListActivity: NoteListActivity, val title: String, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	/**
	 * 0 before addFolder and 1 after it has been resumed. Any other value throws.
	 */
	var label: Int = 0

	/**
	 * Each invoke runs a fresh copy bound to p2, so label starts at 0 for every call.
	 */
	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(p1, p2) as CreateFolderSuspendLambda).invokeSuspend(Result.success(Unit))

	override fun invokeSuspend(result: Result<Any?>): Any? {
		val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
		when (this.label) {
			0 -> {
				result.throwOnFailure()
				this.label = 1
				// folderId is read when this line runs, not when the instance is made.
				if (suspend { this.noteListActivity.addFolder(Note().apply { parentId = this@CreateFolderSuspendLambda.noteListActivity.folderId; title = this@CreateFolderSuspendLambda.title }) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) return coroutineSuspended
			}

			1 -> result.throwOnFailure()
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return Unit
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = CreateFolderSuspendLambda(this.noteListActivity, this.title, completion as Continuation<Any?>?) as Continuation<Unit>
}
