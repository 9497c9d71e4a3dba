/*
 * Builds NoteViewModel objects for ViewModelProvider, handing the stored activity to the
 * constructor; other classes raise IllegalArgumentException.
 */
package app.notes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.drive.ViewModelBaseActivity

/**
 * Create NoteViewModel instance
 *
 * var noteViewModel = ViewModelProvider(this, ViewModelFactory(this))[NoteViewModel::class.java]
 */
class ViewModelFactory(private val context: ViewModelBaseActivity) : ViewModelProvider.NewInstanceFactory() {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// isAssignableFrom also accepts a supertype request, such as ViewModel itself.
		if (modelClass.isAssignableFrom(NoteViewModel::class.java)) return NoteViewModel(this.context) as T
		throw IllegalArgumentException("Unknown ViewModel class")
	}
}
