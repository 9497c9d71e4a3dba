/*
 * Displays one stored note without editing, with the title in a clickable header and the body in a
 * text view whose ruled lines follow a shared preference. onCreate binds the layout, reads the
 * note id from the launching intent and observes that note through the view model. onResume then
 * refreshes the header title once the bound view model holds an id. The options menu opens either
 * a word-count sheet or the nested MoreOptionsSheet, whose actions call back into this activity to
 * export, share and move the note. Export and move results return through onActivityResult, where
 * a move updates the bound parent id and offers an undo snackbar.
 */
package norvetec.notepad.ui

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import norvetec.notepad.R
import app.click.CoroutineClickListener
import app.drive.PreviewSelectionCallback
import app.drive.FloatingPreviewSelectionCallback
import app.notes.NoteActivity
import app.bottomsheet.MoreOptionsListAdapter as MoreOptionsAdapter
import app.bottomsheet.MoreOptionsBottomSheet
import app.databinding.ActivityPreviewBinding
import app.databinding.BottomSheetMoreOptionsBinding
import listeners.TitleClickListener
import app.util.ActivityUtils
import app.room.coroutine.CallbackAdapter
import storage.loadNoteText
import app.adapter.ItemOptionsAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.menu.MenuItemFactory

/**
 * Shows one note by the id in "norvetec.intent.extra.NOTE_ID", and closes itself when that id is
 * missing or 0.
 */
