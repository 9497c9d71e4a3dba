package app.starred.ui

import android.view.MotionEvent
import android.view.View

/**
 * The handle of a starred row: touching it starts dragging the row (ItemListener.onDragHandleTouched).
 */
class StarredTouchListener(
    private val adapter: StarredListAdapter,
    private val holder: StarredListAdapter.ItemViewHolder
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            adapter.listener.onDragHandleTouched(holder)
        }
        return false
    }
}
