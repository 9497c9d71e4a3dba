/*
 * Base contract: createIntent builds the launch Intent and parseResult turns the returned code and
 * data into output. A null from getSynchronousResult means launch; a ContractResult means answer
 * now, even with a null value.
 */
package app.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity

public abstract class ResultContract<I, O> constructor() {
  public abstract fun createIntent(context: ComponentActivity, input: I): Intent

  public abstract fun parseResult(resultCode: Int, intent: Intent?): O

  public open fun getSynchronousResult(context: ComponentActivity, input: I): ContractResult<O>? {
    return null
  }

  public class ContractResult<T> constructor(@JvmField public val value: T)
}
