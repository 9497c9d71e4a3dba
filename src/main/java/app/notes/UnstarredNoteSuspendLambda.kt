/*
 * Removes the star from one note, then renumbers the quick-access order of the notes still
 * starred. setStarred(noteId, false, null, 0) runs first, and findStarredNotes supplies the list.
 * Each note in that list then gets setQuickAccessNo with 1, 2, 3 and so on. Each call can suspend,
 * so labels 1, 2 and 3 mark the resume points, and the loop's iterator, view model and counter
 * live in fields between them. It completes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.notes

import app.notes.dao.Note
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "example.notepad.ui.note.NoteViewModel\$unstarredNote\$2", f = "NoteViewModel.kt", l = [100, 102, 103], m = "invokeSuspend")
class UnstarredNoteSuspendLambda(val viewModel: NoteViewModel, val noteId: Int, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

	var label: Int = 0

	/**
	 * The three fields below hold the loop state across a suspension at label 3; they are set
	 * before every setQuickAccessNo call.
	 */
	private var iterator: Iterator<*>? = null

	private var currentViewModel: NoteViewModel? = null

	private var count: Ref.IntRef? = null

	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(p1, p2) as UnstarredNoteSuspendLambda).invokeSuspend(Result.success(Unit))

	override fun invokeSuspend(result: Result<Any?>): Any? {
		val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
		val iter: Iterator<*>
		val current: NoteViewModel
		val counter: Ref.IntRef
		// Label 3 resumes inside the renumbering loop. The iterator, view model and counter were
		// saved before setQuickAccessNo suspended, and the counter advances here because the in-loop
		// increment was skipped.
		if (this.label == 3) {
			iter = this.iterator!!
			current = this.currentViewModel!!
			counter = this.count!!
			result.throwOnFailure()
			counter.element++
		} else {
			val value: Any?
			when (this.label) {
				0, 1 -> {
					result.throwOnFailure()
					// After a suspended setStarred, the resume arrives with label 1 and goes
					// straight to the counter setup.
					if (this.label == 0) {
						this.label = 1
						if (suspend { this.viewModel.setStarred(this.noteId, false, null, 0) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) return coroutineSuspended
					}
					// Orders restart at 1 after setStarred runs. The counter is saved now
					// because findStarredNotes may suspend before the loop starts.
					counter = Ref.IntRef()
					counter.element = 1
					this.count = counter
					this.label = 2
					value = suspend { this.viewModel.findStarredNotes() }.startCoroutineUninterceptedOrReturn(this)
					if (value == coroutineSuspended) return coroutineSuspended
				}

				2 -> {
					counter = this.count!!
					result.throwOnFailure()
					value = result.getOrNull()
				}

				else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
			}
			current = this.viewModel
			// Example: starred notes with ids 4, 9 and 2, in that order, get quick-access numbers
			// 1, 2 and 3. An empty list writes nothing.
			iter = (value as Iterable<*>).iterator()
		}
		// renumber the remaining notes in list order, starting at 1
		while (iter.hasNext()) {
			val starredId = (iter.next() as Note).id
			val order = counter.element
			this.count = counter
			this.currentViewModel = current
			this.iterator = iter
			this.label = 3
			if (suspend { current.setQuickAccessNo(starredId, order) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) return coroutineSuspended
			// Reached only when setQuickAccessNo returned without suspending; otherwise the label
			// 3 branch does the same increment.
			counter.element++
		}
		return Unit
	}

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = UnstarredNoteSuspendLambda(this.viewModel, this.noteId, completion as Continuation<Any?>?) as Continuation<Unit>
}
