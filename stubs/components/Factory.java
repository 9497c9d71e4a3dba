// Stand-in for Firebase's component factory (Firebase is not in the build).
package components;

public interface Factory {
    Object create(Container container);
}
