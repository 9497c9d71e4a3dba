// Bridge, not a copy: the Material time picker's clock face (RadialViewGroup) lays its numbers out
// again in a protected method that a posted runnable calls; this class in the same package runs it.
package com.google.android.material.timepicker;

public final class RadialViewGroupBridge {
    private final RadialViewGroup group;

    public RadialViewGroupBridge(RadialViewGroup group) {
        this.group = group;
    }

    public void updateLayoutParams() {
        group.updateLayoutParams();
    }
}
