package app.injection;

/**
 * Marker type: the ScopedProvider constructor and of take only this type, not a bare
 * javax.inject.Provider.
 */
public interface Provider<T> extends javax.inject.Provider<T> {}
