/*
 * Shows the notes and folders of the current folder and routes every action on them. onCreate
 * wires the data-bound layout, toolbar, folder spinner, note list and buttons; the list listener
 * either changes the current folder, opens a note preview, or shows one of the three nested option
 * sheets. Each sheet reads its Bundle arguments, builds a list of ListItem rows, and sends the
 * chosen action back to the hosting MainActivity. Settings and backup screens are started with
 * request codes 1001 and 1002, and onActivityResult handles those together with 2001 (write a note
 * to a picked file) and 2002 (undo a move). The current folderId, folderStack and collapsedGroups
 * are shared by the activity and its sheets, and fileName is kept across recreation.
 */
package norvetec.notepad.ui.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemOptionsAdapter
import app.adapter.QuickAccessOptionsAdapter
import app.bottomsheet.MoreOptionsListAdapter
import app.bottomsheet.MoreOptionsListAdapter.GroupHeaderData
import app.bottomsheet.MoreOptionsListAdapter.ItemData
import app.bottomsheet.MoreOptionsListAdapter.StarredData
import app.bottomsheet.MoreOptionsBottomSheet
import app.databinding.BottomSheetMoreOptionsBinding
import app.click.addToQuickAccess
import app.click.sendNoteAsFile
import app.click.MainActivityClickListener
import app.click.MainCoroutineClickListener
import app.click.MainNoteAdapter
import app.click.saveNoteAsFile
import app.click.removeFromQuickAccess
import app.click.removeNote
import app.click.shareNote
import app.databinding.ActivityMainBinding
import app.listener.CreateFolderClickListener
import app.menu.MenuItemFactory
import app.menu.MenuItemFactory.ListItem
import app.notes.ItemSelectedListener
import app.notes.NoteAdapter
import app.notes.NoteListActivity
import app.options.OptionsHelper
import storage.loadNoteText
import app.util.getPreferenceBoolean
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import norvetec.notepad.ui.PreviewActivity
import norvetec.notepad.ui.preference.SettingsActivity
import norvetec.notepad.ui.preference.SettingsBackupAndRestoreActivity
import norvetec.notepad.ui.starred.StarredActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Main screen upon opening app.
 *
 * Displays the notes and folders of the current folder.
 *
 * Each item is clickable:
 *  - a note opens with [PreviewActivity]
 *  - a folder shows its contents in this activity
 */
class MainActivity : NoteListActivity() {
    /**
     * ROOT_ID is the id of the top-level "home" folder. It is compared with folderId and with note
     * parent ids, and it selects the home title and home icon wherever it appears.
     */
    companion object {
        const val ROOT_ID = 0
    }

    /**
     * Assigned in onCreate before anything reads it. The undo snackbar for request 2002 anchors to
     * binding.root, so touching the property before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Name passed to loadNoteText when a 2001 result arrives. It is saved under "file_name" in
     * onSaveInstanceState and restored in onCreate, so the value survives the activity being
     * recreated while the file picker is open.
     */
    var fileName: String = ""

