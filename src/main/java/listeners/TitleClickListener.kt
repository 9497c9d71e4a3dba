package listeners

import android.view.View
import norvetec.notepad.ui.PreviewActivity

/**
 * Click on the preview's title (kind 1): opens TitleActivity to rename the note shown. Nothing
 * opens before the note has loaded.
 */
class TitleClickListener(private val activity: PreviewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) {
            activity.binding.contentPreview.viewModel?.let { activity.startTitleActivity(it.id, it.parentId, null) }
        }
    }
}
