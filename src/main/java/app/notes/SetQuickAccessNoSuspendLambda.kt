/*
 * Writes a note's quick-access number through the view model's NoteDao, using noteId and
 * quickAccessNo as given. It runs as a two-argument suspend function with one suspension point:
 * label 0 performs the call, and a suspended call resumes in label 1. It always completes with
 * Unit, and any label other than 0 or 1 throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.notes

import app.notes.dao.NoteDao
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "example.notepad.ui.note.NoteViewModel\$starredNote\$4", f = "NoteViewModel.kt", l = [115], m = "invokeSuspend")
class SetQuickAccessNoSuspendLambda(val viewModel: NoteViewModel, val noteId: Int, val quickAccessNo: Int, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label: Int = 0

	/**
	 * invoke copies the captured values into a new instance tied to p2, so every call starts from
	 * label 0.
	 */
	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(p1, p2) as SetQuickAccessNoSuspendLambda).invokeSuspend(Result.success(Unit))

	override fun invokeSuspend(result: Result<Any?>): Any? {
		val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
		when (this.label) {
			0 -> {
				// A failure passed in at label 0 is rethrown before anything is written.
				result.throwOnFailure()
				val noteDao: NoteDao = this.viewModel.noteDao
				this.label = 1
				// label becomes 1 before the call, so a suspended setQuickAccessNo resumes in the 1
				// branch, which only rethrows a failure and returns Unit.
				if (suspend { noteDao.setQuickAccessNo(this.noteId, this.quickAccessNo) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) {
					return coroutineSuspended
				}
			}

			1 -> result.throwOnFailure()
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return Unit
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = SetQuickAccessNoSuspendLambda(this.viewModel, this.noteId, this.quickAccessNo, completion as Continuation<Any?>?) as Continuation<Unit>
}
