// Stand-in for emoji2's font-request configuration (emoji2 is not in the build): its metadata
// loader loads the emoji font named by a FontRequest through the font provider, and
// androidx.activity.UiRunnable kind 4 turns it into a metadata repo for the registered callback.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public final class FontRequestEmojiCompatConfig {
    /** The font provider helper; the loader only holds it. */
    public static final class FontProviderHelper {
    }

    /** Loads the requested emoji font; the callback gets the result. */
    public static final class FontRequestMetadataLoader {
        public final Context context;
        public final FontProviderHelper fontProviderHelper;
        public final Object lock = new Object();
        public EmojiCompat.MetadataRepoLoaderCallback callback;
        private final FontRequest request;

        public FontRequestMetadataLoader(Context context, FontRequest request, FontProviderHelper helper) {
            this.context = context.getApplicationContext();
            this.request = request;
            fontProviderHelper = helper;
        }

        /** Fetches the font; a failed or empty fetch throws. */
        public FontsContractCompat.FontInfo retrieveFontInfo() throws PackageManager.NameNotFoundException {
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        /** Drops the callback once the load has ended. */
        public void cleanUp() {
            synchronized (lock) {
                callback = null;
            }
        }

        /** Runs the load on the calling thread. */
        public void loadInternal() {
            new androidx.activity.UiRunnable(this, 4).run();
        }
    }
}
