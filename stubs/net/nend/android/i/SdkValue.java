// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): a value type
// of the SDK's internals.
package net.nend.android.i;

public class SdkValue {
}
