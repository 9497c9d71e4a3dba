/*
 * Immutable carousel content: the list of image resources and an optional background color string,
 * which is null when none is set.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.internal.ad.Resource;

import java.util.List;

public class CustomLayoutObjectCarousel {
    @NonNull public final List<Resource> images;
    @Nullable public final String backgroundColor;

    @Override
    @NonNull
    public String toString() {
        return "CustomLayoutObjectCarousel{" +
                "images=" + this.images +
                ",backgroundColor=" + this.backgroundColor +
                "}";
    }

    public CustomLayoutObjectCarousel(
            @NonNull final List<Resource> images,
            @Nullable final String backgroundColor) {
        // The images list is kept by reference and not checked for emptiness.
        this.images = images;
        this.backgroundColor = backgroundColor;
    }
}
