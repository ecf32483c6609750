/*
 * Creates a dynamic proxy for a given interface, loaded by DynamicLoaderFallback's class loader,
 * and sends every call on it to ProxyHandler b.
 */
package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import unnamed.ProxyHandler;

public final class b {

    public Method a;
    public final ProxyHandler b = new ProxyHandler(this, 1);

    public final Object a(Class clazz) {
        return clazz.cast(Proxy.newProxyInstance(DynamicLoaderFallback.class.getClassLoader(), new Class[] {clazz}, b));
    }
}
