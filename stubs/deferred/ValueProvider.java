// Stand-in for Firebase's component provider (Firebase is not in the build).
package deferred;

public interface ValueProvider<T> {
    T get();
}
