/*
 * Loads the notes of the activity's current folder, then builds and submits the list for them.
 * findNotes runs under withContext(Dispatchers.IO). Its List<Note> is then handed, with
 * folderChanged, to SubmitListSuspendLambda, also under Dispatchers.IO. Label 0 starts the load, 1
 * resumes with the loaded list, 2 resumes after the submit step, and any other label throws. The
 * loaded list is also the coroutine's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.notes

import app.notes.dao.Note
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@DebugMetadata(c = "example.notepad.ui.note.NoteListActivity\$getNotes\$2", f = "NoteListActivity.kt", l = [213, 214], m = "invokeSuspend")
class GetNotesSuspendLambda(val noteListActivity: NoteListActivity, val folderChanged: Boolean, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	/**
	 * Keeps the loaded notes so the label 2 resume can return them.
	 */
	private var result: Any? = null

	var label: Int = 0

	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(p1, p2) as GetNotesSuspendLambda).invokeSuspend(Result.success(Unit))

	override fun invokeSuspend(result: Result<Any?>): Any? {
		var value: Any?
		val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
		when (this.label) {
			0 -> {
				result.throwOnFailure()
				// viewModel and folderId are captured before the IO switch, so the query uses the
				// folder that is current when this step runs.
				val viewModel = this.noteListActivity.viewModel
				val folderId = this.noteListActivity.folderId
				this.label = 1
				value = suspend { withContext(Dispatchers.IO) { viewModel.findNotes(folderId) } }.startCoroutineUninterceptedOrReturn(this)
				if (value == coroutineSuspended) return coroutineSuspended
			}

			1 -> {
				result.throwOnFailure()
				value = result.getOrNull()
			}

			2 -> {
				result.throwOnFailure()
				return this.result
			}

			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		val notes = value as List<Note>
		this.result = value
		this.label = 2
		// label is 2 before the submit starts, so a suspension here resumes in the 2 branch.
		if (suspend { withContext(Dispatchers.IO, SubmitListSuspendLambda(this.noteListActivity, notes, this.folderChanged, null) as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) return coroutineSuspended
		return this.result
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = GetNotesSuspendLambda(this.noteListActivity, this.folderChanged, completion as Continuation<Any?>?) as Continuation<Unit>
}
