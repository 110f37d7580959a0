package android;

import java.lang.reflect.Proxy;

/**
 * Makes proxies of RPC service interfaces whose every call is dispatched through the interceptor.
 */
public class RpcProxy {
    private final ProxyInterceptor proxyInterceptor;

    public RpcProxy(ProxyInterceptor proxyInterceptor) {
        this.proxyInterceptor = proxyInterceptor;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> clazz) {
        // Defined in the interface's own class loader and implementing only it; every call reaches
        // JsonProxyHandler.
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                new JsonProxyHandler(proxyInterceptor, clazz, new ProxyDispatcher(proxyInterceptor)));
    }
}
