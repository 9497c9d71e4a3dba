package app.injection;

import inject.ValueProvider;

/**
 * Marker type: the ScopedProvider constructor and of take only this type, not a bare
 * ValueProvider.
 */
public interface Provider<T> extends ValueProvider<T> {}
