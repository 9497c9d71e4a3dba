// Bridge, not a copy: the Material time picker's clock face (RadialViewGroup) lays its numbers out
// again in a protected method that a posted runnable calls; this class in the same package runs it
// under the name the first commit calls.
package com.google.android.material.timepicker;

public final class a_2 {
    private final RadialViewGroup group;

    public a_2(RadialViewGroup group) {
        this.group = group;
    }

    public void a() {
        group.updateLayoutParams();
    }
}
