// Stand-in for the FiveAd SDK's movie part of a layout object (an ad service, not rebuilt here): a
// value the model only passes on.
package com.elvovia.ad.internal.ad.custom_layout;

public final class CustomLayoutObjectMovie {
}
