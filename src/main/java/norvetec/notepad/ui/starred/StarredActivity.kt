/*
 * Shows the starred notes as a list whose rows can be dragged to reorder or swiped right to
 * unstar, with `notes` as the shared backing list that StarredSwipeCallback edits in place.
 * Tapping a title opens TitleActivity under request code 2003. When that returns OK, the matching
 * row's title is reloaded from the view model and only that row is redrawn. Back or up navigation
 * first writes every note's list position as its quick access number, starting at 1, and finishes
 * only after all of them are written. onCreate builds the views, attaches the touch helper and
 * then launches submitListSuspend.
 */
package norvetec.notepad.ui.starred

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityStarredBinding
import app.menu.MenuItemFactory
import app.notes.NoteActivity
import app.starred.ui.StarredListAdapter
import app.starred.ui.submitListSuspend
import norvetec.notepad.R
import norvetec.notepad.ui.TitleActivity
import kotlinx.coroutines.launch

class StarredActivity : NoteActivity() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Built on first access without synchronization, so it must be touched only from the main
     * thread; onCreate attaches this instance and the adapter listener starts drags on it.
     */
    val touchHelperLazy: Lazy<ItemTouchHelper> = lazy(LazyThreadSafetyMode.NONE) {
        ItemTouchHelper(StarredSwipeCallback(this@StarredActivity))
    }
    /**
     * Row order as shown on screen; onMove and onSwiped in StarredSwipeCallback move and remove
     * entries here, and onBackPressed saves this order.
     */
    val notes = ArrayList<MenuItemFactory.ListItem>()
    lateinit var binding: ActivityStarredBinding

    /**
     * Calls the superclass back handling directly, because calling onBackPressed here would
     * re-enter the override below and save the ranks again.
     */
    private fun finishActivity() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed title edit leaves every row as it was.
        if (Activity.RESULT_OK != resultCode) return
        when (requestCode) {
            2003 -> {
                if (data == null) return
                if (data.hasExtra("norvetec.intent.extra.NOTE_ID")) {
                    val noteId = data.getIntExtra("norvetec.intent.extra.NOTE_ID", 0)
                    //update title
                    var index = defaultIndex
                    notes.forEach { item ->
                        if (item.id == noteId) {
                            lifecycleScope.launch {
                                // The cast throws if the data is not a StarData.
                                val starData = item.data as StarredListAdapter.StarData
                                starData.title = viewModel.getTitleById(noteId)
                                binding.recyclerView.adapter?.notifyItemChanged(index)
                            }
                            // Non-local return from the inline forEach ends onActivityResult, so
                            // only the first row with this id is updated.
                            return
                        }
                        index++
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Ranks follow list order: notes with ids [7, 3, 9] get quick access numbers 1, 2 and 3.
        lifecycleScope.launch {
            var rank = 1
            for (note in notes) {
                viewModel.setQuickAccessNo(note.id, rank++)
            }
            finishActivity()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.apply {
            // The navigation bar color is set only on API 26 and below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                navigationBarColor = ContextCompat.getColor(this@StarredActivity, R.color.navigationBarColor)
            }
        }
        val binding: ActivityStarredBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_starred
        )
        this.binding = binding
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""
        //recycler view
        binding.recyclerView.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = StarredListAdapter(this, object: StarredListAdapter.ItemListener {
                // starts dragging the given item
                override fun onDragHandleTouched(holder: StarredListAdapter.ItemViewHolder) {
                    touchHelperLazy.value.startDrag(holder)
                }

                // The request code 2003 is the one onActivityResult checks before refreshing a
                // title.
                override fun onTitleClicked(id: Int) = Intent(this@StarredActivity, TitleActivity::class.java).let{
                    it.putExtra("norvetec.intent.extra.NOTE_ID", id)
                    startActivityForResult(it, 2003)
                }
            })
            recyclerView.setHasFixedSize(true)

        }
        //support swipe and drag
        touchHelperLazy.value.attachToRecyclerView(binding.recyclerView)
        // Runs after the touch helper is attached, so gestures work on whatever rows get
        // submitted.
        lifecycleScope.launch {
            submitListSuspend(this@StarredActivity)
        }
    }
}
