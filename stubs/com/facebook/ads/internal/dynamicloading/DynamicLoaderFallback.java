// Stand-in for the Facebook Audience Network SDK's obfuscated internal DynamicLoaderFallback,
// which cannot be had. Here it only supplies the class loader that b's proxies are made in.
package com.facebook.ads.internal.dynamicloading;

/**
 * Fallback side of the SDK's dynamic loading; b creates its method-capturing proxies in this
 * class's loader.
 */
public final class DynamicLoaderFallback {

    private DynamicLoaderFallback() {
    }
}
