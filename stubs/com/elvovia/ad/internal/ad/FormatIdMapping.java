// Stand-in for the FiveAd SDK's mapping from a layout key to a format id (an ad service, not
// rebuilt here).
package com.elvovia.ad.internal.ad;

public final class FormatIdMapping {
    public final String key;
    public final Integer formatId;

    public FormatIdMapping(String key, Integer formatId) {
        this.key = key;
        this.formatId = formatId;
    }
}
