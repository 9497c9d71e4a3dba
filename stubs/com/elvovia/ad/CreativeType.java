// Stand-in for the FiveAd SDK's creative type (an ad service, not rebuilt here).
package com.elvovia.ad;

public enum CreativeType {
    MOVIE
}
