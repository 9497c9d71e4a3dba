package app.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.MoreOptionsListAdapter

/**
 * Adapter of the quick-access sheet: Home (2147483624), one row per starred folder
 * (Int.MAX_VALUE, id = the folder's id) and the group header whose action opens the starred list.
 */
class QuickAccessOptionsAdapter(context: Context, val quickAccessListener: QuickAccessListener) :
    MoreOptionsListAdapter(context, quickAccessListener) {

    interface QuickAccessListener : MoreOptionsListAdapter.OptionsListener {
        fun onHomeSelected()
        fun onFolderSelected(id: Int)
        fun onGroupActionClicked(id: Int)
        fun onCancel()

        // A starred folder row reports its id through onRowSelected.
        override fun onRowSelected(id: Int) = onFolderSelected(id)
        override fun onColorSelected(color: Int) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val data = item.data
        when (holder.itemViewType) {
            // home
            2147483624 -> {
                if (holder is ActionViewHolder && data is ItemData) {
                    bindItem(holder, data, View.OnClickListener { quickAccessListener.onHomeSelected() })
                }
            }

            // group header: its action reports the header's id
            2147483644 -> {
                super.onBindViewHolder(holder, position)
                if (holder is GroupHeaderViewHolder) {
                    holder.binding.action.setOnClickListener { quickAccessListener.onGroupActionClicked(item.id) }
                }
            }

            else -> super.onBindViewHolder(holder, position)
        }
    }
}
