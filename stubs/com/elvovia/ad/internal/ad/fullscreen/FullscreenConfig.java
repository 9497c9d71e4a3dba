// Stand-in for the FiveAd SDK's full-screen settings (the first and the second screen, each as a
// template or a custom layout) (an ad service, not rebuilt here).
package com.elvovia.ad.internal.ad.fullscreen;

import com.elvovia.ad.internal.ad.Resource;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutConfig;
import java.util.List;

/**
 * Holds a full-screen ad's two screens, each with a template or custom part made of buttons,
 * images and layouts; the constructors only store their arguments.
 */
public final class FullscreenConfig {
    public final Screen firstScreen;
    public final Screen secondScreen;

    public FullscreenConfig(Screen firstScreen, Screen secondScreen) {
        this.firstScreen = firstScreen;
        this.secondScreen = secondScreen;
    }

    public static final class Screen {
        public final Template template;
        public final Custom custom;

        public Screen(Template template, Custom custom) {
            this.template = template;
            this.custom = custom;
        }
    }

    public static final class Template {
        public final Button primaryButton;
        public final Button secondaryButton;
        public final Button toggleButton;
        public final Resource image;
        public final List<ImageItem> items;

        public Template(Button primaryButton, Button secondaryButton, Button toggleButton, Resource image,
                List<ImageItem> items) {
            this.primaryButton = primaryButton;
            this.secondaryButton = secondaryButton;
            this.toggleButton = toggleButton;
            this.image = image;
            this.items = items;
        }
    }

    public static final class Custom {
        public final Button primaryButton;
        public final Button secondaryButton;
        public final Button toggleButton;
        public final Resource image;
        public final Resource backgroundImage;
        public final Resource foregroundImage;
        public final CustomLayoutConfig layout;
        public final CustomLayoutConfig overlayLayout;

        public Custom(Button primaryButton, Button secondaryButton, Button toggleButton, Resource image,
                Resource backgroundImage, Resource foregroundImage, CustomLayoutConfig layout,
                CustomLayoutConfig overlayLayout) {
            this.primaryButton = primaryButton;
            this.secondaryButton = secondaryButton;
            this.toggleButton = toggleButton;
            this.image = image;
            this.backgroundImage = backgroundImage;
            this.foregroundImage = foregroundImage;
            this.layout = layout;
            this.overlayLayout = overlayLayout;
        }
    }

    public static final class Button {
        public final Image icon;
        public final Image alternateIcon;

        public Button(Image icon, Image alternateIcon) {
            this.icon = icon;
            this.alternateIcon = alternateIcon;
        }
    }

    public static final class Image {
        public final Resource resource;

        public Image(Resource resource) {
            this.resource = resource;
        }
    }
}
