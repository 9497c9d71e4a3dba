/*
 * Sets the given note's updatedAt to the current time, writes it with noteDao.updateNote and
 * returns that same Note. Label 0 does the work. When updateNote suspends, the resume at label 1
 * either rethrows a failure or returns the note kept in the result field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.notes

import app.notes.dao.Note
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "example.notepad.ui.note.NoteViewModel\$updateNote\$2", f = "NoteViewModel.kt", l = [74], m = "invokeSuspend")
class UpdateNoteSuspendLambda(val note: Note, val viewModel: NoteViewModel, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label: Int = 0

	private var result: Note? = null

	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(p1, p2) as UpdateNoteSuspendLambda).invokeSuspend(Result.success(Unit))

	override fun invokeSuspend(result: Result<Any?>): Any? {
		val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
		val current: Note
		if (this.label != 0) {
			// Any label other than 0 or 1 is rejected before the stored note is read.
			if (this.label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
			current = this.result!!
			result.throwOnFailure()
		} else {
			result.throwOnFailure()
			current = this.note
			// The caller's Note object is changed in place, and the new time is set before the
			// write, so it stays even if updateNote fails.
			current.updatedAt = Date()
			this.result = current
			this.label = 1
			if (suspend { this.viewModel.noteDao.updateNote(current) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) return coroutineSuspended
		}
		return current
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = UpdateNoteSuspendLambda(this.note, this.viewModel, completion as Continuation<Any?>?) as Continuation<Unit>
}
