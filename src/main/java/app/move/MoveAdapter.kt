package app.move

import app.notes.NoteAdapter
import norvetec.notepad.ui.move.MoveActivity

/**
 * The move list is NoteAdapter's: notes dimmed and not clickable, folders open on a tap.
 */
class MoveAdapter(activity: MoveActivity, listener: NoteAdapter.NoteListener) : NoteAdapter(activity, listener)