    /**
     * Only RESULT_OK results are handled, so a cancelled result of any request code is ignored.
     * Request codes not matched by the when are also ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // settings
                1001 -> {
                    if (data == null) {
                        return
                    }
                    val key: String
                    // The extra key depends on the API level. Below Q the activity recreates
                    // itself only when the night-mode extra is present and true; a missing or
                    // false extra leaves it unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        key = "norvetec.intent.extra.DARK_THEME_CHANGED"
                        if (data.hasExtra(key)) {
                            data.getBooleanExtra(key, false)
                        }
                    } else {
                        key = "norvetec.intent.extra.NIGHT_MODE_CHANGED"
                        if (data.hasExtra(key)) {
                            val changed = data.getBooleanExtra(key, false)
                            if (changed) {
                                recreate()
                            }
                        }
                    }
                }

                // backup and restore
                1002 -> {
                    if (data == null) {
                        return
                    }
                    val key = "norvetec.intent.extra.GOOGLE_DRIVE_RESTORED"
                    if (data.hasExtra(key)) {
                        if (data.getBooleanExtra(key, false)) {
                            // After a successful restore, navigation goes back to home with an
                            // empty folder stack instead of keeping the folder path from before
                            // the restore. Below Q the activity is also recreated.
                            folderId = ROOT_ID
                            folderStack.clear()
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                recreate()
                            }
                        }
                    }
                }

                // write the text to the picked file
                2001 -> {
                    // The coroutine runs on lifecycleScope. checkNotNull throws
                    // IllegalStateException when the result has no data Intent or no Uri.
                    lifecycleScope.launch {
                        val fileUri = checkNotNull(data?.data)
                        // The note text is read on Dispatchers.IO. writeTextToUri then runs back
                        // on the scope's own dispatcher once the text is loaded.
                        val text = withContext(Dispatchers.IO) { loadNoteText(this@MainActivity, fileName) }
                        writeTextToUri(fileUri, text)
                    }
                }

                // an item was moved, offer to undo it
                2002 -> {
                    if (data == null) {
                        return
                    }
                    val noteIdKey = "norvetec.intent.extra.NOTE_ID"
                    val originIdKey = "norvetec.intent.extra.ORIGIN_ID"
                    if (data.hasExtra(noteIdKey) && data.hasExtra(originIdKey)) {
                        val noteId = data.getIntExtra(noteIdKey, 0)
                        val originId = data.getIntExtra(originIdKey, -1)
                        // Both extras must be present. A note id below 1 or a negative origin
                        // stops here, which also catches the defaults 0 and -1. For example,
                        // noteId 7 with originId 0 (home) passes, while noteId 0 returns.
                        if (noteId < 1 || originId < 0) {
                            return
                        }

                        lifecycleScope.launch {
                            // The note is read after the move, so parentId is its new location. If
                            // no note is found, the coroutine ends with no snackbar.
                            val note = viewModel.getNoteById(noteId) ?: return@launch
                            val parentId = note.parentId
                            // Destination title for the message: the home string when the new
                            // parent is ROOT_ID, otherwise the title looked up by the view model.
                            val parentTitle = when (parentId) {
                                ROOT_ID -> getString(R.string.home)
                                else -> {
                                    viewModel.getTitleById(parentId)
                                }
                            }
                            val snackbar = Snackbar.make(
                                binding.root, when (note.type) {
                                    1 -> {
                                        getString(R.string.one_note_moved_to, parentTitle)
                                    }
                                    else -> {
                                        getString(R.string.one_folder_moved_to, parentTitle)
                                    }
                                }, Snackbar.LENGTH_LONG
                            )
                            snackbar.show()
                            // The undo action gets the moved note and its originId, so the
                            // listener knows both the item and the folder it came from.
                            snackbar.setAction(R.string.undo, MainCoroutineClickListener(this@MainActivity, note, originId))
                            snackbar.setActionTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorAccent))
                            snackbar.show()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the file name saved in onSaveInstanceState, so a 2001 result arriving after
        // recreation still knows which note to write.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("file_name", "")
        }
        // The binding must exist before the app bar, list and spinner are read from it below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        appBar = binding.appBar
        noteList = binding.recycler

        loadNativeAd(R.string.ad_mob_ad_unit_id_main_native)

        // toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The indicator is chosen once from folderId at creation. At home it shows a close icon;
        // inside a folder it shows an upward arrow.
        supportActionBar?.setHomeAsUpIndicator(
            when (folderId) {
                ROOT_ID -> R.drawable.baseline_close_24
                else -> R.drawable.baseline_arrow_upward_24
            }
        )
        // The toolbar title is left blank; the spinner set up below fills that area.
        title = ""

        // spinner
        spinner = binding.spinner
        spinner.adapter = NoteListActivity.FolderArrayAdapter(this)
        spinner.onItemSelectedListener = ItemSelectedListener(this)

        // recycler view
        with(binding.recycler) {
            val linearLayoutManager = LinearLayoutManager(this@MainActivity)
            layoutManager = linearLayoutManager
            adapter = MainNoteAdapter(this@MainActivity, object : NoteAdapter.NoteListener {
                override fun onFolderGroupToggled() {
                    // Flips the "folder" flag in the bundle stored under the current folder id's
                    // string key, then redraws the list. In folder 5, for example,
                    // collapsedGroups["5"]["folder"] goes false, true, false on successive calls. A
                    // missing bundle counts as false.
                    with(collapsedGroups) {
                        val key = folderId.toString()
                        val bundle = getBundle(key) ?: Bundle()
                        bundle.putBoolean("folder", !bundle.getBoolean("folder", false))
                        putBundle(key, bundle)
                    }
                    dispatchNotes()
                }

                override fun onFolderOpened(id: Int) {
                    forwardFolder(id)
                }

                // Same toggle as onFolderGroupToggled, but on the "note" flag of the same
                // per-folder bundle. Collapsing notes in folder 5 leaves
                // collapsedGroups["5"]["folder"] untouched, and each folder keeps its own pair of
                // flags.
                override fun onNoteGroupToggled() {
                    with(collapsedGroups) {
                        val key = folderId.toString()
                        val bundle = getBundle(key) ?: Bundle()
                        bundle.putBoolean("note", !bundle.getBoolean("note", false))
                        putBundle(key, bundle)
                    }
                    dispatchNotes()
                }

                // The arguments carry no "is_current", so the folder sheet's onBindingReady treats
                // isCurrentItem as false and leaves out the backup and settings rows. parent_id is
                // the folder now on screen.
                override fun onFolderOptionsRequested(id: Int, title: String, isStarred: Boolean) {
                    val sheet = FolderMoreOptionsBottomSheetDialogFragment()
                    val args = Bundle()
                    args.putInt("id", id)
                    args.putInt("parent_id", folderId)
                    args.putString("title", title)
                    args.putBoolean("is_starred", isStarred)
                    sheet.arguments = args
                    sheet.show(supportFragmentManager, "FolderMOBSDF")
                }

                // The preview gets both the note id and the folder on screen as its parent id.
                override fun onNoteOpened(id: Int) {
                    val intent = Intent(this@MainActivity, PreviewActivity::class.java)
                    intent.putExtra("norvetec.intent.extra.NOTE_ID", id)
                    intent.putExtra("norvetec.intent.extra.PARENT_ID", folderId)
                    startActivity(intent)
                }

                // The note sheet gets the note id, the current folder as parent_id, and the title
                // shown in its header.
                override fun onNoteOptionsRequested(id: Int, title: String) {
                    val sheet = NoteMoreOptionsBottomSheetDialogFragment()
                    val args = Bundle()
                    args.putInt("id", id)
                    args.putInt("parent_id", folderId)
                    args.putString("title", title)
                    sheet.arguments = args
                    sheet.show(supportFragmentManager, "NoteMOBSDF")
                }
            })
        }
        // add button
        with(binding.fab) {
            setOnClickListener(MainActivityClickListener(this@MainActivity, 0))
        }
        // quick access list
        with(binding.quickAccessImage) {
            // TooltipCompat shows the label on long press for these icon-only buttons.
            TooltipCompat.setTooltipText(
                this, context.getString(R.string.quick_access)
            )
            setOnClickListener(MainActivityClickListener(this@MainActivity, 1))
        }
        // add folder
        with(binding.folderImage) {
            TooltipCompat.setTooltipText(
                this, context.getString(R.string.create_new_folder)
            )
            setOnClickListener(CreateFolderClickListener(this@MainActivity, 3))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
    }

    /**
     * fileName is written before super saves the rest of the state; onCreate reads it back under
     * the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("file_name", fileName)
        super.onSaveInstanceState(outState)
    }

    /**
     * Returns true for action_options to mark it consumed; every other item goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // options
            R.id.action_options -> {
                // After OptionsHelper.openOptions, a folder sheet for the folder now on screen is
                // shown, marked with is_current.
                OptionsHelper.openOptions(this)

                // sheet
                lifecycleScope.launch {
                    val sheet = FolderMoreOptionsBottomSheetDialogFragment()
                    val args = Bundle()
                    // At home the sheet gets id 0 and the home title, with no parent_id or
                    // is_starred. Because 0 is not greater than 0, onBindingReady skips the star,
                    // rename, move and remove rows. Only backup and settings remain, plus the
                    // premium rows when the upgrade is not purchased.
                    if (folderId == ROOT_ID) {
                        val id = ROOT_ID
                        val title = getString(R.string.home)
                        args.putInt("id", id)
                        args.putString("title", title)
                        args.putBoolean("is_current", true)

                        sheet.arguments = args
                        sheet.show(supportFragmentManager, "FolderMOBSDF")
                        return@launch
                    }

                    val id = folderId
                    args.putInt("id", id)

                    // Inside a folder the sheet is filled from the folder's own record. If the
                    // lookup returns null, no title is stored, so the header stays hidden and
                    // is_starred reads false. The id is still above 0, so all folder action rows
                    // are built.
                    viewModel.getNoteById(id)?.also {
                        args.putInt("parent_id", it.parentId)
                        args.putString("title", it.title)
                        args.putBoolean("is_starred", it.starred)
                    }
                    args.putBoolean("is_current", true)

                    sheet.arguments = args
                    sheet.show(supportFragmentManager, "FolderMOBSDF")
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Sheet listing home followed by the starred folders. Picking a row navigates the hosting
     * activity; the listener methods not used by this sheet do nothing.
     */
    class QuickAccessMoreOptionsBottomSheetDialogFragment: MoreOptionsBottomSheet() {
        companion object {
            const val DEFAULT_ARG = 0
        }

