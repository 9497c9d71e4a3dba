// Stand-in for Firebase's component container (Firebase is not in the build): what a component
// factory gets its dependencies from.
package components;

import java.util.Set;

import deferred.ValueProvider;

public interface Container {
    <T> T get(Class<T> type);

    <T> ValueProvider<T> getProvider(Class<T> type);

    <T> Set<T> getSet(Class<T> type);
}
