// Stand-in for the nend ad SDK (an ad service, not served and not rebuilt here): a value type
// of the SDK's internal promises.
package net.nend.android.q;

public class PromiseValue {
}
