/*
 * Immutable colour set for a count circle. It holds four colour strings, for the circle's
 * remaining, background and progress parts and for the count text, each in #AARRGGBB form
 * according to the field comments.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import androidx.annotation.NonNull;

public class CustomLayoutObjectCountCircle {
    @NonNull public final String circleRemainingColorArgb;  // #AARRGGBB形式
    @NonNull public final String circleBackgroundColorArgb;  // #AARRGGBB形式
    @NonNull public final String circleProgressColorArgb;  // #AARRGGBB形式
    @NonNull public final String countTextColorArgb;  // #AARRGGBB形式

    @Override
    @NonNull
    public String toString() {
        return "CustomLayoutObjectCountCircle{" +
                "circleRemainingColorArgb=" + this.circleRemainingColorArgb +
                ", circleBackgroundColorArgb=" + this.circleBackgroundColorArgb +
                ", circleProgressColorArgb=" + this.circleProgressColorArgb +
                ", countTextColorArgb=" + this.countTextColorArgb +
                '}';
    }

    public CustomLayoutObjectCountCircle(
            @NonNull final String circleRemainingColorArgb,
            @NonNull final String circleBackgroundColorArgb,
            @NonNull final String circleProgressColorArgb,
            @NonNull final String countTextColorArgb) {
        // The strings are stored as given. Nothing here parses or checks the #AARRGGBB format, so
        // a malformed colour is accepted unchanged.
        this.circleRemainingColorArgb = circleRemainingColorArgb;
        this.circleBackgroundColorArgb = circleBackgroundColorArgb;
        this.circleProgressColorArgb = circleProgressColorArgb;
        this.countTextColorArgb = countTextColorArgb;
    }
}
