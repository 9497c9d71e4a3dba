package app.starred.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.menu.MenuItemFactory.ListItem
import app.notes.dao.Note
import norvetec.notepad.ui.starred.StarredActivity
import kotlinx.coroutines.launch

/**
 * Undo of an unstar in StarredActivity: the row goes back to its place in the list and the item is
 * starred again.
 */
class UndoUnstarListener(
    private val activity: StarredActivity,
    private val position: Int,
    private val item: ListItem,
    private val note: Note
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.notes.add(position, item)
        activity.binding.recyclerView.adapter?.notifyItemInserted(position)
        activity.lifecycleScope.launch {
            starSnackbarSuspend(activity, item, note)
        }
    }
}
