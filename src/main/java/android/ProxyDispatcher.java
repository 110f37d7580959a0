package android;

import com.alipay.mobile.framework.service.annotation.OperationType;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

/**
 * Turns a call on an RPC proxy into a form post of its OperationType and its arguments as a JSON
 * array ("operationType", "requestData"), waits for the reply and decodes it as the method's
 * return type. A failure is thrown as a RuntimeException around its cause.
 */
public class ProxyDispatcher {
    private final ProxyInterceptor proxyInterceptor;

    public ProxyDispatcher(ProxyInterceptor proxyInterceptor) {
        this.proxyInterceptor = proxyInterceptor;
    }

    public Object dispatch(Object proxy, Class<?> proxyInterface, Method method, Object[] args) {
        OperationType operationType = method.getAnnotation(OperationType.class);
        // A method without the annotation fails before anything is sent.
        if (operationType == null) {
            throw new IllegalStateException(proxyInterface.getName() + "." + method.getName()
                    + " has no OperationType");
        }
        try {
            // A dynamic proxy passes null args for a method with no parameters; that case is sent
            // as an empty array.
            String requestData = JsonUtil.toJson(args == null ? new ArrayList<Object>() : Arrays.asList(args));
            String body = "operationType=" + URLEncoder.encode(operationType.value(), "UTF-8")
                    + "&requestData=" + URLEncoder.encode(requestData, "UTF-8");
            HttpRequest request = new HttpRequest(proxyInterceptor.getUrl(), body.getBytes("UTF-8"),
                    "application/x-www-form-urlencoded");
            // Blocks the calling thread until the reply arrives or the send fails.
            Response response = proxyInterceptor.getSender().send(request).get();
            // For a void method the reply is still waited for, but its body is not read.
            if (method.getReturnType() == void.class) {
                return null;
            }
            return JsonDecoder.fromJson(new String(response.getContent(), "UTF-8"), method.getGenericReturnType());
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so the sender's own failure becomes the cause.
            throw new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            // Passed through as is, without a second wrapper.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
