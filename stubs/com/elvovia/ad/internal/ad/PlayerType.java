// Stand-in for the FiveAd SDK's player type (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad;

public enum PlayerType {
    FULL_CACHE_PLAYER, PARTIAL_CACHE_PLAYER
}
