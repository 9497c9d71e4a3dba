// Stand-in for the FiveAd SDK's beacon clock type (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad.beacon;

public final class EventClockType {
    public final int value;

    public EventClockType(int value) {
        this.value = value;
    }
}
