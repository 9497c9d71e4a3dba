/*
 * Passes each AdapterView selection to the activity's forwardFolder, with the row id cut to Int.
 * Clearing the selection does nothing.
 */
package app.notes

import android.view.View
import android.widget.AdapterView

class ItemSelectedListener(val noteListActivity: NoteListActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        noteListActivity.forwardFolder(id.toInt())
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
