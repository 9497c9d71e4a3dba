// Stand-in for datatransport's synchronization guard (datatransport is not in the build): only the
// critical section that runs under it.
package sync;

public interface Guard {
    interface CriticalSection {
        Object call();
    }
}
