/*
 * Screen for editing one note. onCreate binds the layout, sets up the ruled edit text with a text
 * watcher and a word-count selection callback, and reads the note id from the intent. It then
 * observes that note and loads it through LoadNoteCoroutine, or finishes with RESULT_CANCELED when
 * none arrives. The toolbar menu moves entries between the undo and redo stacks of the shared
 * history field and retints the icons. Leaving by back or the up arrow saves a non-blank note and
 * opens its preview, or deletes a blank one and opens the main list.
 */
package norvetec.notepad.ui

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.databinding.ActivityEditBinding
import app.drive.DeleteNoteCoroutine
import app.drive.LoadNoteCoroutine
import app.drive.NoteTextWatcher
import app.drive.SaveNoteCoroutine
import app.drive.WordCountActionModeCallback
import app.drive.FloatingWordCountActionModeCallback
import undo.EditHistory
import app.notes.NoteActivity
import app.notes.NoteActivity.WordCountBottomSheet
import app.ui.click.ActivityClickListener
import app.util.ActivityUtils
import norvetec.notepad.R
import norvetec.notepad.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditActivity : NoteActivity() {

    // Binding
    lateinit var binding: ActivityEditBinding

    // Variables
    @JvmField var handler: Handler? = null
    /**
     * Undo and redo stacks for the editor; while null, the undo and redo actions do nothing and
     * updateUndoRedoState returns at once.
     */
    @JvmField var history: EditHistory? = null

    // Constants
    companion object {
        /**
         * Used when the intent carries no note id extra, so the id passed to getNote is then 0.
         */
        const val DEFAULT_NOTE_ID = 0
    }

    /**
     * Calls the superclass back handling directly, because calling onBackPressed here would
     * re-enter the override below and start another save or delete.
     */
    private fun exitOnBack() {
        super.onBackPressed()
    }

    fun updateUndoRedoState() {
        val h = history ?: return
        val menu = binding.toolbar.menu
        val undoItem = menu?.findItem(R.id.action_undo)
        val redoItem = menu?.findItem(R.id.action_redo)
        if (undoItem == null || redoItem == null) {
            // Without the menu items the history cannot be shown, so it is dropped
            h.undoStack.clear()
            h.redoStack.clear()
            return
        }
        // An empty stack greys out and disables its item, for example after the last undo the undo
        // icon turns grey while redo becomes active.
        setMenuIconEnabled(undoItem,  h.undoStack.isNotEmpty())
        setMenuIconEnabled(redoItem,  h.redoStack.isNotEmpty())
    }

    fun setMenuIconEnabled(item: MenuItem, enabled: Boolean) {
        item.isEnabled = enabled
        val colorRes = if (enabled) R.color.toolbar_icon else R.color.toolbar_icon_disabled
        // SRC_IN paints the whole icon shape in the chosen color, so the tint alone shows the
        // enabled state; an item without an icon only changes isEnabled.
        item.icon?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(this, colorRes),
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun finish() {
        // The keyboard is hidden before the window goes away, also on the path where the note
        // could not be found.
        ActivityUtils.hideKeyboard(this)
        super.finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar's done arrow through the same save or delete logic as the back button.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // A null token removes every pending callback and message, so nothing queued on this
        // handler runs after the screen starts to close.
        handler?.let {
            it.removeCallbacksAndMessages(null)
        }
        handler = null
        ActivityUtils.hideKeyboard(this)
        lifecycleScope.launch {
            val viewModel = binding.contentEdit.viewModel
            // Without a bound view model there is nothing to save, so the screen just closes.
            if (viewModel == null) {
                exitOnBack()
                return@launch
            }
            if (viewModel.text.isNotBlank()) {
                // The save runs on the IO dispatcher and the coroutine waits for it, so the id and
                // parent id below are read only after it has finished.
                withContext(Dispatchers.IO) { SaveNoteCoroutine(this@EditActivity).saveNote() }
                val noteId = viewModel.id
                val parentId = viewModel.parentId
                val intent = Intent(this@EditActivity, PreviewActivity::class.java)
                intent.putExtra("norvetec.intent.extra.NOTE_ID", noteId)
                intent.putExtra("norvetec.intent.extra.PARENT_ID", parentId)
                startActivity(intent)
            } else {
                // Text that is empty or only whitespace counts as no note, so the note is deleted
                // rather than kept blank.
                withContext(Dispatchers.IO) { DeleteNoteCoroutine(this@EditActivity)() }
                startActivity(Intent(this@EditActivity, MainActivity::class.java))
            }
            exitOnBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Super
        super.onCreate(savedInstanceState)

        // Nav Bar
        Build.VERSION.SDK_INT.let {
            // Only on API levels up to Oreo is the navigation bar color set here; newer levels
            // keep the theme's color.
            if (it <= Build.VERSION_CODES.O) {
                window.navigationBarColor = ContextCompat.getColor(this, R.color.navigationBarColor)
            }
        }

        // Binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit)
        // Requested right after the layout is set; onResume reloads the ad on each later return to
        // the screen.
        loadNativeAd(R.string.ad_mob_ad_unit_id_edit_native)

        // Toolbar
        setSupportActionBar(binding.toolbar)
        this.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // The up indicator is replaced by a done icon tinted with the accent color; if the
            // drawable cannot be loaded, the default arrow stays.
            ContextCompat.getDrawable(this, R.drawable.baseline_done_24)?.let { d ->
                val colorBlue = ContextCompat.getColor(this, R.color.colorAccent)
                d.colorFilter = PorterDuffColorFilter(colorBlue, PorterDuff.Mode.SRC_IN)
                it.setHomeAsUpIndicator(d)
            }
        }

        // Title
        title = ""

        // Edit Text
        val noteEdit = binding.contentEdit
        val editText = noteEdit.editText
        editText.requestFocus()
        val ruledLinesDefault = resources.getBoolean(R.bool.ruled_lines_value_default)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The ruled-lines preference falls back to the resource default when the user has never
        // set it.
        editText.ruled = sharedPreferences.getBoolean(getString(R.string.key_ruled_lines), ruledLinesDefault)
        editText.ruleColor = ContextCompat.getColor(this, R.color.text_rule)
        editText.addTextChangedListener(NoteTextWatcher(this, noteEdit))
        val apiInt = Build.VERSION.SDK_INT
        // API 23 and up gets the floating selection toolbar variant of the word-count callback;
        // older levels get the plain one.
        editText.customSelectionActionModeCallback =
            if (apiInt >= Build.VERSION_CODES.M) FloatingWordCountActionModeCallback(this)
            else WordCountActionModeCallback(this)

        // Divider
        noteEdit.itemSpace.setOnClickListener(
            ActivityClickListener(2, this, noteEdit)
        )

        // Note Id
        val noteId: Int =
            if (intent.hasExtra("norvetec.intent.extra.NOTE_ID")) intent.getIntExtra("norvetec.intent.extra.NOTE_ID", DEFAULT_NOTE_ID) else DEFAULT_NOTE_ID

        // Note
        viewModel.getNote(noteId).observe(this, Observer {
            // A null note means the id matched nothing, so the screen closes with RESULT_CANCELED
            // instead of editing an empty record.
            it?.let { viewModel ->
                lifecycleScope.launch { LoadNoteCoroutine(viewModel, this@EditActivity)() }
            } ?: run {
                setResult(RESULT_CANCELED)
                finish()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit, menu)

        val colorGrey = ContextCompat.getColor(this, R.color.toolbar_icon_disabled)
        val color = PorterDuffColorFilter(colorGrey, PorterDuff.Mode.SRC_IN)
        // Both icons start grey; updateUndoRedoState then applies the real state when a history
        // already exists.
        menu.findItem(R.id.action_undo)?.let { item -> item.icon?.colorFilter = color }
        menu.findItem(R.id.action_redo)?.let { item -> item.icon?.colorFilter = color }
        // A history made before the menu now sets the items' enabled state too.
        updateUndoRedoState()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_undo -> {
                history?.let { h ->
                    if (h.undoStack.isNotEmpty()) {
                        // The flag is true only while the text is being replaced and is cleared
                        // right after the cursor moves.
                        h.isUndoing = true
                        val entry = h.undoStack.removeLast()
                        h.redoStack.addLast(entry)

                        val editor = entry.editText
                        val before = entry.before
                        // An entry with no after state throws here.
                        val after = entry.after!!
                        val text = editor.text

                        // The after range is swapped back for the old text; for example, after
                        // covering 5..9 and before text "xy" at 5..7 turns offsets 5..9 into "xy"
                        // and leaves the cursor at 7.
                        text.replace(after.start, after.end, before.text)
                        val spans = text.getSpans(before.start, before.end, CharacterStyle::class.java)
                        // Character styles inside the restored range are stripped, but URL spans
                        // are kept, so links survive an undo.
                        for (s in spans) if (s !is URLSpan) text.removeSpan(s)

                        editor.requestFocus()
                        editor.setSelection(before.end)
                        h.isUndoing = false
                    }
                }
            }
            R.id.action_redo -> {
                history?.let { h ->
                    if (h.redoStack.isNotEmpty()) {
                        // Mirror of undo: the entry goes back onto the undo stack and the before
                        // range is replaced by the after text.
                        h.isRedoing = true
                        val entry = h.redoStack.removeLast()
                        h.undoStack.addLast(entry)

                        val editor = entry.editText
                        val before = entry.before
                        val after = entry.after!!
                        val text = editor.text

                        text.replace(before.start, before.end, after.text)
                        val spans = text.getSpans(after.start, after.end, CharacterStyle::class.java)
                        for (s in spans) if (s !is URLSpan) text.removeSpan(s)

                        editor.requestFocus()
                        editor.setSelection(after.end)
                        h.isRedoing = false
                    }
                }
            }
            R.id.action_word_count -> {
                ActivityUtils.hideKeyboard(this)
                // The keyboard is hidden first so the bottom sheet is not covered.
                WordCountBottomSheet().show(supportFragmentManager, "WordCountMOBSDF")
            }
            R.id.action_options -> {
                // Only hides the keyboard; returning true marks the item as handled here.
                ActivityUtils.hideKeyboard(this)
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        reloadNativeAd()
    }

    override fun getNoteText(): String {
        // A null editable gives an empty string, so callers always get text.
        val text = binding.contentEdit.editText.text?.toString() ?: ""
        return text
    }

    override fun getSelectedText(): String {
        val selectedText = binding.contentEdit.editText.let {
            val text = it.text ?: return@let ""
            // Start and end are ordered because a selection dragged backwards has start after end;
            // for example, start 8 and end 3 reads offsets 3 to 8.
            text.subSequence(minOf(it.selectionStart, it.selectionEnd), maxOf(it.selectionStart, it.selectionEnd)).toString()
        }
        return selectedText
    }

}
