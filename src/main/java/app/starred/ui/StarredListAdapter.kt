/*
 * Shows starred entries in a RecyclerView, diffing each submitted list with StarredDiffCallback.
 * Every row inflates starred_item into an ItemViewHolder. Binding fills the title and attaches a
 * click listener on the title and a touch listener on the drag handle, and this adapter is passed
 * to both. The constructor's listener is kept in a public field.
 */
package app.starred.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StarredItemBinding
import app.menu.MenuItemFactory.ListItem
import app.ui.click.ContextClickListener
import norvetec.notepad.R

public class StarredListAdapter(context: Context, listener: ItemListener) :
    ListAdapter<ListItem, RecyclerView.ViewHolder>(StarredDiffCallback()) {
    val listener: ItemListener = listener

    /**
     * The view type comes from each item, which lets onBindViewHolder leave rows not tagged
     * Int.MAX_VALUE unbound.
     */
    override fun getItemViewType(index: Int): Int {
        return getItem(index).viewType
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val data = item.data
        // Only starred entries (view type Int.MAX_VALUE) carrying StarData are bound
        if (holder.getItemViewType() == Int.MAX_VALUE) {
            if (holder is ItemViewHolder) {
                if (data is StarData) {
                    val binding = holder.binding
                    val title = binding.titleText
                    title.setText(data.title)
                    // A new listener is created on every bind, so a recycled row always holds the
                    // item currently at its position.
                    title.setOnClickListener(ContextClickListener(4, this, item))
                    binding.handleImage.setOnTouchListener(StarredTouchListener(this, holder))
                }
            }
        }
    }

    /**
     * The same layout is inflated for every viewType, so rows of other types still get an
     * ItemViewHolder but are never filled.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<StarredItemBinding>(LayoutInflater.from(parent.getContext()),
                R.layout.starred_item, parent, false)
        return ItemViewHolder(binding)
    }

    class ItemViewHolder : RecyclerView.ViewHolder {
        val binding: StarredItemBinding

        constructor(itemBinding: StarredItemBinding) : super(itemBinding.getRoot()) {
            this.binding = itemBinding
        }
    }

    /**
     * Host callbacks for drag-handle touches and title clicks with an id.
     */
    interface ItemListener {
        public fun onDragHandleTouched(holder: ItemViewHolder)

        public fun onTitleClicked(id: Int)
    }

    /**
     * Row payload, and its title stays empty until submitListSuspend sets it.
     */
    data class StarData(var title: String = "")
}
