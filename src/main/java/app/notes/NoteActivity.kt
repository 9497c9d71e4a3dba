/*
 * Base activity for note screens: it opens the title and move screens, exports or shares note
 * text, and hosts a word count sheet. Subclasses supply the text through getNoteText and
 * getSelectedText. shareText sends the text inline, but falls back to shareLargeNote when the text
 * is long or the inline send throws; shareLargeNote writes a cache file and shares its
 * FileProvider URI. Export, the cache file and the sheet's byte count all use the character
 * encoding from settings, or the default resource when none is saved. The sheet shows its rows at
 * once, counts the text once in the background, and then binds itself again.
 */
package app.notes

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.MoreOptionsListAdapter
import app.bottomsheet.MoreOptionsBottomSheet
import app.bottomsheet.WordCountOptionsAdapter
import app.bottomsheet.refreshSheetAds
import app.databinding.BottomSheetMoreOptionsBinding
import stringutils.doCountBytes
import stringutils.doCountCharacters
import stringutils.doCountManuscriptPapers
import stringutils.doCountWordsSentencesParagraphs
import app.drive.ViewModelBaseActivity
import app.main.showToast
import app.menu.MenuItemFactory
import app.share.ShareHelper
import app.share.buildFileName
import app.share.loadCharacterEncoding
import app.util.getPreferenceBoolean
import norvetec.notepad.BuildConfig
import norvetec.notepad.R
import norvetec.notepad.ui.TitleActivity
import norvetec.notepad.ui.move.MoveActivity
import norvetec.notepad.ui.preference.SettingsWordCountActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open so that screens can supply text by overriding getNoteText and getSelectedText; the default
 * bodies return empty strings, which the sheet counts as nothing.
 */
@SuppressLint("Registered")
open class NoteActivity: ViewModelBaseActivity()  {

    // A late ad, or a failed load, reaches the ad rows of the open options sheets.
    override fun onAdsReady() = refreshSheetAds(getNativeAd())

    override fun onAdLoadFailed() = refreshSheetAds(getNativeAd())

    /**
     * A negative id means "absent": each extra is added only when its id is zero or more, so a
     * caller passes -1 to leave it out.
     */
    fun startTitleActivity(noteId: Int, parentId: Int, options: ActivityOptions? = null) {

        val intent = Intent(this, TitleActivity::class.java)

        if(noteId >= ZERO) {
            intent.putExtra("norvetec.intent.extra.NOTE_ID", noteId)
        }

        if(parentId >= ZERO) {
            intent.putExtra("norvetec.intent.extra.PARENT_ID", parentId)
        }

        // A null options argument gives a null bundle, and startActivity then starts with no
        // options.
        val bundle: Bundle? = options?.toBundle()
        startActivity(intent, bundle)
    }

    fun createExportDocument(title: String, body: String) {

        // An empty body opens no picker, so nothing is exported.
        if(body.isNotEmpty()) {

            val fileName = buildFileName(this, title, body)

            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "text/plain"
            // EXTRA_TITLE only proposes the file name, and the user may change it in the picker.
            intent.putExtra(Intent.EXTRA_TITLE, fileName)

            // The picked document comes back as a result under request code 2001.
            startActivityForResult(intent, 2001)
        }
    }

