// Stand-in for the activity-result registry that ComponentActivity keeps (an anonymous subclass in
// the real library, so it has no name to point at): the registry type that SynchronousResultDispatch delivers into.
package androidx.activity;

import androidx.activity.result.ActivityResultRegistryState;

public abstract class ComponentActivityResultRegistry extends ActivityResultRegistryState {
}
