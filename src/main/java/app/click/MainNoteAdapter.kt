package app.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.notes.NoteAdapter
import app.ui.click.ActivityClickListener
import app.ui.click.ContextClickListener
import norvetec.notepad.ui.main.MainActivity

/**
 * The main list. NoteAdapter binds every row; here notes open like folders do, and each note or
 * folder row offers its options sheet from the options icon and on a long press.
 */
class MainNoteAdapter(activity: MainActivity, listener: NoteAdapter.NoteListener) : NoteAdapter(activity, listener) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        val data = item.data
        if (holder is NoteAdapter.NoteViewHolder && data is NoteAdapter.NoteData) {
            with(holder.binding) {
                contentLayout.alpha = 1.0f
                optionsImage.visibility = View.VISIBLE
                if (data.type == 1) {
                    contentLayout.setOnClickListener(ContextClickListener(2, this@MainNoteAdapter, item))
                    contentLayout.setOnLongClickListener(NoteOptionsLongClickListener(this@MainNoteAdapter, item, data))
                    optionsImage.setOnClickListener(NoteOptionsClickListener(this@MainNoteAdapter, item, data))
                } else {
                    contentLayout.setOnClickListener(ActivityClickListener(4, this@MainNoteAdapter, item))
                    contentLayout.setOnLongClickListener(FolderOptionsLongClickListener(this@MainNoteAdapter, item, data))
                    optionsImage.setOnClickListener(FolderOptionsClickListener(this@MainNoteAdapter, item, data))
                }
            }
        }
    }
}