    fun writeTextToUri(uri: Uri, text: String) {

        try {

            // When openFileDescriptor returns null, nothing is written and no error is raised.
            // Both use blocks close the stream first and then the descriptor.
            contentResolver.openFileDescriptor(uri, "w")?.use {
                FileOutputStream(it.fileDescriptor).use {

                    var characterEncoding = loadCharacterEncoding(this)

                    if(characterEncoding == null) {
                        characterEncoding = getString(R.string.character_encoding_value_default)
                    }

                    val charset = Charset.forName(characterEncoding)

                    val bytes = text.toByteArray(charset)
                    it.write(bytes)
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun shareTextAsFile(title: String, text: String) {

        // Empty text returns before any file is touched.
        if(text.isEmpty()) return

        val fileName = buildFileName(this, title, text)
        val file = File(cacheDir, fileName)

        // An older file with the same name is deleted first, because createNewFile below returns
        // false for an existing file and nothing would then be shared.
        if(file.exists()) {
            file.delete()
        }

        var characterEncoding = loadCharacterEncoding(this)

        if(characterEncoding == null) {
            characterEncoding = getString(R.string.character_encoding_value_default)
        }

        val charset = Charset.forName(characterEncoding)

        val bytes = text.toByteArray(charset)

        // Set only after the write succeeds, so a failed create or write shares nothing.
        var cacheFileCreated = false
        var outputStream: FileOutputStream? = null

        try {
            val cacheFile = File(cacheDir, fileName)

            if(cacheFile.createNewFile()) {
                outputStream = FileOutputStream(cacheFile)
                outputStream.write(bytes)
                cacheFileCreated = true
            }
        } catch(e: IOException) {
            e.printStackTrace()
        } finally {
            // The stream is closed in finally so it is released even when write throws. Close
            // errors are only logged.
            try {
                outputStream?.close()
            } catch(e: IOException) {
                e.printStackTrace()
            }
        }

        if(cacheFileCreated) {

            // The authority must match a FileProvider declared for this app, and the cache
            // directory must be one of its paths, or getUriForFile throws
            // IllegalArgumentException.
            val authorities = getString(R.string.authorities)

            val uri: Uri = FileProvider.getUriForFile(this,
                authorities,
                File(cacheDir, fileName)
            )
            // The file is shared by URI with an empty body.
            ShareHelper.share(this, title, "", uri)
        }
    }

    fun shareText(subject: String, body: String) {

        if(body.isEmpty()) return

        // The limit counts characters, not bytes. For example, a 20-character subject with a
        // 128,700-character body totals exactly 128,720 and is sent inline, while a body one
        // character longer goes as a file.
        if(128720 <
            (subject.length + body.length) ) {

            shareLargeNote(subject, body)

        } else {
            try {
                ShareHelper.share(this, subject, body, null)
            } catch(e: RuntimeException) {
                e.printStackTrace()
                shareLargeNote(subject, body)
            }
        }
    }

    fun shareLargeNote(title: String, text: String) {
        val displayMessage = getString(R.string.note_is_too_large_to_share)

        // Launching on Dispatchers.Main posts the toast, so when called on the main thread the
        // file below is written and shared before the toast appears.
        lifecycleScope.launch(Dispatchers.Main) {
            showToast(this@NoteActivity, displayMessage, Toast.LENGTH_LONG)
        }
        shareTextAsFile(title, text)
    }

    /**
     * Unlike startTitleActivity, both ids are always added. The result returns under request code
     * 2002.
     */
    fun startMoveActivity(noteId: Int, parentId: Int) {

        val moveActivityIntent = Intent(this, MoveActivity::class.java)
        moveActivityIntent.putExtra("norvetec.intent.extra.NOTE_ID", noteId)
        moveActivityIntent.putExtra("norvetec.intent.extra.PARENT_ID", parentId)

        startActivityForResult(moveActivityIntent, 2002)
    }

    /**
     * Overridden by screens that show a note; this default makes the sheet count an empty text.
     */
    open fun getNoteText(): String = ""

    /**
     * Used instead of the note text when the sheet's "selection" argument is true.
     */
    open fun getSelectedText(): String = ""

    /**
     * Lists counts for the text, a settings row, and in release builds without the premium
     * purchase a native ad row. The count fields keep their values across rebinds, and counted
     * stops a second count.
     */
    class WordCountBottomSheet: MoreOptionsBottomSheet() {

        private var counted: Boolean = false

        private var charactersCount = 0

        /**
         * Starts at 1, so before counting ends the manuscript row shows 1 while the other rows
         * show 0.
         */
        private var manuscriptPaperCount = 1

        private var wordsCount = 0
        private var sentencesCount = 0
        private var paragraphsCount = 0
        private var sizeBytes = 0

        override fun createAdapter(): MoreOptionsListAdapter {

            val context = requireContext()

            val optionsListener = object: MoreOptionsListAdapter.OptionsListener {

                // In this sheet the settings callback opens the word count settings. The other
                // callbacks do nothing here.
                override fun onOpenSettings() {
                    // The cast requires the host to be a NoteActivity. The sheet is dismissed
                    // after the settings screen starts.
                    val activity = requireActivity() as NoteActivity
                    activity.startActivity(
                        Intent(requireContext(), SettingsWordCountActivity::class.java)
                    )
                    dismiss()
                }

                override fun onColorSelected(key: Int) {}
                override fun onQuickAccessToggled() {}
                override fun onRemove() {}
                override fun onMove() {}
                override fun onBackupAndRestore() {}
                override fun onShare() {}
                override fun onSaveAsText() {}
                override fun onSendAsText() {}
                override fun onRowSelected(id: Int) {}
                override fun onRename() {}
            }

            return WordCountOptionsAdapter(context, optionsListener)
        }

        /**
         * Rebuilds every row from the current fields each time it is called: once when the binding
         * is ready and once more after counting ends. The row order is manuscript paper or words,
         * then characters, sentences when shown, paragraphs, size, a divider, settings, and
         * optionally a divider and an ad.
         */
        override fun onBindingReady(binding: BottomSheetMoreOptionsBinding) {

            binding.content.header.container.visibility = View.VISIBLE
            binding.content.header.icon.visibility = View.VISIBLE
            binding.content.header.icon.setImageResource(R.drawable.baseline_notes_24)
            binding.content.header.title.setText(R.string.word_count)

            // Manuscript mode replaces the words row with a manuscript paper row.
            val isManuscriptMode = ShareHelper.isManuscriptMode(requireContext())

            val rows = ArrayList<MenuItemFactory.ListItem>()

            if(isManuscriptMode) {

                val manuscriptPages = MenuItemFactory.ListItem()
                manuscriptPages.viewType = 2147483547
                manuscriptPages.id = 2147483547

                val manuscriptPagesWordCount = WordCountOptionsAdapter.WordCountRow()
                manuscriptPagesWordCount.textResId = R.string.manuscript_paper
                // The default locale adds grouping, so 12345 shows as "12,345" in an English
                // locale.
                manuscriptPagesWordCount.text = NumberFormat.getNumberInstance(Locale.getDefault()).format(manuscriptPaperCount)

                manuscriptPages.data = manuscriptPagesWordCount
                rows.add(manuscriptPages)

            } else {

                val words = MenuItemFactory.ListItem()
                words.viewType = 2147483547
                words.id = 2147483547

                val wordWordCount = WordCountOptionsAdapter.WordCountRow()
                wordWordCount.textResId = R.string.words
                wordWordCount.text = NumberFormat.getNumberInstance(Locale.getDefault()).format(wordsCount)

                words.data = wordWordCount
                rows.add(words)
            }

            val characters = MenuItemFactory.ListItem()
            characters.viewType = 2147483547
            characters.id = 2147483547

            val characterWordCount = WordCountOptionsAdapter.WordCountRow()
            characterWordCount.textResId = R.string.characters
            characterWordCount.text = NumberFormat.getNumberInstance(Locale.getDefault()).format(charactersCount)

            characters.data = characterWordCount
            rows.add(characters)

            // Sentences always show outside manuscript mode. In manuscript mode they show only
            // when the word count setting is enabled.
            if (!isManuscriptMode || ShareHelper.isWordCountEnabled(requireContext())) {

                val sentences = MenuItemFactory.ListItem()
                sentences.viewType = 2147483547
                sentences.id = 2147483547

                val sentenceWordCount = WordCountOptionsAdapter.WordCountRow()
                sentenceWordCount.textResId = R.string.sentences
                sentenceWordCount.text =
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(sentencesCount)

                sentences.data = sentenceWordCount
                rows.add(sentences)
            }

            val paragraphs = MenuItemFactory.ListItem()
            paragraphs.viewType = 2147483547
            paragraphs.id = 2147483547

            val paragraphsWordCount = WordCountOptionsAdapter.WordCountRow()
            paragraphsWordCount.textResId = R.string.paragraphs
            paragraphsWordCount.text = NumberFormat.getNumberInstance(Locale.getDefault()).format(paragraphsCount)

            paragraphs.data = paragraphsWordCount
            rows.add(paragraphs)

            val size = MenuItemFactory.ListItem()
            size.viewType = 2147483547
            size.id = 2147483547

            val sizeWordCount = WordCountOptionsAdapter.WordCountRow()
            sizeWordCount.textResId = R.string.size

            // The exact byte count is always kept, in brackets once a larger unit applies. For
            // example, 1536 bytes gives kib = 15360 / 1024 = 15, and 15 / 10f = 1.5, so the row
            // reads "1.5 KB (1,536 B)". Integer division truncates, so 1,630 bytes also reads 1.5
            // KB.
            var text = NumberFormat.getNumberInstance(Locale.getDefault()).format(sizeBytes).toString() + " B"

            // MIB is tested first so the larger unit wins. For example, 3,000,000 bytes gives
            // 30,000,000 / 1,048,576 = 28, which reads 2.8 MB.
            if(MIB <= sizeBytes) {
                val mib = sizeBytes * TEN / MIB
                text = NumberFormat.getNumberInstance(Locale.getDefault()).format(mib / TEN_F).toString() + " MB ($text)"

            } else if(KIB <= sizeBytes) {
                val kib = sizeBytes * TEN / KIB
                text = NumberFormat.getNumberInstance(Locale.getDefault()).format(kib / TEN_F).toString() + " KB ($text)"
            }

            sizeWordCount.text = text

            size.data = sizeWordCount
            rows.add(size)

            val optionsDivider = MenuItemFactory.ListItem()
            optionsDivider.viewType = 2147483645
            optionsDivider.id = 2147483645

            rows.add(optionsDivider)

            val settingsRow = MenuItemFactory.ListItem()
            settingsRow.viewType = 2147483621
            settingsRow.id = 2147483621

            val settingsItem = MoreOptionsListAdapter.ItemData()
            settingsItem.iconResId = R.drawable.outline_settings_white_24
            settingsItem.textResId = R.string.word_count_settings

            settingsRow.data = settingsItem
            rows.add(settingsRow)

            // The ad row holds whatever getNativeAd returns at bind time. A later ad or a failed
            // load reaches it through the activity's refreshSheetAds calls.
            if (BuildConfig.BUILD_TYPE == "release") {

                val isPremiumUpgradePurchased = requireContext().getPreferenceBoolean(
                    R.string.key_premium_upgrade_purchased,
                    false
                )

                if (!isPremiumUpgradePurchased) {

                    val optionsDivider = MenuItemFactory.ListItem()
                    optionsDivider.viewType = 2147483645
                    optionsDivider.id = 2147483645

                    rows.add(optionsDivider)

                    val activity = requireActivity() as NoteActivity

                    val nativeAd = activity.getNativeAd()

                    val adRow = MenuItemFactory.ListItem()
                    adRow.viewType = 2147483633
                    adRow.id = 2147483633

                    adRow.data = nativeAd

                    rows.add(adRow)
                }
            }

            // Rows are shown at once with the current fields, which are the initial values on the
            // first bind.
            setItems(rows)

            // Counts are computed in the background, then the sheet is bound again with the results.
            if(!counted) {

                // The sheet's lifecycleScope cancels the count if the sheet is destroyed before it
                // ends.
                lifecycleScope.launch(Dispatchers.IO) {
                    // A true "selection" argument counts the selected text instead of the whole
                    // note.
                    val text = if(arguments?.getBoolean("selection", false) == true) {
                        (requireActivity() as NoteActivity).getSelectedText()
                    } else {
                        (requireActivity() as NoteActivity).getNoteText()
                    }

                    val context = requireContext()

                    charactersCount = withContext(Dispatchers.IO) {
                        doCountCharacters(context, text) }

                    val wordsSentencesParagraphs = withContext(Dispatchers.IO) {
                        doCountWordsSentencesParagraphs(context, text)
                    }
                    // A key missing from the result counts as 0.
                    wordsCount = wordsSentencesParagraphs.get("words") ?: 0
                    sentencesCount = wordsSentencesParagraphs.get("sentences") ?: 0
                    paragraphsCount = wordsSentencesParagraphs.get("paragraphs") ?: 0

                    // The same encoding lookup as export and file sharing, so the size matches the
                    // bytes those paths write.
                    var characterEncoding = loadCharacterEncoding(context)

                    if(characterEncoding == null) {
                        characterEncoding = context.getString(R.string.character_encoding_value_default)
                    }

                    val charset = Charset.forName(characterEncoding)

                    sizeBytes = withContext(Dispatchers.IO) {
                        doCountBytes(text, charset)
                    }

                    // Manuscript papers are counted only when the mode, read at bind time, is on.
                    if(isManuscriptMode) {

                        manuscriptPaperCount = withContext(Dispatchers.IO) {
                            doCountManuscriptPapers(requireContext(), text)
                        }
                    }

                    // Set before the rebind, so the second onBindingReady skips this block and
                    // does not count again.
                    counted = true

                    // The rows are views, so they are rebuilt on the main thread.
                    withContext(Dispatchers.Main) { onBindingReady(binding) }
                }
            }
        }

        /**
         * KIB is 1024 and MIB is 1,048,576. TEN and TEN_F keep one decimal place in the size text.
         */
        companion object {
            private const val KIB = 1024
            private const val MIB = KIB * KIB
            private const val TEN_F = 10f
            private const val TEN = 10
        }
    }

    companion object {
        private const val ZERO = 0
    }
}
