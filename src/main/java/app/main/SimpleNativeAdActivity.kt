package app.main

import android.annotation.SuppressLint
import android.os.Bundle
import norvetec.notepad.BuildConfig

/**
 * Lint's Registered check is suppressed, as on the open base NativeAdActivity.
 */
@SuppressLint("Registered")
open class SimpleNativeAdActivity : NativeAdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if ("release".equals(BuildConfig.BUILD_TYPE)) {
            // Nothing extra to set up for release builds.
        }
    }
}
