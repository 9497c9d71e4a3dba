/*
 * Hosts a RecyclerView list inside the base bottom sheet dialog. onCreateDialog inflates the
 * binding with the inflater the base class stored, attaches whatever adapter createAdapter
 * returns, and adds a scroll listener that lifts the handle and hides its divider once the list
 * scrolls. It then hands the binding to onBindingReady before making it the dialog's content.
 * setItems must come after onCreateDialog, since it reads binding and casts the adapter back to
 * MoreOptionsListAdapter.
 */
package app.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BottomSheetMoreOptionsBinding
import app.menu.MenuItemFactory
import norvetec.notepad.R

// Customizable bottom sheet intended to be used with MoreOptionsListAdapter.
open class MoreOptionsBottomSheet : BottomSheetBaseFragment() {

    lateinit var binding: BottomSheetMoreOptionsBinding

    /**
     * Pads the caller's list in place with one space row at each end, the same object twice with
     * view type and id 0x7FFFFFFB, then submits it; a null adapter from createAdapter makes the
     * cast throw.
     */
    fun setItems(items: MutableList<MenuItemFactory.ListItem>) {
        val spaceItem = MenuItemFactory.ListItem()
        spaceItem.viewType = 0x7FFFFFFB
        spaceItem.id = 0x7FFFFFFB
        items.add(0, spaceItem)
        items.add(spaceItem)
        val adapter = binding.recyclerView.adapter as MoreOptionsListAdapter
        adapter.submitList(items, null)
    }

    open fun onBindingReady(viewBinding: BottomSheetMoreOptionsBinding) {}

    open fun createAdapter(): MoreOptionsListAdapter? = null

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // super must run first because it assigns inflater, which the next line reads.
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_more_options, null, false)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = createAdapter()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true while any row lies above the visible area.
                val canScrollUp = recyclerView.canScrollVertically(-1)
                // Elevate the handle while scrolling down the list, flatten it back at the top.
                val shouldElevate: Boolean
                if (dy > 0 && canScrollUp) {
                    shouldElevate = true
                } else if (dy <= 0 && !canScrollUp) {
                    shouldElevate = false
                } else {
                    // Moving down while at the top, or moving up while rows remain above, keeps
                    // the current look; for example, dy = -12 mid-list returns here and the shadow
                    // stays.
                    return
                }
                val itemHandle = binding.itemHandle
                if (shouldElevate) {
                    val handle = itemHandle.handle

                    val elevation = handle.elevation
                    val defaultElevation = 0.0f
                    // Sets the elevation only while it is still zero, so repeated scroll events
                    // don't reapply it.
                    if (elevation == defaultElevation) {
                        val dimen = handle.resources
                            .getDimension(R.dimen.bottom_sheet_more_options_item_handle_elevation)
                        handle.elevation = dimen
                    }

                    val dividerTop = itemHandle.divider.line

                    val visibility = dividerTop.visibility
                    // The shadow takes the divider's place.
                    val gone = View.GONE
                    if (visibility != gone) {
                        dividerTop.visibility = gone
                    }
                } else {
                    val handle = itemHandle.handle
                    if (handle.elevation != 0.0f) {
                        handle.elevation = 0.0f
                    }

                    val dividerTop = itemHandle.divider.line

                    val visibility = dividerTop.visibility
                    val visible = View.VISIBLE
                    if (visibility != visible) {
                        dividerTop.visibility = visible
                    }
                }
            }
        })
        // Subclasses receive the binding with its layout manager, adapter and scroll listener
        // already attached, before it becomes the dialog's content.
        onBindingReady(binding)
        dialog.setContentView(binding.root)
        return dialog
    }
}
