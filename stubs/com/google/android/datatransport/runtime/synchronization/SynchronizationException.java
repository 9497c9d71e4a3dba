// Stand-in for datatransport's failure to enter a critical section (datatransport is not in the
// build).
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
