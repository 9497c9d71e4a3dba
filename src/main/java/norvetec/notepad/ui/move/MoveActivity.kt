/*
 * Lets the user browse folders and choose where one note should go, using the folder list
 * inherited from NoteListActivity. onCreate reads the note and parent ids from the launching
 * intent and finishes at once if either is unusable. finish() always returns both ids to the
 * caller along with resultCode. In the list, only opening a folder and toggling the folder or note
 * groups do anything. The options menu opens a folder-creation dialog, and addFolder opens the new
 * folder as soon as it is created.
 */
package norvetec.notepad.ui.move

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityMoveBinding
import norvetec.notepad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.CancelClickListener
import listener.MoveClickListener
import app.notes.dao.Note
import app.move.MoveAdapter
import app.move.SetMoveButtonCoroutine
import app.notes.createFolder
import app.notes.ItemSelectedListener
import app.notes.NoteAdapter
import app.notes.NoteListActivity
import app.util.ActivityUtils
import kotlin.properties.Delegates

class MoveActivity : NoteListActivity() {

    lateinit var binding: ActivityMoveBinding
    /**
     * Reading this before it is assigned throws IllegalStateException, and finish() reads both
     * noteId and parentId.
     */
    var noteId: Int by Delegates.notNull()
    var parentId: Int by Delegates.notNull()
    /**
     * finish() sends this back; it stays RESULT_CANCELED unless changed, including on both early
     * exits from onCreate.
     */
    var resultCode: Int = Activity.RESULT_CANCELED

    override suspend fun refreshToolbar(folderChanged: Boolean) {
        // Launched without waiting, so the move-button update is not ordered against the toolbar
        // refresh in super.
        lifecycleScope.launch { SetMoveButtonCoroutine(this@MoveActivity)() }
        super.refreshToolbar(folderChanged)
    }

    /**
     * The creation runs on the IO dispatcher, and its return value, converted to Int, is the id of
     * the folder then opened.
     */
    override suspend fun addFolder(folder: Note) =
        forwardFolder(
            withContext(
                Dispatchers.IO
            ) {
                viewModel.createFolder(
                    folder
                )
            }.toInt()
        )

    /**
     * Both extras are always sent; after an early exit the caller gets noteId 0 with parentId -1.
     */
    override fun finish() {
        setResult(
            resultCode,
            Intent().apply {
                putExtra("norvetec.intent.extra.NOTE_ID", noteId)
                putExtra("norvetec.intent.extra.ORIGIN_ID", parentId)
            }
        )
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra and an explicit 0 both end up as 0, which means there is no note to
        // move.
        noteId = when (intent.hasExtra("norvetec.intent.extra.NOTE_ID")) {
            true -> intent.getIntExtra("norvetec.intent.extra.NOTE_ID", 0)
            false -> 0
        }
        if (noteId == 0) {
            // finish() reads parentId, so it must be set before leaving
            parentId = -1
            finish()
            return
        }
        // A missing extra gives -1, so a launch without a parent id finishes with RESULT_CANCELED.
        parentId = when (intent.hasExtra("norvetec.intent.extra.PARENT_ID")) {
            true -> intent.getIntExtra("norvetec.intent.extra.PARENT_ID", -1)
            false -> -1
        }
        if (parentId < 0) {
            finish()
            return
        }
        // Browsing starts in the note's current folder.
        folderId = parentId
        // After recreation browsing goes on in the folder restored from the saved state.
        savedInstanceState?.let { folderId = it.getInt("id", parentId) }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_move)
        appBar = binding.appBar
        noteList = binding.recycler
        loadNativeAd(R.string.ad_mob_ad_unit_id_move_native)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The icon is chosen once, from the starting folder: a close icon in DEFAULT_FOLDER
            // and an up arrow anywhere else.
            supportActionBar?.setHomeAsUpIndicator(
                when (folderId) {
                    DEFAULT_FOLDER -> R.drawable.baseline_close_24
                    else -> R.drawable.baseline_arrow_upward_24
                }
            )
        }
        title = ""
        spinner = binding.spinner
        spinner.adapter = NoteListActivity.FolderArrayAdapter(this)
        spinner.onItemSelectedListener = ItemSelectedListener(this)
        noteList.layoutManager = LinearLayoutManager(this)
        noteList.adapter =
            MoveAdapter(
                this,
                object : NoteAdapter.NoteListener {
                    // Only folder opens navigate; the option and note-open callbacks do nothing on
                    // this screen.
                    override fun onFolderOpened(id: Int) = forwardFolder(id)
                    override fun onFolderOptionsRequested(
                        id: Int,
                        title: String,
                        starred: Boolean
                    ) = Unit
                    override fun onNoteOptionsRequested(id: Int, title: String) = Unit
                    override fun onNoteOpened(id: Int) = Unit

                    // Flips the stored "folder" flag of the current folder and reloads the list
                    override fun onFolderGroupToggled() {
                        // Each folder id, as a string key, maps to a bundle of group flags; a
                        // missing entry reads as false, so the first toggle in folder 5 stores "5"
                        // with folder = true.
                        val bundle = collapsedGroups.getBundle(folderId.toString()) ?: Bundle()
                        bundle.putBoolean("folder", !bundle.getBoolean("folder", false))
                        collapsedGroups.putBundle(folderId.toString(), bundle)
                        dispatchNotes()
                    }

                    // Flips the stored "note" flag of the current folder and reloads the list
                    override fun onNoteGroupToggled() {
                        val bundle = collapsedGroups.getBundle(folderId.toString()) ?: Bundle()
                        bundle.putBoolean("note", !bundle.getBoolean("note", false))
                        collapsedGroups.putBundle(folderId.toString(), bundle)
                        dispatchNotes()
                    }
                }
            )
        binding.cancelText.setOnClickListener(
            CancelClickListener(
                this,
                4
            )
        )
        binding.moveText.setOnClickListener(
            MoveClickListener(
                this,
                3
            )
        )
        // Sets the move button's initial state once the views and adapter are in place.
        lifecycleScope.launch { SetMoveButtonCoroutine(this@MoveActivity)() }
    }

    /**
     * The value from inflate is ignored, and true is always returned so the menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu) =
        menuInflater.inflate(
            R.menu.move,
            menu
        ).let { true }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_move -> {
                // The keyboard is hidden before the folder-creation dialog appears.
                ActivityUtils.hideKeyboard(this@MoveActivity)
                NoteListActivity.CreateFolderDialog().show(supportFragmentManager, "CreateFolderBSDF")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}
