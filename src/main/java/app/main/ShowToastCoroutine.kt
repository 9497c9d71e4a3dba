package app.main

import android.widget.Toast

// Shows a toast for the given activity from a coroutine.
suspend fun showToast(activity: NativeAdActivity, message: CharSequence, duration: Int) {
    // Nothing suspends here; call from a Looper thread, as Toast requires.
    Toast.makeText(activity, message, duration).show()
}
