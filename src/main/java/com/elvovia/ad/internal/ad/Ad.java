/*
 * Holds one ad's data in final fields, filled in by AdBuilder, which checks the required values
 * and precomputes resourceList. Lookups are linear scans. findFormatConfig maps a layout key to a
 * format id through formatIdMap and then to an entry in formatConfigs. findBeacon picks a beacon
 * from beaconList by condition, and getBeaconTypes gathers every distinct condition named in
 * beaconList and beaconSpecs.
 */
package com.elvovia.ad.internal.ad;

import com.elvovia.ad.CreativeType;
import com.elvovia.ad.internal.ad.beacon.Beacon;
import com.elvovia.ad.internal.ad.beacon.BeaconCondition;
import com.elvovia.ad.internal.ad.beacon.ExtraTrackingBeacon;
import com.elvovia.ad.internal.ad.format_config.FormatConfigEntry;
import com.elvovia.ad.internal.ad.third_party.ThirdPartyTracker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

// 広告の内部表現です。
public class Ad {
    public final String adId;
    public final CreativeType creativeType;
    public final String token;
    /**
     * Boxed, so it can be null, but AdBuilder.build refuses to build without it. The same holds
     * for nextPlayableMs, ccId, displayType and formatId.
     */
    public final Long expiryMs;
    public final CcId ccId;
    public final Long nextPlayableMs;
    public final DisplayType displayType;
    public final Integer formatId;
    public final PlayerType playerType;
    public final PlayerConfig playerConfig;
    public final RedirectType redirectType;
    public final String adUrl;
    public final String clickUrl;
    public final List<String> loadUrls;
    public final List<String> playUrls;
    public final int priority;
    public final Resource videoResource;
    public final Resource imageResource;
    public final Resource htmlResource;
    public final Resource scriptResource;
    public final String htmlTemplate;
    public final String cssTemplate;
    public final String jsTemplate;
    public final String extraData;
    public final List<FormatIdMapping> formatIdMap;
    public final List<FormatConfigEntry> formatConfigs;
    /**
     * AdBuilder defaults this to 0.5 when it is not set.
     */
    public final double viewabilityRatio;
    public final List<ExtraTrackingBeacon> beaconSpecs;
    public final Beacon startBeacon;
    public final Beacon endBeacon;
    /**
     * May be null, and both findBeacon and getBeaconTypes treat null as no beacons.
     */
    public final List<Beacon> beaconList;
    public final ThirdPartyTracker thirdPartyTracker;
    public final String landingUrl;

    // 広告とそのformatConfigsが参照するすべてのリソースのリストです。
    public final List<Resource> resourceList;

    /**
     * Stores each argument as given, without copying lists or checking for null. extraResource has
     * no field of its own and appears only inside resourceList.
     */
    public Ad(
            String adId,
            CreativeType creativeType,
            String token,
            Long expiryMs,
            CcId ccId,
            Long nextPlayableMs,
            DisplayType displayType,
            Integer formatId,
            PlayerType playerType,
            PlayerConfig playerConfig,
            RedirectType redirectType,
            ClickType clickType,
            String adUrl,
            String clickUrl,
            List<String> loadUrls,
            List<String> playUrls,
            int priority,
            Resource videoResource,
            Resource imageResource,
            Resource extraResource,
            Resource htmlResource,
            Resource scriptResource,
            String htmlTemplate,
            String cssTemplate,
            String jsTemplate,
            String extraData,
            List<FormatIdMapping> formatIdMap,
            List<FormatConfigEntry> formatConfigs,
            List<ExtraTrackingBeacon> beaconSpecs,
            double viewabilityRatio,
            Beacon startBeacon,
            Beacon endBeacon,
            List<Beacon> beaconList,
            ThirdPartyTracker thirdPartyTracker,
            String landingUrl,
            List<Resource> resourceList) {
        this.adId = adId;
        this.creativeType = creativeType;
        this.token = token;
        this.expiryMs = expiryMs;
        this.ccId = ccId;
        this.nextPlayableMs = nextPlayableMs;
        this.displayType = displayType;
        this.formatId = formatId;
        this.playerType = playerType;
        this.playerConfig = playerConfig;
        this.redirectType = redirectType;
        this.adUrl = adUrl;
        this.clickUrl = clickUrl;
        this.loadUrls = loadUrls;
        this.playUrls = playUrls;
        this.priority = priority;
        this.videoResource = videoResource;
        this.imageResource = imageResource;
        this.htmlResource = htmlResource;
        this.scriptResource = scriptResource;
        this.htmlTemplate = htmlTemplate;
        this.cssTemplate = cssTemplate;
        this.jsTemplate = jsTemplate;
        this.extraData = extraData;
        this.formatIdMap = formatIdMap;
        this.formatConfigs = formatConfigs;
        this.beaconSpecs = beaconSpecs;
        this.viewabilityRatio = viewabilityRatio;
        this.startBeacon = startBeacon;
        this.endBeacon = endBeacon;
        this.beaconList = beaconList;
        this.thirdPartyTracker = thirdPartyTracker;
        this.landingUrl = landingUrl;
        this.resourceList = resourceList;
    }

    /**
     * Returns null when ad or layoutKey is null, when no mapping has the key, or when no config
     * has the mapped id. formatIdMap and formatConfigs must not themselves be null, because both
     * are iterated without a check.
     */
    public static FormatConfigEntry findFormatConfig(Ad ad, String layoutKey) {
        if (ad == null || layoutKey == null) {
            return null;
        }
        Integer formatId = null;

        // The loop runs to the end, so the last mapping with the key wins. For example, with
        // mappings (a,3), (b,5), (a,7) and key a, formatId ends as 7.
        for (FormatIdMapping mapping : ad.formatIdMap) {
            if (layoutKey.equals(mapping.key)) {
                formatId = mapping.formatId;
            }
        }
        if (formatId == null) {
            return null;
        }
        // Integer.equals compares by value, and the first entry with that id is returned, so later
        // entries with the same id are never reached.
        for (FormatConfigEntry fc : ad.formatConfigs) {
            if (formatId.equals(fc.formatId)) {
                return fc;
            }
        }
        return null;
    }

    /**
     * Returns the first beacon in list order whose condition equals the argument. beaconCondition
     * must not be null, since equals is called on it, and only beaconList is searched, not
     * beaconSpecs.
     */
    public Beacon findBeacon(BeaconCondition beaconCondition) {
        if (beaconList == null) {
            return null;
        }
        for (Beacon b : beaconList) {
            if (beaconCondition.equals(b.condition)) {
                return b;
            }
        }
        return null;
    }

    /**
     * Builds a new set on each call. A condition that appears in both a beacon and a spec
     * collapses to one entry, and null conditions are skipped.
     */
    public Set<BeaconCondition> getBeaconTypes() {
        Set<BeaconCondition> set = new HashSet<>();
        if (beaconList != null) {
            for (Beacon b : beaconList) {
                if (b.condition != null) {
                    set.add(b.condition);
                }
            }
        }
        if (beaconSpecs != null) {
            for (ExtraTrackingBeacon b : beaconSpecs) {
                if (b.beaconCondition != null) {
                    set.add(b.beaconCondition);
                }
            }
        }
        return set;
    }

    // 再生時の挙動がPlayerType.PARTIAL_CACHE_PLAYERでplayerConfigがnonnullの動画広告かどうかを返します。
    public boolean isPartialCacheMovie() {
        return creativeType == CreativeType.MOVIE
                && playerType == PlayerType.PARTIAL_CACHE_PLAYER
                && playerConfig != null;
    }
}
