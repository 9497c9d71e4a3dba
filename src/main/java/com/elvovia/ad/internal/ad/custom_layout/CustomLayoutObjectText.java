/*
 * Immutable text element: the string, text and background colours in #AARRGGBB form, gravity,
 * frame and bold flags, and optional fontSize and tvsHackHorizontalSpace values. The constructor
 * turns nullable deserialized values into fixed defaults, so gravity, isRenderFrame and isBold
 * always hold a value.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomLayoutObjectText {
    @NonNull public final String text;
    @NonNull public final String textColorArgb;  // #AARRGGBB形式
    @NonNull public final String backgroundColorArgb;  // #AARRGGBB形式
    // nonnull、nullとしてデシリアライズされたら、CENTERとして扱う
    @NonNull public final Gravity gravity;
    /**
     * Defaults to true when not given, so the flag is on unless a caller passes false.
     */
    public final boolean isRenderFrame;
    public final boolean isBold;
    /**
     * Stays null when absent, because no default size is chosen here.
     */
    @Nullable
    public final Integer fontSize;
    @Nullable
    public final Integer tvsHackHorizontalSpace;

    @Override
    @NonNull
    public String toString() {
        // isBold is not included in this string.
        return "CustomLayoutObjectText{" +
                "text='" + this.text + '\'' +
                ", textColorArgb='" + this.textColorArgb + '\'' +
                ", backgroundColorArgb='" + this.backgroundColorArgb + '\'' +
                ", gravity='" + this.gravity + '\'' +
                ", isRenderFrame='" + this.isRenderFrame + '\'' +
                ", fontSize='" + this.fontSize + '\'' +
                ", tvsHackHorizontalSpace=" + this.tvsHackHorizontalSpace +
                '}';
    }

    public CustomLayoutObjectText(
            @NonNull final String text,
            @NonNull final String textColorArgb,
            @NonNull final String backgroundColorArgb,
            @Nullable final Gravity gravity,
            @Nullable final Boolean isRenderFrame,
            @Nullable final Boolean isBold,
            @Nullable final Integer fontSize,
            @Nullable final Integer tvsHackHorizontalSpace) {
        this.text = text;
        this.textColorArgb = textColorArgb;
        this.backgroundColorArgb = backgroundColorArgb;
        if (gravity != null) {
            this.gravity = gravity;
        } else {
            this.gravity = Gravity.CENTER;
        }
        // A missing isRenderFrame becomes true, while a missing isBold below becomes false.
        // Unboxing runs only after the null check, so a null Boolean never throws.
        if (isRenderFrame != null) {
            this.isRenderFrame = isRenderFrame;
        } else {
            this.isRenderFrame = true;
        }
        if (isBold != null) {
            this.isBold = isBold;
        } else {
            this.isBold = false;
        }
        // fontSize and tvsHackHorizontalSpace keep null as the "not set" value instead of
        // receiving defaults.
        this.fontSize = fontSize;
        this.tvsHackHorizontalSpace = tvsHackHorizontalSpace;
    }
}
