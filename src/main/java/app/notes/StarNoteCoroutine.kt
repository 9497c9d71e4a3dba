package app.notes

import java.util.Date

class StarNoteCoroutine(
    private val viewModel: NoteViewModel,
    private val noteId: Int,
) {
    suspend operator fun invoke() {
        // Renumber the existing notes from 1, then star this note with the next free position
        var index = 1
        for (note in viewModel.findStarredNotes()) {
            viewModel.setQuickAccessNo(note.id, index++)
        }
        // With three starred notes renumbered 1 to 3, this note gets position 4.
        viewModel.setStarred(noteId, true, Date(), index)
    }
}
