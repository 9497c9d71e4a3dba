/*
 * Robolectric tests that inflate the app's layouts through data binding and check the results. One
 * test maps each layout to its expected binding class, with activity layouts set as content and
 * item layouts inflated into a throwaway parent, plus the sw600dp variant of the footer. Another
 * binds one Note to the editor, title and preview screens and checks that typed text flows back
 * into the note. The last checks the app's mapper on an unknown layout and on untagged or wrongly
 * tagged roots.
 */
package app.databinding

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.notes.dao.Note
import norvetec.notepad.DataBinderMapperImpl
import norvetec.notepad.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * Each call builds a fresh activity, so every layout is set on its own window.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java)
        .create().get().apply { setTheme(R.style.AppTheme) }

    private fun <T : ViewDataBinding> content(layoutId: Int): T = DataBindingUtil.setContentView(activity(), layoutId)

    private fun <T : ViewDataBinding> item(layoutId: Int): T {
        // Item layouts get a themed application context and a FrameLayout parent, passed with
        // attach false so layout params come from the parent without the view being added to it.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, FrameLayout(context), false)
    }

    /** Every public view or included binding the class declares is bound, and the root holds the binding. */
    private fun assertBound(binding: ViewDataBinding, type: Class<*>) {
        assertEquals(type, binding.javaClass)
        // Walks from the concrete binding class up to ViewDataBinding, so public fields declared
        // on any class in between are checked as well.
        var c: Class<*>? = binding.javaClass
        while (c != ViewDataBinding::class.java) {
            for (f in c!!.declaredFields) {
                // Only public instance fields of a view or binding type count; static fields and
                // other types are skipped.
                if (Modifier.isPublic(f.modifiers) && !Modifier.isStatic(f.modifiers) &&
                    (View::class.java.isAssignableFrom(f.type) || ViewDataBinding::class.java.isAssignableFrom(f.type))
                ) assertNotNull("${type.simpleName}.${f.name}", f.get(binding))
            }
            c = c.superclass
        }
        // The binding must sit under the dataBinding key while the plain layout tag has been
        // cleared from the root, hence the null tag check.
        assertSame(binding, binding.root.getTag(R.id.dataBinding))
        assertNull(binding.root.tag)
    }

    @Test
    fun everyLayoutInflatesToItsBinding() {
        mapOf(
            R.layout.activity_edit to ActivityEditBindingImpl::class.java,
            R.layout.activity_main to ActivityMainBindingImpl::class.java,
            R.layout.activity_move to ActivityMoveBindingImpl::class.java,
            R.layout.activity_preview to ActivityPreviewBindingImpl::class.java,
            R.layout.activity_settings to ActivitySettingsBindingImpl::class.java,
            R.layout.activity_settings_backup_and_restore to ActivitySettingsBackupAndRestoreBindingImpl::class.java,
            R.layout.activity_settings_word_count to ActivitySettingsWordCountBindingImpl::class.java,
            R.layout.activity_starred to ActivityStarredBindingImpl::class.java,
            R.layout.activity_title to ActivityTitleBindingImpl::class.java,
        ).forEach { (layout, type) -> assertBound(content(layout), type) }
        mapOf(
            R.layout.bottom_sheet_create_folder to BottomSheetCreateFolderBindingImpl::class.java,
            R.layout.content_edit to ContentEditBindingImpl::class.java,
            R.layout.content_preview to ContentPreviewBindingImpl::class.java,
            R.layout.content_title to ContentTitleBindingImpl::class.java,
            R.layout.note_item to NoteItemBindingImpl::class.java,
            R.layout.note_item_footer to NoteItemFooterBindingImpl::class.java,
            R.layout.note_item_group to NoteItemGroupBindingImpl::class.java,
            R.layout.spinner_folder to SpinnerFolderBindingImpl::class.java,
            R.layout.starred_item to StarredItemBindingImpl::class.java,
            R.layout.word_count_item to WordCountItemBindingImpl::class.java,
        ).forEach { (layout, type) -> assertBound(item(layout), type) }
        // Adding the sw600dp qualifier makes the footer inflate its wide-screen variant, which has
        // its own binding class.
        RuntimeEnvironment.setQualifiers("+sw600dp")
        assertBound(item(R.layout.note_item_footer), NoteItemFooterBindingSw600dpImpl::class.java)
    }

    @Test
    fun editorAndTitleWriteTypedTextToTheNoteAndViewerShowsTheBody() {
        val note = Note()
        note.text = "body"
        note.title = "title"

        val edit: ActivityEditBinding = content(R.layout.activity_edit)
        edit.contentEdit.setViewModel(note)
        // Idling the main looper runs the pending bindings, so the note's text is in the view
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("body", edit.contentEdit.editText.text.toString())
        edit.contentEdit.editText.text!!.append(" typed")
        // Appending to the editor's text must reach note.text, which proves binding from the view
        // back to the note.
        assertEquals("body typed", note.text)

        val title: ActivityTitleBinding = content(R.layout.activity_title)
        title.contentTitle.setViewModel(note)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("title", title.contentTitle.editText.text.toString())
        title.contentTitle.editText.text.append(" renamed")
        assertEquals("title renamed", note.title)

        val preview: ActivityPreviewBinding = content(R.layout.activity_preview)
        preview.contentPreview.setViewModel(note)
        shadowOf(Looper.getMainLooper()).idle()
        // The preview shows the text the editor wrote, not the body the note started with.
        assertEquals("body typed", preview.contentPreview.textView.text.toString())
    }

    @Test
    fun mapperGivesNullForAnUnknownLayoutAndRefusesAnUntaggedRoot() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // abc_screen_simple belongs to the appcompat library and is unknown to the app's mappers,
        // so inflate gives no binding.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(inflater, androidx.appcompat.R.layout.abc_screen_simple, null, false))
        val mapper = DataBinderMapperImpl()
        val untagged = FrameLayout(context)
        // A known layout on a view with no tag throws with exactly this message.
        assertEquals("view must have a tag",
            assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, untagged, R.layout.note_item) }.message)
        // A tag naming a different layout makes the note_item case reject the view with
        // IllegalArgumentException.
        untagged.tag = "layout/note_item_group_0"
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, untagged, R.layout.note_item) }
    }
}
