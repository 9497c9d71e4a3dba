/*
 * Immutable click region in a custom layout. It holds a click type, a rectangle given by x, y,
 * width and height, a z-index, a CustomLayoutCondition and a target url.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import androidx.annotation.NonNull;

public class CustomLayoutClickConfig {
    @NonNull public final ClickType clickType;
    public final int x;
    public final int y;
    public final int zIndex;
    public final int width;
    public final int height;
    @NonNull public final CustomLayoutCondition condition;
    @NonNull public final String url;

    @Override
    @NonNull
    public String toString() {
        return "CustomLayoutClickConfig{" +
                "clickType=" + this.clickType +
                ", x=" + this.x +
                ", y=" + this.y +
                ", zIndex=" + this.zIndex +
                ", width=" + this.width +
                ", height=" + this.height +
                ", condition=" + this.condition +
                ", url=" + this.url +
                '}';
    }

    public CustomLayoutClickConfig(
            @NonNull final ClickType clickType,
            final int x,
            final int y,
            final int zIndex,
            final int width,
            final int height,
            @NonNull final CustomLayoutCondition condition,
            @NonNull final String url) {
        // Every value is stored as given. Nothing checks ranges, so zero or negative sizes and
        // positions pass through unchanged.
        this.clickType = clickType;
        this.x = x;
        this.y = y;
        this.zIndex = zIndex;
        this.width = width;
        this.height = height;
        this.condition = condition;
        this.url = url;
    }
}
