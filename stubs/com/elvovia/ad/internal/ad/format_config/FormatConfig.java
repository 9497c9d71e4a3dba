// Stand-in for the FiveAd SDK's format settings (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad.format_config;

import com.elvovia.ad.internal.ad.Resource;
import java.util.List;

public final class FormatConfig {
    public final List<Resource> resources;

    public FormatConfig(List<Resource> resources) {
        this.resources = resources;
    }
}
