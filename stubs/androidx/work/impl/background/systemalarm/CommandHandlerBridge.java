// Bridge, not a copy: WorkManager's CommandHandler builds the "delay met" service intent in a
// package-private method; this class in the same package hands it out (generation 0: the work spec as first enqueued).
package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.model.WorkGenerationalId;

public final class CommandHandlerBridge {
    private CommandHandlerBridge() {}

    public static Intent createDelayMetIntent(Context context, String workSpecId) {
        return CommandHandler.createDelayMetIntent(context, new WorkGenerationalId(workSpecId, 0));
    }
}
