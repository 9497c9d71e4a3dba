// Stand-in for the FiveAd SDK's redirect type (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad;

public enum RedirectType {
    REDIRECT_IN_BROWSER
}
