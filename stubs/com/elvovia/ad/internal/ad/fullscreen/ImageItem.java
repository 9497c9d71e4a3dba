// Stand-in for the FiveAd SDK's image item of a full-screen page (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad.fullscreen;

public final class ImageItem {
    public final FullscreenConfig.Image image;

    public ImageItem(FullscreenConfig.Image image) {
        this.image = image;
    }
}
