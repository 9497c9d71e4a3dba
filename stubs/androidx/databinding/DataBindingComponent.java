// Stand-in for the data binding compiler's generated DataBindingComponent (the runtime is not
// served): the app declares no binding adapters that need instances, so the interface is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
