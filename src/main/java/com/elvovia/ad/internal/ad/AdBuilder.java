/*
 * Collects an ad's values in public mutable fields and turns them into an Ad in build. Defaults
 * cover creative, player, redirect and click types, priority 1, viewability ratio 0.5, and empty
 * format and beacon lists. build checks the required values, then walks the ad's own resources and
 * every format config to gather each referenced resource into one flat list in a fixed order.
 * Lists are handed to Ad by reference, so the built Ad shares formatIdMap, formatConfigs,
 * beaconSpecs, beaconList, loadUrls and playUrls with the builder.
 */
package com.elvovia.ad.internal.ad;

import com.elvovia.ad.CreativeType;
import com.elvovia.ad.internal.ad.beacon.Beacon;
import com.elvovia.ad.internal.ad.beacon.ExtraTrackingBeacon;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutConfig;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutObjectAnimatedImage;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutObjectCarousel;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutObjectProgressBar;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutPlacement;
import com.elvovia.ad.internal.ad.format_config.FormatConfig;
import com.elvovia.ad.internal.ad.format_config.FormatConfigEntry;
import com.elvovia.ad.internal.ad.fullscreen.ImageItem;
import com.elvovia.ad.internal.ad.third_party.ThirdPartyTracker;

import java.util.ArrayList;
import java.util.List;

// [Ad]を作るためのBuilderです。
public class AdBuilder {
    public String adId;
    public CreativeType creativeType = CreativeType.MOVIE;
    public String token;
    public Long expiryMs;
    public CcId ccId;
    public Long nextPlayableMs;
    public DisplayType displayType;
    public Integer formatId;
    public PlayerType playerType = PlayerType.FULL_CACHE_PLAYER;
    public PlayerConfig playerConfig;
    public RedirectType redirectType = RedirectType.REDIRECT_IN_BROWSER;
    // デフォルトはRedirectTypeの値と同じです。
    public ClickType clickType = ClickType.REDIRECT_IN_BROWSER;
    public String clickUrl;
    public String clickTrackingUrl;
    public List<String> loadUrls;
    public List<String> playUrls;
    public int priority = 1;
    public Resource videoResource;
    public Resource imageResource;
    public Resource htmlResource;
    public Resource scriptResource;
    public Resource extraResource;
    public String htmlTemplate;
    public String cssTemplate;
    public String jsTemplate;
    public String extraData;
    /**
     * Starts empty rather than null, because build iterates formatConfigs and Ad.findFormatConfig
     * iterates both lists without null checks. Setting either one to null makes those loops throw.
     */
    public List<FormatIdMapping> formatIdMap = new ArrayList<>();
    public List<FormatConfigEntry> formatConfigs = new ArrayList<>();
    public double viewabilityRatio = 0.5;
    /**
     * Starts empty, though Ad.getBeaconTypes would also accept null here.
     */
    public List<ExtraTrackingBeacon> beaconSpecs = new ArrayList<>();
    public Beacon startBeacon;
    public Beacon endBeacon;
    /**
     * Unlike beaconSpecs, this starts null, which Ad treats as having no beacons.
     */
    public List<Beacon> beaconList;
    public String landingUrl;
    public ThirdPartyTracker thirdPartyTracker;

