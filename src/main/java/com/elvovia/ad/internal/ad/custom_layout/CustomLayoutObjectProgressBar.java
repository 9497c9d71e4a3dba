/*
 * Immutable progress bar made of two required image resources, one for the foreground and one for
 * the background.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.ad.Resource;

public class CustomLayoutObjectProgressBar {
    @NonNull public final Resource foregroundImage;  // 前景画像
    @NonNull public final Resource backgroundImage;  // 背景画像

    @Override
    @NonNull
    public String toString() {
        return "CustomLayoutObjectProgressBar{" +
                "foregroundImage=" + this.foregroundImage +
                ", backgroundImage=" + this.backgroundImage +
                "}";
    }

    public CustomLayoutObjectProgressBar(
            @NonNull final Resource foregroundImage,
            @NonNull final Resource backgroundImage) {
        // Both resources are required by annotation only, because the constructor performs no null
        // check.
        this.foregroundImage = foregroundImage;
        this.backgroundImage = backgroundImage;
    }
}
