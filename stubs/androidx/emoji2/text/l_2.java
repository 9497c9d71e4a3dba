// Stand-in for emoji2's font-request configuration (emoji2 is not in the build): b_2 loads the
// emoji font named by a FontRequest through the font provider, and androidx.activity.UiRunnable kind 4
// turns it into a metadata repo for the registered callback.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public final class l_2 {
    /** The font provider helper; the loader only holds it. */
    public static final class a_2 {
    }

    /** Loads the requested emoji font; the callback h gets the result. */
    public static final class b_2 {
        public final Context a;
        public final a_2 c;
        public final Object d = new Object();
        public f_2.h_2 h;
        private final FontRequest request;

        public b_2(Context context, FontRequest request, a_2 helper) {
            a = context.getApplicationContext();
            this.request = request;
            c = helper;
        }

        /** Fetches the font; a failed or empty fetch throws. */
        public FontsContractCompat.FontInfo d() throws PackageManager.NameNotFoundException {
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(a, null, request);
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
        public void b() {
            synchronized (d) {
                h = null;
            }
        }

        /** Runs the load on the calling thread. */
        public void c() {
            new androidx.activity.UiRunnable(this, 4).run();
        }
    }
}
