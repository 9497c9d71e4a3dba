/*
 * Immutable pairing of an extra tracking event type, the url for it and the BeaconCondition
 * attached to it.
 */
package com.elvovia.ad.internal.ad.beacon;

import androidx.annotation.NonNull;

public class ExtraTrackingBeacon {
    @NonNull public final ExtraTrackingEventType eventType;
    @NonNull public final String url;
    @NonNull public final BeaconCondition beaconCondition;

    @Override
    @NonNull
    public String toString() {
        // No equals or hashCode is defined, so two beacons with the same fields are still compared
        // by identity.
        return "ExtraTrackingBeacon{" +
                "extraTrackingEventType=" + this.eventType +
                ", beaconCondition=" + this.beaconCondition +
                ", url='" + this.url + '\'' +
                '}';
    }

    public ExtraTrackingBeacon(
            @NonNull final ExtraTrackingEventType eventType,
            @NonNull final String url,
            @NonNull final BeaconCondition beaconCondition) {
        this.eventType = eventType;
        this.url = url;
        this.beaconCondition = beaconCondition;
    }
}
