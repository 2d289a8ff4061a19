// Stands in for Pangle's com.bytedance.sdk.openadsdk.TTNativeExpressAd (ad SDK): only used as a list element type.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
