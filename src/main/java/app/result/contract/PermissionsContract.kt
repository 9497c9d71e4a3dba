/*
 * Requests runtime permissions through the androidx permission-request action, with the names in
 * its extra. It answers without launching when none are asked for or all are already held;
 * otherwise it maps each returned name to whether its code was PERMISSION_GRANTED.
 */
package app.result.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

public final class PermissionsContract : ResultContract<Array<String>, Map<String, Boolean>>() {
  public override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
    return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
        .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
  }

  public override fun getSynchronousResult(context: ComponentActivity, input: Array<String>): ResultContract.ContractResult<Map<String, Boolean>>? {
    // With no permissions an empty map comes back at once and nothing is launched.
    if (input.isEmpty()) {
      return ResultContract.ContractResult(emptyMap())
    }
    val allGranted = input.all { permission ->
      ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
    // Only answer synchronously when every permission is already held
    return if (allGranted) {
      ResultContract.ContractResult(input.associateWith { true })
    } else {
      null
    }
  }

  public override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
    // A non-OK code, such as a cancelled request, or missing data yields an empty map rather than
    // all-false entries.
    if (resultCode != Activity.RESULT_OK) return emptyMap()
    if (intent == null) return emptyMap()
    val permissions: Array<String?>? = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
    val grantResults: IntArray? = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
    if (grantResults == null || permissions == null) return emptyMap()
    val granted = grantResults.map { result -> result == PackageManager.PERMISSION_GRANTED }
    // zip stops at the shorter list, so 3 names with 2 grant codes give 2 entries; a repeated name
    // keeps its last value.
    return permissions.filterNotNull().zip(granted).toMap()
  }
}
