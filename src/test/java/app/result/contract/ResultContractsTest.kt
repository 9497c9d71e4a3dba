/*
 * Checks the two activity result contracts. IntentContract passes its intent through and wraps the
 * result code and data. PermissionsContract builds the androidx permission request intent, answers
 * synchronously only when the list is empty or every permission is already granted, and turns the
 * returned name and grant arrays into a map from name to granted.
 */
package app.result.contract

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultContractsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val permissions = PermissionsContract()
    /**
     * Prefix shared by the request extra and the two result extras.
     */
    private val extra = "androidx.activity.result.contract.extra."

    @Test
    fun intentContractLaunchesTheIntentAndWrapsTheResult() {
        val intent = Intent("x")
        val contract = IntentContract()
        assertSame(intent, contract.createIntent(activity, intent))
        val result = contract.parseResult(5, intent)
        assertEquals(5, result.resultCode)
        assertSame(intent, result.data)
        // A null synchronous result means the intent is always launched.
        assertNull(contract.getSynchronousResult(activity, intent))
    }

    @Test
    fun permissionsAreAnsweredAtOnceOnlyWhenNoneOrAllAreHeld() {
        // An empty request is answered at once with an empty map.
        assertEquals(mapOf<String, Boolean>(), permissions.getSynchronousResult(activity, arrayOf())!!.value)
        shadowOf(activity.application).grantPermissions(CAMERA)
        // With only one of the two permissions granted there is no synchronous answer, so the
        // request must be launched.
        assertNull(permissions.getSynchronousResult(activity, arrayOf(CAMERA, RECORD_AUDIO)))
        shadowOf(activity.application).grantPermissions(RECORD_AUDIO)
        assertEquals(mapOf(CAMERA to true, RECORD_AUDIO to true),
            permissions.getSynchronousResult(activity, arrayOf(CAMERA, RECORD_AUDIO))!!.value)
    }

    @Test
    fun permissionsRequestAndResult() {
        val request = permissions.createIntent(activity, arrayOf(CAMERA))
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", request.action)
        assertArrayEquals(arrayOf(CAMERA), request.getStringArrayExtra(extra + "PERMISSIONS"))

        val data = Intent()
            .putExtra(extra + "PERMISSIONS", arrayOf("a", "b", "c"))
            .putExtra(extra + "PERMISSION_GRANT_RESULTS", intArrayOf(0, -1))
        assertEquals(mapOf("a" to true, "b" to false), permissions.parseResult(Activity.RESULT_OK, data))
        // A cancelled result gives an empty map even when grant data is present, and so does an OK
        // result without the extras.
        assertEquals(mapOf<String, Boolean>(), permissions.parseResult(Activity.RESULT_CANCELED, data))
        assertEquals(mapOf<String, Boolean>(), permissions.parseResult(Activity.RESULT_OK, Intent()))
    }
}
