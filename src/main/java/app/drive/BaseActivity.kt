package app.drive

import android.annotation.SuppressLint
import app.main.SimpleNativeAdActivity

// Base of the app's screens: the native-ad activity chain (NativeAdActivity, SimpleNativeAdActivity).
@SuppressLint("Registered")
open class BaseActivity : SimpleNativeAdActivity()
