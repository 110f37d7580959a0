package android;

/**
 * Generic single-method callback. ParseListener sends 0 when parsing starts and 1 when it
 * finishes.
 */
public interface ValueCallback<T> {
    /**
     * 执行回调操作
     *
     * @param t 泛型参数，回调传递的数据
     */
    void accept(T t);

}
