// Bridge, not a copy: AppCompat's TooltipCompatHandler shows and hides a tooltip through
// package-private methods; this class in the same package runs them as show and hide.
package androidx.appcompat.widget;

public final class TooltipCompatHandlerBridge {
    private final TooltipCompatHandler handler;

    public TooltipCompatHandlerBridge(TooltipCompatHandler handler) {
        this.handler = handler;
    }

    public void show(boolean fromTouch) {
        handler.show(fromTouch);
    }

    public void hide() {
        handler.hide();
    }
}
