/*
 * Immutable positioning of one CustomLayoutObject inside a custom layout: its rectangle as x, y,
 * width and height, a z-index, its CustomLayoutCondition and a CustomLayoutBehavior.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import androidx.annotation.NonNull;

public class CustomLayoutPlacement {
    @NonNull public final CustomLayoutObject object;
    public final int x;
    public final int y;
    public final int zIndex;
    public final int width;
    public final int height;
    @NonNull public final CustomLayoutCondition condition;
    @NonNull public final CustomLayoutBehavior behavior;

    public CustomLayoutPlacement(
            @NonNull final CustomLayoutObject object,
            final int x,
            final int y,
            final int zIndex,
            final int width,
            final int height,
            @NonNull final CustomLayoutCondition condition,
            @NonNull final CustomLayoutBehavior behavior) {
        // Values are stored unchanged with no range checks. Unlike CustomLayoutClickConfig, it
        // carries a behavior instead of a url and has no toString override.
        this.object = object;
        this.x = x;
        this.y = y;
        this.zIndex = zIndex;
        this.width = width;
        this.height = height;
        this.condition = condition;
        this.behavior = behavior;
    }
}
