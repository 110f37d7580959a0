/*
 * Builds RPC service proxies for an interface. Each create call makes a new RpcInvoker bound to
 * this factory and config, then wraps it in an RpcProxy.
 */
package android;

import android.content.Context;

public class ServiceFactory extends RpcFactory {
    Context context;

    public ServiceFactory(Context context) {
        this.context = context;
    }

    private ProxyInterceptor createInvoker(RpcConfig config) {
        return new RpcInvoker(this, config);
    }

    @Override
    public <T> T create(Class<T> T, RpcConfig config) {
        return new RpcProxy(this.createInvoker(config)).create(T);
    }
}
