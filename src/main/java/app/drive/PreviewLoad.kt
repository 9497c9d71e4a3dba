/*
 * Fills a PreviewActivity with a note: it reads the note text and records the open time on the IO
 * dispatcher, then binds the note to the preview and title views and wires the floating button. It
 * must be called from a coroutine, because both disk steps suspend.
 */
package app.drive

import android.view.View
import androidx.appcompat.widget.TooltipCompat
import app.notes.dao.Note
import app.ui.click.ActivityClickListener
import norvetec.notepad.R
import norvetec.notepad.ui.PreviewActivity
import app.notes.openedNote
import storage.loadNoteText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PreviewActivity.loadNote(note: Note) {

    // The intent extra replaces the parent id only when present; otherwise the note keeps its
    // current value.
    note.parentId = intent.run {
        if (hasExtra("norvetec.intent.extra.PARENT_ID"))
            getIntExtra("norvetec.intent.extra.PARENT_ID", note.parentId)
        else note.parentId
    }

    note.text = withContext(Dispatchers.IO) {
        loadNoteText(this@loadNote, note.fileName ?: "")
    }

    // Copied to a local first so the IO block holds a plain reference instead of reading the
    // activity property.
    val noteViewModel = viewModel
    note.openedAt = withContext(Dispatchers.IO) {
        noteViewModel.openedNote(note.id)
    }

    binding.contentPreview.setViewModel(note)
    binding.titleText.setText(note.title)
    // type 1 is a note, any other type a folder
    TooltipCompat.setTooltipText(binding.titleText,
        getString(if (note.type == 1) R.string.rename_note
        else R.string.rename_folder))

    binding.contentPreview.scrollView.visibility = View.VISIBLE
    binding.fab.setOnClickListener(ActivityClickListener(3, this, note))
}
