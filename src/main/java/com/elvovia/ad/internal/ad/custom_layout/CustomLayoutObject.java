/*
 * One element of a custom layout: a type tag plus one nullable slot for each kind of content. The
 * kinds are text, image, movie, format config, animated image, progress bar, count circle and
 * carousel. The constructor takes every slot and checks none, so callers must keep the filled slot
 * consistent with type. ofMovie is the shortcut that fills only the movie slot.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.internal.ad.Resource;
import com.elvovia.ad.internal.ad.format_config.FormatConfig;

public class CustomLayoutObject {
    /**
     * Discriminator that tells a reader which of the nullable payload fields to use.
     */
    @NonNull public final CustomLayoutObjectType type;
    @Nullable public final CustomLayoutObjectText text;
    @Nullable public final Resource image;
    @Nullable public final CustomLayoutObjectMovie movie;
    @Nullable public final FormatConfig formatConfig;
    @Nullable public final CustomLayoutObjectAnimatedImage animatedImage;
    @Nullable public final CustomLayoutObjectProgressBar progressBar;
    @Nullable public final CustomLayoutObjectCountCircle countCircle;
    @Nullable public final CustomLayoutObjectCarousel carousel;

    public CustomLayoutObject(
            @NonNull final CustomLayoutObjectType type,
            @Nullable final CustomLayoutObjectText text,
            @Nullable final Resource image,
            @Nullable final CustomLayoutObjectMovie movie,
            @Nullable final FormatConfig formatConfig,
            @Nullable final CustomLayoutObjectAnimatedImage animatedImage,
            @Nullable final CustomLayoutObjectProgressBar progressBar,
            @Nullable final CustomLayoutObjectCountCircle countCircle,
            @Nullable final CustomLayoutObjectCarousel carousel) {
        // Every argument is stored unchanged, and no slot is defaulted or checked against type.
        this.type = type;
        this.text = text;
        this.image = image;
        this.movie = movie;
        this.formatConfig = formatConfig;
        this.animatedImage = animatedImage;
        this.progressBar = progressBar;
        this.countCircle = countCircle;
        this.carousel = carousel;
    }

    @NonNull
    public static CustomLayoutObject ofMovie(@NonNull final CustomLayoutObjectMovie movie) {
        return new CustomLayoutObject(CustomLayoutObjectType.MOVIE,
                null,
                null,
                movie,
                null,
                null,
                null,
                null,
                null);
    }
}
