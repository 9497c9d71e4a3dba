// Stand-in for Firebase's deferred component (Firebase is not in the build): only the handler that
// is told when the value becomes available.
package deferred;

public interface DeferredValue {
    interface Handler {
        void handleEvent(ValueProvider provider);
    }
}
