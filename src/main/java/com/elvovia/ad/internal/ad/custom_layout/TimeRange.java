/*
 * Immutable play-time window: a range type plus optional start and end positions in milliseconds.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TimeRange {
    @NonNull public final TimeRangeType timeRangeType;
    @Nullable public final Integer startPlayTimeMs;
    @Nullable public final Integer endPlayTimeMs;

    @Override
    @NonNull
    public String toString() {
        return "TimeRange{" +
                "timeRangeType=" + this.timeRangeType +
                ", startPlayTimeMs=" + this.startPlayTimeMs +
                ", endPlayTimeMs=" + this.endPlayTimeMs +
                '}';
    }

    public TimeRange(
            @NonNull final TimeRangeType timeRangeType,
            @Nullable final Integer startPlayTimeMs,
            @Nullable final Integer endPlayTimeMs) {
        this.timeRangeType = timeRangeType;
        // Either bound may be null. Nothing ties them to timeRangeType or requires start to come
        // before end.
        this.startPlayTimeMs = startPlayTimeMs;
        this.endPlayTimeMs = endPlayTimeMs;
    }
}
