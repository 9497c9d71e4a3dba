// Stand-in for the FiveAd SDK's beacon measurement strategy (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad.beacon;

public final class MeasurementStrategy {
    public final int value;

    public MeasurementStrategy(int value) {
        this.value = value;
    }
}
