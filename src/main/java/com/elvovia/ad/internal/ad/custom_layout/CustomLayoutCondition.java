/*
 * Immutable condition for a layout element: a time range plus sound and playback conditions.
 * Missing sound or playback conditions are replaced with ALWAYS, so readers never see null in
 * those fields.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomLayoutCondition {
    @NonNull public final TimeRange timeRange;
    // nullとしてデシリアライズされていたらALWAYS扱い
    @NonNull public final SoundCondition soundCondition;
    // nullとしてデシリアライズされていたらALWAYS扱い
    @NonNull public final PlaybackCondition playbackCondition;

    @Override
    @NonNull
    public String toString() {
        return "CustomLayoutCondition{" +
                "timeRange=" + this.timeRange +
                ", soundCondition=" + this.soundCondition +
                ", playbackCondition=" + this.playbackCondition +
                '}';
    }

    public CustomLayoutCondition(
            @NonNull final TimeRange timeRange,
            @Nullable final SoundCondition soundCondition,
            @Nullable final PlaybackCondition playbackCondition) {
        // timeRange gets no default and is stored exactly as passed.
        this.timeRange = timeRange;
        // A null argument, as produced when the value is deserialized as null, falls back to
        // SoundCondition.ALWAYS so the field stays non-null.
        if (soundCondition != null) {
            this.soundCondition = soundCondition;
        } else {
            this.soundCondition = SoundCondition.ALWAYS;
        }
        // Playback uses the same fallback: null becomes PlaybackCondition.ALWAYS.
        if (playbackCondition != null) {
            this.playbackCondition = playbackCondition;
        } else {
            this.playbackCondition = PlaybackCondition.ALWAYS;
        }
    }
}
