/*
 * Returns the very instance given to the constructor on every get, with no laziness.
 */
package app.injection;

public final class InstanceProvider<T> implements Provider<T> {

    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return this.instance;
    }
}
