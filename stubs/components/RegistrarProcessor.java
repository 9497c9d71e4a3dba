// Stand-in for Firebase's component registrar processor (Firebase is not in the build): gets the
// components a registrar declares.
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List getComponents(ComponentRegistrar registrar);
}
