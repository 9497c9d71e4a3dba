/*
 * Shows the notes of one folder within a folder tree, keeping the current folder in folderId and
 * the folders shown before it in folderStack. forwardFolder, upwardFolder and onBackPressed change
 * these two values first and then call refreshToolbar. refreshToolbar sets the home icon, rebuilds
 * the breadcrumb spinner and reloads the rows on the IO dispatcher. Both values are saved under
 * the keys "id" and "ids" and restored in onCreate. Ad callbacks also start a note load, so the
 * list is filled whether an ad loads or fails.
 */
package app.notes

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import norvetec.notepad.R
import app.bottomsheet.BottomSheetBaseFragment
import app.databinding.BottomSheetCreateFolderBinding
import app.notes.dao.Note
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("Registered")
open class NoteListActivity : NoteActivity() {

    /**
     * Id of the folder being shown; DEFAULT_FOLDER stands for the root, and the navigation code
     * treats only ids above 0 as stored folders.
     */
    var folderId = DEFAULT_FOLDER
    lateinit var appBar: AppBarLayout
    lateinit var noteList: RecyclerView
    lateinit var spinner: Spinner
    val collapsedGroups = Bundle()
    /**
     * History of folder ids used by back navigation: forwardFolder and upwardFolder push the
     * current id, and onBackPressed pops from the end.
     */
    val folderStack = ArrayList<Int>()
    /**
     * Full window height in pixels, read once on first use: API 30 and above use
     * currentWindowMetrics, older versions use the real display size.
     */
    private val windowHeight by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.height()
        } else {
            val point = Point()
            @Suppress("DEPRECATION") windowManager.defaultDisplay.getRealSize(point)
            point.y
        }
    }
    val rowsPerScreen by lazy {
        // Window heights below 2340 pixels get 11 rows, others 14.
        if (windowHeight < 2340) 11 else 14
    }

    /**
     * Spinner adapter for the breadcrumb; the item id is the note id, or 0 when there is no item
     * at that position.
     */
    class FolderArrayAdapter(context: Context) : ArrayAdapter<Note>(context, R.layout.spinner_folder) {
        override fun getItemId(position: Int): Long {
            return getItem(position)?.id?.toLong() ?: 0
        }
        /**
         * The same row layout serves the closed spinner and its dropdown, and a recycled view is
         * reused when one is given.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View = convertView ?: LayoutInflater.from(context).inflate(R.layout.spinner_folder, parent, false)
            getItem(position)?.let { view.findViewById<TextView>(R.id.item_title).text = it.title }
            return view
        }
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getView(position, convertView, parent)
        }
    }

    /**
     * Bottom sheet that asks for a name and creates a folder inside the host activity's current
     * folder.
     */
    class CreateFolderDialog : BottomSheetBaseFragment() {
        private lateinit var binding: BottomSheetCreateFolderBinding
        override fun onCreateDialog(bundle: Bundle?): Dialog {
            val dialog = super.onCreateDialog(bundle) as BottomSheetDialog
            binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_create_folder, null, false)
            binding.itemName.apply {
                // Turning off horizontal scrolling with maxLines 3 lets a long name wrap onto up
                // to three lines.
                setHorizontallyScrolling(false)
                maxLines = 3
                // Only Done creates the folder, but returning true consumes every editor action.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        createFolder()
                        dismiss()
                    }
                    true
                }
                requestFocus()
                // The default name is filled in and fully selected, so typing replaces it.
                setText(getString(R.string.untitled_folder))
                setSelection(0, text.length)
            }
            binding.itemCancel.setOnClickListener { dismiss() }
            binding.itemCreate.setOnClickListener {
                createFolder()
                dismiss()
            }
            // Keeps the keyboard open and resizes the window so the sheet stays above the
            // keyboard; the expanded state opens the sheet at full height.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

            dialog.setContentView(binding.root)
            return dialog
        }
        override fun onResume() {
            super.onResume()
            binding.itemName.requestFocus()
        }
        private fun createFolder() {
            // The cast requires the host to be a NoteListActivity and throws otherwise.
            val activity = requireActivity() as NoteListActivity
            val name = binding.itemName.text.toString().trim()
            // An empty name falls back to the default folder title
            val title = if (name.isBlank()) activity.getString(R.string.untitled_folder) else name
            // Runs in the activity's scope, so the insert continues after the dialog is dismissed
            // right after this call.
            activity.lifecycleScope.launch {
                activity.addFolder(Note(
                    title = title,
                    parentId = activity.folderId))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        window.navigationBarColor = ContextCompat.getColor(this, R.color.navigationBottomAppBarColor)
        // A missing "ids" key leaves folderStack unchanged.
        if (savedInstanceState != null) {
            this.folderId = savedInstanceState.getInt("id", DEFAULT_FOLDER)
            savedInstanceState.getIntegerArrayList("ids")?.let {
                folderStack.clear()
                folderStack.addAll(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        reloadNativeAd()
        lifecycleScope.launch {
            refreshToolbar(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("id", folderId)
        outState.putIntegerArrayList("ids", folderStack)
        super.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (folderStack.isEmpty()) {
            finish()
        } else {
            // Pops from the end, skipping removed folders and the folder already shown. Example:
            // stack [0, 5, 8] while in 8 pops 8 and skips it, then pops 5 and shows 5 if it still
            // exists, leaving [0]; if every entry is skipped, the activity finishes.
            lifecycleScope.launch {
                // Skip removed folders and the folder already shown
                while (folderStack.isNotEmpty()) {
                    val entry = folderStack.removeAt(folderStack.size - 1)
                    if (entry != DEFAULT_FOLDER) {
                        val viewModel = this@NoteListActivity.viewModel
                        if (withContext(Dispatchers.IO) { viewModel.isNoteRemoved(entry) }) continue
                    }
                    if (entry != folderId) {
                        folderId = entry
                    } else {
                        continue
                    }
                    refreshToolbar(true)
                    return@launch
                }
                finish()
            }
            // Called at once, without waiting for the coroutine to choose a folder.
            reloadNativeAd()
        }
    }

    /**
     * Notes load on both ad outcomes, so the list does not depend on the ad.
     */
    override fun onAdsReady() {
        dispatchNotes()
        super.onAdsReady()
    }

    override fun onAdLoadFailed() {
        dispatchNotes()
        super.onAdLoadFailed()
    }

    fun dispatchNotes() {
        lifecycleScope.launch {
            loadNotes()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        upwardFolder()
        return true
    }

    suspend fun loadNotes() {
        withContext(Dispatchers.IO) { getNotes(false) }
    }

    open suspend fun refreshToolbar(folderChanged: Boolean) {
        val actionBar = supportActionBar
        // The root shows a close icon because going up from there finishes the activity; inside a
        // folder it shows an up arrow.
        actionBar?.setHomeAsUpIndicator(
            if (folderId == DEFAULT_FOLDER) R.drawable.baseline_close_24 else R.drawable.baseline_arrow_upward_24)
        submitSpinner()
        withContext(Dispatchers.IO) { getNotes(folderChanged) }
    }

    /**
     * Builds this folder's rows (GetNotesSuspendLambda) and submits them to the list.
     */
    suspend fun getNotes(folderChanged: Boolean) {
        withContext(Dispatchers.IO, GetNotesSuspendLambda(this, folderChanged, null) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * The folder is written on the IO dispatcher before the rows reload, so the new folder is
     * included.
     */
    open suspend fun addFolder(note: Note) {
        val viewModel = this@NoteListActivity.viewModel
        withContext(Dispatchers.IO) { viewModel.createFolder(note) }
        loadNotes()
    }

    fun forwardFolder(folder: Int) {
        // Reopening the current folder is ignored, so no duplicate entry reaches the stack.
        if (folderId == folder) return
        // Pushing the old id before switching lets back return here.
        folderStack.add(folderId)
        folderId = folder
        lifecycleScope.launch {
            if (folderId > 0) {
                val viewModel = this@NoteListActivity.viewModel
                val id = folderId
                withContext(Dispatchers.IO) { viewModel.openedNote(id) }
            }
            refreshToolbar(true)
        }
        reloadNativeAd()
    }

    fun upwardFolder() {
        // Pushes the current folder, then moves to its parent, or to the root when the parent id
        // is null. Example: in folder 8 whose parent is 5, the stack gains 8 and folderId becomes
        // 5, so back returns to 8.
        if (folderId == DEFAULT_FOLDER) finish() else {
            folderStack.add(folderId)
            lifecycleScope.launch {
                val viewModel = this@NoteListActivity.viewModel
                val id = folderId
                folderId = withContext(Dispatchers.IO) { viewModel.noteDao.getParentId(id) } ?: DEFAULT_FOLDER
                if (folderId > 0) {
                    val openedViewModel = this@NoteListActivity.viewModel
                    val openedId = folderId
                    withContext(Dispatchers.IO) { openedViewModel.openedNote(openedId) }
                }
                refreshToolbar(true)
            }
            reloadNativeAd()
        }
    }

    /**
     * Builds the breadcrumb by following parentId from the current folder up to the root and
     * inserting each folder at the front, then puts Home first and selects the last entry.
     * Example: folder 8 with parent 5, whose parent is 0, gives [Home, 5, 8] with selection 2. A
     * failed lookup stops the walk early.
     */
    private suspend fun submitSpinner() = with(spinner) {
        val adapter = adapter as FolderArrayAdapter
        adapter.clear()
        val list = ArrayList<Note>()
        var id = this@NoteListActivity.folderId
        while (id > 0) {
            val folder = viewModel.getNoteById(id) ?: break
            list.add(0, folder)
            id = folder.parentId
        }
        list.add(0, Note().apply { title = getString(R.string.home) })
        list.forEach { adapter.add(it) }
        setSelection(adapter.count - 1)
    }

    companion object {
        /**
         * Root folder id; the navigation code treats only ids above 0 as stored folders.
         */
        const val DEFAULT_FOLDER = 0
    }
}
