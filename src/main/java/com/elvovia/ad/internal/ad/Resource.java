/*
 * Immutable description of an asset: its url, an optional local file path and pixel dimensions.
 * isPermanent is derived from whether a file path was given, and equality and hashing cover all
 * five fields.
 */
package com.elvovia.ad.internal.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class Resource {
    @NonNull public final String url;
    @Nullable public final String filePath;
    public final boolean isPermanent;
    public final int width;
    public final int height;

    @Override
    public boolean equals(@Nullable final Object obj) {
        if (obj == null) return false;
        // instanceof also accepts subclasses, unlike the exact class check in CcId.
        if (!(obj instanceof Resource)) return false;
        final Resource o = (Resource) obj;
        return this.url.equals(o.url) &&
                Objects.equals(this.filePath, o.filePath) &&
                this.isPermanent == o.isPermanent &&
                this.width == o.width &&
                this.height == o.height;
    }

    @Override
    public int hashCode() {
        // Folds url, filePath (0 when null), isPermanent as 1 or 0, width and height in that order
        // with multiplier 31.
        int result = (this.url.hashCode() + 31) * 31;
        result = result + (this.filePath == null ? 0 : this.filePath.hashCode());
        result = result * 31 + (this.isPermanent ? 1 : 0);
        result = result * 31 + this.width;
        result = result * 31 + this.height;
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // filePath is left out of this string, so two resources that differ only in file path
        // print the same.
        return "Resource{" +
                ", url='" + this.url + '\'' +
                ", isPermanent=" + this.isPermanent +
                ", width=" + this.width +
                ", height=" + this.height +
                '}';
    }

    public Resource(@NonNull final String url, @Nullable final String filePath, final int width, final int height) {
        this.url = url;
        this.filePath = filePath;
        // isPermanent is true exactly when a file path is supplied, so the two fields cannot
        // disagree.
        this.isPermanent = (filePath != null);
        this.width = width;
        this.height = height;
    }

    @NonNull
    public static Resource ofUrl(@NonNull final String url) {
        return new Resource(url, null, 0, 0);
    }
}