class PreviewActivity : NoteActivity() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Set by setContentView in onCreate, and reading it earlier throws. The options sheet and the
     * result handlers reach the preview view model through it.
     */
    lateinit var binding: ActivityPreviewBinding

    /**
     * Both finish and back press run ActivityUtils.prepareExit before the platform exit. Every way
     * out of the screen gets the same preparation, including the early finish for a missing id.
     */
    override fun finish() {
        ActivityUtils.prepareExit(this)
        super.finish()
    }

    public override fun onBackPressed() {
        ActivityUtils.prepareExit(this)
        super.onBackPressed()
    }

    /**
     * Sends the toolbar up arrow through onBackPressed, so it uses the same exit preparation.
     */
    public override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Returns the text as the preview view currently shows it, not a new read from storage. A null
     * text gives an empty string, which the sheet actions pass on unchanged.
     */
    override fun getNoteText(): String {
        return binding.contentPreview.textView.text?.toString() ?: ""
    }

    /**
     * The two selection ends can be in either order when the user drags backwards, so the smaller
     * one is used as the start. With selectionStart 8 and selectionEnd 3 the result is characters
     * 3 to 7. Equal ends give an empty string.
     */
    override fun getSelectedText(): String {
        val textView = binding.contentPreview.textView
        return textView.text?.subSequence(minOf(textView.selectionStart, textView.selectionEnd), maxOf(textView.selectionStart, textView.selectionEnd))?.toString() ?: ""
    }

    fun getTitleText(): String {
        return binding.titleText.text?.toString() ?: ""
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation bar colour is set only on API 26 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.navigationBarColor)
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview)

        loadNativeAd(R.string.ad_mob_ad_unit_id_preview_native)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""
        binding.titleText.setOnClickListener(TitleClickListener(this, 1))

        // Setup text view
        val view = binding.contentPreview.textView
        // Ruled lines follow the user preference and fall back to the resource default when the
        // key was never written.
        val ruledDefault = resources.getBoolean(norvetec.notepad.R.bool.ruled_lines_value_default)
        view.setRuled(
            PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getString(norvetec.notepad.R.string.key_ruled_lines), ruledDefault)
        )
        view.setRuleColor(ContextCompat.getColor(this, norvetec.notepad.R.color.text_rule))
        // API 23 (M) and above get FloatingPreviewSelectionCallback. Older versions get
        // PreviewSelectionCallback.
        view.customSelectionActionModeCallback =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                FloatingPreviewSelectionCallback(this)
            else
                PreviewSelectionCallback(this)

        // A missing extra and an explicit 0 are treated the same way. In both cases the screen
        // closes before any note is observed.
        val id = if (intent.hasExtra("norvetec.intent.extra.NOTE_ID")) intent.getIntExtra("norvetec.intent.extra.NOTE_ID", 0) else 0
        if (0 == id) {
            finish()
            return
        }
        // The observer is bound to this activity's lifecycle, so updates stop when the activity is
        // destroyed.
        viewModel.getNote(id).observe(this, CallbackAdapter(this, 9))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(norvetec.notepad.R.menu.preview, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            norvetec.notepad.R.id.action_options -> {
                // The current title goes in as the "title" argument, and onBindingReady uses it to
                // show a header. The string is captured at this moment, so later title changes do
                // not reach an open sheet.
                val sheet = MoreOptionsSheet()
                sheet.arguments = Bundle().apply { putString("title", getTitleText()) }
                sheet.show(supportFragmentManager, "PreviewMOBSDF")
            }

            norvetec.notepad.R.id.action_word_count -> {
                NoteActivity.WordCountBottomSheet().show(supportFragmentManager, "WordCountMOBSDF")
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items return true to mark the selection as consumed. Any other item is left
        // to the superclass.
        return true
    }

    override fun onResume() {
        super.onResume()
        reloadNativeAd()
        // The title is looked up again on every resume, so the header shows the stored title each
        // time the screen comes back to the front. If the bound view model has no id yet, the
        // coroutine ends and the title stays as it is.
        lifecycleScope.launch {
            val id = binding.contentPreview.viewModel?.id ?: return@launch
            binding.titleText.text = viewModel.getTitleById(id)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored for every request code.
        if (RESULT_OK != resultCode) return
        when(requestCode) {
            // The URI returned in the result intent receives the note as read from its stored
            // file, not the displayed text. The file is read on the IO dispatcher, and an unset
            // view model gives an empty file name.
            2001 -> {
                lifecycleScope.launch {
                    val uri = data?.data!!
                    val fileName = binding.contentPreview.viewModel?.fileName ?: ""
                    val text = withContext(
                        Dispatchers.IO
                    ) { loadNoteText(this@PreviewActivity, fileName) }
                    writeTextToUri(uri, text)
                }
            }
            2002 -> {
                // Both extras must be present, the note id must be at least 1 and the origin id at
                // least 0. Any other result is dropped without touching the view.
                if (data == null) return
                if (!data.hasExtra("norvetec.intent.extra.NOTE_ID") || !data.hasExtra("norvetec.intent.extra.ORIGIN_ID")) return
                val moveId = data.getIntExtra("norvetec.intent.extra.NOTE_ID", 0)
                val originId = data.getIntExtra("norvetec.intent.extra.ORIGIN_ID", -1)
                if (moveId < 1 || originId < 0) return
                lifecycleScope.launch {
                    val note = viewModel.getNoteById(moveId) ?: return@launch
                    // The new parent is stored on the bound view model, so a later move from the
                    // options sheet starts from where the note now is.
                    binding.contentPreview.viewModel?.parentId = note.parentId
                    // Parent id 0 is shown with the home string, and any other parent by its
                    // looked-up title. A note moved into parent 0 therefore reads as moved to
                    // home.
                    Snackbar.make(
                        binding.coordinatorRoot,
                        getString(
                            norvetec.notepad.R.string.one_note_moved_to,
                            if (note.parentId == 0)
                                getString(norvetec.notepad.R.string.home)
                            else viewModel.getTitleById(note.parentId)
                        ),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        // The undo action receives the moved note together with the origin id
                        // taken from the result.
                        setAction(
                            norvetec.notepad.R.string.undo,
                            CoroutineClickListener(
                                this@PreviewActivity,
                                note,
                                originId
                            )
                        )
                        setActionTextColor(
                            ContextCompat.getColor(
                                this@PreviewActivity,
                                norvetec.notepad.R.color.colorAccent
                            )
                        )
                        show()
                    }
                }
            }
        }
    }

    /**
     * Options sheet shown from this activity. It expects its host to be a PreviewActivity and
     * reads the title, the text and the view model from it.
     */
    class MoreOptionsSheet : MoreOptionsBottomSheet() {

        companion object {
            const val defaultId = 0
        }

        /**
         * requireActivity throws if the sheet is detached, and the cast throws if the host is
         * another activity type.
         */
        fun getPreviewActivity(): PreviewActivity {
            return requireActivity() as PreviewActivity
        }

        /**
         * Actions that apply to a preview call into the host activity and then dismiss the sheet.
         * The other callbacks are empty.
         */
        override fun createAdapter(): MoreOptionsAdapter {
            return ItemOptionsAdapter(
                requireContext(),
                object : MoreOptionsAdapter.OptionsListener {
                    // The preview has no remove, color, row, backup, settings or quick-access
                    // actions, so these do nothing.
                    override fun onRemove() = Unit
                    override fun onColorSelected(color: Int) = Unit
                    override fun onRowSelected(id: Int) = Unit
                    override fun onBackupAndRestore() = Unit
                    override fun onOpenSettings() = Unit
                    // Exports the displayed title and text, so the saved document matches what is
                    // on screen.
                    override fun onSaveAsText() {
                        getPreviewActivity().let {
                            it.createExportDocument(it.getTitleText(), it.getNoteText())
                        }
                        dismiss()
                    }
                    override fun onQuickAccessToggled() = Unit

                    override fun onShare() {
                        getPreviewActivity().let {
                            it.shareText(it.getTitleText(), it.getNoteText())
                        }
                        dismiss()
                    }
                    override fun onSendAsText() {
                        getPreviewActivity().let {
                            it.shareTextAsFile(it.getTitleText(), it.getNoteText())
                        }
                        dismiss()
                    }
                    // Inside run, id and parentId are the preview view model's own values. Without
                    // a view model nothing is started, but the sheet still closes.
                    override fun onMove() {
                        getPreviewActivity().let {
                            it.binding.contentPreview.viewModel?.run {
                                it.startMoveActivity(id, parentId)
                            }
                        }
                        dismiss()
                    }
                    override fun onRename() {
                        getPreviewActivity().let {
                            it.shareLargeNote(it.getTitleText(), it.getNoteText())
                        }
                        dismiss()
                    }
                }
            )
        }

        /**
         * The header is shown only when a title argument exists. Its text is trimmed, so a title
         * of "  Ideas " shows as "Ideas".
         */
        override fun onBindingReady(binding: BottomSheetMoreOptionsBinding) {
            arguments?.getString("title")?.let {
                binding.content.header.apply {
                    container.isVisible = true
                    icon.apply {
                        isVisible = true
                        setImageResource(R.drawable.outline_note_white_24)
                        colorFilter = PorterDuffColorFilter(
                            ContextCompat.getColor(requireContext(), R.color.colorAccent),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                    title.text = it.trim()
                }
            }

            // Items are added in display order: share, send, save as text, a divider, then move.
            // Each custom item uses the same number for its id and its view type.
            val data = ArrayList<MenuItemFactory.ListItem>()
            data.add(
                MenuItemFactory.ListItem(0).apply {
                    id = 2147483619
                    viewType = 2147483619
                    this.data = MoreOptionsAdapter.ItemData(0).apply {
                        iconResId = R.drawable.outline_share_24
                        textResId = R.string.share
                    }
                }
            )
            data.add(
                MenuItemFactory.ListItem(0).apply {
                    id = 2147483618
                    viewType = 2147483618
                    this.data = MoreOptionsAdapter.ItemData(0).apply {
                        iconResId = R.drawable.baseline_send_24
                        textResId = R.string.send_txt
                    }
                }
            )
            data.add(
                MenuItemFactory.ListItem(0).apply {
                    id = 2147483617
                    viewType = 2147483617
                    this.data = MoreOptionsAdapter.ItemData(0).apply {
                        iconResId = R.drawable.outline_save_alt_24
                        textResId = R.string.save_as_txt
                    }
                }
            )
            data.add(MenuItemFactory.dividerItem())
            data.add(
                MenuItemFactory.moveItem().apply {
                    this.data = MoreOptionsAdapter.ItemData(0).apply {
                        iconResId = R.drawable.outline_folder_move_24
                        textResId = R.string.move
                    }
                }
            )
            // The ad row and its divider are added only while the premium flag is false. This
            // includes the case where the key was never stored.
            if (!PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getBoolean(getString(R.string.key_premium_upgrade_purchased), false)) {
                data.add(MenuItemFactory.dividerItem())
                data.add(
                    MenuItemFactory.ListItem(0).apply {
                        id = 2147483633
                        viewType = 2147483633
                        // The row's data is whatever getNativeAd returns from the host at the
                        // moment the sheet binds.
                        this.data = getPreviewActivity().getNativeAd()
                    }
                )
            }
            setItems(data)
        }
    }
}
