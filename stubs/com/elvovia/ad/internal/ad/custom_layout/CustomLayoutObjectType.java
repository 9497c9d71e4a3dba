// Stand-in for the FiveAd SDK's layout object type (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad.custom_layout;

public enum CustomLayoutObjectType {
    MOVIE
}
