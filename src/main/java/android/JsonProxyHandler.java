/*
 * Invocation handler for dynamic proxies that sends every call on the proxy, with the proxied
 * interface, to the ProxyDispatcher.
 */
package android;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class JsonProxyHandler implements InvocationHandler {
   protected ProxyInterceptor proxyInterceptor;
   protected Class<?> proxyInterface;
   protected ProxyDispatcher dispatcher;

   public JsonProxyHandler(ProxyInterceptor proxyInterceptor, Class<?> proxyInterface, ProxyDispatcher dispatcher) {
       this.proxyInterceptor = proxyInterceptor;
       this.proxyInterface = proxyInterface;
       this.dispatcher = dispatcher;
   }

   @Override 
   public Object invoke(Object proxy, Method method, Object[] args) {
       // The interceptor held in proxyInterceptor is not consulted here.
       return this.dispatcher.dispatch(proxy, this.proxyInterface, method, args);
   }
}
