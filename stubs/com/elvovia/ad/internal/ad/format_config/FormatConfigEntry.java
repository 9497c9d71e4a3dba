// Stand-in for the FiveAd SDK's per-format layout settings (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad.format_config;

import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutConfig;
import com.elvovia.ad.internal.ad.fullscreen.FullscreenConfig;

public final class FormatConfigEntry {
    public final Integer formatId;
    public final CustomLayoutConfig customLayoutConfig;
    public final FullscreenConfig fullscreenConfig;

    public FormatConfigEntry(Integer formatId, CustomLayoutConfig customLayoutConfig,
            FullscreenConfig fullscreenConfig) {
        this.formatId = formatId;
        this.customLayoutConfig = customLayoutConfig;
        this.fullscreenConfig = fullscreenConfig;
    }
}
