/*
 * Tells DiffUtil that rows with equal ids are the same entry, and redraws a row only when the
 * whole ListItem differs by equality.
 */
package app.starred.ui

import androidx.recyclerview.widget.DiffUtil
import app.menu.MenuItemFactory.ListItem

public class StarredDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    public override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.id == newItem.id
    }

    public override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem == newItem
    }
}
