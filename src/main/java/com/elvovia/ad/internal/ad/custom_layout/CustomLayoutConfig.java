/*
 * Immutable root of a custom layout: the overall width and height, the placed objects and the
 * click regions.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import androidx.annotation.NonNull;

import java.util.List;

public class CustomLayoutConfig {
    public final int width;
    public final int height;
    @NonNull public final List<CustomLayoutPlacement> objects;
    @NonNull public final List<CustomLayoutClickConfig> clicks;

    @Override
    @NonNull
    public String toString() {
        return "CustomLayoutConfig{" +
                "width=" + this.width +
                ", height=" + this.height +
                ", objects=" + this.objects +
                ", clicks=" + this.clicks +
                '}';
    }

    public CustomLayoutConfig(
            final int width,
            final int height,
            @NonNull final List<CustomLayoutPlacement> objects,
            @NonNull final List<CustomLayoutClickConfig> clicks) {
        this.width = width;
        this.height = height;
        // Both lists are kept by reference, not copied, so later changes the caller makes to them
        // show through this object.
        this.objects = objects;
        this.clicks = clicks;
    }
}
