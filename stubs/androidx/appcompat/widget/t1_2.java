// Bridge, not a copy: AppCompat's TooltipCompatHandler shows and hides a tooltip through
// package-private methods; this class in the same package runs them under the names the first
// commit calls (c = show, a = hide).
package androidx.appcompat.widget;

public final class t1_2 {
    private final TooltipCompatHandler handler;

    public t1_2(TooltipCompatHandler handler) {
        this.handler = handler;
    }

    public void c(boolean fromTouch) {
        handler.show(fromTouch);
    }

    public void a() {
        handler.hide();
    }
}
