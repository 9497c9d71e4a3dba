// Stand-in for datatransport's transport context (datatransport is not in the build): where events
// go (backend name), with which priority and extras; built through SendContextData.Builder.
package routing;

public abstract class SendContext {
    public static SendContextData.Builder builder() {
        return new SendContextData.Builder();
    }
}
