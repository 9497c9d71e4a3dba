// Stand-in for the FiveAd SDK's sound condition (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad.custom_layout;

public enum SoundCondition {
    ALWAYS
}
