// Stand-in for the FiveAd SDK's display type (an ad service, not rebuilt here): a value the model
// only passes on.
package com.elvovia.ad.internal.ad;

public final class DisplayType {
}
