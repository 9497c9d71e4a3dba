// Stand-in for Firebase's heartbeat recorder (Firebase common is not in the build), as the
// component factory androidx.activity.HeartbeatRecorderFactory builds it: its context, the app's
// persistence key, its storage and the user agents to report.
package heartbeat;

import android.content.Context;

import java.util.Set;

import agents.AgentInfo;
import com.google.firebase.inject.Provider;

public final class HeartbeatRecorder {
    private final Context context;
    private final String persistenceKey;
    private final Provider<HeartbeatStorage> storage;
    private final Set<AgentInfo> agents;

    public HeartbeatRecorder(Context context, String persistenceKey, Provider<HeartbeatStorage> storage,
            Set<AgentInfo> agents) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.storage = storage;
        this.agents = agents;
    }
}
