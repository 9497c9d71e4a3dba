// Stand-in for the FiveAd SDK's tracking beacon (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad.beacon;

public final class Beacon {
    public final BeaconCondition condition;

    public Beacon(BeaconCondition condition) {
        this.condition = condition;
    }
}
