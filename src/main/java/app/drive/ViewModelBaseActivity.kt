/*
 * Gives subclasses a lazily created NoteViewModel, built by ViewModelFactory and scoped to the
 * activity.
 */
package app.drive

import android.annotation.SuppressLint
import androidx.activity.viewModels
import app.notes.NoteViewModel
import app.notes.ViewModelFactory

@SuppressLint("Registered")
open class ViewModelBaseActivity : BaseActivity() {
    val viewModel: NoteViewModel by viewModels { ViewModelFactory(this) }
}
