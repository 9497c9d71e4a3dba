// Stand-in for the FiveAd SDK's third-party tracker (an ad service, not rebuilt here): a value the
// model only passes on.
package com.elvovia.ad.internal.ad.third_party;

public final class ThirdPartyTracker {
}
