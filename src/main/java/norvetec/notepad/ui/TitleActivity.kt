/*
 * Lets the user edit a note's title in a multi-line field and returns the note id to the caller.
 * onCreate reads the id from the intent and observes the note. The done action saves on the IO
 * dispatcher, marks the result OK and finishes. finish always attaches the id, so the caller
 * learns which note was handled whether or not it was saved.
 */
package norvetec.notepad.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityTitleBinding
import app.drive.saveNote
import app.ui.click.ContextClickListener
import app.notes.NoteActivity
import app.room.coroutine.CallbackAdapter
import app.util.ActivityUtils
import norvetec.notepad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Edits the title of the note whose id is in "norvetec.intent.extra.NOTE_ID". It reports back with
 * that id.
 */
class TitleActivity : NoteActivity() {

    companion object {
        const val defaultValue = 0
    }

    lateinit var binding: ActivityTitleBinding
    /**
     * finish reads this when it builds the result. It stays canceled unless the done action has
     * saved, so exits by back or up report canceled.
     */
    var resultCode = Activity.RESULT_CANCELED

    /**
     * The result is set inside finish, so every exit path carries the note id, or 0 when the bound
     * view model is not set.
     */
    override fun finish() {
        ActivityUtils.prepareExit(this)
        setResult(
            resultCode,
            Intent().apply {
                putExtra("norvetec.intent.extra.NOTE_ID", binding.contentTitle.viewModel?.id ?: 0)
            }
        )
        super.finish()
    }

    public override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    public override fun onBackPressed() {
        ActivityUtils.prepareExit(this)
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.navigationBarColor)
        }

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_title)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.baseline_close_24)
        }
        title = ""

        // Turning off horizontal scrolling and removing the line limit makes a long title wrap
        // over several lines instead of scrolling sideways. Focus goes to the field straight away.
        binding.contentTitle.apply {
            editText.apply {
                setHorizontallyScrolling(false)
                maxLines = Int.MAX_VALUE
                requestFocus()
            }
            scrollView.setOnClickListener(ContextClickListener(1, this@TitleActivity, this))
        }

        // As in the preview, a missing id and 0 both close the screen. The binding already exists
        // at this point, so finish can still build its result.
        val id = if (intent.hasExtra("norvetec.intent.extra.NOTE_ID")) intent.getIntExtra("norvetec.intent.extra.NOTE_ID", 0) else 0
        if (0 == id) {
            finish()
            return
        }
        viewModel.getNote(id).observe(this, CallbackAdapter(this, 10))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.title, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // resultCode must change before finish runs, because finish copies it into the result.
            // It is set only after the save returns, so a save that throws never reports OK.
            R.id.action_done -> {
                ActivityUtils.prepareExit(this)
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) { saveNote() }
                    resultCode = Activity.RESULT_OK
                    finish()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