        override fun createAdapter(): MoreOptionsListAdapter {
            val adapter = QuickAccessOptionsAdapter(requireContext(), object : QuickAccessOptionsAdapter.QuickAccessListener {
                override fun onHomeSelected() {
                    // Both navigation callbacks change the activity's folder through forwardFolder
                    // and then close the sheet.
                    mainActivity.forwardFolder(ROOT_ID)
                    dismiss()
                }

                override fun onFolderSelected(id: Int) {
                    mainActivity.forwardFolder(id)
                    dismiss()
                }

                // 2147483546 is the same id given to the starred group header in onBindingReady.
                // That case opens StarredActivity, and the sheet is dismissed for any id.
                override fun onGroupActionClicked(id: Int) {
                    when (id) {
                        2147483546 -> {
                            mainActivity.startActivity(Intent(requireContext(), StarredActivity::class.java))
                        }
                    }
                    dismiss()
                }

                override fun onCancel() {
                    dismiss()
                }

                override fun onShare() {
                }

                override fun onSendAsText() {
                }

                override fun onRemove() {
                }

                override fun onMove() {
                }

                override fun onRename() {
                }

                override fun onOpenSettings() {
                }

                override fun onBackupAndRestore() {
                }

                override fun onQuickAccessToggled() {
                }

                override fun onSaveAsText() {
                }
            })
            return adapter
        }

