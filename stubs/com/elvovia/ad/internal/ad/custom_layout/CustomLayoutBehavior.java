// Stand-in for the FiveAd SDK's layout behaviour (an ad service, not rebuilt here): a value the
// model only passes on.
package com.elvovia.ad.internal.ad.custom_layout;

public final class CustomLayoutBehavior {
}
