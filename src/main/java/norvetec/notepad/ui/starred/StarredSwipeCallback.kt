/*
 * Handles the touch gestures for StarredActivity's rows, where drags move items up or down and a
 * right swipe removes one. Each gesture edits `activity.notes` first and then tells the adapter,
 * so the list and the rows stay in step. onSelectedChanged styles a row when a gesture starts: a
 * swipe shows a background layer behind opaque content, and a drag dims the frame and hides that
 * layer. onChildDraw keeps that background still while only the content slides, and clearView
 * resets everything when the gesture ends. A swiped item goes to unstarSnackbarSuspend with its
 * former position.
 */
package norvetec.notepad.ui.starred

import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.starred.ui.StarredListAdapter
import app.starred.ui.unstarSnackbarSuspend
import norvetec.notepad.R
import kotlinx.coroutines.launch

/**
 * Drag flags allow up and down moves; the only swipe direction is right.
 */
internal class StarredSwipeCallback(private val activity: StarredActivity) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT) {

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is StarredListAdapter.ItemViewHolder) {
            val binding = viewHolder.binding
            // The default UI util clears the translation that onChildDraw put on each layer, so
            // recycled rows start unshifted.
            val uiUtil = ItemTouchHelper.Callback.getDefaultUIUtil()
            uiUtil.clearView(binding.backgroundLayout)
            uiUtil.clearView(binding.contentLayout)
            binding.frameLayout.setAlpha(1.0f)
            binding.contentLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
            binding.backgroundLayout.visibility = View.GONE
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder is StarredListAdapter.ItemViewHolder) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // dX is zero or positive while moving rightward; a negative dX falls through to
                // the default drawing of the whole row.
                if (0f <= dX)
                    //if we are swiping left to right, keep the background in place and move the content
                {
                    val uiUtil = ItemTouchHelper.Callback.getDefaultUIUtil()
                    // Drawing the background with zero offsets keeps it fixed, while the content
                    // layer follows the finger by dX.
                    uiUtil.onDraw(c, recyclerView, viewHolder.binding.backgroundLayout, 0f, 0f, actionState, isCurrentlyActive)
                    uiUtil.onDraw(c, recyclerView, viewHolder.binding.contentLayout, dX, dY, actionState, isCurrentlyActive)
                    return
                }
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        // Example: moving from 0 to 2 in [A, B, C] removes A to give [B, C], then inserts at 2 to
        // give [B, C, A], which matches notifyItemMoved(0, 2).
        val moved = activity.notes.removeAt(fromPos)
        activity.notes.add(toPos, moved)
        recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
        // Returning true tells ItemTouchHelper the move was applied.
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder is StarredListAdapter.ItemViewHolder) {
            val binding = viewHolder.binding
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_SWIPE -> {
                    binding.backgroundLayout.visibility = View.VISIBLE
                    binding.frameLayout.setAlpha(1.0f)
                    // An opaque content background hides the revealed background layer everywhere
                    // except the part uncovered by the slide.
                    binding.contentLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.windowBackground))
                }

                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    // Dragged rows are shown at 87% opacity until clearView restores full opacity.
                    binding.frameLayout.setAlpha(0.87f)
                    binding.contentLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                    binding.backgroundLayout.visibility = View.GONE
                }
            }
        }
    }

    // removes the swiped item from the list
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder is StarredListAdapter.ItemViewHolder) {
            // The position is read before removal and passed to unstarSnackbarSuspend along with the
            // removed item.
            val position = viewHolder.adapterPosition
            // Removing from `notes` before notifyItemRemoved keeps the backing list size equal to
            // the adapter's new count.
            val item = activity.notes.removeAt(position)
            activity.lifecycleScope.launch {
                unstarSnackbarSuspend(activity, item, position)
            }
            activity.binding.recyclerView.adapter?.notifyItemRemoved(position)
        }
    }
}
