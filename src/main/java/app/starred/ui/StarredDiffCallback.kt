package app.starred.ui

import androidx.recyclerview.widget.DiffUtil
import app.menu.MenuItemFactory.StarredItem

public class StarredDiffCallback : DiffUtil.ItemCallback<StarredItem>() {
    public override fun areItemsTheSame(oldItem: StarredItem, newItem: StarredItem): Boolean {
        // Identity is the note id, so a retitled note animates as a change.
        return oldItem.id == newItem.id
    }

    public override fun areContentsTheSame(oldItem: StarredItem, newItem: StarredItem): Boolean {
        return oldItem == newItem
    }
}
