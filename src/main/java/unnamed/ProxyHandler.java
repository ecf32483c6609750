package unnamed;

import com.facebook.ads.internal.dynamicloading.b;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Handler of b's proxies: each call made on a proxy is remembered in the owner's field a, and
 * answered with the default value of the method's return type.
 */
public final class ProxyHandler implements InvocationHandler {
    public final b owner;
    /**
     * The kind of handler; b passes 1.
     */
    public final int mode;

    public ProxyHandler(b owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        owner.a = method;
        Class<?> type = method.getReturnType();
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
