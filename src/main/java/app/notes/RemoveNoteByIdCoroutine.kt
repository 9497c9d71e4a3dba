/*
 * Marks the note with the given id deleted, stamped now.
 */
package app.notes

import java.util.Date

class RemoveNoteByIdCoroutine(
	private val viewModel: NoteViewModel,
	private val noteId: Int
) { suspend operator fun invoke() { viewModel.noteDao.markDeleted(noteId, Date()) } }
