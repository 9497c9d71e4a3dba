package app.move

import app.notes.isChild
import norvetec.notepad.ui.move.MoveActivity

/**
 * Enables "move" only where the item may go: not the folder it is in, not the item itself and not
 * a folder inside it.
 */
class SetMoveButtonCoroutine(private val activity: MoveActivity) {
    suspend operator fun invoke() {
        val folderId = activity.folderId
        val noteId = activity.noteId
        activity.binding.moveText.isEnabled = folderId != activity.parentId && folderId != noteId &&
            !activity.viewModel.isChild(folderId, noteId)
    }
}