    /**
     * Builds the Ad and collects every resource it references into resourceList.
     * It throws when a field that the check below names is not set.
     */
    public Ad build() {
        // Fields with defaults are not rechecked. endBeacon, beaconList, playerConfig, the URL
        // fields and the optional resources may all be null.
        if (this.adId != null
                && this.token != null
                && this.expiryMs != null
                && this.ccId != null
                && this.nextPlayableMs != null
                && this.displayType != null
                && this.formatId != null
                && this.videoResource != null
                && this.startBeacon != null) {
            Beacon endBeacon = this.endBeacon;
        } else {
            throw new IllegalStateException("A required field of the Ad is not set");
        }

        // 広告とformatConfigsが参照するすべてのリソースを集めます。
        List<Resource> resourceList = new ArrayList<>();
        // videoResource always comes first, since the check above guarantees it. The optional
        // ad-level resources follow in image, html, script, extra order, and then the
        // format-config resources follow in list order. Nothing is deduplicated, so a resource
        // referenced twice appears twice.
        resourceList.add(this.videoResource);
        if (this.imageResource != null) {
            resourceList.add(this.imageResource);
        }
        if (this.htmlResource != null) {
            resourceList.add(this.htmlResource);
        }
        if (this.scriptResource != null) {
            resourceList.add(this.scriptResource);
        }
        if (this.extraResource != null) {
            resourceList.add(this.extraResource);
        }

        for (FormatConfigEntry fc : this.formatConfigs) {
            // Layouts found for this entry are gathered here and scanned only after its fullscreen
            // resources are added, so each entry's button and screen images come before its layout
            // images.
            List<CustomLayoutConfig> customLayoutConfigs = new ArrayList<>();
            if (fc.customLayoutConfig != null) {
                customLayoutConfigs.add(fc.customLayoutConfig);
            }

            // When fullscreenConfig is set, firstScreen and secondScreen must be non-null. Every
            // button present must carry a non-null icon, and a toggle button also needs a non-null
            // alternateIcon, since these are dereferenced without checks. template and custom may
            // each be null.
            if (fc.fullscreenConfig != null) {
                if (fc.fullscreenConfig.firstScreen.template != null
                        && fc.fullscreenConfig.firstScreen.template.primaryButton != null
                        && fc.fullscreenConfig.firstScreen.template.primaryButton.icon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.firstScreen.template.primaryButton.icon.resource);
                }
                if (fc.fullscreenConfig.firstScreen.template != null
                        && fc.fullscreenConfig.firstScreen.template.secondaryButton != null
                        && fc.fullscreenConfig.firstScreen.template.secondaryButton.icon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.firstScreen.template.secondaryButton.icon.resource);
                }
                if (fc.fullscreenConfig.firstScreen.template != null
                        && fc.fullscreenConfig.firstScreen.template.toggleButton != null
                        && fc.fullscreenConfig.firstScreen.template.toggleButton.icon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.firstScreen.template.toggleButton.icon.resource);
                }
                if (fc.fullscreenConfig.firstScreen.template != null
                        && fc.fullscreenConfig.firstScreen.template.toggleButton != null
                        && fc.fullscreenConfig.firstScreen.template.toggleButton.alternateIcon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.firstScreen.template.toggleButton.alternateIcon.resource);
                }
                if (fc.fullscreenConfig.firstScreen.custom != null
                        && fc.fullscreenConfig.firstScreen.custom.primaryButton != null
                        && fc.fullscreenConfig.firstScreen.custom.primaryButton.icon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.firstScreen.custom.primaryButton.icon.resource);
                }
                if (fc.fullscreenConfig.firstScreen.custom != null
                        && fc.fullscreenConfig.firstScreen.custom.secondaryButton != null
                        && fc.fullscreenConfig.firstScreen.custom.secondaryButton.icon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.firstScreen.custom.secondaryButton.icon.resource);
                }
                if (fc.fullscreenConfig.firstScreen.custom != null
                        && fc.fullscreenConfig.firstScreen.custom.toggleButton != null
                        && fc.fullscreenConfig.firstScreen.custom.toggleButton.icon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.firstScreen.custom.toggleButton.icon.resource);
                }
                if (fc.fullscreenConfig.firstScreen.custom != null
                        && fc.fullscreenConfig.firstScreen.custom.toggleButton != null
                        && fc.fullscreenConfig.firstScreen.custom.toggleButton.alternateIcon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.firstScreen.custom.toggleButton.alternateIcon.resource);
                }
                if (fc.fullscreenConfig.firstScreen.custom != null
                        && fc.fullscreenConfig.firstScreen.custom.backgroundImage != null) {
                    resourceList.add(fc.fullscreenConfig.firstScreen.custom.backgroundImage);
                }
                if (fc.fullscreenConfig.firstScreen.custom != null
                        && fc.fullscreenConfig.firstScreen.custom.foregroundImage != null) {
                    resourceList.add(fc.fullscreenConfig.firstScreen.custom.foregroundImage);
                }
                // A custom first screen always adds its layout, which must be non-null because the
                // scan below reads its objects. The overlay layout is optional.
                if (fc.fullscreenConfig.firstScreen.custom != null) {
                    customLayoutConfigs.add(fc.fullscreenConfig.firstScreen.custom.layout);
                    if (fc.fullscreenConfig.firstScreen.custom.overlayLayout != null) {
                        customLayoutConfigs.add(fc.fullscreenConfig.firstScreen.custom.overlayLayout);
                    }
                }

                // The second screen follows the first, but its template has no toggle button and
                // adds an image and an item list instead.
                if (fc.fullscreenConfig.secondScreen.template != null
                        && fc.fullscreenConfig.secondScreen.template.primaryButton != null
                        && fc.fullscreenConfig.secondScreen.template.primaryButton.icon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.secondScreen.template.primaryButton.icon.resource);
                }
                if (fc.fullscreenConfig.secondScreen.template != null
                        && fc.fullscreenConfig.secondScreen.template.secondaryButton != null
                        && fc.fullscreenConfig.secondScreen.template.secondaryButton.icon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.secondScreen.template.secondaryButton.icon.resource);
                }
                if (fc.fullscreenConfig.secondScreen.template != null
                        && fc.fullscreenConfig.secondScreen.template.image != null) {
                    resourceList.add(fc.fullscreenConfig.secondScreen.template.image);
                }
                if (fc.fullscreenConfig.secondScreen.template != null
                        && fc.fullscreenConfig.secondScreen.template.items != null) {
                    // Each item's image must be non-null. Its resource is added unchecked, so a
                    // null resource goes into the list as null.
                    for (ImageItem item : fc.fullscreenConfig.secondScreen.template.items) {
                        resourceList.add(item.image.resource);
                    }
                }
                if (fc.fullscreenConfig.secondScreen.custom != null
                        && fc.fullscreenConfig.secondScreen.custom.primaryButton != null
                        && fc.fullscreenConfig.secondScreen.custom.primaryButton.icon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.secondScreen.custom.primaryButton.icon.resource);
                }
                if (fc.fullscreenConfig.secondScreen.custom != null
                        && fc.fullscreenConfig.secondScreen.custom.secondaryButton != null
                        && fc.fullscreenConfig.secondScreen.custom.secondaryButton.icon.resource != null) {
                    resourceList.add(fc.fullscreenConfig.secondScreen.custom.secondaryButton.icon.resource);
                }
                if (fc.fullscreenConfig.secondScreen.custom != null
                        && fc.fullscreenConfig.secondScreen.custom.image != null) {
                    resourceList.add(fc.fullscreenConfig.secondScreen.custom.image);
                }
                if (fc.fullscreenConfig.secondScreen.custom != null
                        && fc.fullscreenConfig.secondScreen.custom.backgroundImage != null) {
                    resourceList.add(fc.fullscreenConfig.secondScreen.custom.backgroundImage);
                }
                if (fc.fullscreenConfig.secondScreen.custom != null
                        && fc.fullscreenConfig.secondScreen.custom.foregroundImage != null) {
                    resourceList.add(fc.fullscreenConfig.secondScreen.custom.foregroundImage);
                }
                if (fc.fullscreenConfig.secondScreen.custom != null) {
                    customLayoutConfigs.add(fc.fullscreenConfig.secondScreen.custom.layout);
                    if (fc.fullscreenConfig.secondScreen.custom.overlayLayout != null) {
                        customLayoutConfigs.add(fc.fullscreenConfig.secondScreen.custom.overlayLayout);
                    }
                }
            }

            // Scans the entry's own layout first, then the first-screen layouts, then the
            // second-screen layouts. Each placement must have a non-null object.
            for (CustomLayoutConfig layoutConfig : customLayoutConfigs) {
                // layoutConfig.objects must be non-null. One object can contribute several
                // resources, added in this order: image, animated frames, format config resources,
                // progress bar foreground then background, and carousel images.
                for (CustomLayoutPlacement placement : layoutConfig.objects) {
                    Resource image = placement.object.image;
                    if (image != null) {
                        resourceList.add(image);
                    }
                    CustomLayoutObjectAnimatedImage animatedImage = placement.object.animatedImage;
                    if (animatedImage != null) {
                        // images must be non-null whenever animatedImage is set, and its entries
                        // are added as they are.
                        resourceList.addAll(animatedImage.images);
                    }
                    FormatConfig formatConfig = placement.object.formatConfig;
                    if (formatConfig != null && formatConfig.resources != null) {
                        resourceList.addAll(formatConfig.resources);
                    }
                    CustomLayoutObjectProgressBar foregroundBar = placement.object.progressBar;
                    if (foregroundBar != null && foregroundBar.foregroundImage != null) {
                        resourceList.add(foregroundBar.foregroundImage);
                    }
                    // This reads the same progressBar as above, so for a bar with both images the
                    // foreground is always added before the background.
                    CustomLayoutObjectProgressBar backgroundBar = placement.object.progressBar;
                    if (backgroundBar != null && backgroundBar.backgroundImage != null) {
                        resourceList.add(backgroundBar.backgroundImage);
                    }
                    CustomLayoutObjectCarousel carousel = placement.object.carousel;
                    if (carousel != null) {
                        // images must be non-null whenever carousel is set.
                        resourceList.addAll(carousel.images);
                    }
                }
            }
        }

        // Arguments are positional and must follow Ad's constructor order exactly. Several
        // neighbours share a type (String, Resource, List<String>), so a swap still compiles.
        return new Ad(
                this.adId,
                this.creativeType,
                this.token,
                this.expiryMs,
                this.ccId,
                this.nextPlayableMs,
                this.displayType,
                this.formatId,
                this.playerType,
                this.playerConfig,
                this.redirectType,
                this.clickType,
                this.clickUrl,
                this.clickTrackingUrl,
                this.loadUrls,
                this.playUrls,
                this.priority,
                this.videoResource,
                this.imageResource,
                this.extraResource,
                this.htmlResource,
                this.scriptResource,
                this.htmlTemplate,
                this.cssTemplate,
                this.jsTemplate,
                this.extraData,
                this.formatIdMap,
                this.formatConfigs,
                this.beaconSpecs,
                this.viewabilityRatio,
                this.startBeacon,
                this.endBeacon,
                this.beaconList,
                this.thirdPartyTracker,
                this.landingUrl,
                resourceList);
    }
}
