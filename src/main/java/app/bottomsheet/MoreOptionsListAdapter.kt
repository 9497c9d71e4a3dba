/*
 * Turns MenuItemFactory.ListItem rows into bottom sheet views and click callbacks. Each item's
 * viewType picks the holder in onCreateViewHolder and the binding branch in onBindViewHolder. Its
 * data must be the matching data class (ItemData, StarredData or GroupHeaderData) for the row to
 * be filled. Action rows go through bindItem, which sets the icon, the label and a click listener
 * that forwards to one OptionsListener method. List updates are diffed by item id first, then by
 * equality.
 */
package app.bottomsheet

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomSheetItemDividerBinding
import app.databinding.BottomSheetItemGroupHeaderBinding
import app.databinding.BottomSheetMoreOptionsItemBinding
import app.databinding.BottomSheetMoreOptionsItemSpaceBinding
import app.menu.MenuItemFactory
import app.notes.NoteAdapter
import norvetec.notepad.R
import java.util.Locale

// Adapter used by the generic bottom sheet.
open class MoreOptionsListAdapter(
    val context: Context,
    val listener: MoreOptionsListAdapter.OptionsListener,
): ListAdapter<MenuItemFactory.ListItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<MenuItemFactory.ListItem>() {
        override fun areItemsTheSame(
            oldItem: MenuItemFactory.ListItem,
            newItem: MenuItemFactory.ListItem
        ): Boolean {
            // Rows are matched by id alone, so two items that share an id count as the same row
            // for move and change detection.
            return oldItem.id == newItem.id
        }
        override fun areContentsTheSame(
            oldItem: MenuItemFactory.ListItem,
            newItem: MenuItemFactory.ListItem
        ): Boolean {
            // Uses ListItem's equals; when it returns false for rows with a matching id, that row
            // is rebound.
            return oldItem == newItem
        }
    }
) {
    // Each bound view type calls one of these on click; only onRowSelected gets a value, the
    // item's id.
    interface OptionsListener {
        fun onRemove()
        fun onSendAsText()
        fun onOpenSettings()
        fun onRename()
        fun onShare()
        fun onRowSelected(id: Int)
        fun onBackupAndRestore()
        fun onSaveAsText()
        fun onMove()
        fun onColorSelected(color: Int)
        fun onQuickAccessToggled()
    }

    //region Item classes

    data class StarredData(
        var iconResId: Int = 0,
        var textResId: Int = 0,
        var starred: Boolean = false
    )

    // Backs the action rows: textResId is used when it is above zero, otherwise text is shown.
    data class ItemData(
        var iconResId: Int = 0,
        var textResId: Int = 0,
        var text: String = ""
    )

    // An actionResId above zero shows the header's action label; zero or less hides it.
    data class GroupHeaderData(
        var titleResId: Int = 0,
        var actionResId: Int = 0
    )

    //endregion

    //region Viewholders

    // group header with a title and an optional action
    class GroupHeaderViewHolder(val binding: BottomSheetItemGroupHeaderBinding): RecyclerView.ViewHolder(binding.root)

    // divides each group
    class DividerViewHolder(binding: BottomSheetItemDividerBinding): RecyclerView.ViewHolder(binding.root)

    // just a space
    class SpaceViewHolder(binding: BottomSheetMoreOptionsItemSpaceBinding): RecyclerView.ViewHolder(binding.root)

    // used for the bottom sheet actions
    class ActionViewHolder(val binding: BottomSheetMoreOptionsItemBinding): RecyclerView.ViewHolder(binding.root)

    //endregion

    //region Adapter methods

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Inflates from the parent's context, so the rows pick up the RecyclerView's theme.
         */
        val from = LayoutInflater.from(parent.context)

        /**
         * Only the divider, space, header and ad types get their own layouts; every other value,
         * unknown ones included, inflates the action layout. 2147483645 is 0x7FFFFFFD, and the
         * space type 2147483643 equals the 0x7FFFFFFB used by MoreOptionsBottomSheet.setItems.
         */
        return when (viewType) {
            // divider
            2147483645 -> {
                val binding: BottomSheetItemDividerBinding = DataBindingUtil.inflate(
                    from, R.layout.bottom_sheet_item_divider, parent, false)
                DividerViewHolder(binding)
            }

            // space
            2147483643 -> {
                val binding: BottomSheetMoreOptionsItemSpaceBinding = DataBindingUtil.inflate(
                    from, R.layout.bottom_sheet_more_options_item_space, parent, false)
                SpaceViewHolder(binding)
            }

            // group header
            2147483644 -> {
                val binding: BottomSheetItemGroupHeaderBinding = DataBindingUtil.inflate(
                    from, R.layout.bottom_sheet_item_group_header, parent, false)
                GroupHeaderViewHolder(binding)
            }

            // native ad row
            2147483633 -> NoteAdapter.TinyAdViewHolder(
                DataBindingUtil.inflate(from, R.layout.gnt_tiny_item_view, parent, false))

            else -> {
                val binding: BottomSheetMoreOptionsItemBinding = DataBindingUtil.inflate(
                    from, R.layout.bottom_sheet_more_options_item, parent, false)
                // Fallback for every unlisted type: a new type gets this layout but stays unfilled
                // unless onBindViewHolder has a branch for it.
                ActionViewHolder(binding)
            }
        }
    }

    // Final, so the viewType stored on each item drives both holder creation and binding, and
    // subclasses cannot remap it.
    final override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }


    // All item types have a different style so we handle each case separately
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // data is untyped here; each branch below checks its class, and a mismatch skips binding,
        // so a recycled view keeps whatever it showed before.
        val data = item.data

        // Switches on the holder's type rather than the item's; the two agree because
        // getItemViewType is what onCreateViewHolder received.
        when (holder.itemViewType) {
            // divider
            2147483645 -> {}

            // space
            2147483643 -> {}

            // native ad row: the ad, or the promo when data holds none
            2147483633 -> if (holder is NoteAdapter.TinyAdViewHolder) holder.bind(context, data)

            // group header
            2147483644 -> {
                // Both strings come from resource ids, so an invalid titleResId makes getString
                // throw.
                if (holder is GroupHeaderViewHolder && data is GroupHeaderData) {
                    val binding = holder.binding
                    // Uppercased with the default locale, so the result follows the device
                    // language.
                    binding.title.text = context.getString(data.titleResId)
                        .uppercase(Locale.getDefault())

                    val actionTv = binding.action

                    if (data.actionResId > 0) {
                        // Resolved through the TextView's own context rather than the adapter's.
                        actionTv.text = actionTv.context.run {
                            getString(data.actionResId)
                                .uppercase(Locale.getDefault())
                        }
                        actionTv.visibility = View.VISIBLE

                        // The quick-access sheet, the one sheet with a header action, sets its own
                        // listener over this one.
                        actionTv.setOnClickListener {
                            listener.onSaveAsText()
                        }
                    } else {
                        // Hidden explicitly, because a recycled header may have shown an action
                        // before.
                        actionTv.visibility = View.GONE
                    }
                }
            }

            // plain item reporting its id
            Int.MAX_VALUE -> {
                if (holder is ActionViewHolder && data is ItemData) {
                    // The item's id is what onRowSelected receives.
                    bindItem(holder, data, View.OnClickListener { listener.onRowSelected(item.id) })
                }
            }

            // Each fixed action type from here on pairs one view type with one listener method,
            // and none of them passes the item's id.
            2147483617 -> {
                if (holder is ActionViewHolder && data is ItemData) {
                    bindItem(holder, data, View.OnClickListener { listener.onSaveAsText() })
                }
            }

            2147483618 -> {
                if (holder is ActionViewHolder && data is ItemData) {
                    bindItem(holder, data, View.OnClickListener { listener.onSendAsText() })
                }
            }

            2147483619 -> {
                if (holder is ActionViewHolder && data is ItemData) {
                    bindItem(holder, data, View.OnClickListener { listener.onShare() })
                }
            }

            2147483620 -> {
                if (holder is ActionViewHolder && data is ItemData) {
                    bindItem(holder, data, View.OnClickListener { listener.onMove() })
                }
            }

            2147483621 -> {
                if (holder is ActionViewHolder && data is ItemData) {
                    bindItem(holder, data, View.OnClickListener { listener.onOpenSettings() })
                }
            }

            2147483622 -> {
                if (holder is ActionViewHolder && data is ItemData) {
                    bindItem(holder, data, View.OnClickListener { listener.onBackupAndRestore() })
                }
            }

            // star toggle
            2147483625 -> {
                if (holder is ActionViewHolder && data is StarredData) {
                    // Copies only the icon and label resources, so text stays empty and the label
                    // shows only when textResId is above zero.
                    val itemData = ItemData().apply {
                        this.iconResId = data.iconResId
                        this.textResId = data.textResId
                    }
                    bindItem(holder, itemData, View.OnClickListener { listener.onQuickAccessToggled() })

                    // The tint is applied again on every bind, so a recycled star row changes
                    // color when starred changes.
                    val attr = if (data.starred) {
                        R.attr.bottomSheetStarIconTint
                    } else R.attr.bottomSheetIconTint
                    val icon = holder.binding.icon
                    val value = TypedValue()
                    context.theme.resolveAttribute(attr, value, true)
                    // SRC_IN keeps the icon's shape and replaces its colors with the resolved
                    // theme color.
                    icon.setColorFilter(
                        PorterDuffColorFilter(value.data, PorterDuff.Mode.SRC_IN)
                    )
                }
            }

            2147483626 -> {
                if (holder is ActionViewHolder && data is ItemData) {
                    bindItem(holder, data, View.OnClickListener { listener.onRemove() })
                }
            }

            2147483627 -> {
                if (holder is ActionViewHolder && data is ItemData) {
                    bindItem(holder, data, View.OnClickListener { listener.onRename() })
                }
            }
        }
    }

    //endregion

    companion object {
        /**
         * Reachable outside the adapter through the companion; it always makes the container
         * visible, which undoes any earlier hiding of a recycled holder.
         */
        fun bindItem(
            holder: ActionViewHolder,
            data: ItemData,
            listener: View.OnClickListener
        ) {
            holder.binding.apply {
                container
                    .apply {
                        visibility = View.VISIBLE
                        setOnClickListener(listener)
                    }
                icon.setImageResource(data.iconResId)
                val textRes = data.textResId
                // A zero or negative textResId falls back to the plain text; for example,
                // ItemData(icon, 0, "Notes") shows "Notes".
                if (textRes > 0) {
                    label.setText(data.textResId)
                } else label.text = data.text
            }
        }
    }
}
