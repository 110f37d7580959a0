/*
 * Base for fastjson serialize filters whose subclasses write a value through writeValue. The
 * serializer and separator in use are kept in per-thread slots, so writeValue needs no parameters
 * for them.
 */
package android;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeFilter;

public abstract class AbstractSerializer implements SerializeFilter {


    private final static Character SEPARATOR = ',';
    private final static ThreadLocal<JSONSerializer> contextLocal = new ThreadLocal<JSONSerializer>();
    private final static ThreadLocal<Character> separatorLocal = new ThreadLocal<Character>();

    public abstract void writeValue(Object object);

    /**
     * Stores the serializer and separator for this thread, calls writeValue, then clears the
     * serializer slot. It returns whatever separator the slot holds afterwards, which is the one
     * passed in unless a nested call on the same thread replaced it.
     */
    final char writeWithSeparator(JSONSerializer serializer, Object object, char separator) {
        contextLocal.set(serializer);
        separatorLocal.set(separator);
        writeValue(object);
        contextLocal.set(null);
        return separatorLocal.get();
    }
}