        /**
         * The header shows a star icon tinted with item_icon_starred and the quick access title.
         */
        override fun onBindingReady(binding: BottomSheetMoreOptionsBinding) {
            with(binding.content.header) {
                container.visibility = View.VISIBLE

                with(icon) {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.baseline_star_24)
                    colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.item_icon_starred), PorterDuff.Mode.SRC_IN)
                }

                title.setText(R.string.quick_access)
            }

            // The rows are built inside a coroutine on the fragment's lifecycleScope, and setItems
            // is called once the whole list is ready.
            lifecycleScope.launch {
                val items = mutableListOf<ListItem>().also {
                    // home
                    it.add(ListItem().also {
                        it.id = 2147483624
                        it.viewType = 2147483624
                        it.data = ItemData().also {
                            it.iconResId = R.drawable.outline_home_24
                            it.textResId = R.string.home
                        }
                    })

                    // Each starred note becomes one row with its own id, view type Int.MAX_VALUE,
                    // the folder icon and the note title as plain text.
                    mainActivity.viewModel.findStarredNotes().forEach { note ->
                        it.add(ListItem().also {
                            it.id = note.id
                            it.viewType = Int.MAX_VALUE
                            it.data = ItemData().also {
                                it.iconResId = R.drawable.baseline_folder_open_24
                                it.text = note.title
                            }
                        })
                    }

                    // The header goes in at index 1 only when at least one starred row was added.
                    // For example, [home, A, B] becomes [home, header, A, B], while [home] alone
                    // stays without a header.
                    if (it.size > 1) {
                        // group header
                        it.add(1, ListItem().also {
                            it.id = 2147483546
                            it.viewType = 2147483644
                            it.data = GroupHeaderData().also {
                                it.titleResId = R.string.starred
                                it.actionResId = R.string.edit
                            }
                        })
                    }

                    // When the upgrade preference is false or unset, a divider row and a row
                    // carrying the activity's native ad are added at the end.
                    if (!requireContext().getPreferenceBoolean(R.string.key_premium_upgrade_purchased, false)) {
                        // divider
                        it.add(ListItem().also {
                            it.id = 2147483645
                            it.viewType = 2147483645
                        })
                        // premium upgrade
                        it.add(ListItem().also {
                            it.id = 2147483633
                            it.viewType = 2147483633
                            it.data = mainActivity.getNativeAd()
                        })
                    }
                }
                setItems(items)
            }
        }

        /**
         * Evaluated on every access. requireActivity throws IllegalStateException when the
         * fragment is not attached, and the cast throws ClassCastException if the host is not a
         * MainActivity.
         */
        val mainActivity get() = requireActivity() as MainActivity

        /**
         * Every dismissal, whatever the reason, asks the activity to reload its native ad.
         */
        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            mainActivity.run {
                reloadNativeAd()
            }
        }
    }

    /**
     * Sheet for one folder, or for the current folder when "is_current" is set. Actions run
     * against the hosting MainActivity, using the id and parent_id from the arguments.
     */
    class FolderMoreOptionsBottomSheetDialogFragment: MoreOptionsBottomSheet() {
        companion object {
            const val DEFAULT_ARG = 0
        }

        override fun createAdapter(): MoreOptionsListAdapter {
            val adapter = ItemOptionsAdapter(requireContext(), object : MoreOptionsListAdapter.OptionsListener {
                override fun onShare() {
                }

                override fun onSendAsText() {
                }

                // Inside apply, lifecycleScope resolves to the activity's scope, so the removal
                // coroutine is not cancelled when this sheet is dismissed on the next line. A
                // missing id becomes 0.
                override fun onRemove() {
                    mainActivity.apply {
                        val id = arguments?.getInt("id") ?: 0
                        lifecycleScope.launch { removeNote(this@apply, id) }
                    }
                    dismiss()
                }

                // A missing id or parent_id falls back to -1 before startMoveActivity is called.
                override fun onMove() {
                    mainActivity.apply {
                        val id = arguments?.getInt("id") ?: -1
                        val parentId = arguments?.getInt("parent_id") ?: -1
                        startMoveActivity(id, parentId)
                    }
                    dismiss()
                }

                // Nothing is started when the sheet has no arguments, but it is dismissed either
                // way.
                override fun onRename() {
                    arguments?.also {
                        mainActivity.apply {
                            val id = it.getInt("id", -1)
                            val parentId = it.getInt("parent_id", -1)
                            startTitleActivity(id, parentId, null)
                        }
                    }
                    dismiss()
                }

                // startActivityForResult is called on the activity, so the result comes back to
                // MainActivity.onActivityResult as request 1001 rather than to this fragment.
                override fun onOpenSettings() {
                    mainActivity.apply {
                        val intent = Intent(requireContext(), SettingsActivity::class.java)
                        startActivityForResult(intent, 1001)
                    }
                    dismiss()
                }

                // Started from the activity, as with settings, so the restore result arrives as
                // request 1002.
                override fun onBackupAndRestore() {
                    mainActivity.apply {
                        val intent = Intent(requireContext(), SettingsBackupAndRestoreActivity::class.java)
                        startActivityForResult(intent, 1002)
                    }
                    dismiss()
                }

                override fun onColorSelected(groupPosition: Int) {
                }

                override fun onRowSelected(id: Int) {
                }

                // A starred folder is removed from quick access and any other folder is added,
                // both in the activity's scope. A missing is_starred counts as not starred.
                override fun onQuickAccessToggled() {
                    arguments?.also {
                        val activity = mainActivity
                        val noteId = it.getInt("id", 0)
                        if (it.getBoolean("is_starred", false)) {
                            activity.lifecycleScope.launch { removeFromQuickAccess(activity, noteId) }
                        } else {
                            activity.lifecycleScope.launch { addToQuickAccess(activity, noteId) }
                        }
                    }
                    dismiss()
                }

                override fun onSaveAsText() {
                }
            })
            return adapter
        }

        /**
         * Rows depend on two arguments: id > 0 adds the folder actions, and is_current adds backup
         * and settings. A missing id becomes -1, so neither the header icon nor the folder actions
         * appear.
         */
        override fun onBindingReady(binding: BottomSheetMoreOptionsBinding) {
            // header
            val isCurrentItem = arguments?.getBoolean("is_current", false) ?: false
            val isStarred = arguments?.getBoolean("is_starred", false) ?: false
            val id = arguments?.getInt("id", -1) ?: -1
            // The header appears only when a title argument exists. The icon is shown only for ids
            // of 0 or more: the home icon for ROOT_ID and a folder icon otherwise. The title is
            // trimmed before display.
            arguments?.getString("title")?.also { title ->
                with(binding.content.header) {
                    container.visibility = View.VISIBLE
                    if (id >= 0) {
                        with(icon) {
                            visibility = View.VISIBLE
                            setImageResource(
                                when (id) {
                                    ROOT_ID -> R.drawable.outline_home_24
                                    else -> R.drawable.baseline_folder_open_24
                                }
                            )
                        }
                    }
                    this.title.text = title.trim()
                }
            }

            val items = mutableListOf<ListItem>()
            // For a real folder (id above 0) the order is: star toggle, divider, rename, move,
            // remove. The star row's icon, text and starred flag all follow isStarred, so a
            // starred folder offers "remove from quick access".
            if (id > 0) {
                items.add(ListItem().also {
                    it.id = 2147483625
                    it.viewType = 2147483625
                    it.data = StarredData().also {
                        it.iconResId = when (isStarred) {
                            true -> R.drawable.baseline_star_24
                            else -> R.drawable.baseline_star_outline_24
                        }
                        it.textResId = when (isStarred) {
                            true -> R.string.remove_from_quick_access
                            else -> R.string.add_to_quick_access
                        }
                        it.starred = isStarred
                    }
                })

                // divider
                items.add(MenuItemFactory.dividerItem())

                items.add(ListItem().also {
                    it.id = 2147483627
                    it.viewType = 2147483627
                    it.data = ItemData().also {
                        it.iconResId = R.drawable.outline_edit_white_24
                        it.textResId = R.string.rename_folder
                    }
                })

                items.add(MenuItemFactory.moveItem().also {
                    it.data = ItemData().also {
                        it.iconResId = R.drawable.outline_folder_move_24
                        it.textResId = R.string.move
                    }
                })

                items.add(ListItem().also {
                    it.id = 2147483626
                    it.viewType = 2147483626
                    it.data = ItemData().also {
                        it.iconResId = R.drawable.outline_trash_can_24
                        it.textResId = R.string.remove
                    }
                })

                // divider
                if (isCurrentItem) {
                    items.add(MenuItemFactory.dividerItem())
                }

            }

            // Backup and restore, then settings, appear only for the folder on screen. A folder
            // long-pressed in the list never shows them.
            if (isCurrentItem) {
                items.add(ListItem().also {
                    it.id = 2147483622
                    it.viewType = 2147483622
                    it.data = ItemData().also {
                        it.iconResId = R.drawable.outline_backup_24
                        it.textResId = R.string.backup_and_restore
                    }
                })

                items.add(ListItem().also {
                    it.id = 2147483621
                    it.viewType = 2147483621
                    it.data = ItemData().also {
                        it.iconResId = R.drawable.outline_settings_white_24
                        it.textResId = R.string.settings
                    }
                })
            }

            // Same premium tail as the quick access sheet: a divider row, then the native ad row,
            // when the upgrade has not been bought.
            if (!requireContext().getPreferenceBoolean(R.string.key_premium_upgrade_purchased, false)) {
                // divider
                items.add(ListItem().also {
                    it.id = 2147483645
                    it.viewType = 2147483645
                })
                // premium upgrade
                items.add(ListItem().also {
                    it.id = 2147483633
                    it.viewType = 2147483633
                    it.data = mainActivity.getNativeAd()
                })
            }
            setItems(items)
        }

        /**
         * Same getter as in the other sheets: requireActivity, cast to MainActivity, on every
         * access.
         */
        val mainActivity get() = requireActivity() as MainActivity

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            mainActivity.run {
                reloadNativeAd()
            }
        }
    }

    /**
     * Sheet for one note. It offers share, send and save as text, rename, move and remove; the
     * folder-only callbacks are left empty.
     */
    class NoteMoreOptionsBottomSheetDialogFragment: MoreOptionsBottomSheet() {
        companion object {
            const val DEFAULT_ARG = 0
        }

        override fun createAdapter(): MoreOptionsListAdapter {
            val adapter = ItemOptionsAdapter(requireContext(), object : MoreOptionsListAdapter.OptionsListener {
                // Share, send, remove and save as text each read the id (0 when missing) and
                // launch their work in the activity's lifecycleScope, so it continues after
                // dismiss.
                override fun onShare() {
                    mainActivity.apply {
                        val id = arguments?.getInt("id") ?: 0
                        lifecycleScope.launch { shareNote(this@apply, id) }
                    }
                    dismiss()
                }

                override fun onSendAsText() {
                    mainActivity.apply {
                        val id = arguments?.getInt("id") ?: 0
                        lifecycleScope.launch { sendNoteAsFile(this@apply, id) }
                    }
                    dismiss()
                }

                override fun onRemove() {
                    mainActivity.apply {
                        val id = arguments?.getInt("id") ?: 0
                        lifecycleScope.launch { removeNote(this@apply, id) }
                    }
                    dismiss()
                }

                // Move and rename read id and parent_id with -1 defaults, as the folder sheet
                // does.
                override fun onMove() {
                    mainActivity.apply {
                        val id = arguments?.getInt("id") ?: -1
                        val parentId = arguments?.getInt("parent_id") ?: -1
                        startMoveActivity(id, parentId)
                    }
                    dismiss()
                }

                override fun onRename() {
                    arguments?.also {
                        mainActivity.apply {
                            val id = it.getInt("id", -1)
                            val parentId = it.getInt("parent_id", -1)
                            startTitleActivity(id, parentId, null)
                        }
                    }
                    dismiss()
                }

                override fun onOpenSettings() {
                }

                override fun onBackupAndRestore() {
                }

                override fun onColorSelected(groupPosition: Int) {
                }

                override fun onRowSelected(id: Int) {
                }

                override fun onQuickAccessToggled() {
                }

                // saveNoteAsFile receives only the note id and the activity. The later 2001 result
                // reads the activity's fileName.
                override fun onSaveAsText() {
                    mainActivity.apply {
                        val id = arguments?.getInt("id") ?: 0
                        lifecycleScope.launch { saveNoteAsFile(this@apply, id) }
                    }
                    dismiss()
                }
            })
            return adapter
        }

        /**
         * The header, when a title is present, always uses the note icon tinted with colorAccent.
         */
        override fun onBindingReady(binding: BottomSheetMoreOptionsBinding) {
            // header
            arguments?.getString("title")?.also { noteTitle ->
                with(binding.content.header) {
                    container.visibility = View.VISIBLE
                    with(icon) {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.outline_note_white_24)
                        colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN)
                    }
                    title.text = noteTitle.trim()
                }
            }

            // The rows are fixed and do not depend on the arguments: share, send, save as text, a
            // divider, then rename, move and remove.
            val items = mutableListOf<ListItem>()
            items.add(ListItem().also {
                it.id = 2147483619
                it.viewType = 2147483619
                it.data = ItemData().also {
                    it.iconResId = R.drawable.outline_share_24
                    it.textResId = R.string.share
                }
            })

            items.add(ListItem().also {
                it.id = 2147483618
                it.viewType = 2147483618
                it.data = ItemData().also {
                    it.iconResId = R.drawable.baseline_send_24
                    it.textResId = R.string.send_txt
                }
            })

            items.add(ListItem().also {
                it.id = 2147483617
                it.viewType = 2147483617
                it.data = ItemData().also {
                    it.iconResId = R.drawable.outline_save_alt_24
                    it.textResId = R.string.save_as_txt
                }
            })

            // divider
            items.add(MenuItemFactory.dividerItem())

            items.add(ListItem().also {
                it.id = 2147483627
                it.viewType = 2147483627
                it.data = ItemData().also {
                    it.iconResId = R.drawable.outline_edit_white_24
                    it.textResId = R.string.rename_note
                }
            })

            items.add(MenuItemFactory.moveItem().also {
                it.data = ItemData().also {
                    it.iconResId = R.drawable.outline_folder_move_24
                    it.textResId = R.string.move
                }
            })

            items.add(ListItem().also {
                it.id = 2147483626
                it.viewType = 2147483626
                it.data = ItemData().also {
                    it.iconResId = R.drawable.outline_trash_can_24
                    it.textResId = R.string.remove
                }
            })

            // This sheet uses the shared dividerItem before the native ad row, while the other two
            // sheets build their divider by hand with id 2147483645.
            if (!requireContext().getPreferenceBoolean(R.string.key_premium_upgrade_purchased, false)) {
                // divider
                items.add(MenuItemFactory.dividerItem())
                // premium upgrade
                items.add(ListItem().also {
                    it.id = 2147483633
                    it.viewType = 2147483633
                    it.data = mainActivity.getNativeAd()
                })
            }
            setItems(items)
        }

        val mainActivity get() = requireActivity() as MainActivity

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            mainActivity.run {
                reloadNativeAd()
            }
        }
    }
}
