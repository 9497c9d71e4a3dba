/*
 * Counts the bytes a text takes when encoded in the given charset, doing the encoding on the
 * Default dispatcher.
 */
package stringutils

import androidx.annotation.WorkerThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

@WorkerThread
suspend fun doCountBytes(text: String, charset: Charset): Int {
    return withContext(Dispatchers.Default) {
        try {
            // Multi-byte characters count once per byte: in UTF-8, "é" adds 2.
            text.toByteArray(charset).size
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            // Fall back to UTF-8
            text.toByteArray().size
        }
    }
}
