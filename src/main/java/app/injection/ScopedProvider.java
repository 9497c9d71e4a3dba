/*
 * Memoizes a provider using double-checked locking. The first get calls the wrapped provider under
 * this object's lock, stores the value in a volatile field and drops the provider; later gets
 * return the stored value without locking. of avoids wrapping a ScopedProvider twice, and
 * checkResult rejects a re-entrant call that produced a second, different value.
 */
package app.injection;

/**
 * Wraps a provider and caches the first value it returns.
 */
public final class ScopedProvider<T> implements javax.inject.Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile javax.inject.Provider<T> provider;
    /**
     * A private sentinel marks the empty state instead of null, so a null result from the provider
     * is cached too.
     */
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public static <T> javax.inject.Provider<T> of(Provider<T> provider) {
        // The cast to Object lets instanceof test against the unrelated ScopedProvider class.
        if ((Object) provider instanceof ScopedProvider) {
            // already scoped.
            return provider;
        }

        return new ScopedProvider<>(provider);
    }

    /**
     * Checks that a recursive invocation of the wrapped provider did not
     * produce a different instance than the one already stored.
     */
    public static void checkResult(Object expected, Object result) {
        boolean built = expected != UNINITIALIZED;

        if (built && expected != result) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + expected
                            + " & "
                            + result
                            + ". This is likely due to a circular dependency.");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // The monitor is reentrant, so if provider.get called back into this get on
                    // the same thread, instance may already be set; a different result then
                    // throws.
                    checkResult(instance, result);

                    instance = result;
                    // Dropping the provider lets it be garbage-collected; it is never read again
                    // once instance holds a value.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
