/*
 * Launches a caller-built Intent unchanged and returns the raw result code and data as an
 * ActivityResult; the base null default means it never answers synchronously.
 */
package app.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

public final class IntentContract : ResultContract<Intent, ActivityResult>() {
  public override fun createIntent(context: ComponentActivity, input: Intent): Intent {
    return input
  }

  public override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
    return ActivityResult(resultCode, intent)
  }
}
