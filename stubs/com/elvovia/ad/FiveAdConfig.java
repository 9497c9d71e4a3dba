// Stand-in for the FiveAd SDK's configuration (an ad service, not rebuilt here).
package com.elvovia.ad;

public class FiveAdConfig {
    public final String appId;
    public boolean isTest;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
