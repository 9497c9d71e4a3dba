// Stand-in for the FiveAd SDK's tracking event type (an ad service, not rebuilt here): a value the
// model only passes on.
package com.elvovia.ad.internal.ad.beacon;

public final class ExtraTrackingEventType {
}
