// Stand-in for the FiveAd SDK's click type (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad;

public enum ClickType {
    REDIRECT_IN_BROWSER
}
