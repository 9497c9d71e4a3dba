// Stand-in for datatransport's payload encoding (datatransport is not in the build): the name of an
// encoding.
package transport;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
