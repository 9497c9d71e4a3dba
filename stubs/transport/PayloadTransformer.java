// Stand-in for datatransport's payload transformer (datatransport is not in the build).
package transport;

public interface PayloadTransformer {
    Object apply(Object value);
}
