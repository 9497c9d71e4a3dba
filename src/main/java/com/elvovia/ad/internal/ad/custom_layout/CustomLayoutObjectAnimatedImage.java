/*
 * Immutable frame animation spec: a list of image resources, a period in milliseconds and whether
 * the sequence repeats.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.ad.Resource;

import java.util.List;

public class CustomLayoutObjectAnimatedImage {
    public final boolean repeated;
    @NonNull
    public final List<Resource> images;
    public final int periodMs;

    @Override
    @NonNull
    public String toString() {
        return "CustomLayoutObjectAnimatedImage{" +
                "repeated=" + this.repeated +
                ", images=" + this.images +
                ", periodMs=" + this.periodMs +
                '}';
    }

    public CustomLayoutObjectAnimatedImage(
            final boolean repeated,
            @NonNull final List<Resource> images,
            final int periodMs) {
        this.repeated = repeated;
        // The list is stored by reference without a copy or an emptiness check. periodMs is also
        // unchecked, so zero or negative values pass through.
        this.images = images;
        this.periodMs = periodMs;
    }
}
