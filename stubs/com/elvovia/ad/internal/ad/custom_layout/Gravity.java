// Stand-in for the FiveAd SDK's text gravity (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad.custom_layout;

public enum Gravity {
    CENTER
}
