// Stand-in for Firebase's component registrar (Firebase is not in the build).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<?> getComponents();
}
