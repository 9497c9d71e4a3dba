package undo

import android.widget.EditText

/**
 * The editor's undo and redo history. NoteTextWatcher records each change as an entry on the undo
 * deque; EditActivity moves entries between the undo and redo deques.
 */
class EditHistory {
    var isUndoing = false
    var isRedoing = false
    val undoStack = ArrayDeque<HistoryEntry>()
    val redoStack = ArrayDeque<HistoryEntry>()

    /** One edit of [editText]: the text it replaced ([before]) and, once made, the text put in ([after]). */
    class HistoryEntry(val editText: EditText, val before: TextChange) {
        var after: TextChange? = null
    }

    /** A span of text: [count] characters from [start] to [end]. */
    class TextChange(val start: Int, val end: Int, val count: Int, val text: CharSequence?)
}
