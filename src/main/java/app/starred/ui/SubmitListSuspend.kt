/*
 * Rebuilds the activity's notes list from the view model's starred notes. Each entry is tagged
 * with view type Int.MAX_VALUE and carries its title. The list is then submitted on the main
 * thread.
 */
package app.starred.ui

import app.menu.MenuItemFactory.ListItem
import norvetec.notepad.ui.starred.StarredActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun submitListSuspend(activity: StarredActivity) {
    val items = activity.notes
    items.clear()
    val notes = activity.viewModel.findStarredNotes()
    for (note in notes) {
        val item = ListItem().also {
            it.id = note.id
            it.viewType = Int.MAX_VALUE
        }
        val data = StarredListAdapter.StarData().also { it.title = note.title }
        item.data = data
        items.add(item)
    }
    withContext(Dispatchers.Main) {
        // The cast assumes the RecyclerView holds a StarredListAdapter, and any other adapter
        // throws ClassCastException.
        val adapter = activity.binding.recyclerView.adapter as StarredListAdapter
        adapter.submitList(items)
    }
}
