/*
 * Immutable condition held by a tracking beacon: an event clock type, a measurement strategy, a
 * time threshold in ms and an area ratio threshold. The ratio is also kept as an int scaled by one
 * million. equals and hashCode compare that scaled int rather than the double.
 */
package com.elvovia.ad.internal.ad.beacon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BeaconCondition {
    @NonNull public final EventClockType eventClockType;
    @NonNull public final MeasurementStrategy measurementStrategy;
    public final long eventThresholdMs;
    public final double eventThresholdAreaRatio;

    /**
     * eventThresholdAreaRatio times 1,000,000, truncated toward zero, so 0.5 becomes 500000.
     */
    public final int eventThresholdAreaRatioScaled;

    @Override
    @NonNull
    public String toString() {
        return "BeaconCondition{" +
                "eventClockType=" + this.eventClockType +
                ", measurementStrategy=" + this.measurementStrategy +
                ", eventThresholdMs=" + this.eventThresholdMs +
                ", eventThresholdAreaRatio=" + this.eventThresholdAreaRatio +
                '}';
    }

    public BeaconCondition(
            @NonNull final EventClockType eventClockType,
            @NonNull final MeasurementStrategy measurementStrategy,
            final long eventThresholdMs,
            final double eventThresholdAreaRatio) {
        this.eventClockType = eventClockType;
        this.measurementStrategy = measurementStrategy;
        this.eventThresholdMs = eventThresholdMs;
        this.eventThresholdAreaRatio = eventThresholdAreaRatio;
        // The cast truncates, so ratios that differ only below the sixth decimal get the same
        // scaled value and compare equal; 0.3333333 and 0.3333334 both give 333333.
        this.eventThresholdAreaRatioScaled = (int) (eventThresholdAreaRatio * 1000000);
    }

    @Override
    public boolean equals(@Nullable final Object obj) {
        // instanceof is false for null, so no separate null check is needed.
        if (!(obj instanceof BeaconCondition)) return false;
        final BeaconCondition o = (BeaconCondition) obj;
        return this.eventClockType == o.eventClockType &&
                this.measurementStrategy == o.measurementStrategy &&
                this.eventThresholdMs == o.eventThresholdMs &&
                this.eventThresholdAreaRatioScaled == o.eventThresholdAreaRatioScaled;
    }

    @Override
    public int hashCode() {
        // Mixes the enums' value fields with multiplier 2969. eventThresholdMs is cast to int,
        // which drops its upper 32 bits before mixing.
        int result = 2969 + this.eventClockType.value;
        result = result * 2969 + this.measurementStrategy.value;
        result = result * 2969 + ((int) this.eventThresholdMs);
        result = result * 2969 + this.eventThresholdAreaRatioScaled;
        return result;
    }
}
